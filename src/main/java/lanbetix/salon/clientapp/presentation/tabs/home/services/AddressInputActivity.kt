/*
 * Collects a service address, prefilling it from the "defaultAddress" extra or else from the
 * latest booking for the stored skill, then saves it to preferences. The address field drives
 * everything: each text change calls updateNextButton, which animates the next button and flips
 * addressValid only when the length crosses the threshold. submitAddress reads that flag and
 * either returns result 4 when the activity was opened to change location, or moves on to
 * TimeSelectionActivity. The Realm opened in onCreate is held until onDestroy closes it.
 */
package lanbetix.salon.clientapp.presentation.tabs.home.services

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import lanbetix.salon.clientapp.core.Action
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.BaseActivity
import lanbetix.salon.clientapp.presentation.bookings.TimeSelectionActivity
import io.realm.Realm
import app.binding.AddressInputBinding
import animation.ButtonAnimator

class AddressInputActivity : BaseActivity(), Animation.AnimationListener {
    private lateinit var realm: Realm
    /**
     * Mirrors the next button's current animated state, so the animator runs only when the address
     * crosses the length threshold, not on every keystroke.
     */
    private var addressValid = true
    private lateinit var binding: AddressInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddressInputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        realm = Realm.getDefaultInstance()
        setupToolbar(null, binding.scrollView, 10, 0, false)
        binding.addressEditText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE

        val addressParam = intent.getStringExtra("defaultAddress")
        val skillID = AppPreferences(this).getInt("skillID")
        val lastBooking = Booking.findLatestBySkill(skillID, realm)

        // If the extra is null, shouldPrefill guarantees lastBooking is non-null, so the !! below
        // cannot hit a null booking.
        val shouldPrefill = addressParam != null || lastBooking != null
        if (shouldPrefill) {
            binding.addressEditText.setText(
                addressParam ?: lastBooking!!.address
            )
            // Starting from false lets the updateNextButton call below see the prefilled text as a
            // transition and animate the button on, as long as the text is longer than 8
            // characters.
            addressValid = false
        }

        updateNextButton()
        setupListeners()
    }

    private fun setupListeners() {
        binding.addressEditText.apply {
            // Returning false leaves the keyboard's default handling of the action in place after
            // submitting.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    submitAddress()
                }
                false
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateNextButton()
                }
            })
        }

        binding.nextButton.setOnClickListener { submitAddress() }
        // The label uses the extra's boolean value, while submitAddress only checks whether the
        // extra is present.
        binding.nextButtonText.text =
            if (intent.getBooleanExtra("changeLocation", false)) "SAVE" else "SET TIME"

        binding.scrollView.setOnTouchListener { _, e -> UiHelper.hideKeyboardOnTouch(this, e) }
    }

    private fun submitAddress() {
        if (!addressValid) {
            DialogHelper.showAlert(
                "Please type in your full address (minimum 8 characters)", this
            )
            return
        }
        // The address is saved before branching, so both the change-location and booking paths see
        // the new value in preferences.
        AppPreferences(this).putString(
            "address", binding.addressEditText.text.toString()
        )

        // This checks for presence only, so an extra set to false still takes the
        // result-and-finish path.
        if (intent.hasExtra("changeLocation")) {
            setResult(4)
            finish()
        } else {
            val intent = Intent(this, TimeSelectionActivity::class.java)
            intent.putExtra("action", Action.REGULAR_BOOKING)
            // pass the reward id on if one was given
            if (this.intent.hasExtra("rewardID")) {
                intent.putExtra("rewardID", this.intent.getIntExtra("rewardID", -1))
            }
            startActivity(intent)
        }
    }

    private fun updateNextButton() {
        // The length must be more than 8, so "12 Main S" (9 characters) enables the button but an
        // 8-character address does not.
        val filled = binding.addressEditText.text.toString().length > 8

        if (filled && !addressValid) {
            ButtonAnimator.animate(this, binding.nextButton, true)
            addressValid = true
        } else if (!filled && addressValid) {
            ButtonAnimator.animate(this, binding.nextButton, false)
            addressValid = false
        }
    }

    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {}

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }
}
