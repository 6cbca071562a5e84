/*
 * Lets a customer pick a day, a quarter-hour time and optionally a partner or gender preference
 * for a booking, then either previews a new booking or changes the time of an existing one through
 * the server. onCreate reads the launch action, seeds the time and location from a stored booking
 * or from defaults, builds the time picker dialog, then starts an async happy-hour load that calls
 * setupViews a second time once the settings arrive. The confirm button goes through
 * bookOrChangeTime to changeBookingTime or requestBooking, whose responses open confirmation,
 * schedule or alternative-time screens. Their results come back to onActivityResult, which may
 * start another booking attempt. Failures go to handleBookingError, which chooses between dialogs,
 * suggestion screens and a retry with the opposite gender.
 */
package lanbetix.salon.clientapp.presentation.bookings

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog

import com.androidnetworking.error.ANError
import com.flipboard.bottomsheet.commons.MenuSheetView
import com.google.gson.Gson
import com.google.gson.JsonObject

import com.androidnetworking.interfaces.JSONObjectRequestListener

import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.adapters.DateAdapter
import lanbetix.salon.clientapp.core.Action
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.FirebaseRemoteConfig
import lanbetix.salon.clientapp.core.Gender
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.core.UserSessionManager
import lanbetix.salon.clientapp.core.hide
import lanbetix.salon.clientapp.core.show
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.models.PartnerData
import lanbetix.salon.clientapp.presentation.BaseActivity
import lanbetix.salon.clientapp.presentation.happyHour.HappyHourDetailsActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.AlternativeTimeSelectionActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.BookingConfirmationActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.EmptyScheduleActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.FavoritePartnerUnavailableActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.PartnerScheduleActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.PartnerSelectionActivity

import io.realm.Realm

import salon.api.ApiHelper

import app.binding.TimeSelectionBinding
import app.data.HappyHourSettings
import app.data.Partner
import app.dialogs.AlternativeTimeDialog
import app.dialogs.ErrorDialog
import app.dialogs.FullyBookedDialogFragment


import androidx.core.text.HtmlCompat

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.util.Calendar
import java.util.Date
import java.util.Locale

class TimeSelectionActivity : BaseActivity() {

    companion object {

        /**
         * Passed as the request code when opening partner selection; onActivityResult picks its
         * partner branch by a result code equal to this value.
         */
        val PARTNER_REQUEST_CODE = 1

        /**
         * Request code for the partner schedule or empty schedule screen opened by
         * fetchPartnerAvailability.
         */
        val SCHEDULE_REQUEST_CODE = 2
    }

    private lateinit var binding: TimeSelectionBinding
    /**
     * Happy-hour icon inside the time picker dialog view; set in setupTimePicker and toggled by
     * updateHappyHourBanner alongside the icon on the main layout.
     */
    private var happyHourImage: ImageView? = null
    private var outOfCoverageDialog: ErrorDialog? = null
    private var actionPromptDialog: FullyBookedDialogFragment? = null
    private var timeSuggestionDialog: AlternativeTimeDialog? = null

    private lateinit var realm: Realm
    private lateinit var preferences: AppPreferences
    private var location: Location? = null
    /**
     * Alternative slots parsed from the last booking error body; openAlternativeTimes forwards it
     * and must only run after handleBookingError has set it.
     */
    private var alternativeTimes: JsonObject? = null
    private var booking: Booking? = null
    /**
     * Last successful preview response, reused when a result code of 191 asks to confirm at a
     * returned time; that branch throws if no preview has succeeded yet.
     */
    private var response: JSONObject? = null
    /**
     * Reward id copied from the launching intent on a successful preview; onActivityResult
     * forwards it only when it is positive.
     */
    private var rewardId = 0
    /**
     * Picked hour in 24-hour form, 0 to 23, kept in step with the hour NumberPicker.
     */
    private var hour = 0
    /**
     * Picked minute; the picker only offers 0, 15, 30 and 45, but a time-change booking may seed
     * another value.
     */
    private var minute = 0
    private var happyHourSetting: HappyHourSettings? = null
    /**
     * Chosen partner, or null for the "Best Match" case, in which the server picks a partner.
     */
    var partnerId: Int? = null
        private set
    /**
     * Kept across calls: a later error whose lost_booking_number is null leaves the previous
     * number in place.
     */
    private var lostBookingNumber: String = ""
    private var action: Action = Action.REGULAR_BOOKING
    /**
     * Created on first use; setupTimePicker gives it its content view, so it must run before the
     * time row can open this dialog.
     */
    val timeSelectionDialog: AlertDialog by lazy { AlertDialog.Builder(this).create() }

    /**
     * Day the user picked. Only its calendar date matters until buildSelectedTime merges in hour
     * and minute.
     */
    private var selectedDate: Date = Date()
    /**
     * Weekday numbers from all happy-hour settings, Monday = 1 to Sunday = 7, in the numbering
     * isHappyHourDay converts to.
     */
    private var allowedWeekdays = mutableListOf<Int>()
    /**
     * Inclusive day ranges, time stripped, one per happy-hour setting; also used as the adapter's
     * date filters.
     */
    private var happyHourDays = mutableListOf<ClosedRange<Date>>()
    /**
     * Blackout days from all happy-hour settings, excluded both by the date adapter and by
     * isHappyHourDay.
     */
    private var excludedDates = mutableListOf<Date>()
    /**
     * Inclusive time-of-day ranges with the date stripped, one per setting, read by
     * isHappyHourTime.
     */
    private var happyHourTimeRanges = mutableListOf<ClosedRange<Date>>()

    private var gender: Gender = Gender.ANY
    var partnerName = ""
        private set
    var partnerPhoto: String = ""
        private set

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TimeSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        realm = Realm.getDefaultInstance()
        setupToolbar(null, null, 0, 0, false)
        // The launch intent must carry an Action under "action"; the cast throws if it is missing.
        action = intent.getSerializableExtra("action") as Action
        preferences = AppPreferences(this)

        // Changing time: the booking id must exist in Realm and the booking must have a time and
        // items, because the non-null assertions below throw otherwise.
        if (action == Action.CHANGE_TIME) {
            val bookingId = intent.getIntExtra("bookingID", -1)
            booking = Booking.repository.findById(bookingId, realm)
            booking!!.partner?.also { partner ->
                partnerId = partner.partnerId
                partnerName = partner.name
                partnerPhoto = partner.photo
            }
            val time = booking!!.time!!
            hour = time.hours
            minute = time.minutes
            // Seeds the picked day and time from the existing booking, so an unchanged time can be
            // spotted as "No changes detected".
            selectedDate = time

            val location = Location("")
            location.latitude = booking!!.latitude
            location.longitude = booking!!.longitude
            this.location = location

            val itemList = arrayListOf<JSONObject>()

            // The booking's items are written into preferences in the same product/quantity shape
            // as a new booking, so the selectedProduct check and the happy-hour lookup below work
            // for both actions.
            booking!!.items!!.forEach { item ->
                val obj = JSONObject()
                obj.put("product", item.product!!.id)
                obj.put("quantity", item.quantity)
                itemList.add(obj)
            }

            preferences.putProductList(itemList)
        } else {
            // defaultTime is called twice; each call reads the clock, so the two values only
            // disagree if a quarter-hour boundary passes between the calls.
            hour = defaultTime().hours
            minute = defaultTime().minutes
            location = preferences.lastLocation
        }

        // With no selected products there is nothing to price or book, so a non-cancelable message
        // finishes the screen and no views are set up.
        if (preferences.selectedProduct.isEmpty()) {
            val dialog = DialogHelper.showMessage(
                    "Oops, something's wrong, please try again!",
                    this,
                    object : DialogHelper.ConfirmCallback {
                        override fun onSuccess() {
                            finish()
                        }
                    })
            dialog.setCancelable(false)
            return
        }

        // Order matters: the picker dialog and its happy-hour icon must exist before setupViews
        // wires the time row and refreshes the banner.
        setupTimePicker()
        // Asynchronous; when settings arrive it fills the happy-hour lists and runs setupViews
        // again so the date grid picks them up.
        loadHappyHourSettings()
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    private fun setupDatePicker() {
        // Rebuilt on every call, so the grid reflects the current happy-hour lists and
        // selectedDate; tapping a day stores it and refreshes the banner.
        val adapter = DateAdapter(this, selectedDate, DateAdapter.DateClickListener { date ->
            selectedDate = date
            updateHappyHourBanner(selectedDate)
        })
        adapter.daysOfWeek = allowedWeekdays
        adapter.dateFilters = happyHourDays
        adapter.disabledDates = excludedDates
        binding.gridView.adapter = adapter

        // Shows the picked time zero-padded, e.g. hour 9 and minute 0 give "09:00".
        binding.timeTextView.text = String.format("%02d:%02d", hour, minute)
        updateHappyHourBanner(selectedDate)
        binding.timeLayout.setOnClickListener { timeSelectionDialog.show() }
    }

    private fun setupTimePicker() {
        // Minute choices as strings; picker positions 0 to 3 map to these, and the listener
        // converts the chosen string back to an Int.
        val MINUTES = arrayOf("0", "15", "30", "45")

        val hours = Array(24) { i -> String.format("%02d", i) }
        val minutes = MINUTES
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.time_picker_dialog, null)

        val hourExtra = dialogView.findViewById<NumberPicker>(R.id.hours)
        val minuteExtra = dialogView.findViewById<NumberPicker>(R.id.minutes)
        val done = dialogView.findViewById<RelativeLayout>(R.id.done)

        happyHourImage = dialogView.findViewById(R.id.happyHourTimeImageView)

        // Each wheel change updates the field at once, so the shown time and the banner follow the
        // wheel before the dialog closes.
        hourExtra.setOnValueChangedListener { picker, _, _ ->
            hour = picker.value
            updateHappyHourBanner(selectedDate)
            binding.timeTextView.text = String.format("%02d:%02d", hour, minute)
        }

        minuteExtra.setOnValueChangedListener { picker, _, _ ->
            minute = minutes[picker.value].toInt()
            updateHappyHourBanner(selectedDate)
            binding.timeTextView.text = String.format("%02d:%02d", hour, minute)
        }

        done.setOnClickListener {
            // Done and close both only dismiss the dialog; the picked values are already stored by
            // the wheel listeners.
            timeSelectionDialog.cancel()
        }

        dialogView.findViewById<ImageView>(R.id.close_button).setOnClickListener {
            timeSelectionDialog.cancel()
        }

        hourExtra.minValue = 0
        hourExtra.maxValue = 23
        hourExtra.displayedValues = hours
        hourExtra.value = hour

        minuteExtra.minValue = 0
        minuteExtra.maxValue = minutes.size - 1
        minuteExtra.displayedValues = minutes
        // Selects the picker position whose label matches the current minute; indexOf gives -1 for
        // a minute that is not 0, 15, 30 or 45.
        minuteExtra.value = minutes.indexOf(minute.toString())

        timeSelectionDialog.setView(dialogView)
        updateHappyHourBanner(selectedDate)
    }

    private fun setupViews() {
        // Runs once from onCreate and again after happy-hour settings load; setting a listener
        // again replaces the earlier one rather than adding another.
        setupDatePicker()
        updatePartnerSection()

        binding.confirmationButton.setOnClickListener { v ->
            val selectedDate = buildSelectedTime(hour, minute)

            val current = defaultTime()

            if (selectedDate < current) {
                DialogHelper.showError("Please specify a future booking time", this@TimeSelectionActivity)
                return@setOnClickListener
            }

            bookOrChangeTime(selectedDate, partnerId)
        }

        binding.changePartnerLayout.setOnClickListener { v ->
            openPartnerSelection()
        }

        binding.changeGenderLayout.setOnClickListener { showGenderMenu() }

        // For skillID 13 the whole preferred-partner block is hidden; for any other skill the
        // label shows the staff role text for this booking.
        if (preferences.getInt("skillID") != 13) {
            binding.salutationLabel.text = BookingHelper.getStaffRole(this, booking)
        } else {
            binding.preferredPartnerLayout.visibility = View.GONE
        }
    }

    private fun loadHappyHourSettings() {
        // Sends the selected product list so the server returns only the happy-hour settings that
        // apply to these products.
        val array = JSONArray(preferences.selectedProduct)
        HappyHourSettings.fetchByProducts(this, array, object : HappyHourSettings.HappyHourCallback {
            override fun onHappyHoursLoaded(happyHourSettings: List<HappyHourSettings>) {
                // With no settings the lists stay empty and setupViews is not run again, so the
                // banner never appears.
                if (happyHourSettings.isEmpty()) return

                for (hh in happyHourSettings) {
                    // Days are compared by date only and times by time of day only, so each
                    // setting is split into a stripped date range and a stripped time range.
                    val dateRange = DateUtils.stripTime(hh.startDate)..DateUtils.stripTime(hh.endDate)
                    happyHourDays.add(dateRange)

                    val timeRange = DateUtils.stripDate(hh.startTime)..DateUtils.stripDate(hh.endTime)
                    happyHourTimeRanges.add(timeRange)

                    allowedWeekdays.addAll(hh.days.toList())
                    excludedDates.addAll(hh.blackoutDates)
                }

                // Only the first setting is kept for the details screen, while the day and time
                // checks use all of them.
                happyHourSetting = happyHourSettings.first()
                setupViews()
            }
        })
    }

    private fun updatePartnerSection() {
        UiHelper.roundCorners(binding.partnerPhoto)

        // In change-time mode with a known partner, the booking's partner is shown and the gender
        // controls are hidden, because a fixed partner makes a gender preference irrelevant.
        if (action == Action.CHANGE_TIME && partnerId != null) {
            val partner = booking!!.partner!!
            binding.partnerNameTextView.text = partner.name
            binding.partnerPhoto.setImageURI(partner.photo)
            binding.icPartnerPhotoLayout.visibility = View.VISIBLE
            setPartnerSectionVisible(false)
            binding.vaccinatedLayout.visibility = View.GONE
            binding.lastAntigenCheckBinding.root.visibility = View.GONE

            val lastAntigenCheck = partner.lastAntigenDate

            // A vaccinated partner gets the vaccinated label; otherwise the last antigen date is
            // shown if present. Each is further gated by a remote config flag.
            if (partner.isVaccinated) {
                showFlexibleLabel()
            } else if (lastAntigenCheck != null) {
                showNextAvailableTime(lastAntigenCheck)
            }
        } else {
            binding.partnerNameTextView.setText("Best Match")
            binding.icPartnerPhotoLayout.visibility = View.GONE
            binding.vaccinatedLayout.visibility = View.GONE
            binding.lastAntigenCheckBinding.root.visibility = View.GONE

            val skillID = preferences.getInt("skillID")
            // Gender controls are only made visible here for skills other than 2, 8 and 13; this
            // branch never hides them.
            if (skillID != 2 && skillID != 8 && skillID != 13) {
                setPartnerSectionVisible(true)
            }
        }
    }

    private fun setPartnerSectionVisible(visible: Boolean) {
        binding.genderPreferenceLabel.visibility = if (visible) View.VISIBLE else View.GONE
        binding.changeGenderLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the given date in short day-month form in the antigen-check layout, only when the
     * remote antigen flag is on.
     */
    private fun showNextAvailableTime(nextSlot: Date) {
        if (!FirebaseRemoteConfig.isAntigenCheckEnabled()) {
            return
        }
        binding.lastAntigenCheckBinding.root.visibility = View.VISIBLE
        binding.lastAntigenCheckBinding.antigenCheckDateTextView.text = DateUtils.formatShortDayMonth(nextSlot)
    }

    private fun showFlexibleLabel() {
        if (!FirebaseRemoteConfig.isPartnerVaccineEnabled()) {
            return
        }
        binding.vaccinatedLayout.visibility = View.VISIBLE
    }

    /**
     * Asks the server for the partner's availability around the given time and opens the matching
     * schedule screen, which reports back to onActivityResult.
     */
    fun fetchPartnerAvailability(partnerID: Int, items: JSONArray, time: Date, location: Location, address: String) {
        val payload = ApiHelper.buildJsonParams(this)
        payload.put("partner", partnerID)
        payload.put("time", DateUtils.formatIso8601(time))
        payload.put("items", items)

        val dialog = DialogHelper.createProgressDialog(this)
        dialog.show()

        ApiHelper.postJson("/api/partners/get-availabilities", payload, object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject) {
                val intent: Intent

                // A non-empty response opens the partner's schedule. An empty one opens the empty
                // schedule screen with four nearby days to search instead.
                if (response.length() > 0) {
                    intent = Intent(this@TimeSelectionActivity, PartnerScheduleActivity::class.java)
                    intent.putExtra("scheduleJSON", response.toString())
                } else {
                    intent = Intent(this@TimeSelectionActivity, EmptyScheduleActivity::class.java)

                    val searchDates = ArrayList<String>()
                    // Each offset starts again from the original time, so the days keep its time
                    // of day; e.g. Wednesday 14:00 yields Tuesday, Wednesday, Thursday and Friday
                    // at 14:00, in that order.
                    val calendar = Calendar.getInstance()

                    calendar.time = time
                    calendar.add(Calendar.DATE, 1)
                    val tomorrow = calendar.time

                    calendar.time = time
                    calendar.add(Calendar.DATE, -1)
                    val yesterday = calendar.time

                    calendar.time = time
                    calendar.add(Calendar.DATE, +2)
                    val dayAfterTomorrow = calendar.time

                    searchDates.add(DateUtils.formatIso8601(yesterday))
                    searchDates.add(DateUtils.formatIso8601(time))
                    searchDates.add(DateUtils.formatIso8601(tomorrow))
                    searchDates.add(DateUtils.formatIso8601(dayAfterTomorrow))

                    intent.putStringArrayListExtra("searchDates", searchDates)
                }

                // These extras go to either schedule screen, so both get the same partner, slot,
                // items, coordinates and partner display data.
                intent.putExtra("partnerID", partnerID)
                intent.putExtra("time", DateUtils.formatIso8601(time))
                intent.putExtra("items", items.toString())
                intent.putExtra("lat", location.latitude)
                intent.putExtra("long", location.longitude)
                intent.putExtra("address", address)
                intent.putExtra("partnerName", partnerName)
                intent.putExtra("photo", partnerPhoto)
                intent.putExtra("action", action)

                startActivityForResult(intent, SCHEDULE_REQUEST_CODE)

                // The progress dialog is closed only after the next screen has been started.
                dialog.dismiss()
            }

            override fun onError(anError: ANError) {
                dialog.dismiss()
                ApiHelper.handleError(this@TimeSelectionActivity, anError)
            }
        })
    }

    /**
     * Earliest bookable slot: one hour from now, rounded up to the next quarter hour. Adding 45 -
     * m % 15 to minute m always gives a multiple of 15; e.g. 10:07 becomes 11:07, then plus 38
     * minutes, 11:45. At 10:00 it gives 11:45 as well.
     */
    private fun defaultTime(): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.HOUR_OF_DAY, 1)
        calendar.add(Calendar.MINUTE, 45 - calendar.get(Calendar.MINUTE) % 15)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    private fun openPartnerSelection() {
        val intent = Intent(this, PartnerSelectionActivity::class.java)

        // When changing time, the partner list is told which booking it serves.
        if (action == Action.CHANGE_TIME) {
            intent.putExtra("bookingID", booking!!.id)
        }

        startActivityForResult(intent, PARTNER_REQUEST_CODE)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Prepared for every result but only started in the 191 branch; location must be non-null
        // here for any result, because it is read before the result code is checked.
        val intent = Intent(this, BookingConfirmationActivity::class.java)
        intent.putExtra("lat", location!!.latitude)
        intent.putExtra("long", location!!.longitude)

        if (rewardId > 0) {
            intent.putExtra("rewardID", rewardId)
        }

        if (resultCode == 761) {
            // A time and partner were picked from a schedule
            val selectedTimeText = data!!.getStringExtra("time")
            val partnerId = data.getIntExtra("partnerID", -1)
            // The schedule's time replaces both the picked day and the picked hour and minute, and
            // the date grid is rebuilt so the screen matches before booking again.
            selectedDate = DateUtils.parseDateTime(selectedTimeText!!)
            hour = selectedDate.hours
            minute = selectedDate.minutes
            setupDatePicker()

            bookOrChangeTime(selectedDate, partnerId)
        } else if (resultCode == 191) {
            // Confirm with the last preview response at the returned time
            intent.putExtra("time", data!!.getStringExtra("time"))
            startBookingConfirmation(action, intent, response!!)
        } else if (resultCode == 455) {
            // An alternative time was picked
            val selectedTimeText = data!!.getStringExtra("alternativeTime")
            val selectedDate = DateUtils.parseDateTime(selectedTimeText!!)
            // The alternative time is booked without a partner and does not change the screen's
            // picked day.
            bookOrChangeTime(selectedDate, null)
        } else if (resultCode == PARTNER_REQUEST_CODE) {
            val antigenCheckEnabled = FirebaseRemoteConfig.isAntigenCheckEnabled()
            // No result data means the user cleared the choice, so the screen goes back to "Best
            // Match".
            if (data == null) {
                partnerId = null
                updatePartnerSection()
            }
            else if (data.hasExtra("partnerID")) {
                // A partner id result must refer to a Partner already stored in Realm; findFirst
                // returning null makes the assertion throw.
                val partner = realm
                        .where(Partner::class.java)
                        .equalTo("partnerId", data.getIntExtra("partnerID", -1)).findFirst()!! as Partner
                binding.partnerNameTextView.text = partner.name
                binding.partnerPhoto.setImageURI(partner.photo)
                binding.icPartnerPhotoLayout.visibility = View.VISIBLE
                setPartnerSectionVisible(false)
                partnerId = partner.partnerId
                partnerName = partner.name
                partnerPhoto = partner.photo
                binding.vaccinatedLayout.visibility = View.GONE
                binding.lastAntigenCheckBinding.root.visibility = View.GONE

                val lastAntigenCheck = partner.lastAntigenDate

                if (partner.isVaccinated) {
                    showFlexibleLabel()
                } else if (lastAntigenCheck != null) {
                    showNextAvailableTime(lastAntigenCheck)
                }
            }
            else {
                // Without a partner id the result must carry a PartnerData parcel under "partner";
                // its antigen date is a string, parsed only when non-empty.
                val payload = data.getParcelableExtra<Parcelable>("partner")!!
                val partner = payload as PartnerData
                binding.partnerNameTextView.text = partner.name
                binding.partnerPhoto.setImageURI(partner.photoURL)
                binding.icPartnerPhotoLayout.visibility = View.VISIBLE
                setPartnerSectionVisible(false)
                partnerId = partner.id
                partnerName = partner.name
                partnerPhoto = partner.photoURL
                binding.vaccinatedLayout.visibility = View.GONE
                binding.lastAntigenCheckBinding.root.visibility = View.GONE

                val lastAntigenCheck = partner.lastAntigenCheck

                if (partner.isVaccinated) {
                    showFlexibleLabel()
                } else {
                    if (lastAntigenCheck.isNotEmpty()) {
                        showNextAvailableTime(DateUtils.parseDateTime(lastAntigenCheck))
                    }
                }
            }
        } else if (resultCode == 218 || resultCode == 3 || resultCode == 762) {
            // Go back to partner selection
            openPartnerSelection()
        }
    }

    /**
     * Single entry point for a booking attempt: change-time mode edits the stored booking, and any
     * other action requests a preview.
     */
    fun bookOrChangeTime(selectedDate: Date, partnerId: Int?) {
        if (action == Action.CHANGE_TIME) {
            changeBookingTime(selectedDate, booking!!.id, partnerId)
        } else {
            requestBooking(selectedDate, action, partnerId, true)
        }
    }

    private fun changeBookingTime(date: Date?, bookingID: Int, partnerId: Int?) {
        // Refuses a request identical to the booking, with the same partner and the exact same
        // Date, before going online; with no partner given, or a booking without a partner, it
        // always proceeds.
        if (booking!!.partner != null) {
            val currentPartner = booking!!.partner!!.partnerId

            if (partnerId != null && partnerId == currentPartner && date == booking!!.time) {
                DialogHelper.showError("No changes detected", this)
                return
            }
        }

        if (!BookingHelper.isOnline(this)) {
            DialogHelper.showError("No Network Connection Available", this)
            return
        }

        val dialog = DialogHelper.createProgressDialog(this)
        dialog.show()

        val payload = ApiHelper.buildJsonParams(this)
        payload.put("time", DateUtils.formatIso8601(date!!))
        payload.put("booking", bookingID)

        if (partnerId != null) {
            payload.put("partner", partnerId)
        }

        // Stored before the request so error handling and alternative-time screens use the
        // attempted time.
        selectedDate = date

        ApiHelper.postJson(
                "/api/v3/bookings/change-time",
                payload,
                object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject) {
                        // The response must contain a booking object with a partner; parseBooking
                        // saves it, and only when that finishes is the success screen opened.
                        val bookingData = response.getJSONObject("booking")
                        Booking.repository.parseBooking(
                                bookingData,
                                object : Booking.BookingFinishListener {
                                    override fun onFinish() {
                                        val partner = bookingData.getJSONObject("partner")
                                        // A null display rating becomes an empty string, while the
                                        // numeric average_rating is read as is.
                                        val averageRating = if (partner.isNull("average_rating_display")) "" else partner.getString("average_rating_display")
                                        val intent = Intent(this@TimeSelectionActivity, BookingSuccessActivity::class.java)
                                        intent.putExtra("bookingID", bookingID)
                                        intent.putExtra("action", action)
                                        intent.putExtra("averageRating", partner.getDouble("average_rating"))
                                        intent.putExtra("averageRatingDisplay", averageRating)
                                        startActivity(intent)
                                        dialog.dismiss()
                                    }
                                }
                        )
                    }

                    override fun onError(anError: ANError) {
                        dialog.dismiss()

                        // With a chosen partner, a failed change falls back to showing that
                        // partner's availability, built from the booking's own items and address.
                        if (partnerId != null) {
                            val itemList = JSONArray()

                            booking!!.items!!.forEach { item ->
                                val obj = JSONObject()
                                obj.put("product", item.product!!.id)
                                obj.put("quantity", item.quantity)
                                itemList.put(obj)
                            }

                            fetchPartnerAvailability(partnerId, itemList, date, location!!, booking!!.address)
                        } else {
                            handleBookingError(this@TimeSelectionActivity, anError)
                        }
                    }
                }
        )
    }

    /**
     * isPreview is true for the normal flow; handleBookingError's gender retry passes false.
     */
    fun requestBooking(date: Date?, action: Action, partnerId: Int?, isPreview: Boolean) {
        if (!BookingHelper.isOnline(this)) {
            DialogHelper.showError("No Network Connection Available", this)
            return
        }

        // date must be non-null; it becomes the picked day so later error dialogs and the
        // happy-hour flag use it.
        selectedDate = date!!

        val payload = JSONObject()

        // Gender is sent lowercased, and only when a preference other than ANY is set.
        if (gender != Gender.ANY) {
            payload.put("gender_preference", gender.value.lowercase(Locale.getDefault()))
        }

        if (partnerId != null) {
            payload.put("partner", partnerId)
        }

        Booking.repository.requestPreview(
                this,
                selectedDate,
                location!!,
                payload,
                isPreview,
                object : Booking.BookingResponseHandler {
                    override fun onSuccess(response: JSONObject) {
                        // Saved for a later confirm from the result code 191 branch.
                        this@TimeSelectionActivity.response = response

                        var intent: Intent? = null

                        // If any favorite or out-of-coverage partners are reported, the user sees
                        // that screen instead of the confirmation; each list is only attached when
                        // present.
                        if (response.has("unavailable_favorite_partners") || response.has("out_of_coverage_partners")) {
                            intent = Intent(this@TimeSelectionActivity, FavoritePartnerUnavailableActivity::class.java)

                            if (response.has("unavailable_favorite_partners")) {
                                intent.putExtra("favoritePartners", response.getJSONArray("unavailable_favorite_partners").toString())
                            }

                            if (response.has("out_of_coverage_partners")) {
                                intent.putExtra("outOfCoveragePartners", response.getJSONArray("out_of_coverage_partners").toString())
                            }

                            intent.putExtra("type", response.getString("type"))
                            intent.putExtra("address", preferences.getString("address"))
                        } else {
                            intent = Intent(
                                    this@TimeSelectionActivity, BookingConfirmationActivity::class.java
                            )

                            if (partnerId != null) {
                                intent.putExtra("partnerID", partnerId)
                            }
                        }

                        // The reward id comes from this screen's launch intent and is also kept in
                        // rewardId, so onActivityResult can forward it on later confirmations.
                        val incomingIntent = getIntent()
                        if (incomingIntent.hasExtra("rewardID")) {
                            rewardId = incomingIntent.getIntExtra("rewardID", -1)
                            intent.putExtra("rewardID", rewardId)
                        }

                        intent.putExtra("lat", location!!.latitude)
                        intent.putExtra("long", location!!.longitude)
                        intent.putExtra("time", DateUtils.formatIso8601(date))
                        // These fields must be in the response, since the org.json getters throw
                        // when a key is missing.
                        intent.putExtra("cancellationFee", response.getInt("cancellation_fee"))
                        intent.putExtra("surcharge", response.getDouble("surcharge"))
                        intent.putExtra("transportationCost", response.getDouble("transportation_cost"))

                        if (gender != Gender.ANY) {
                            intent.putExtra("gender_preference", gender.value.lowercase(Locale.getDefault()))
                        }

                        // Starts whichever screen was chosen above, after adding the pricing
                        // fields.
                        startBookingConfirmation(action, intent, response)
                    }

                    override fun onError(anError: ANError) {
                        // A body that does not parse as JSON becomes an empty object, so the
                        // checks below find no error code.
                        val errorJson = try {
                            JSONObject(anError.errorBody ?: "")
                        } catch (e: JSONException) {
                            JSONObject()
                        }
                        var errorCode: Any? = null

                        if (errorJson.has("error_code")) {
                            errorCode = errorJson.get("error_code")
                        }

                        if (errorCode != null) {
                            val codeList = listOf("has_unpaid_booking", "blacklisted_customer")

                            // For these two codes the server's own description is the whole
                            // answer: no schedule fallback and no generic handling.
                            if (codeList.contains(errorCode)) {
                                val errorDescription = errorJson.getString("error_description")
                                DialogHelper.showError(errorDescription, this@TimeSelectionActivity)
                                return
                            }
                        }

                        // With a chosen partner any other failure opens that partner's
                        // availability, using the stored products, last location and address
                        // rather than the booking's.
                        if (partnerId != null) {
                            fetchPartnerAvailability(partnerId, JSONArray(preferences.selectedProduct), date, preferences.lastLocation!!, preferences.getString("address"))
                        } else {
                            handleBookingError(this@TimeSelectionActivity, anError)
                        }
                    }
                }
        )
    }

    /**
     * Copies pricing from a preview response onto the intent and starts it for a result; every
     * read key must be present or a JSONException is thrown.
     */
    fun startBookingConfirmation(action: Action, intent: Intent, response: JSONObject) {
        intent.putExtra("items", response.getJSONArray("items").toString())
        intent.putExtra("price", response.getDouble("price"))
        intent.putExtra("balance", response.getDouble("balance"))
        // The discount is always passed as 0, typed as a Double as the confirmation screen reads it.
        intent.putExtra("discount", 0.0)
        intent.putExtra("amountToCollect", response.getDouble("amount_to_collect"))
        intent.putExtra("balanceUsed", response.getDouble("balance_used"))
        intent.putExtra("action", action)
        intent.putExtra("cancellationFee", response.getInt("cancellation_fee"))

        // The flag uses the picked day plus the current hour and minute fields, not the time
        // inside any Date passed around.
        intent.putExtra("hasHappyHour", isHappyHourTime(selectedDate))
        startActivityForResult(intent, 0)
    }

    fun handleBookingError(context: Context, error: ANError) {
        val errorCode = error.errorCode

        // Error code 0 means no HTTP response arrived, so it is treated as no network before the
        // body is parsed.
        if (errorCode == 0) {
            DialogHelper.showError("No Network Connection Available", context)
            return
        }

        var payload: JSONObject? = null

        try {
            // Any JSON problem from here on, including a missing alternative_times key, lands in
            // the catch below and is handed to ApiHelper.handleError.
            payload = JSONObject(error.errorBody)
            if (payload.has("error_code")) {
                val response = payload["error_code"]
                val errorDescription = payload.getString("error_description")

                // Outside the service area the screen cannot help, so the only button finishes the
                // activity.
                if (response == "out_of_service_area") {
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(errorDescription)
                    builder.setCancelable(false)
                    builder.setPositiveButton("DISMISS") { dialog: DialogInterface?, which: Int ->
                        finish()
                    }
                    builder.show()
                    return
                } else if (response == "other_partners_available") {
                    DialogHelper.showConfirm(
                            this,
                            errorDescription,
                            "",
                            "Yes",
                            object : DialogHelper.ConfirmCallback {
                                override fun onSuccess() {
                                    // Retries with the opposite gender: FEMALE becomes MALE, and
                                    // MALE or ANY becomes FEMALE. It uses the screen's own action
                                    // and partnerId fields and sends isPreview false.
                                    gender = if (gender == Gender.FEMALE) Gender.MALE else Gender.FEMALE
                                    requestBooking(selectedDate, action, partnerId, false)
                                }
                            })

                    return
                }
            }

            // Parsed with Gson so openAlternativeTimes can forward the object as a string.
            alternativeTimes = Gson().fromJson(payload.getString("alternative_times"), JsonObject::class.java)

            var earlierTimeSuggestion = ""
            var laterTimeSuggestion = ""
            var alternativeProduct = ""
            var reason = ""

            // Each suggestion stays empty when its key is JSON null, which decides whether the
            // suggestion dialog is shown below.
            if (!payload.isNull("earlier_time_suggestion")) {
                earlierTimeSuggestion = payload.getString("earlier_time_suggestion")
            }

            if (!payload.isNull("later_time_suggestion")) {
                laterTimeSuggestion = payload.getString("later_time_suggestion")
            }

            if (!payload.isNull("alternative_product")) {
                alternativeProduct = payload.getString("alternative_product")
            }

            if (payload.has("reason")) {
                reason = payload.getString("reason")
            }

            // Only status 400 gets detailed handling here; any other status goes to the generic
            // handler.
            if (errorCode == 400) {
                if (!payload.isNull("lost_booking_number")) {
                    lostBookingNumber = payload.getString("lost_booking_number")
                }

                // Any earlier, later or alternative-product suggestion shows the suggestion
                // dialog, replacing a visible one so two never stack.
                if (earlierTimeSuggestion.isNotEmpty() || laterTimeSuggestion.isNotEmpty() || alternativeProduct.isNotEmpty()) {
                    if (timeSuggestionDialog?.isVisible == true) {
                        timeSuggestionDialog!!.dismissAllowingStateLoss()
                    }

                    timeSuggestionDialog = AlternativeTimeDialog.create(this,
                            date = DateUtils.formatIso8601(selectedDate),
                            earlierTimeSuggestion = earlierTimeSuggestion,
                            laterTimeSuggestion = laterTimeSuggestion,
                            alternativeProduct = alternativeProduct)

                    timeSuggestionDialog!!.show(supportFragmentManager, "showTimeSuggestionDialog")
                } else {
                    // With no suggestions, a non-empty alternative times object opens the full
                    // alternative-time list.
                    if (alternativeTimes!!.entrySet().size != 0) {
                        openAlternativeTimes()
                    } else {
                        if (errorCode >= 500) {
                            val message = "Sorry, we had trouble processing your request, Please try again later"
                            DialogHelper.showError(message, context)
                        } else if (errorCode == 403) {
                            val builder = AlertDialog.Builder(context)
                            builder.setMessage("It seems like your session has expired. Please logout and login again.")
                            builder.setCancelable(false)
                            builder.setPositiveButton("Logout") { dialog, which ->
                                UserSessionManager.logout(context as Activity)
                                dialog.dismiss()
                            }
                            builder.show()
                        } else if (errorCode == 0) {
                            val message = "No Network Connection Available"
                            DialogHelper.showError(message, context)
                        } else {
                            // A 400 without a description shows nothing at all.
                            if (payload!!.isNull("error_description")) {
                                return
                            }

                            // The reason picks the dialog: no_partner opens the fully booked
                            // prompt with location, attempted date and lost booking number,
                            // no_coverage opens an error dialog, and any other reason shows the
                            // plain description.
                            if (reason == "no_partner") {
                                val errorDescription = payload.getString("error_description")

                                if (actionPromptDialog?.isVisible == true) {
                                    actionPromptDialog!!.dismissAllowingStateLoss()
                                }

                                actionPromptDialog = FullyBookedDialogFragment.create(
                                        latitude = location!!.latitude,
                                        longitude = location!!.longitude,
                                        date = DateUtils.formatIso8601(selectedDate),
                                        lostBookingNumber = lostBookingNumber,
                                        serverMessage = errorDescription
                                )

                                actionPromptDialog!!.show(supportFragmentManager, "showActionPromptDialog")
                            } else if (reason == "no_coverage") {
                                val errorDescription = payload.getString("error_description")

                                if (outOfCoverageDialog?.isVisible == true) {
                                    outOfCoverageDialog!!.dismissAllowingStateLoss()
                                }

                                outOfCoverageDialog = ErrorDialog.create(errorDescription)
                                outOfCoverageDialog!!.show(supportFragmentManager, "showOutOfCoverageDialog")
                            } else {
                                val description = payload.getString("error_description")
                                DialogHelper.showError(description, context)
                            }
                        }
                    }
                }
            } else {
                ApiHelper.handleError(context, error)
            }
        } catch (e: JSONException) {
            ApiHelper.handleError(context, error)
        }
    }

    /**
     * Opens the alternative-time list for the last failed attempt; alternativeTimes must already
     * be set by handleBookingError.
     */
    fun openAlternativeTimes() {
        val intent = Intent(this, AlternativeTimeSelectionActivity::class.java)
        intent.putExtra("alternativeTimes", alternativeTimes!!.toString())
        intent.putExtra("time", DateUtils.formatIso8601(selectedDate))

        // Change-time mode takes coordinates, address and items from the stored booking; a new
        // booking takes them from the current location and preferences.
        if (action == Action.CHANGE_TIME) {
            intent.putExtra("lat", booking!!.latitude)
            intent.putExtra("long", booking!!.longitude)
            intent.putExtra("address", booking!!.address)
            intent.putExtra("bookingID", booking!!.id)

            val array = JSONArray()

            for (item in booking!!.items!!) {
                val obj = JSONObject()
                obj.put("product", item.product!!.id)
                obj.put("quantity", item.quantity)
                array.put(obj)
            }

            intent.putExtra("items", array.toString())
        } else {
            intent.putExtra("lat", location!!.latitude)
            intent.putExtra("long", location!!.longitude)
            intent.putExtra("address", preferences.getString("address"))
            intent.putExtra("items", preferences.selectedProduct)
        }

        intent.putExtra("lostBookingNumber", lostBookingNumber)
        startActivityForResult(intent, 0)
    }

    /**
     * Keeps the day of selectedDate and replaces the time; e.g. any time on 5 March with hour 14
     * and minute 30 gives 5 March 14:30:00.000.
     */
    fun buildSelectedTime(hour: Int, minute: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = selectedDate
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    private fun isHappyHourDay(date: Date): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = date

        // Calendar starts the week on Sunday (1); weekdays here run Monday = 1 to Sunday = 7
        var WEEK_DAY = calendar[Calendar.DAY_OF_WEEK] - 1
        // E.g. Sunday is 1 in Calendar, so 1 - 1 = 0, which becomes 7; Monday, 2, becomes 1.
        if (WEEK_DAY == 0) WEEK_DAY = 7

        // A day passes only if its weekday is allowed by some setting, it is not blacked out, and
        // it lies inside some setting's date range. The three lists come from all settings
        // together.
        if (!allowedWeekdays.contains(WEEK_DAY)) {
            return false
        }

        val processedDate = DateUtils.stripTime(date)

        // Matches only when a blackout Date equals the stripped day exactly.
        if (excludedDates.contains(processedDate)) {
            return false
        }

        for (timeRange in happyHourDays) {
            if (timeRange.contains(processedDate)) {
                return true
            }
        }

        return false
    }

    /**
     * The day comes from the argument but the time of day comes from the hour and minute fields,
     * built on today's calendar and then stripped of its date.
     */
    private fun isHappyHourTime(date: Date): Boolean {
        if (!isHappyHourDay(date)) {
            return false
        }

        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        val time = DateUtils.stripDate(calendar.time)

        for (timeRange in happyHourTimeRanges) {
            // Ranges are inclusive, so with 14:00 to 17:00 both 14:00 and 17:00 count.
            if (timeRange.contains(time)) {
                return true
            }
        }

        return false
    }

    private fun updateHappyHourBanner(date: Date) {
        // The banner stays hidden until happy-hour settings have loaded.
        if (happyHourDays.isEmpty()) return

        binding.happyHourPromotionLayout.show()
        binding.happyHourPromotionLayout.setOnClickListener { view -> openHappyHourDetails(view) }

        // Both icons, on the main layout and inside the time picker dialog, follow the same check;
        // the dialog icon is skipped if the picker view is not built yet.
        if (isHappyHourTime(date)) {
            binding.happyHourTimeImageView.show()
            if (happyHourImage != null) {
                happyHourImage!!.show()
            }

            binding.promotionDescriptionTextView.text = HtmlCompat.fromHtml(
                    "You got our special <b>Happy Hour</b> promo! Enjoy your discount",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else {
            binding.happyHourTimeImageView.hide()
            if (happyHourImage != null) {
                happyHourImage!!.hide()
            }

            binding.promotionDescriptionTextView.text = HtmlCompat.fromHtml(
                    "Happy Hour promo is <b>not available</b> for your current selected time. Click here to see the details",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
    }

    private fun openHappyHourDetails(view: View) {
        val intent = Intent(this, HappyHourDetailsActivity::class.java)
        // Id of the first loaded setting; the banner that leads here is only shown once settings
        // are loaded.
        intent.putExtra("happyHourID", happyHourSetting?.id)
        startActivity(intent)
    }

    private fun showGenderMenu() {
        // The item ids map to FEMALE or MALE, and any other item clears the preference to ANY.
        val menuView = MenuSheetView(this, MenuSheetView.MenuType.LIST, "Select your preferred gender") { menuItem ->
            val id = menuItem.itemId
            val genderString: Gender

            if (id == R.id.female) {
                genderString = Gender.FEMALE
            } else if (id == R.id.male) {
                genderString = Gender.MALE
            } else {
                genderString = Gender.ANY
            }

            setGender(genderString)

            if (binding.bottomSheet.isSheetShowing) {
                binding.bottomSheet.dismissSheet()
            }

            // Returning true marks the menu click as handled.
            true
        }

        menuView.inflateMenu(R.menu.gender_preference_menu)
        binding.bottomSheet.showWithSheetView(menuView)
    }

    /**
     * Updates the icon and label and stores the preference, which requestBooking sends and passes
     * on to the confirmation screen.
     */
    private fun setGender(gender: Gender) {
        when (gender) {
            Gender.MALE -> {
                binding.genderImage.setBackgroundResource(R.drawable.ic_male_active)
                binding.genderImage.visibility = View.VISIBLE
            }

            Gender.FEMALE -> {
                binding.genderImage.setBackgroundResource(R.drawable.ic_female_active)
                binding.genderImage.visibility = View.VISIBLE
            }

            else -> {
                binding.genderImage.setBackgroundResource(0)
                binding.genderImage.visibility = View.GONE
            }
        }

        this.gender = gender
        binding.genderTextView.text = gender.value
    }
}
