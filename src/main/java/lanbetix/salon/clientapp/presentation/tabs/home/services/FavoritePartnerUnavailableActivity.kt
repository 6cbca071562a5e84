/*
 * Shows the options screen that appears when the user's favorite partner cannot be booked at the
 * requested time. The user can go back and keep the same time with a different partner, hand the
 * booking off through a WhatsApp intent, or check the availability of one of the listed partners.
 * onCreate copies the booking details from the intent extras into fields, and the click handlers
 * and checkAvailability read those fields later. checkAvailability opens either a schedule screen
 * or an empty-schedule screen, and onActivityResult passes that screen's result code back to this
 * screen's caller.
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
import app.binding.FavoritePartnerUnavailableBinding
import app.data.Partner
import com.androidnetworking.error.ANError
import lanbetix.salon.clientapp.adapters.PartnerAdapter
import lanbetix.salon.clientapp.core.Action
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UiHelper
import com.androidnetworking.interfaces.JSONObjectRequestListener
import salon.api.ApiHelper
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FavoritePartnerUnavailableActivity : AppCompatActivity() {
    private lateinit var binding: FavoritePartnerUnavailableBinding
    /**
     * Both stay 0.0 when the "lat" or "long" extra is absent, because that is the default given to
     * getDoubleExtra.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * Parsed from the "items" extra and passed on unchanged, both to the WhatsApp intent and, as a
     * string, to the next screen.
     */
    private lateinit var items: JSONArray
    private lateinit var date: Date
    private lateinit var type: String
    private lateinit var skill: String
    private lateinit var address: String
    private lateinit var mobileNumber: String
    private lateinit var action: Action

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FavoritePartnerUnavailableBinding.inflate(layoutInflater)

        setContentView(binding.rootView)

        val actionBar = supportActionBar!!
        UiHelper.setupToolbar(this, actionBar, "", false)
        actionBar.elevation = 0f

        // Add elevation to the action bar once the content is scrolled down
        binding.scrollView.setOnScrollChangeListener { view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int -> setToolbarElevation(actionBar, view, scrollX, scrollY, oldScrollX, oldScrollY) }

        val prefs = AppPreferences(this)
        val skillId = prefs.getInt("skillID")

        // mobileNumber belongs to the current user
        mobileNumber = prefs.getString("mobileNumber")
        // Any skill id other than 1, 2, 8 or 9 gives an empty skill name.
        skill = when (skillId) {
            1 -> "Hair"
            2 -> "Nails"
            8 -> "Waxing"
            9 -> "Massage"
            else -> ""
        }
        binding.partnerRecyclerView.setHasFixedSize(true)
        binding.partnerRecyclerView.isFocusable = false
        val layoutManager = LinearLayoutManager(this)
        binding.partnerRecyclerView.layoutManager = layoutManager

        // The "!!" makes a missing "time" extra throw, so the caller must always supply it along
        // with "type" and "address".
        date = DateUtils.parseDateTime(intent.getStringExtra("time")!!)
        type = intent.getStringExtra("type")!!
        // If the "action" extra is missing or of another type, this cast throws and the activity
        // crashes.
        action = intent.getSerializableExtra("action") as Action
        address = intent.getStringExtra("address")!!
        latitude = intent.getDoubleExtra("lat", 0.0)
        longitude = intent.getDoubleExtra("long", 0.0)
        // The extra must hold a JSON array string, or this constructor throws.
        items = JSONArray(intent.getStringExtra("items"))

        val dateFormat = SimpleDateFormat("EEEE, dd MMM", Locale.ENGLISH)
        val timeFormat = SimpleDateFormat("HH.mm", Locale.ENGLISH)

        // Locale.ENGLISH keeps day and month names in English on every device. For example, a date
        // of Monday 3 June at 14:30 renders as "Monday, 03 Jun at 14.30".
        binding.timeTextView.text = "${dateFormat.format(date)} at ${timeFormat.format(date)}"
        // Capitalises only the first letter, so "stylist" becomes "Stylist Options". An empty type
        // would make substring(0, 1) throw.
        binding.titleTextView.text = "${type.substring(0, 1).uppercase(Locale.getDefault())}${type.substring(1)} Options"
        binding.subtitleTextView.text = "Sorry we're unable to book your favorite $type for the time you requested. What do you want to do?"

        binding.currentStylistHeader.text = "Continue with a different $type"
        binding.favoritePartnerHeader.text = "I prefer my favorite $type"
        binding.currentStylistSubContent.text = "We will assign you a similarly qualified $type"

        // Favorites are added first and out-of-coverage partners after them. The second argument
        // to parse is false for the first list and true for the second. Either extra may be
        // absent, and if both are, the list is empty.
        val partners: MutableList<Partner> = ArrayList()
        if (intent.hasExtra("favoritePartners")) {
            val favs = JSONArray(intent.getStringExtra("favoritePartners"))
            for (i in 0 until favs.length()) {
                val partnerJSON = favs.getJSONObject(i)
                partners.add(Partner.parse(partnerJSON, false))
            }
        }
        if (intent.hasExtra("outOfCoveragePartners")) {
            val oos = JSONArray(intent.getStringExtra("outOfCoveragePartners"))
            for (i in 0 until oos.length()) {
                val partnerJSON = oos.getJSONObject(i)
                partners.add(Partner.parse(partnerJSON, true))
            }
        }

        val partnerAdapter = PartnerAdapter(partners, this)
        binding.partnerRecyclerView.adapter = partnerAdapter

        binding.differentStylistLayout.setOnClickListener { view: View -> returnSelectedTime(view) }

        binding.csButton.setOnClickListener { view: View -> openBookingScreen(view) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The ten-pixel threshold means scrollY 5 gives elevation 0 and scrollY 15 gives elevation 12.
     */
    private fun setToolbarElevation(actionBar: ActionBar, view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY >= 10) {
            actionBar.elevation = 12f
        } else if (scrollY < 10) {
            actionBar.elevation = 0f
        }
    }

    /**
     * Sends the requested time back, re-serialised as ISO 8601, with result code 191, then closes
     * this screen.
     */
    private fun returnSelectedTime(view: View?) {
        val intent = Intent()
        intent.putExtra("time", DateUtils.formatIso8601(date))
        setResult(191, intent)
        finish()
    }

    /**
     * Unlike returnSelectedTime, this leaves the activity open beneath the started intent.
     */
    private fun openBookingScreen(view: View?) {
        val intent = BookingHelper.buildWhatsAppIntent(date, items, latitude, longitude, address, "", "", this)
        startActivity(intent)
    }

    /**
     * The request's items come from AppPreferences.selectedProduct, not from the items field. The
     * progress dialog is shown before the request and dismissed in both callbacks.
     */
    fun checkAvailability(partner: Partner) {
        val params = ApiHelper.buildJsonParams(this)
        params.put("partner", partner.partnerId)
        params.put("time", DateUtils.formatIso8601(date))
        params.put("items", JSONArray(AppPreferences(this).selectedProduct))

        val dialog = DialogHelper.showProgressDialog(this)
        dialog.show()
        ApiHelper.postJson("/api/partners/get-availabilities", params, object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject) {
                val length = response.length()
                val intent: Intent
                // length() counts the keys in the response object. Any key at all leads to the
                // schedule screen, and an empty object leads to the empty-schedule screen.
                if (length > 0) {
                    intent = Intent(this@FavoritePartnerUnavailableActivity, PartnerScheduleActivity::class.java)
                    intent.putExtra("scheduleJSON", response.toString())
                } else {
                    intent = Intent(this@FavoritePartnerUnavailableActivity, EmptyScheduleActivity::class.java)
                    // One Calendar is reused, and it is reset to date before each add, so every
                    // offset is relative to the requested day rather than the previous result.
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    calendar.add(Calendar.DATE, 1)
                    val tomorrow = calendar.time

                    calendar.time = date
                    calendar.add(Calendar.DATE, -1)
                    val yesterday = calendar.time

                    calendar.time = date
                    calendar.add(Calendar.DATE, 2)
                    val dayAfterTomorrow = calendar.time

                    // The order is the day before, the requested day, the next day, then the day
                    // after that. A request for the 10th yields the 9th, 10th, 11th and 12th.
                    val dates: MutableList<String> = ArrayList()
                    dates.add(DateUtils.formatIso8601(yesterday))
                    dates.add(DateUtils.formatIso8601(date))
                    dates.add(DateUtils.formatIso8601(tomorrow))
                    dates.add(DateUtils.formatIso8601(dayAfterTomorrow))
                    intent.putExtra("type", type)
                    // The cast succeeds because ArrayList() above creates a java.util.ArrayList.
                    intent.putStringArrayListExtra("searchDates", dates as ArrayList<String>)
                }
                // These extras are added for both target screens, so either one receives the same
                // booking context and partner identity.
                intent.putExtra("time", DateUtils.formatIso8601(date))
                intent.putExtra("lat", latitude)
                intent.putExtra("long", longitude)
                intent.putExtra("photo", partner.photo)
                intent.putExtra("items", items.toString())
                intent.putExtra("address", address)
                intent.putExtra("partnerID", partner.partnerId)
                intent.putExtra("partnerName", partner.name)
                intent.putExtra("action", action)
                // Analytics parameters for this booking path
                val extras = Bundle()
                extras.putString("type", "Favorite partner")
                extras.putString("skill", skill)
                extras.putString("userId", mobileNumber)
                extras.putInt("partnerId", partner.partnerId)
                extras.putString("partnerName", partner.name)
                // The result returns with request code 0. onActivityResult branches only on the
                // result code.
                startActivityForResult(intent, 0)
                dialog.dismiss()
            }

            override fun onError(anError: ANError) {
                dialog.dismiss()
                ApiHelper.handleError(this@FavoritePartnerUnavailableActivity, anError)
            }
        })
    }

    /**
     * Result code 217 closes this screen without setting a result, and 761 forwards the child's
     * data to this screen's caller before closing. Any other code is stored as this screen's
     * result without data, and the screen stays open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            217 -> finish()
            761 -> {
                setResult(resultCode, data)
                finish()
            }
            else -> setResult(resultCode)
        }
    }

    companion object
}
