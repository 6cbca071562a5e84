/*
 * Shows one partner's schedule for a chosen booking time and lets the user send a time back, go
 * back to choose another partner, start a WhatsApp request, or create the booking. onCreate reads
 * every input from intent extras into the fields, and the companion helpers then read those fields
 * from the activity passed to them, so they only work once onCreate has run. Results reach the
 * caller through setResult: code 761 with "time" and "partnerID" extras from returnSelectedTime,
 * or code 762 with no data from finishWithCancel.
 */
package lanbetix.salon.clientapp.presentation.tabs.home.services

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import lanbetix.salon.clientapp.adapters.ScheduleAdapter
import lanbetix.salon.clientapp.core.Action
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UiHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import app.binding.PartnerScheduleBinding

class PartnerScheduleActivity : AppCompatActivity() {

    private lateinit var binding: PartnerScheduleBinding
    /**
     * Set from the "partnerID" extra, or -1 when it is absent; it is sent back with a selected
     * time and passed to BookingHelper.createBooking.
     */
    private var partnerId: Int = 0
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private lateinit var date: Date
    private lateinit var address: String
    /**
     * Parsed from the "items" extra in onCreate and handed unchanged to
     * BookingHelper.buildWhatsAppIntent.
     */
    private lateinit var items: JSONArray

    companion object {

        /**
         * Only the action bar elevation changes, and only scrollY decides it: at 10 or more it is
         * 12, below that it is 0. Scrolling from 9 to 10 raises the bar, and returning to the top
         * flattens it again.
         */
        fun updateTitleSizeOnScroll(actionBar: ActionBar, v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            if (scrollY >= 10) {
                actionBar.elevation = 12f
            } else if (scrollY < 10) {
                actionBar.elevation = 0f
            }
        }

        /**
         * Ends the screen with result code 762 and no data intent, so the caller gets neither a
         * time nor a partner id.
         */
        fun finishWithCancel(context: PartnerScheduleActivity, view: View? = null) {
            context.setResult(762)
            context.finish()
        }

        fun startBookingRequest(context: PartnerScheduleActivity, partnerName: String, view: View) {
            // All booking details come from fields filled in onCreate; the resulting intent is
            // started directly from the activity.
            val intent = BookingHelper.buildWhatsAppIntent(context.date, context.items, context.latitude, context.longitude, context.address, "", partnerName, context)
            context.startActivity(intent)
        }

        fun confirmChangeBooking(activity: PartnerScheduleActivity, partnerName: String, view: View?) {
            val now = Date()
            // The cutoff is derived by BookingHelper from the booking date. Once the current time
            // is past it, the booking needs an explicit confirmation first.
            val twoHours = BookingHelper.minusTwoHours(activity.date)
            if (now.after(twoHours)) {
                val message = "Bookings can't be changed within ${BookingHelper.getTimeWindowLabel()} of booking time. You won't be able to cancel this booking. Are you sure want to continue?"
                // createBooking runs only from onSuccess, so leaving the dialog without confirming
                // creates nothing.
                DialogHelper.showConfirm(activity, message, "", "Yes, Continue", object : DialogHelper.ConfirmCallback {
                    override fun onSuccess() {
                        BookingHelper.createBooking(activity, activity.date, activity.latitude, activity.longitude, activity.address, activity.partnerId, partnerName)
                    }
                })
            } else {
                // Before the cutoff, the booking is created straight away without a dialog.
                BookingHelper.createBooking(activity, activity.date, activity.latitude, activity.longitude, activity.address, activity.partnerId, partnerName)
            }
        }
    }

    /**
     * date must not be null, or the !! throws. The date is sent as an ISO 8601 string under "time"
     * together with the current partner id, and the activity then finishes with code 761.
     */
    fun returnSelectedTime(date: Date?) {
        val intent = Intent()
        intent.putExtra("time", DateUtils.formatIso8601(date!!))
        intent.putExtra("partnerID", partnerId)
        setResult(761, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PartnerScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // supportActionBar!! needs a theme that supplies an action bar. The bar starts flat to
        // match a scroll position of zero.
        val actionBar = supportActionBar!!
        actionBar.elevation = 0f

        // The "time", "address", "partnerName", "photo" and "scheduleJSON" extras are all
        // required, because each one is read with !!.
        val timeString = intent.getStringExtra("time")!!
        date = DateUtils.parseDateTime(timeString)
        val jsonString = intent.getStringExtra("items")
        items = JSONArray(jsonString)

        address = intent.getStringExtra("address")!!
        // Both coordinates default to 0.0 when their extras are missing.
        latitude = intent.getDoubleExtra("lat", 0.0)
        longitude = intent.getDoubleExtra("long", 0.0)

        partnerId = intent.getIntExtra("partnerID", -1)
        val partnerName = intent.getStringExtra("partnerName")!!
        binding.partnerNameTextView.text = "$partnerName's"

        UiHelper.setupToolbar(this, actionBar, "", false)
        UiHelper.loadImage(binding.partnerPicture, intent.getStringExtra("photo")!!, true)

        // The "action" extra is cast without a null check. For CHANGE_TIME, the button that
        // creates a booking is hidden.
        val action: Action = intent.getSerializableExtra("action") as Action
        if (action == Action.CHANGE_TIME) {
            binding.broadcastButton.visibility = View.GONE
        }

        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            updateTitleSizeOnScroll(actionBar, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY)
        })

        // show which time is selected
        binding.findSomeoneTitleText.text = "Request to Book at ${SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault()).format(date)}"
        binding.findSomeoneSubtitleText.text = "We'll contact $partnerName for you."

        binding.scheduleRecyclerView.isFocusable = false
        binding.scheduleRecyclerView.layoutManager = LinearLayoutManager(this)

        val jsonSchedule = intent.getStringExtra("scheduleJSON")!!
        binding.scheduleRecyclerView.adapter = ScheduleAdapter(jsonSchedule, this)

        binding.chooseAnotherPartnerLayout.setOnClickListener { view: View? -> finishWithCancel(this) }
        binding.csButton.setOnClickListener { view: View -> startBookingRequest(this, partnerName, view) }
        // Each button delegates to a companion helper and passes this activity, so the helper can
        // read its fields.
        binding.broadcastButton.setOnClickListener { view: View -> confirmChangeBooking(this, partnerName, view) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home arrow behaves like back; the super call still runs afterwards and its
            // result is returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
