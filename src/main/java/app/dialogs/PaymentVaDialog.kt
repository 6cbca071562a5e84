/*
 * Shows a dialog about an overdue cancellation fee for a booking. Its action button opens
 * PaymentVAActivity with the account number and amount. newInstance sets the payment field, and
 * onViewCreated builds HTML text from it and from stored preferences. The button handler launches
 * the activity, clears a stored notification flag and dismisses. The dialog also closes itself on
 * pause and on destroy.
 */
package app.dialogs

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.CancellationFeeDialogBinding
import app.data.Payment
import androidx.core.text.HtmlCompat
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.PaymentMethod
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.PaymentVAActivity

class PaymentVaDialog : DialogFragment() {
    private lateinit var binding: CancellationFeeDialogBinding
    private lateinit var payment: Payment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)

        binding = CancellationFeeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        this.dismissAllowingStateLoss()
    }

    override fun onPause() {
        super.onPause()

        // Any pause, such as another activity coming to the front, closes the dialog.
        this.dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // payment is set only through newInstance. When it is unset, for example after the system
        // re-creates the fragment, the text and button stay as inflated, with no click listener.
        if(::payment.isInitialized) {
            val preferences = AppPreferences(requireContext())

            val booking = payment.booking
            // time must be non-null here; the !! throws otherwise.
            val bookingDate = "${DateUtils.formatWeekdayName(booking.time!!)}, ${DateUtils.formatShortDayMonth(booking.time!!)}"
            // The account number comes from preferences under "bcaVaNumber", not from the payment.
            val vaNumber = preferences.getString("bcaVaNumber")

            val str = "You have an overdue amount for cancellation on Glowhaven Booking on $bookingDate of <b>Rp.${BookingHelper.formatCurrency(payment.value)}</b>.<br><br>" +
                    "Please complete the payment via BCA Virtual Account <b>$vaNumber</b>. Thank you."

            // FROM_HTML_MODE_LEGACY renders the <b> and <br> tags, so the amount and account
            // number show in bold with a blank line between the two sentences.
            binding.contentTextView.text = HtmlCompat.fromHtml(str, HtmlCompat.FROM_HTML_MODE_LEGACY)

            binding.actionButton.setOnClickListener { onPayWithBca(preferences, vaNumber, it) }
        }
    }

    private fun setPayment(payment: Payment) {
        this.payment = payment
    }

    private fun onPayWithBca(preferences: AppPreferences, vaNumber: String, view: View) {
        val intent = Intent(view.context, PaymentVAActivity::class.java)
        intent.putExtra("vaNumber", vaNumber)
        intent.putExtra("amountToCollect", payment.value)
        // The payment method is passed as its enum ordinal, so the receiver must map the int back
        // by position, and reordering PaymentMethod changes its meaning.
        intent.putExtra("virtualAccountType", PaymentMethod.BCA_VA.ordinal)
        startActivity(intent)

        // The unpaid-fee notification flag is removed once payment has been started, before the
        // dialog closes.
        preferences.remove("unpaid_cancellation_fee_notification")

        dismiss()
    }

    companion object {
        fun newInstance(payment: Payment) : PaymentVaDialog {
            val dialog = PaymentVaDialog()
            dialog.setPayment(payment)

            return dialog
        }
    }
}
