/*
 * Lets the user enter or correct a mobile number, then starts RegistrationActivity with the number
 * prefixed with "+62" and with withFirebaseAuth set to true. An incoming "mobileNumber" extra,
 * expected to carry that same prefix, prefills the field. The confirmation button follows the same
 * more-than-8-characters rule, tracked in confirmationEnabled, and both the button and the
 * keyboard's Go action submit. The keyboard is forced open with focus on the field on resume and
 * hidden on pause.
 */
package lanbetix.salon.clientapp.presentation.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.presentation.BaseActivity
import animation.ButtonAnimator
import app.binding.MobileEntryBinding

class MobileEntryActivity : BaseActivity(), Animation.AnimationListener {

    /**
     * Records the on or off state last passed to ButtonAnimator, so the animation runs only when
     * the length crosses 8 characters.
     */
    private var confirmationEnabled = false

    private lateinit var binding: MobileEntryBinding

    private lateinit var inputMethodManager: InputMethodManager

    private fun updateConfirmationButton() {
        val mobileNumber = binding.mobileNumber.text.toString()
        if (mobileNumber.length > 8 && !confirmationEnabled) {
            ButtonAnimator.animate(this, binding.confirmationButton, true)
            confirmationEnabled = true
        } else {
            if (mobileNumber.length <= 8 && confirmationEnabled) {
                ButtonAnimator.animate(this, binding.confirmationButton, false)
                confirmationEnabled = false
            }
        }
    }

    private fun submitMobileNumber() {
        var mobileNumber = binding.mobileNumber.text.toString()

        // verify if the user has filled in the mobile number (more than 8 characters)
        if (mobileNumber.length <= 8) {
            DialogHelper.show("Please fill in your mobile number.", this)
            return
        }

        // For example, "0812345678" becomes "812345678" and is sent as "+62812345678"; a number
        // without a leading 0 only gains the prefix.
        val firstDigit = mobileNumber.substring(0, 1)
        if (firstDigit == "0") {
            mobileNumber = mobileNumber.substring(1)
        }

        val activity = Intent(this, RegistrationActivity::class.java)
        // This extra is what separates this path from LoginOptionActivity, which starts
        // RegistrationActivity without it.
        activity.putExtra("withFirebaseAuth", true)
        activity.putExtra("mobileNumber", "+62${mobileNumber}")
        startActivity(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MobileEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        if (intent.hasExtra("mobileNumber")) {
            // The extra must be a non-null String of at least three characters, otherwise !! or
            // substring(3) throws; for example, "+62812345678" prefills "812345678".
            val mobileNumberPriori = intent.getStringExtra("mobileNumber")!!

            // remove the +62 prefix, it is added back when submitting
            val mobileNumberPosteriori = mobileNumberPriori.substring(3)
            binding.mobileNumber.setText(mobileNumberPosteriori)
            // The text watcher is attached only after this point, so setText does not trigger it
            // and the button state has to be updated here explicitly.
            updateConfirmationButton()
        }

        binding.mobileNumber.addTextChangedListener(object: TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateConfirmationButton()
            }
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })

        binding.mobileNumber.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                submitMobileNumber()
            }
            // Returning false lets the editor's default handling of the action continue.
            false
        }

        // A tap on the layout hides the keyboard, and false leaves the touch for child views.
        binding.globalLayout.setOnTouchListener { _, ev ->
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                currentFocus?.let {
                    imm.hideSoftInputFromWindow(it.windowToken, 0)
                }
            }
            false
        }

        binding.confirmationButton.setOnClickListener {
            submitMobileNumber()
        }

        // Together with the update at the prefill step: a prefilled number over 8 characters has
        // already set the flag, so this call changes nothing; otherwise the forced true makes it
        // animate the button off.
        confirmationEnabled = true
        updateConfirmationButton()
    }

    override fun onPause() {
        super.onPause()
        // Uses the field's window token so the keyboard opened in onResume is dismissed when the
        // screen leaves the foreground.
        inputMethodManager.hideSoftInputFromWindow(binding.mobileNumber.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden, which onPause does.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        binding.mobileNumber.requestFocus()
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
