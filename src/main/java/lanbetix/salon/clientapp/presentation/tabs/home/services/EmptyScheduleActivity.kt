/*
 * Shows a screen saying a partner has no free slot on the searched dates, built entirely from
 * intent extras read in onCreate. onCreate must fill the lateinit fields before setListeners runs,
 * because the click handlers read date, items, coordinates, address and partnerId at tap time. Two
 * layouts close the screen with distinct result codes for the caller to act on, one button
 * launches a WhatsApp intent, and the search button starts a booking through BookingHelper, asking
 * for confirmation first when the booking time is close. An inner adapter lists the searched
 * dates.
 */
package lanbetix.salon.clientapp.presentation.tabs.home.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyScheduleBinding
import app.binding.SearchedDateItemBinding
import lanbetix.salon.clientapp.core.Action
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UiHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray

class EmptyScheduleActivity : AppCompatActivity() {

    private lateinit var binding: EmptyScheduleBinding
    /**
     * Booking time parsed from the "time" extra. It is shown in the request title and passed to
     * every BookingHelper call.
     */
    private lateinit var date: Date
    private lateinit var items: JSONArray
    private lateinit var address: String
    /**
     * Stays 0.0 when the "lat" or "long" extra is absent, and is then forwarded as is.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    /**
     * Becomes -1 when the "partnerID" extra is missing, and that value goes to createBooking
     * unchanged.
     */
    private var partnerId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmptyScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val actionBar = supportActionBar!!
        UiHelper.setupToolbar(this, actionBar, "", false)
        actionBar.elevation = 0f

        // Raise the toolbar once the content has scrolled under it
        binding.scrollView.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY >= 10) {
                actionBar.elevation = 12f
            } else if (scrollY < 10) {
                actionBar.elevation = 0f
            }
        }
        // Each !! throws if its extra is missing, so the launching screen must supply time,
        // address, partnerName, photo and searchDates.
        date = DateUtils.parseDateTime(intent.getStringExtra("time")!!)
        items = JSONArray(intent.getStringExtra("items"))
        address = intent.getStringExtra("address")!!
        latitude = intent.getDoubleExtra("lat", 0.0)
        longitude = intent.getDoubleExtra("long", 0.0)
        partnerId = intent.getIntExtra("partnerID", -1)

        val partnerName = intent.getStringExtra("partnerName")!!
        // Gives a two-digit day, a short month name and 24-hour time. Locale.ENGLISH keeps month
        // names in English whatever the device language.
        val format = SimpleDateFormat("dd MMM, HH:mm", Locale.ENGLISH)

        // A missing "action" extra yields null, and the cast to non-null Action then throws.
        val action = intent.getSerializableExtra("action") as Action

        // For CHANGE_TIME the search button is hidden, so createBooking cannot be reached from
        // this screen.
        if (action == Action.CHANGE_TIME)
            binding.searchButton.visibility = View.GONE

        UiHelper.loadImage(binding.draweeView, intent.getStringExtra("photo")!!, true)
        binding.description.text = "Sorry we're unable to schedule an appointment with $partnerName on these dates:"
        binding.partnerNameTextView.text = "$partnerName's\nSchedule"
        binding.findSomeoneTitleText.text = "Request to Book at ${format.format(date)}"
        binding.findSomeoneSubtitleText.text = "We'll contact $partnerName for you."

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = SearchedDatesAdapter(intent.getStringArrayListExtra("searchDates")!!)

        setListeners(partnerName)
    }

    private fun setListeners(partnerName: String) {
        val activity = this
        binding.chooseAnotherPartnerLayout.setOnClickListener {
            // The caller tells the two exits apart only by result code, because no data Intent is
            // attached.
            activity.setResult(218)
            activity.finish()
        }
        binding.chooseAnotherTimeLayout.setOnClickListener {
            activity.setResult(217)
            activity.finish()
        }
        binding.csButton.setOnClickListener {
            // Launches whatever intent BookingHelper builds from the stored booking fields.
            // startActivity throws ActivityNotFoundException if no app handles it.
            startActivity(BookingHelper.buildWhatsAppIntent(date, items, latitude, longitude, address, "", partnerName, activity))
        }
        binding.searchButton.setOnClickListener {
            val now = Date()
            // If the current time is after the instant minusTwoHours derives from date, the user
            // must confirm first. Otherwise the booking starts at once, and both paths call
            // createBooking with the same arguments.
            if (now.after(BookingHelper.minusTwoHours(date))) {
                val message =
                    "Bookings can't be changed within ${BookingHelper.getTimeWindowLabel()} of booking time. You won't be able to cancel this booking. Are you sure want to continue?"
                // Only onSuccess is overridden, so declining the dialog does nothing here.
                DialogHelper.showConfirm(activity, message, "", "Yes, Continue", object : DialogHelper.ConfirmCallback {
                    override fun onSuccess() {
                        BookingHelper.createBooking(activity, date, latitude, longitude, address, partnerId, partnerName)
                    }
                })
            } else {
                BookingHelper.createBooking(activity, date, latitude, longitude, address, partnerId, partnerName)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow acts as back. The call still falls through to super, whose
            // result is returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Holds the raw date-time strings from the "searchDates" extra, and each row parses and shows
     * one of them.
     */
    inner class SearchedDatesAdapter(var searchedDates: List<String>) : RecyclerView.Adapter<SearchedDatesAdapter.DateViewHolder>() {

        private fun bindDate(holder: DateViewHolder, position: Int) {
            val date = DateUtils.parseDateTime(searchedDates[position])
            // A new formatter is created on every bind. Unlike the header format, it uses the
            // device locale and the full month name, and omits the time.
            holder.dateTextView.text = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(date)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
            val binding = SearchedDateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DateViewHolder(binding)
        }

        /**
         * An empty list shows no rows.
         */
        override fun getItemCount() = searchedDates.size

        override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
            bindDate(holder, position)
        }

        inner class DateViewHolder(val binding: SearchedDateItemBinding) : RecyclerView.ViewHolder(binding.root) {
            var dateTextView = binding.searchedDateTextView
        }
    }
}
