/*
 * Keeps a pending booking request on screen until it is matched, expires, is cancelled or fails.
 * onCreate loads the request's id, times, partner name and location from stored preferences,
 * leaves at once if the request has already expired, and otherwise starts polling and a countdown
 * to expiry. Polling runs refreshRunnable on a main-looper handler: each fetch opens the success
 * screen once the server attaches a partner, re-posts itself after 3 s while none is attached, or
 * shows a dialog for an error. The fields isCancelled, handler and refreshRunnable are shared by
 * polling, the cancel button, the countdown and onDestroy, and every finish() here comes after
 * clearBookingRequestPrefs.
 */
package lanbetix.salon.clientapp.presentation.bookings

import android.content.DialogInterface
import android.location.Location
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.binding.BookingRequestBinding
import app.dialogs.BookingRequestDialog
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.androidnetworking.error.ANError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lanbetix.salon.clientapp.core.Action
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.UserSessionManager
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.BaseActivity
import androidx.core.text.HtmlCompat
import salon.api.ApiHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class BookingRequestActivity : BaseActivity() {

    private lateinit var binding: BookingRequestBinding
    private lateinit var preferences: AppPreferences
    private lateinit var bookingTime: Date
    private lateinit var expirationDate: Date
    private lateinit var location: Location
    /**
     * Loaded from the "bookingRequestID" preference in onCreate and used both in the polling URL
     * and in the cancel request body.
     */
    private var bookingRequestId: Int? = 0
    private var partnerName = ""
    private var lostBookingNumber = ""
    private var address: String? = ""
    private var serviceName = ""
    /**
     * Stays null until startPolling runs; the !! uses in fetchBookingRequest and retryFetch depend
     * on that order, while the countdown's onFinish checks for null first.
     */
    private var handler: Handler? = null
    private var refreshRunnable: Runnable? = null
    /**
     * Set by the cancel button and onDestroy. A response already in flight can still re-post the
     * runnable, but that next run sees this flag and stops.
     */
    private var isCancelled = false
    private var countDownTimer: CountDownTimer? = null


    private fun fetchBookingRequest() {
        if (isCancelled) {
            // Removes any further pending posts of the runnable, which ends the polling loop.
            handler!!.removeCallbacks(refreshRunnable!!)
            return
        }
        ApiHelper.get("/api/booking-requests/$bookingRequestId", ApiHelper.buildParams(this), object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject) {
                val responseBooking = response.getJSONObject("booking_request").getJSONObject("booking")
                // A partner object on the nested booking marks the request as matched; any other
                // response counts as still pending.
                if (responseBooking.has("partner")) {
                    // The stored request is cleared before parsing, so a later launch of this
                    // screen will not resume a request that has already been matched.
                    clearBookingRequestPrefs()
                    // The success screen opens only after the booking has been parsed, and it
                    // takes the do and don't lists from the outer response.
                    Booking.repository.parseBooking(responseBooking, object : Booking.BookingFinishListener {
                        override fun onFinish() {
                            val listDo = response.getJSONArray("do_list")
                            val listDoNot = response.getJSONArray("dont_do_list")
                            val partnerObj = responseBooking.getJSONObject("partner")
                            // Falls back to an empty string when the partner has no display
                            // rating, while the numeric rating is read with getDouble.
                            val partnerRatingDisplay = partnerObj.optString("average_rating_display", "")
                            BookingHelper.openBookingSuccess(
                                this@BookingRequestActivity,
                                listDo,
                                listDoNot,
                                responseBooking.getInt("id"),
                                Action.BOOKING_REQUEST,
                                partnerObj.getDouble("average_rating"),
                                partnerRatingDisplay
                            )
                        }
                    })
                } else {
                    // Polls again in 3 s; past expiry the server answers request_expired.
                    handler!!.postDelayed(refreshRunnable!!, 3000)
                }
            }

            // Maps the error code to a dialog. None of these branches re-posts the poll by itself;
            // only the retry button on code 0 does.
            override fun onError(error: ANError) {
                val alertDialogBuilder = AlertDialog.Builder(this@BookingRequestActivity)
                alertDialogBuilder.setCancelable(false)
                when (error.getErrorCode()) {
                    500 -> {
                        alertDialogBuilder.setMessage("Sorry, we had trouble processing your request, Please try again later")
                        alertDialogBuilder.setPositiveButton("Dismiss") { dialog, _ -> finishActivity(dialog) }
                        alertDialogBuilder.show()
                    }
                    // Code 0 is handled as a connection failure, so Dismiss retries the fetch
                    // right away instead of ending the screen.
                    0 -> {
                        alertDialogBuilder.setMessage("Unable to fetch booking information, please check your internet connection and try again.")
                        alertDialogBuilder.setPositiveButton("Dismiss") { dialog, _ -> retryFetch(dialog) }
                        alertDialogBuilder.show()
                    }
                    // On 403 the stored request is cleared and the user is logged out, not sent
                    // back to the request.
                    403 -> {
                        alertDialogBuilder.setMessage("It seems like your session has expired. Please logout and login again.")
                        alertDialogBuilder.setPositiveButton("Logout") { dialog, _ -> logoutOnClick(dialog) }
                        alertDialogBuilder.show()
                    }
                    else -> {
                        // The error body is parsed as JSON. Without JSON or an "error_description"
                        // no dialog is shown and no poll is re-posted, so polling stops here.
                        val errorObj = try {
                            JSONObject(error.errorBody ?: "")
                        } catch (ex: JSONException) {
                            return
                        }
                        if (errorObj.isNull("error_description")) {
                            return
                        }
                        // An expired request opens the concierge dialog instead of a plain alert
                        // and returns before the generic description dialog below.
                        if (errorObj.getString("error_code") == "request_expired") {
                            val contactConciergeDialog: BookingRequestDialog = BookingRequestDialog.create(object : BookingRequestDialog.BookingListener {
                                override fun onCancel() {
                                    // The concierge path hands the stored booking time, the do
                                    // list, the last location, the address, the lost booking
                                    // number and the partner name to a WhatsApp intent, then
                                    // clears the stored request.
                                    startActivity(
                                        BookingHelper.buildWhatsAppIntent(bookingTime,
                                            loadDoList(),
                                            location.latitude,
                                            location.longitude,
                                            address.orEmpty(),
                                            lostBookingNumber,
                                            partnerName,
                                            this@BookingRequestActivity
                                        )
                                    )
                                    clearBookingRequestPrefs()
                                    finish()
                                }

                                override fun onDismiss() {
                                    clearBookingRequestPrefs()
                                    finish()
                                }
                            })
                            val ft = supportFragmentManager.beginTransaction()
                            ft.add(contactConciergeDialog, "contactConciergeDialog")
                            // Allows the dialog to be committed even after the activity has saved
                            // its state, for example when this callback arrives while the screen
                            // is in the background.
                            ft.commitAllowingStateLoss()
                            return
                        }
                        alertDialogBuilder.setMessage(errorObj.getString("error_description"))
                        alertDialogBuilder.setPositiveButton("Dismiss") { dialog, _ -> dismissAndFinish(dialog) }
                        alertDialogBuilder.show()
                    }
                }
            }
        })
    }

    public override fun onBackPressed() {
        // Back navigation is disabled while the request is pending.
    }

    /**
     * Same steps as dismissAndFinish: the stored request is cleared before the screen closes.
     */
    private fun finishActivity(dialog: DialogInterface) {
        clearBookingRequestPrefs()
        dialog.dismiss()
        finish()
    }

    private fun logoutOnClick(dialog: DialogInterface) {
        clearBookingRequestPrefs()
        dialog.dismiss()
        UserSessionManager.logout(this)
    }

    /**
     * Posts the fetch with no delay. It neither clears preferences nor resets isCancelled, so a
     * retry after a cancel stops again at the flag check.
     */
    private fun retryFetch(dialog: DialogInterface) {
        dialog.dismiss()
        handler!!.postDelayed(refreshRunnable!!, 0)
    }

    private fun dismissAndFinish(dialog: DialogInterface) {
        clearBookingRequestPrefs()
        dialog.dismiss()
        finish()
    }

    /**
     * Removes every request key read in onCreate except "address" and the stored location, which
     * stay in preferences.
     */
    fun clearBookingRequestPrefs() {
        preferences.remove("bookingRequestID")
        preferences.remove("bookingRequestTime")
        preferences.remove("bookingRequestExpirationTime")
        preferences.remove("bookingRequestPartnerName")
        preferences.remove("lostBookingNumber")
    }

    private fun startCountdown() {
        // Milliseconds left until expiry; onCreate has already returned if expiry had passed, so
        // this is normally positive.
        val countDown = expirationDate.time - Date().time
        countDownTimer = object : CountDownTimer(countDown, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Minutes wrap at 60. For example, 125000 ms gives minutes 2 and seconds 125 % 60
                // = 5, shown as "Time remaining 02:05".
                val minutesRemaining = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                val secondsRemaining = (millisUntilFinished / 1000) % 60
                binding.timeRemainingTextView.text = ("Time remaining " + formatTwoDigits(minutesRemaining) + ":" + formatTwoDigits(secondsRemaining))
            }

            // At expiry an immediate fetch is posted so the server's request_expired answer is
            // picked up without waiting for the 3 s poll.
            override fun onFinish() {
                if (handler != null) {
                    handler!!.postDelayed(refreshRunnable!!, 0)
                }
            }
        }.start()
    }

    private fun startPolling() {
        isCancelled = false // reset cancellation
        // Uses the main looper, so each fetch and its dialogs start on the UI thread.
        handler = Handler(Looper.getMainLooper())
        refreshRunnable = Runnable { fetchBookingRequest() }
        handler!!.postDelayed(refreshRunnable!!, 0)
    }

    private fun formatTwoDigits(seconds: Long): String {
        // Pads single digits: 7 becomes "07", 0 becomes "00", and 42 stays "42".
        return if (seconds == 0L) "00" else if (seconds < 10) "0$seconds" else "$seconds"
    }

    @Suppress("UNUSED_PARAMETER")
    fun cancelRequestOnClick(view: View) {
        // Polling is stopped before the cancel call is sent, so it stays stopped even if the call
        // fails or the body cannot be built.
        isCancelled = true
        val params = ApiHelper.buildJsonParams(this)
        try {
            params.put("booking_request", bookingRequestId)
        } catch (ex: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            return
        }
        // Only a successful cancel clears the stored request and closes the screen. On error, the
        // screen stays open with polling already stopped.
        ApiHelper.postJson("/api/booking-requests/cancel", params, object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject) {
                clearBookingRequestPrefs()
                finish()
            }

            override fun onError(error: ANError) {
                // Skips error reporting once the activity is already closing.
                if (isFinishing) return
                ApiHelper.handleError(applicationContext, error)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BookingRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Assumes the theme provides an action bar; a null one throws here.
        supportActionBar!!.elevation = 0F
        preferences = AppPreferences(this)
        bookingRequestId = preferences.getInt("bookingRequestID")
        bookingTime = preferences.getDateFromString("bookingRequestTime")
        expirationDate = preferences.getDateFromString("bookingRequestExpirationTime")
        partnerName = preferences.getString("bookingRequestPartnerName")
        lostBookingNumber = preferences.getString("lostBookingNumber")
        // Requires a stored last location, since the !! throws when none is stored.
        location = preferences.lastLocation!!
        address = preferences.getString("address")
        // An already expired request is cleared and the rest of onCreate is skipped.
        if (Date().after(expirationDate)) {
            clearBookingRequestPrefs()
            finish()
            return
        }
        this.serviceName = BookingHelper.getStaffRole(this, null)
        // Formats the booking time as day, full month name and 24-hour time in the default locale.
        val timeFmt = SimpleDateFormat("dd MMMM, HH:mm")
        val bookingTimeString = timeFmt.format(bookingTime)
        binding.titleTextView.text = "Finding $serviceName..."
        // Rendered as HTML so that the line break and the bold booking time in the string take
        // effect.
        binding.subtitleTextView.text = HtmlCompat.fromHtml(
            "Sit back and relax. We'll try to find you a<br>" + serviceName.lowercase(
                Locale.getDefault()
            ) + " on <b>" + bookingTimeString + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // Polling goes first because startCountdown's onFinish needs handler to be set before it
        // can post a fetch.
        startPolling()
        startCountdown()
    }

    /**
     * Sets the cancel flag and removes the pending timer and runnable, so no callback updates or
     * posts to this screen after it is destroyed.
     */
    override fun onDestroy() {
        isCancelled = true
        countDownTimer?.cancel()
        refreshRunnable?.let { handler?.removeCallbacks(it) }
        super.onDestroy()
    }

    private fun loadDoList(): JSONArray {
        // Reads selectedProduct through a new AppPreferences instance and parses it as a JSON
        // array, which throws if the stored value is not one.
        return JSONArray(AppPreferences(this).selectedProduct)
    }
}
