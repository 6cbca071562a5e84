/*
 * Shows each string in lists as a RecyclerView row beside its one-based number.
 */
package lanbetix.salon.clientapp.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TermsAndConditionsBinding

class NumberedListAdapter(private val lists: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class NumberedViewHolder(val binding: TermsAndConditionsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TermsAndConditionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NumberedViewHolder(binding)
    }

    override fun getItemCount() = lists.count()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as NumberedViewHolder, position)
    }

    @SuppressLint("SetTextI18n")
    private fun bindItem(holder: NumberedViewHolder, position: Int) {
        val binding = holder.binding
        // Numbers start at one, so position 0 shows "1." and position 4 shows "5.".
        binding.numberTextView.text = "${position + 1}."
        binding.tncTextView.text = lists[position]
    }
}
