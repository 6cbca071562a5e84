/*
 * Lets the user cancel a booking with a written reason. As the reason crosses five characters, the
 * submit button and its arrow animate between highlighted and plain, and highlighted makes sure
 * each crossing animates only once. A tap on the button or the IME Go action checks the reason
 * length and connectivity, shows a loading dialog, and posts the booking id and reason. The
 * booking JSON that comes back goes to the booking repository. When that finishes,
 * BookingCancelCallback opens the tabs screen with a cancel notice, clears the last sync time and
 * closes this screen.
 */
package lanbetix.salon.clientapp.presentation.tabs.bookings.details

import android.animation.AnimatorInflater
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.androidnetworking.error.ANError
import org.json.JSONObject
import com.androidnetworking.interfaces.JSONObjectRequestListener
import salon.api.ApiHelper
import app.binding.ActivityBookingCancelationBinding
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.BaseActivity
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity

class BookingCancelationActivity : BaseActivity(), Animation.AnimationListener {

    private lateinit var binding: ActivityBookingCancelationBinding

    /**
     * Starts true, so the first updateSubmitState on an empty field (length 0) plays the
     * un-highlight animation and sets it false.
     */
    private var highlighted: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookingCancelationBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setupToolbar(null, binding.scrollView, 10, 0, false)

        updateSubmitState()
        setupListeners()
    }

    private fun onSubmitClicked(view: View) {
        submitCancelation()
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false lets the editor's default handling still run after the submit.
        if (actionId == EditorInfo.IME_ACTION_GO) submitCancelation()
        return false
    }

    private fun onRootTouch(view: View, event: MotionEvent): Boolean = UiHelper.hideKeyboardOnTouch(this, event)

    /**
     * The arrow animation and the button colour animator start together. ArgbEvaluator makes the
     * animator blend colour channels separately rather than interpolating the colour as one
     * integer.
     */
    private fun animateSubmitButton(showArrow: Boolean) {
        val animation: Animation
        val colorAnimator: ObjectAnimator

        if (showArrow) {
            animation = AnimationUtils.loadAnimation(this, R.anim.show_arrow)
            colorAnimator = AnimatorInflater.loadAnimator(this, R.animator.highlight_red_button) as ObjectAnimator
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.hide_arrow)
            colorAnimator = AnimatorInflater.loadAnimator(this, R.animator.remove_highlight_red_button) as ObjectAnimator
        }

        animation.setAnimationListener(this)
        binding.arrowImage.startAnimation(animation)

        with(colorAnimator) {
            setTarget(binding.submitButton)
            setEvaluator(ArgbEvaluator())
            start()
        }
    }

    /**
     * Length counts the raw text, spaces included, so "late" (4 characters) is rejected with a
     * message. The network check comes after the length check, so a too-short reason is reported
     * even when offline.
     */
    private fun submitCancelation() {
        val cancellationMessage = binding.reasonTextView.text.toString()

        if (cancellationMessage.length < 5) {
            DialogHelper.showMessage("Cancelation message is too short.", this)
            return
        } else if (!BookingHelper.isOnline(this)) {
            DialogHelper.showMessage("No Network Connection Available", this)
            return
        }

        val targetActivity = this
        val dialog = DialogHelper.createLoadingDialog(this).also { it.show() }
        val params = ApiHelper.buildJsonParams(this)
        // Without a bookingID extra, 0 is sent as the id.
        params.put("id", intent.getIntExtra("bookingID", 0))
        params.put("reason", cancellationMessage)

        ApiHelper.postJson("/api/bookings/cancel", params, object : JSONObjectRequestListener {

            // Only the error path dismisses the dialog here; on success it stays open until
            // BookingCancelCallback.onFinish.
            override fun onError(anError: ANError) {
                dialog.dismiss()
                ApiHelper.handleError(this@BookingCancelationActivity, anError)
            }

            override fun onResponse(response: JSONObject) {
                // getJSONObject throws if the response has no "booking" object.
                val bookingJson = response.getJSONObject("booking")
                Booking.repository.parseBooking(bookingJson, BookingCancelCallback(this@BookingCancelationActivity, targetActivity, dialog))
            }
        })
    }

    /**
     * Animates only when the length crosses the threshold: going from 4 to 5 characters shows the
     * arrow, and going from 5 to 6 does nothing.
     */
    private fun updateSubmitState() {
        val length = binding.reasonTextView.text.toString().length

        if (length >= 5 && !highlighted) {
            animateSubmitButton(true)
            highlighted = true
        } else if (length < 5 && highlighted) {
            animateSubmitButton(false)
            highlighted = false
        }
    }

    private fun setupListeners() {
        binding.submitButton.setOnClickListener(::onSubmitClicked)
        binding.reasonTextView.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) = updateSubmitState()

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        })

        binding.reasonTextView.setOnEditorActionListener(::onEditorAction)
        binding.scrollView.setOnTouchListener(::onRootTouch)
    }

    override fun onAnimationEnd(animation: Animation) = Unit

    override fun onAnimationRepeat(animation: Animation) = Unit

    override fun onAnimationStart(animation: Animation) = Unit

    /**
     * submitCancelation passes the same activity instance as both activity and targetActivity.
     */
    class BookingCancelCallback(val activity: BookingCancelationActivity, val targetActivity: BookingCancelationActivity, val dialog: Dialog) : Booking.BookingFinishListener {

        /**
         * Removes lastUserSyncTime from preferences, finishes this screen, then dismisses the
         * loading dialog.
         */
        override fun onFinish() {
            activity.startActivity(Intent(targetActivity, BottomNavigationActivity::class.java).also {
                it.putExtra("showCancelNotification", true)
            })

            AppPreferences(activity).remove("lastUserSyncTime")
            activity.finish()
            dialog.dismiss()
        }
    }
}
