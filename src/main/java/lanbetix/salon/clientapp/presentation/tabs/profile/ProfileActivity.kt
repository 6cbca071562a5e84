/*
 * Edits the user's profile (name, email, birthday, gender) and posts it to the profile endpoint.
 * onCreate fills the form from AppPreferences and attaches listeners, and every edit or gender
 * choice runs updateSubmitButton, which uses highlightSubmit to animate the button only when the
 * form changes between complete and incomplete. submitButtonOnClick checks the same rules again,
 * showing a dialog for the first one that fails, and then sends JSON through ApiHelper.postJson.
 * On success the user is saved, RESULT_OK is returned with an optional message, and the activity
 * finishes. When the intent carries a registerToStamps extra, the stamps views are shown and the
 * request also signs the user up for stamps.
 */
package lanbetix.salon.clientapp.presentation.tabs.profile

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.androidnetworking.error.ANError

import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UserSessionManager
import lanbetix.salon.clientapp.presentation.BaseActivity

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONObject

import com.androidnetworking.interfaces.JSONObjectRequestListener
import app.binding.ActivityProfileBinding
import salon.api.ApiHelper
import animation.ButtonAnimator

class ProfileActivity : BaseActivity(), Animation.AnimationListener {

    private lateinit var binding: ActivityProfileBinding
    private lateinit var selectedBirthday: Calendar
    private lateinit var activity: Activity
    private lateinit var preferences: AppPreferences
    /**
     * 0 means no choice, 1 male, 2 female; it is read from the stored "m"/"f" and sent to the
     * server as the number.
     */
    var gender = 0
    /**
     * Tracks whether the button is drawn in its complete state, so updateSubmitButton animates
     * only when this value flips.
     */
    private var highlightSubmit = false
    /**
     * Only the presence of the extra matters; its value is never read.
     */
    private var registerToStamps = false
    fun showBirthdayPicker(v: View?) {
        val listener =
            DatePickerDialog.OnDateSetListener { _, year, month, day ->
                onBirthdaySet(
                    year, month, day
                )
            }
        // The picker opens on the current selection, which is today's date when no birthday was
        // stored.
        val c = selectedBirthday
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]

        // Calendar and DatePickerDialog both count months from zero, so the month passes through
        // unchanged.
        val d = DatePickerDialog(
            activity,
            R.style.DatePickerTheme,
            listener,
            year,
            month,
            day
        )
        d.show()
    }

    fun onBirthdaySet(year: Int, month: Int, day: Int) {
        selectedBirthday[Calendar.YEAR] = year
        selectedBirthday[Calendar.MONTH] = month
        selectedBirthday[Calendar.DAY_OF_MONTH] = day
        // Shows a short month name, for example 05 Mar 1990, while onCreate shows a full name such
        // as 05 March 1990. Completeness checks only look at whether this view has text, so the
        // difference does not matter to them.
        val format: DateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
        binding!!.birthdayTextView!!.text =
            format.format(selectedBirthday.time)
        updateSubmitButton()
    }

    fun selectMale(v: View?) {
        gender = 1
        updateGenderIcons()
    }

    fun selectFemale(v: View?) {
        gender = 2
        updateGenderIcons()
    }

    /**
     * Returns false so the touch still reaches the scroll view and scrolling keeps working while
     * the keyboard closes.
     */
    private fun hideKeyboardOnTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            }
        }
        return false
    }

    // Animates the submit button only when the form switches between complete and incomplete.
    fun updateSubmitButton() {
        // The name needs at least 3 characters, so "Al" keeps the form incomplete.
        if (binding.nameField.text!!.length > 2 && !isEmpty(binding.emailField) && !isEmpty(binding.birthdayTextView) && gender != 0) {
            if (!highlightSubmit) {
                ButtonAnimator.animateButton(this, binding.submitButton, true)
                highlightSubmit = true
            }
        } else if ((binding.nameField.text!!.length < 3 || isEmpty(binding.emailField) || isEmpty(binding.birthdayTextView) || gender == 0) && highlightSubmit) {
            ButtonAnimator.animateButton(this, binding.submitButton, false)
            highlightSubmit = false
        }
    }

    /**
     * When gender is 0 the icons stay unchanged, but the submit check still runs, and this is how
     * onCreate triggers its first check.
     */
    fun updateGenderIcons() {
        if (gender == 1) {
            binding.maleButton.setImageResource(R.drawable.ic_male_active)
            binding.femaleButton.setImageResource(R.drawable.ic_female_inactive)
        } else if (gender == 2) {
            binding.maleButton.setImageResource(R.drawable.ic_male_inactive)
            binding.femaleButton.setImageResource(R.drawable.ic_female_active)
        }
        updateSubmitButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        highlightSubmit = false
        preferences = AppPreferences(this)
        selectedBirthday = Calendar.getInstance()
        setupToolbar(null, binding.scrollView, 10, 0, true)
        registerToStamps = intent.hasExtra("registerToStamps")
        if (registerToStamps) {
            binding.stampsRegistrationTitleTextView.visibility = View.VISIBLE
            binding.stampsRegistrationSubtitleTextView.visibility = View.VISIBLE
            binding.stampsDescriptionLayout.visibility = View.VISIBLE
            binding.stampsRegistrationButtonLabel.visibility = View.VISIBLE
            binding.submitButtonLabel.visibility = View.GONE
            binding.profileTitleTextView.visibility = View.GONE
        }
        // The fields are filled before the text watchers are attached further down, so loading
        // stored values does not call updateSubmitButton.
        binding!!.nameField.setText(preferences!!.getString("name"))
        val email = preferences!!.getString("email")
        // An empty string means no email is stored. Setting highlightSubmit to true makes the
        // first check take the incomplete branch and animate the button off.
        if (email != "") {
            binding!!.emailField.setText(email)
        } else {
            highlightSubmit = true
        }
        val birthday = preferences!!.getLong("birthday")
        // Zero means no birthday is stored; any other value is epoch milliseconds.
        if (birthday != 0L) {
            selectedBirthday.time = Date(birthday)
            val format: DateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.US)
            binding!!.birthdayTextView!!.text =
                format.format(selectedBirthday.time)
        } else {
            highlightSubmit = true
        }
        binding!!.birthdayTextView!!.setOnClickListener { v -> showBirthdayPicker(v) }
        val g = preferences!!.getString("gender")
        if (g == "m") {
            gender = 1
        } else if (g == "f") {
            gender = 2
        } else {
            gender = 0
            highlightSubmit = true
        }
        binding!!.maleButton.setOnClickListener { v -> selectMale(v) }
        binding!!.femaleButton.setOnClickListener { v -> selectFemale(v) }
        // The scroll view's touches go to hideKeyboardOnTouch, which closes the keyboard when the
        // user taps outside a field.
        binding!!.scrollView.setOnTouchListener { v, event: MotionEvent? ->
            hideKeyboardOnTouch(
                v, event!!
            )
        }
        binding!!.nameField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int
            ) {
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding!!.emailField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int
            ) {
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Runs the single initial submit-button check after all stored values are loaded. With
        // nothing missing, highlightSubmit is false and the button animates on; with a missing
        // value it was forced true and animates off.
        updateGenderIcons()
    }

    fun submitButtonOnClick(view: View) {
        // These checks mirror updateSubmitButton in the same order, and only the first failure is
        // reported.
        if (binding!!.nameField!!.getText()!!.length < 3) {
            DialogHelper.showMessage("Name is too short.", activity)
            return
        }
        if (isEmpty(binding!!.emailField!!)) {
            DialogHelper.showMessage("Please fill in your email.", activity)
            return
        }
        if (isEmpty(binding!!.birthdayTextView)) {
            DialogHelper.showMessage("Please choose your birth date.", activity)
            return
        }
        if (gender == 0) {
            DialogHelper.showMessage("Please choose your gender.", activity)
            return
        }
        // Returns before the progress dialog is created, so an offline attempt leaves no dialog
        // open.
        if (!BookingHelper.isOnline(activity)) {
            DialogHelper.showMessage("No Network Connection Available", activity)
            return
        }
        val progress = DialogHelper.createProgressDialog(activity)
        progress.show()
        // The fields are added on top of the base parameters from ApiHelper.
        val params = ApiHelper.buildJsonParams(activity)
        params.put("name", binding!!.nameField!!.getText().toString())
        params.put("email", binding!!.emailField!!.getText().toString())
        params.put("gender", gender)
        // The birthday is sent as yyyy-MM-dd, for example 1990-03-05, whatever format the screen
        // showed.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        params.put("birthday", format.format(selectedBirthday.time))
        // The flag is added only in stamps mode; otherwise the key is left out entirely.
        if (registerToStamps) {
            params.put("register_to_stamps", true)
        }
        ApiHelper.postJson(
            "/api/auth/change-profile",
            params,
            object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    UserSessionManager.saveUserFromResponse(activity, response)
                    val intent = Intent()
                    // The caller receives a message extra only when the response includes
                    // profile_completed.
                    if (response.has("profile_completed")) {
                        intent.putExtra(
                            "message",
                            response.getString("profile_completed")
                        )
                    }
                    if (registerToStamps) {
                        // Marks the stamps membership active locally once the server has accepted
                        // the registration.
                        preferences!!.putBoolean("isActive", true)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                    // finish only schedules the activity's teardown, so the dialog can still be
                    // dismissed afterwards.
                    progress.dismiss()
                }

                // The activity stays open with the entered values, so the user can submit again.
                override fun onError(anError: ANError) {
                    progress.dismiss()
                    ApiHelper.handleError(activity, anError)
                }
            })
    }

    /**
     * Only zero characters counts as empty, so text made of spaces counts as filled.
     */
    fun isEmpty(view: TextView): Boolean {
        return view.text.toString().length == 0
    }

    /**
     * The AnimationListener callbacks are left empty, so the activity takes no action at any point
     * of an animation.
     */
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {}
}
