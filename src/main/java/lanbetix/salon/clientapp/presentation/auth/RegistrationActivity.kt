/*
 * Runs the code-entry step of phone sign-up. It asks for a verification code to be sent to the
 * mobile number passed in the launching intent, collects the user's name and the code, and hands
 * them to a sign-in or registration call. The intent's withFirebaseAuth flag is read once and
 * decides whether both requesting and submitting go through Firebase phone auth or the app's own
 * API. Text watchers keep the cached input lengths current so the submit button can be animated. A
 * one-minute countdown gates the resend button, and each resend restarts it.
 */
package lanbetix.salon.clientapp.presentation.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.androidnetworking.error.ANError
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider

import com.androidnetworking.interfaces.JSONObjectRequestListener

import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UserSessionManager
import lanbetix.salon.clientapp.core.hide
import lanbetix.salon.clientapp.core.show
import lanbetix.salon.clientapp.presentation.BaseActivity

import salon.api.ApiHelper

import animation.ButtonAnimator

import app.binding.RegistrationActivityBinding

import java.util.Calendar
import java.util.concurrent.TimeUnit

import org.json.JSONObject

class RegistrationActivity : BaseActivity(), Animation.AnimationListener {
    private lateinit var binding: RegistrationActivityBinding

    /**
     * Cached character counts of the name and code fields, refreshed by the text watchers and read
     * by updateSubmitButton and submitRegistration.
     */
    private var nameLength: Int = 0
    private var codeLength: Int = 0
    /**
     * Tracks whether the submit button currently has its enabled look, so the animation runs only
     * on a change of state.
     */
    private var submitEnabled = false
    private var resendTimer: CountDownTimer? = null

    /**
     * Set from the intent's withFirebaseAuth extra; false means codes are requested and checked
     * through ApiHelper.
     */
    private var usesFirebaseAuth = false
    lateinit var mobileNumberString: String
    /**
     * Filled by onCodeSent. requestVerificationCode passes resendToken to Firebase so a resend
     * reuses the earlier session. An empty verificationId makes submitRegistration refuse to build
     * a credential.
     */
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    private var verificationId: String = ""
    private var verificationCallbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null
    private var errorDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegistrationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.nameText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

        binding.nameText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) { }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The field text is read instead of s, and the non-null assertion throws if the
                // EditText has no Editable.
                nameLength = binding.nameText.text!!.length
                updateSubmitButton()
            }
        })

        binding.codeText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) { }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                codeLength = binding.codeText.text!!.length
                updateSubmitButton()
            }
        })

        // Returning false leaves the GO action to the default handling after submitting.
        binding.codeText.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_GO) {
                submitRegistration()
            }

            false
        }

        binding.submitButton.setOnClickListener {
            submitRegistration()
        }

        // Hides the soft keyboard when touching outside the input fields
        binding.rootDuplicate.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val inputMethodManager = this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                val currentFocusView = this.currentFocus

                currentFocusView?.let {
                    inputMethodManager.hideSoftInputFromWindow(currentFocusView.windowToken, 0)
                }
            } else if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
            }

            false
        }

        binding.tncLayout.setOnClickListener {
            val termsOfService = Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://clientapp.example/terms-of-service"))
            startActivity(termsOfService)
        }

        // Starting at true with both counts at 0 sends the first updateSubmitButton call into its
        // disable branch. The button therefore animates to its disabled look, and the flag becomes
        // false.
        submitEnabled = true
        updateSubmitButton()

        usesFirebaseAuth = intent.getBooleanExtra("withFirebaseAuth", false)
        // The non-null assertion throws if the activity was started without a mobileNumber extra.
        mobileNumberString = intent.getStringExtra("mobileNumber")!!
        binding.mobileNumberTextView.text = mobileNumberString

        if (usesFirebaseAuth) {
            // Must be assigned before requestVerificationCode runs below, because that method
            // asserts the callbacks are non-null on the Firebase path.
            verificationCallbacks = object: PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                }

                // The alert appears only while the activity is resumed. The alternative login area
                // is shown in either case so the user has another way forward.
                override fun onVerificationFailed(exception: FirebaseException) {
                    if (BookingHelper.isActivityResumed(this@RegistrationActivity)) {
                        errorDialog = DialogHelper.showAlert(exception.message!!, this@RegistrationActivity)
                    }

                    binding.alternativeLoginMethodArea.show()
                }

                // Stores the session id and resend token that submitRegistration and the next
                // resend depend on.
                override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
                    this@RegistrationActivity.verificationId = verificationId
                    this@RegistrationActivity.resendToken = token
                }
            }
        }

        requestVerificationCode()

        binding.alternativeLoginMethodArea.setOnClickListener {
            val intent = Intent(it.context, MobileEntryActivity::class.java)
            intent.putExtra("mobileNumber", mobileNumberString)
            startActivity(intent)
        }

        startResendTimer()
    }

    private fun requestVerificationCode() {
        if (usesFirebaseAuth) {
            val options = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                .setPhoneNumber(mobileNumberString)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(verificationCallbacks!!)

            // On the first request there is no token yet. After onCodeSent, the resend button's
            // call passes the stored token here.
            resendToken?.let {
                options.setForceResendingToken(it)
            }

            PhoneAuthProvider.verifyPhoneNumber(options.build())
        } else {
            val params = ApiHelper.buildJsonParams(this)
            params.put("mobile", mobileNumberString)

            // Only failures are handled, through ApiHelper.handleError. A successful response is
            // ignored because the code arrives out of band.
            ApiHelper.postJson("/api/auth/request-code/", params, object: JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) { }

                override fun onError(error: ANError) {
                    ApiHelper.handleError(this@RegistrationActivity, error)
                }
            })
        }
    }

    // Animates the submit button between its enabled and disabled look
    private fun updateSubmitButton() {
        // Enables once the name is non-empty and the code has at least 4 characters, for example
        // name "Ann" and code "1234".
        if (nameLength > 0 && codeLength > 3 && !submitEnabled) {
            ButtonAnimator.animateEnabled(this, binding.submitButton, true)
            submitEnabled = true
        } else if (nameLength == 0 || codeLength < 4 && submitEnabled) {
            ButtonAnimator.animateEnabled(this, binding.submitButton, false)
            submitEnabled = false
        }
    }

    private fun startResendTimer() {
        // Hides the alternative login area while the countdown runs. ResendCountdownTimer.onFinish
        // shows it again.
        binding.alternativeLoginMethodArea.hide()

        // Adds one minute to now and subtracts the current time again, so totalInterval is about
        // 60000 ms.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, 1)
        val endTime = calendar.timeInMillis
        val totalInterval = endTime - System.currentTimeMillis()

        resendTimer = ResendCountdownTimer(binding, this, totalInterval).start()
    }

    private fun submitRegistration() {
        // The progress dialog is created before validation but shown only on the two submit paths
        // below.
        val progressDialog = DialogHelper.createProgressDialog(this)

        val name = binding.nameText.text.toString()
        val code = binding.codeText.text.toString()
        val mobile = intent.getStringExtra("mobileNumber")

        if (nameLength == 0) {
            DialogHelper.showAlert("Please fill in your full name.", this)
            return
        }

        // Only an empty code is rejected here. The 4-character minimum applies just to the
        // button's look, not to this check.
        if (codeLength == 0) {
            DialogHelper.showAlert("Please fill in your confirmation code.", this)
            return
        }

        if (usesFirebaseAuth) {
            // An empty verificationId means onCodeSent has not run yet, so no credential can be
            // built.
            if (verificationId.isEmpty()) {
                DialogHelper.showAlert("Please fill a valid code.", this)
                return
            }

            progressDialog.show()

            // Firebase pairs the session id from onCodeSent with the typed code.
            // UserSessionManager receives the credential, the progress dialog and the entered
            // name.
            val credential = PhoneAuthProvider.getCredential(verificationId, code)
            val mobileNumber = intent.getStringExtra("mobileNumber")!!
            UserSessionManager.signInWithPhoneCredential(this, mobileNumber, credential, progressDialog, binding.nameText.text.toString())
        } else {
            progressDialog.show()
            // The API path sends name, mobile and code together with the stored gcmKey preference
            // and an image scale from BookingHelper.
            val params = ApiHelper.buildJsonParams(this)
            params.put("name", name)
            params.put("mobile", mobile)
            params.put("code", code)
            params.put("gcm_key", AppPreferences(this).getString("gcmKey"))
            params.put("image_size", BookingHelper.getImageScale(this))

            UserSessionManager.registerUser(this, params, progressDialog)
        }
    }

    override fun onAnimationEnd(animation: Animation) { }

    override fun onAnimationRepeat(animation: Animation) { }

    override fun onAnimationStart(animation: Animation) { }

    /**
     * Dismisses a Firebase failure alert so it does not outlive the visible activity.
     */
    override fun onStop() {
        super.onStop()
        errorDialog?.dismiss()
    }

    /**
     * Counts down in 1000 ms ticks. Being nested, it can call the activity's private
     * requestVerificationCode and startResendTimer.
     */
    private class ResendCountdownTimer(private val binding: RegistrationActivityBinding, private val activity: RegistrationActivity, totalInterval: Long) : CountDownTimer(totalInterval, 1000) {
        override fun onFinish() {
            binding.resendButton.text = "Resend"
            binding.resendButton.isEnabled = true
            binding.resendButton.setTextColor(ContextCompat.getColor(activity, R.color.gold))
            // Each click disables and greys the button, requests a new code, and starts a fresh
            // timer, which replaces resendTimer and hides the alternative area again.
            binding.resendButton.setOnClickListener {
                binding.resendButton.isEnabled = false
                binding.resendButton.setTextColor(ContextCompat.getColor(activity, R.color.lineGray))
                activity.requestVerificationCode()
                activity.startResendTimer()
            }
            activity.binding.alternativeLoginMethodArea.show()
        }

        override fun onTick(millisUntilFinished: Long) {
            // toSeconds truncates, so 59500 ms remaining shows "Resend: 59".
            binding.resendButton.text = "Resend: " + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
        }
    }
}
