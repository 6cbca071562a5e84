/*
 * Collects a mobile number and starts RegistrationActivity with that number, prefixed with "+62",
 * as an extra. The login method area opens MobileEntryActivity instead. Every text change runs
 * updateNextButton, which keeps nextEnabled in step with whether the field holds more than 8
 * characters. The Next button and the keyboard's Go action both run submitMobileNumber.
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
import app.binding.LoginOptionActivityBinding

class LoginOptionActivity : BaseActivity(), Animation.AnimationListener {

    /**
     * Mirrors the state last passed to ButtonAnimator, so the animation runs only when the length
     * crosses the 8-character threshold and not on every keystroke.
     */
    private var nextEnabled = false

    private lateinit var binding: LoginOptionActivityBinding

    private fun updateNextButton() {
        val mobileNumber = binding.mobileNumber.text.toString()
        // For example, typing the 9th character while nextEnabled is false animates the button on
        // once, and the 10th character changes nothing.
        if (mobileNumber.length > 8 && !nextEnabled) {
            ButtonAnimator.animate(this, binding.nextButton, true)
            nextEnabled = true
        } else {
            if (mobileNumber.length <= 8 && nextEnabled) {
                ButtonAnimator.animate(this, binding.nextButton, false)
                nextEnabled = false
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

        // A leading 0 is dropped before the prefix is added, so "081234567" (9 characters) is sent
        // as "+6281234567"; the length check counts characters, not digits.
        val firstDigit = mobileNumber.substring(0, 1)
        if (firstDigit == "0") {
            mobileNumber = mobileNumber.substring(1)
        }

        val activity = Intent(this, RegistrationActivity::class.java)
        activity.putExtra("mobileNumber", "+62${mobileNumber}")
        startActivity(activity)
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginOptionActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Tapping anywhere on the root layout hides the keyboard; returning false leaves the touch
        // unconsumed so child views still receive it.
        binding.rootLayout.setOnTouchListener { _, ev ->
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                currentFocus?.let {
                    imm.hideSoftInputFromWindow(it.windowToken, 0)
                }
            }
            false
        }

        binding.mobileNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateNextButton()
            }
        })

        binding.mobileNumber.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                submitMobileNumber()
            }
            // Returning false lets the editor's default handling of the action run as well.
            false
        }

        binding.nextButton.setOnClickListener {
            submitMobileNumber()
        }

        binding.loginMethodArea.setOnClickListener {
            val activity = Intent(this, MobileEntryActivity::class.java)
            startActivity(activity)
        }

        // Forcing the flag to true makes the following update on an empty field animate the button
        // into the off state instead of skipping it.
        nextEnabled = true
        updateNextButton()
    }
}
