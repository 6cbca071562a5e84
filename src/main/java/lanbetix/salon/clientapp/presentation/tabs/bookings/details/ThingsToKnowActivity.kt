/*
 * Shows a booking's preparation tips and notes, fetched from the server when the screen opens.
 * onCreate opens a Realm instance, looks up the booking by the bookingID extra, shows a loading
 * dialog and starts the request. The response callback turns the do and don't arrays into
 * HTML-tagged strings and the notes array into plain strings, and hands each list to a
 * NotesAdapter. The loading dialog is dismissed on both success and error, and the Realm instance
 * stays open until onDestroy closes it.
 */
package lanbetix.salon.clientapp.presentation.tabs.bookings.details

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.interfaces.JSONObjectRequestListener
import app.binding.ThingsToKnowBinding
import app.binding.ThingsToKnowItemBinding
import com.androidnetworking.error.ANError
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.BaseActivity
import io.realm.Realm
import org.json.JSONObject
import androidx.core.text.HtmlCompat
import salon.api.ApiHelper

class ThingsToKnowActivity : BaseActivity() {

    private lateinit var realm: Realm
    private lateinit var binding: ThingsToKnowBinding
    private var bookingId = 0
    private lateinit var booking: Booking
    private lateinit var loadingIndicator: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ThingsToKnowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This Realm instance is held for the activity's whole lifetime and closed in onDestroy,
        // so every use of it must happen before then.
        realm = Realm.getDefaultInstance()

        setSupportActionBar(binding.toolbar)
        setupToolbar(null, null, 10, 0, false)

        bookingId = intent.getIntExtra("bookingID", 0)
        // The booking must already be stored locally; the not-null assertion throws if the id,
        // which defaults to 0, has no record.
        booking = Booking.repository.findById(bookingId, realm)!!

        // The dialog stays up until the request callback dismisses it, on either the error path or
        // the success path.
        loadingIndicator = DialogHelper.createLoadingDialog(this)
        loadingIndicator.show()

        fetchBookingDetails()
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    private fun fetchBookingDetails() {
        ApiHelper.get("/api/bookings/$bookingId/", ApiHelper.buildParams(this),
            object : JSONObjectRequestListener {
                // On failure the code only dismisses the dialog and passes the error on; both
                // sections keep their initial layout visibility.
                override fun onError(anError: ANError) {
                    loadingIndicator.dismiss()
                    ApiHelper.handleError(applicationContext, anError)
                }

                override fun onResponse(response: JSONObject) {
                    val doListArray = response.getJSONArray("do_list")
                    val dontListArray = response.getJSONArray("dont_do_list")

                    // Do items are added before don't items, each with a bold HTML label; for
                    // example, do_list ["Wash hair"] with an empty dont_do_list gives the single
                    // row <b>Do</b> Wash hair.
                    val list = ArrayList<String>()

                    for (i in 0 until doListArray.length()) {
                        val doItem = doListArray.get(i)
                        list.add("""<b>Do</b> $doItem""")
                    }

                    for (i in 0 until dontListArray.length()) {
                        val dontItem = dontListArray.get(i)
                        list.add("""<b>Don't</b> $dontItem""")
                    }

                    // The preparations section is hidden when both arrays are empty, so no empty
                    // list is shown.
                    if (list.size == 0) {
                        binding.preparationsLayout.setVisibility(View.GONE)
                    } else {
                        binding.preparationsLayout.setVisibility(View.VISIBLE)
                        binding.preparationsRecyclerView.setAdapter(
                            NotesAdapter(
                                list
                            )
                        )
                        binding.preparationsRecyclerView
                            .setLayoutManager(LinearLayoutManager(this@ThingsToKnowActivity))
                    }

                    // Notes are read with getString and get no label, and the notes section is
                    // made visible even when the array is empty.
                    val notesArray = response.getJSONArray("notes")
                    val notesList = ArrayList<String>()
                    for (i in 0 until notesArray.length()) {
                        notesList.add(notesArray.getString(i))
                    }
                    binding.notesRecyclerView.setAdapter(
                        NotesAdapter(
                            notesList
                        )
                    )
                    binding.notesRecyclerView
                        .setLayoutManager(LinearLayoutManager(this@ThingsToKnowActivity))

                    binding.notesLayout.setVisibility(View.VISIBLE)
                    loadingIndicator.dismiss()
                }
            })
    }

    /**
     * The toolbar's home button acts like the back button, and the event is still passed on to the
     * superclass afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Both lists use this adapter; every item is parsed as HTML in legacy mode, so the bold Do and
     * Don't labels show as styled text and any markup inside notes is interpreted as well.
     */
    inner class NotesAdapter(private val items: ArrayList<String>) :
        RecyclerView.Adapter<NotesAdapter.NoteViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
            val binding = ThingsToKnowItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
            )
            return NoteViewHolder(binding)
        }

        override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
            holder.binding.textView.setText(HtmlCompat.fromHtml(items.get(position), HtmlCompat.FROM_HTML_MODE_LEGACY))
        }

        override fun getItemCount(): Int = items.size

        inner class NoteViewHolder(val binding: ThingsToKnowItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
