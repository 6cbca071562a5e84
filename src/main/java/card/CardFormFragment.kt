/*
 * Collects the card number, expiry, CVV and email, tokenizes the card through the Midtrans SDK and
 * then posts the token to the app's save-card endpoint. Text watchers on the fields call
 * updateSubmitButton, so the button's look follows isFormValid, and the card-number watcher also
 * inserts spaces every four digits. Submit checks the form and the card prefix again, shows a
 * loading dialog and calls cardRegistration. Its success callback builds the JSON body and hands
 * the dialog and the masked card to SaveCardListener, which stores the result and navigates. The
 * expiry month and two-digit year live in fields that the picker dialog sets.
 */
package card

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.midtrans.sdk.corekit.callback.CardRegistrationCallback
import com.midtrans.sdk.corekit.core.MidtransSDK
import com.midtrans.sdk.corekit.models.CardRegistrationResponse
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.DialogHelper
import app.binding.CreditCardCreationBinding
import app.dialogs.MonthYearPickerDialog
import salon.api.ApiHelper
import java.util.Calendar

class CardFormFragment : Fragment() {

    private lateinit var binding: CreditCardCreationBinding
    /**
     * Tracks which drawable the submit button shows, so updateSubmitButton swaps it only when
     * validity changes; it starts false.
     */
    private var submitEnabled = false
    /**
     * Created in onViewCreated and read by SaveCardListener to store the saved card, so it must
     * not be used before the view exists.
     */
    lateinit var preferences: AppPreferences

    /**
     * Month as 1 to 12, since Calendar.MONTH is zero-based; in March it is 2 + 1 = 3.
     */
    private var selectedMonth = Calendar.getInstance()[Calendar.MONTH] + 1
    /**
     * Two-digit year, e.g. 2024 % 100 = 24; the picker replaces it with the chosen year.
     */
    private var selectedYear = Calendar.getInstance()[Calendar.YEAR] % 100
    /**
     * Four-digit current year, passed to the picker as its lower bound and used in submitCard to
     * rebuild a four-digit expiry year.
     */
    private var minYear = Calendar.getInstance()[Calendar.YEAR]

    /**
     * Attached to the scroll view; on ACTION_DOWN (action 0) it hides the soft keyboard, and
     * returning false leaves the touch unconsumed so scrolling still works.
     */
    fun hideKeyboard(view: View, event: MotionEvent): Boolean {
        if (event.action == 0) {
            val imm = requireContext().getSystemService("input_method") as android.view.inputmethod.InputMethodManager
            imm.hideSoftInputFromWindow(requireActivity().window.decorView.rootView.windowToken, 0)
        }
        return false
    }

    /**
     * Opens the picker seeded with the current selection. The chosen values update the fields that
     * submitCard reads and the shown text as MM/YY, e.g. month 3 and year 27 give 03/27, the five
     * characters isFormValid expects; setting the text fires the watcher that updates the button.
     */
    fun showDatePicker(view: View) {
        MonthYearPickerDialog(
            requireContext(),
            minYear,
            selectedMonth,
            selectedYear,
            object : MonthYearPickerDialog.DateSelectedListener {
                override fun onDateSelected(month: Int, year: Int) {
                    selectedMonth = month
                    selectedYear = year
                    binding.validThruEditText.setText(String.format("%02d/%02d", month, year))
                }
            }
        ).show()
    }

    /**
     * Runs on every click whatever the button looks like, so it repeats the form check and the
     * prefix check before any network work; the loading dialog shown here is dismissed in each
     * callback below or in SaveCardListener.
     */
    fun submitCard(view: View) {
        val imm = requireContext().getSystemService("input_method") as android.view.inputmethod.InputMethodManager
        imm.hideSoftInputFromWindow(requireActivity().window.decorView.rootView.windowToken, 0)

        if (!isFormValid()) {
            DialogHelper.showMessage("Please complete the form above before add credit card.", requireContext())
            return
        }

        // Spaces inserted by the card-number watcher are stripped so the regexes and the BIN slice
        // see the number alone.
        val cardNumber = binding.cardNumberEditText.text.toString().replace(" ", "")
        if (!isValidCardNumber(cardNumber)) {
            DialogHelper.showMessage("Only Visa, Master and JCB cards are supported.", requireContext())
            return
        }

        val loadingDialog = DialogHelper.showLoading(requireActivity())
        loadingDialog.show()

        val cardCvv = binding.cvvEditText.text.toString()
        // Pads the month to two characters, e.g. 3 becomes 03.
        val monthStr = selectedMonth.toString()
        val expiredMonth = if (monthStr.length == 1) "0$monthStr" else monthStr
        // Expand the two-digit year with the current century, moving to the next one if it would lie in the past
        val fullYear = minYear.toString().substring(0, 2) + selectedYear
        // E.g. with minYear 2024 and selectedYear 30, fullYear is 2030 and is kept; with
        // selectedYear 23 it would be 2023, so the prefix 20 becomes 21, giving 2123.
        val expiredYear =
            if (fullYear.toInt() < minYear) "${fullYear.substring(0, 2).toInt() + 1}$selectedYear"
            else fullYear

        // Midtrans tokenizes the card first; the app's own API is contacted only from onSuccess.
        MidtransSDK.getInstance().cardRegistration(cardNumber, cardCvv, expiredMonth, expiredYear,
            object : CardRegistrationCallback {
                override fun onSuccess(response: CardRegistrationResponse) {
                    // The last four characters of the masked card returned by Midtrans become the
                    // suffix sent to the server.
                    val cardSuffix = response.maskedCard.substring(response.maskedCard.length - 4)
                    // If the fragment was detached while the request ran, context is null, so the
                    // dialog is closed and nothing is posted.
                    val ctx = context ?: run { loadingDialog.dismiss(); return }
                    val params = ApiHelper.buildJsonParams(ctx)
                    params.put("card_token", response.savedTokenId)
                    params.put("card_suffix", cardSuffix)
                    params.put("expiration_month", expiredMonth.toInt())
                    params.put("expiration_year", expiredYear.toInt())
                    // The first six digits of the entered number, the issuer's prefix, are sent as the BIN.
                    params.put("bin_number", cardNumber.substring(0, 6))
                    params.put("email", binding.emailEditText.text.toString())

                    // SaveCardListener receives the masked card and the still-open loading dialog
                    // and takes over dismissing it.
                    ApiHelper.postJson("/api/payments/save-card", params,
                        SaveCardListener(this@CardFormFragment, response.maskedCard, loadingDialog))
                }

                // Closes the dialog without showing any message.
                override fun onError(error: Throwable) {
                    loadingDialog.dismiss()
                }

                override fun onFailure(response: CardRegistrationResponse, message: String) {
                    loadingDialog.dismiss()
                    Snackbar.make(binding.scrollView, "Unable to process this card. Please check your inputs or try a different card.", Snackbar.LENGTH_LONG).show()
                }
            }
        )
    }

    /**
     * Requires 16 characters once spaces are removed, a five-character MM/YY expiry, a
     * three-character CVV and an email longer than five characters that contains @.
     */
    fun isFormValid(): Boolean {
        return binding.cardNumberEditText.text.toString().replace(" ", "").length == 16 &&
                binding.validThruEditText.length() == 5 &&
                binding.cvvEditText.length() == 3 &&
                binding.emailEditText.length() > 5 &&
                binding.emailEditText.text.toString().contains("@")
    }

    /**
     * Only the background changes; clicks still reach submitCard either way, which is why
     * submitCard validates again.
     */
    fun updateSubmitButton() {
        if (isFormValid()) {
            if (!submitEnabled) {
                submitEnabled = true
                binding.submitButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_enable)
            }
        } else if (submitEnabled) {
            submitEnabled = false
            binding.submitButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_disable)
        }
    }

    /**
     * Visa matches 13 or 16 digits starting with 4, Mastercard 16 digits starting 51 to 55, and
     * JCB 15 digits after 2131 or 1800 or 16 after 35; since isFormValid already demands 16
     * characters, only the 16-digit forms can pass from submitCard.
     */
    fun isValidCardNumber(cardNumber: String): Boolean {
        val visaRegex = Regex("^4[0-9]{12}(?:[0-9]{3})?$")
        val masterRegex = Regex("^5[1-5][0-9]{14}$")
        val jcbRegex = Regex("^(?:2131|1800|35[0-9]{3})[0-9]{11}$")
        return masterRegex.matches(cardNumber) || visaRegex.matches(cardNumber) || jcbRegex.matches(cardNumber)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CreditCardCreationBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        preferences = AppPreferences(requireContext())
        // A stored email is shown read-only and tinted with the CVV field's hint color; otherwise
        // the user types one.
        if (preferences.preferences.contains("email")) {
            binding.emailEditText.isEnabled = false
            binding.emailEditText.setText(preferences.getString("email"))
            binding.emailEditText.setTextColor(binding.cvvEditText.currentHintTextColor)
        } else {
            binding.emailEditText.isEnabled = true
        }

        binding.scrollView.setOnTouchListener { v, event -> hideKeyboard(v, event) }

        binding.validThruEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = updateSubmitButton()
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.cvvEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = updateSubmitButton()
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.cardNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Keeps the card number grouped in blocks of four digits separated by spaces
            override fun afterTextChanged(s: Editable?) {
                // Drops a trailing space left at a group boundary, e.g. after deleting back to
                // 1234 plus a space, length 5.
                if (s!!.isNotEmpty() && s.length % 5 == 0 && ' ' == s[s.length - 1]) {
                    s.delete(s.length - 1, s.length)
                }
                // When a digit lands at length 5, 10 or 15, a space goes in before it, e.g. 12345
                // becomes 1234 5; the insert re-enters this watcher at length 6, where neither
                // branch applies. Once four groups exist, split returns more than three parts and
                // no space is added.
                if (s.isNotEmpty() && s.length % 5 == 0 && Character.isDigit(s[s.length - 1])) {
                    if (TextUtils.split(s.toString(), " ").size <= 3) {
                        s.insert(s.length - 1, " ")
                    }
                }
                updateSubmitButton()
            }
        })

        // Tapping the expiry field opens the picker.
        binding.validThruEditText.setOnClickListener { showDatePicker(it) }

        binding.submitButton.setOnClickListener { submitCard(it) }
    }

    companion object {
        /**
         * The flag stored here is read by SaveCardListener to choose between showing the card
         * suffix screen and finishing the activity with RESULT_OK.
         */
        fun newInstance(fromProfileFragment: Boolean): CardFormFragment {
            val fragment = CardFormFragment()
            fragment.arguments = Bundle().apply { putBoolean("fromProfileFragment", fromProfileFragment) }
            return fragment
        }
    }
}
