/*
 * One row per string of the list passed in; the adapter holds that same list rather than a copy.
 */
package lanbetix.salon.clientapp.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.NoteItemBinding

/**
 * One row per string; each string is HTML (e.g. "<b>Do</b> …") and is rendered as such.
 */
class StringListAdapter(private val items: ArrayList<String>) :
    RecyclerView.Adapter<StringListAdapter.NoteViewHolder>() {

    class NoteViewHolder(val binding: NoteItemBinding) : RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        val binding = NoteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NoteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        // FROM_HTML_MODE_LEGACY separates block-level elements such as paragraphs with blank
        // lines.
        holder.binding.noteTextView.text = HtmlCompat.fromHtml(items[position], HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun getItemCount(): Int = items.size
}
