/*
 * Shown when a requested booking time can't be taken; it explains why and offers other routes.
 * onCreate reads the intent extras, titles the screen by whether the time falls outside operating
 * hours, and names the staff role taken from the booking found by "bookingID". The alternative
 * times arrive as a JSON string and are handed to ScheduleAdapter. Tapping the find-someone row
 * goes through handleConfirmClick to rebook at the original time, asking for confirmation first if
 * it is within two hours. The other button opens a WhatsApp intent. returnAlternativeTime sends a
 * chosen time back to the caller with result 455. The Realm instance lives from onCreate to
 * onDestroy.
 */
package lanbetix.salon.clientapp.presentation.tabs.home.services

import android.content.Intent
import android.os.Bundle
import android.view.View
import lanbetix.salon.clientapp.adapters.ScheduleAdapter
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.BaseActivity
import io.realm.Realm
import app.binding.AlternativeTimeSelectionBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray

// offers alternative times when the requested time can't be booked
class AlternativeTimeSelectionActivity : BaseActivity() {
    private lateinit var realm: Realm
    private lateinit var binding: AlternativeTimeSelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        realm = Realm.getDefaultInstance()
        binding = AlternativeTimeSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(null, binding.scrollView, 10, 0, false)

        // required params
        val dateTime = DateUtils.parseDateTime(intent.getStringExtra("time")!!)
        // Missing coordinates default to 0.0 rather than failing, unlike the !!-checked string
        // extras.
        val latitude = intent.getDoubleExtra("lat", 0.0)
        val longitude = intent.getDoubleExtra("long", 0.0)
        val address = intent.getStringExtra("address")!!
        val lostBookingNumber = intent.getStringExtra("lostBookingNumber")!!
        val items = JSONArray(intent.getStringExtra("items"))
        // The pattern gives the weekday, two-digit day and short month in the device locale, and
        // time gives 24-hour "HH:mm", e.g. "14:30". Together they form "<date> at <time>".
        val date =
            SimpleDateFormat("EEEE, dd MMM", Locale.getDefault()).format(dateTime).toString()
        val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(dateTime).toString()
        val selectedDate = "$date at $time"

        val outsideOperatingHours = BookingHelper.isOutsideOperatingHours(dateTime)
        binding.title.text =
            if (outsideOperatingHours) "Out of Operating Hours" else "We're Fully Booked"
        binding.secondSubtitle.text = "$selectedDate."
        binding.findSomeoneTitle.text = selectedDate
        // Defaults to -1 when absent, and the value is also passed on as groupBookID when
        // rebooking.
        val bookingID = intent.getIntExtra("bookingID", -1)
        val role = BookingHelper.getStaffRole(
            this@AlternativeTimeSelectionActivity, Booking.findById(bookingID, realm)
        )
        // The role is lowercased inside the sentence but kept as returned in the "Find Me a"
        // header.
        binding.subtitle.text =
            "We have no readily available " + role.lowercase(Locale.getDefault()) + " for"
        binding.findPartnerHeader.text = "Find Me a $role"
        // list the alternative times
        val timeSlotsMapJSON = intent.getStringExtra("alternativeTimes")!!
        // The adapter receives the raw JSON string and does its own parsing of the time slots.
        binding.recyclerView.adapter =
            ScheduleAdapter(timeSlotsMapJSON, context = this@AlternativeTimeSelectionActivity)

        binding.findSomeoneLayout.setOnClickListener(
            TimeSlotClickListener(
                dateTime, this, latitude, longitude, address, lostBookingNumber, bookingID
            )
        )

        binding.csButton.setOnClickListener {
            openBookingScreen(
                this,
                dateTime,
                items,
                latitude,
                longitude,
                address,
                lostBookingNumber,
                it
            )
        }
    }

    /**
     * Captures the booking details once in onCreate so each click forwards the same values to
     * handleConfirmClick.
     */
    private class TimeSlotClickListener(
        private val date: Date,
        private val activity: AlternativeTimeSelectionActivity,
        private val latitude: Double,
        private val longitude: Double,
        private val address: String,
        private val lostBookingNumber: String,
        private val bookingID: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            handleConfirmClick(
                date,
                activity,
                latitude,
                longitude,
                address,
                lostBookingNumber,
                bookingID,
                v
            )
        }
    }

    companion object {
        @JvmStatic fun handleConfirmClick(
            date: Date,
            activity: AlternativeTimeSelectionActivity,
            latitude: Double,
            longitude: Double,
            address: String,
            lostBookingNumber: String,
            bookingID: Int,
            v: View?
        ) {
            // The cutoff is two hours before the slot. For a 15:00 slot, minusTwoHours is 13:00,
            // so a tap at 13:30 shows the warning and a tap at 12:30 rebooks directly. A slot
            // already in the past also falls inside the cutoff.
            val now = Date()
            val minusTwoHours = BookingHelper.minusTwoHours(date)
            if (now.after(minusTwoHours)) {
                val label = BookingHelper.getTimeWindowLabel()
                val message =
                    "Bookings can't be changed within $label of booking time. You won't be able to cancel this booking. Are you sure want to continue?"
                // Only onSuccess is handled, so declining the dialog leaves the booking untouched.
                DialogHelper.showConfirmDialog(
                    activity, message, "", "Yes, Continue",
                    object : DialogHelper.ConfirmCallback {
                        override fun onSuccess() {
                            confirmRebooking(date, activity, latitude, longitude, address, lostBookingNumber, bookingID, v)
                        }
                    }
                )
            } else {
                confirmRebooking(
                    date,
                    activity,
                    latitude,
                    longitude,
                    address,
                    lostBookingNumber,
                    bookingID,
                    v
                )
            }
        }

        private fun confirmRebooking(
            date: Date,
            activity: AlternativeTimeSelectionActivity,
            latitude: Double,
            longitude: Double,
            address: String,
            lostBookingNumber: String,
            bookingID: Int,
            v: View?
        ) {
            // Rebooks at the originally requested date. The lost booking's number and the original
            // booking id are passed by name, with -1 as the positional argument between address
            // and them.
            BookingHelper.createBooking(
                activity, date, latitude, longitude, address, -1,
                lostBookingNumber = lostBookingNumber, groupBookID = bookingID
            )
        }

        private fun openBookingScreen(
            activity: AlternativeTimeSelectionActivity,
            dateTime: Date,
            items: JSONArray,
            lat: Double,
            lon: Double,
            address: String,
            lostBookingNumber: String,
            view: View
        ) {
            // The WhatsApp message is built from the same time, items, location and lost booking
            // number shown on this screen, with an empty string for the remaining argument.
            val intent = BookingHelper.buildWhatsAppIntent(
                dateTime, items, lat, lon, address, lostBookingNumber, "", activity
            )
            activity.startActivity(intent)
        }

    }

    /**
     * The caller must pass a non-null date, since !! throws otherwise. The time goes back as an
     * ISO 8601 string under "alternativeTime" with result code 455, and the screen then closes.
     */
    fun returnAlternativeTime(date: Date?) {
        val returnIntent = Intent()
        returnIntent.putExtra("alternativeTime", DateUtils.formatIso8601(date!!))
        setResult(455, returnIntent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the Realm opened in onCreate.
        realm.close()
    }
}
