/*
 * Shows a stored booking's items and charges and lets the user pick a tip before handing off to a
 * payment launcher. onCreate loads the Booking by its "bookingID" extra from a Realm held for the
 * activity's lifetime, wires six tip buttons, then calls updateTotals and setupCreditCardPayment.
 * For credit-card bookings, setupCreditCardPayment turns the screen into a tip-only form.
 * selectTip keeps at most one button activated and stores its value in tipAmount, which
 * updateTotals adds to the amount to collect and doPayment passes on. The Realm stays open until
 * onDestroy because booking is a live object read from it.
 */
package lanbetix.salon.clientapp.presentation.tabs.bookings.details

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PaymentActivityBinding
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.adapters.BookingItemAdapter
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.BookingPaymentLauncher
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.PaymentMethod
import lanbetix.salon.clientapp.core.hide
import lanbetix.salon.clientapp.core.show
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.BaseActivity
import io.realm.Realm
import java.util.Locale

class PaymentActivity : BaseActivity() {

    lateinit var binding: PaymentActivityBinding
    lateinit var booking: Booking
    lateinit var realm: Realm
    /**
     * Current tip in rupiah, and 0 when no tip button is activated. It is read by updateTotals and
     * doPayment.
     */
    var tipAmount: Int = 0
    lateinit var progressDialog: Dialog
    lateinit var paymentHandler: AppPreferences

    /**
     * Clears the activated flag, which selectTip treats as the selection state, and restores the
     * regular font and borderless background.
     */
    fun resetTipButton(button: AppCompatButton) {
        button.isActivated = false
        button.typeface = ResourcesCompat.getFont(this, R.font.custom_font_regular)
        button.setBackgroundResource(R.drawable.button_white_no_border)
    }

    /**
     * Selects the tapped button and deselects any other, or clears the tip when the tapped button
     * is already selected. Example: with 25,000 selected, tapping the 50 button resets the 25
     * button and sets tipAmount to 50,000. Tapping the 50 button again sets it back to 0.
     */
    fun selectTip(amount: Int, button: AppCompatButton) {
        val buttons = arrayOf(
            binding.tipValue10Button,
            binding.tipValue25Button,
            binding.tipValue50Button,
            binding.tipValue75Button,
            binding.tipValue100Button,
            binding.tipValue125Button
        )

        // Only the other buttons are reset here, so the tapped button's own activated flag still
        // tells below whether this tap turns it off.
        for (btn in buttons) {
            if (btn.isActivated && btn != button) {
                resetTipButton(btn)
            }
        }

        if (button.isActivated) {
            tipAmount = 0
            resetTipButton(button)
        }
        else {
            tipAmount = amount

            button.isActivated = true
            button.setTextColor(ContextCompat.getColor(this, R.color.darkGray))
            button.typeface = ResourcesCompat.getFont(this, R.font.custom_font_bold)
            button.setBackgroundResource(R.drawable.button_white)
        }

        updateTotals()
    }

    /**
     * Applies only when the booking's payment method is CREDIT_CARD. Setting a new click listener
     * replaces the 10,000 one set in onCreate, so the first button then tips 15,000. Because of
     * that, this must run after onCreate wires the buttons.
     */
    fun setupCreditCardPayment() {
        val paymentMethod = booking.paymentMethodEnum
        if (paymentMethod != PaymentMethod.CREDIT_CARD) {
            return
        }

        binding.tipValue10Button.text = "Rp. 15.000"
        binding.tipValue10Button.setOnClickListener {
            selectTip(15_000, binding.tipValue10Button)
        }

        binding.titleTextView.text = "Give Tip"

        binding.bookingPriceLayout.hide()
        binding.totalPaymentLayout.hide()
    }

    /**
     * Example: with amountToCollect 150,000 and a 25,000 tip, 175,000 goes to formatCurrency for
     * the total. The tip line shows 25,000 on its own.
     */
    fun updateTotals() {
        val amount = BookingHelper.formatCurrency(booking.amountToCollect + tipAmount)
        binding.paymentTotalText.text = "Rp. $amount"

        val paymentMethod = booking.paymentMethodPreferenceName.uppercase(Locale.getDefault())
        binding.payButtonText.text = "PAY WITH $paymentMethod"

        val tip = BookingHelper.formatCurrency(tipAmount.toDouble())
        binding.tipTotalText.text = "Rp. $tip tip included."
    }

    /**
     * Picks a launcher by comparing the stored Int paymentMethodPreference with each PaymentMethod
     * ordinal, so reordering the enum constants changes which launcher a stored value matches. If
     * no value matches, nothing happens.
     */
    fun doPayment(view: View) {
        if(booking.paymentMethodPreference == PaymentMethod.DANA.ordinal) {
            BookingPaymentLauncher.payWithDana(booking, this, tipAmount)
        }
        else if(booking.paymentMethodPreference == PaymentMethod.GOPAY.ordinal) {
            BookingPaymentLauncher.payWithGojek(booking, this, tipAmount)
        }
        else if(booking.paymentMethodPreference == PaymentMethod.OVO.ordinal) {
            BookingPaymentLauncher.payWithOvo(booking, this, tipAmount)
        }
        else if(booking.paymentMethodPreference == PaymentMethod.SHOPEE_PAY.ordinal) {
            BookingPaymentLauncher.payWithShopee(booking, this, tipAmount)
        }
        else if(booking.paymentMethodPreference == PaymentMethod.BCA_VA.ordinal) {
            BookingPaymentLauncher.payBcaVa(booking, this, tipAmount)
        }
        else if(booking.paymentMethodPreference == PaymentMethod.MANDIRI_VIRTUAL_ACCOUNT.ordinal) {
            BookingPaymentLauncher.payMandiriVa(booking, this, tipAmount)
        }
        else if (booking.paymentMethodPreference == PaymentMethod.BNI_VA.ordinal) {
            BookingPaymentLauncher.payBniVa(booking, this, tipAmount)
        }
        else if(booking.paymentMethodPreference == PaymentMethod.CREDIT_CARD.ordinal) {
            BookingPaymentLauncher.tipByCreditCard(booking, this, tipAmount)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Opened here and closed in onDestroy. booking comes from this instance, so it must not be
        // read after the close.
        realm = Realm.getDefaultInstance()
        progressDialog = DialogHelper.createProgressDialog(this)

        setupToolbar(null, null, 10, 0, false)

        paymentHandler = AppPreferences(this)

        val bookingID = intent.getIntExtra("bookingID", 0)
        if(bookingID != 0) {
            // The booking, its items and its partner are all required, and a missing one throws.
            booking = Booking.repository.findById(bookingID, realm)!!
            binding.recyclerView.adapter = BookingItemAdapter(booking.items!!)
            binding.recyclerView.layoutManager = LinearLayoutManager(this)

            val partner = booking.partner!!
            binding.tipTitle.text = "Tip Your ${partner.salutation.capitalize()}"

            val partnerFirstName = booking.partner!!.firstName
            val gender = booking.partner
            // Any gender other than "Male", including a null partner, yields "her".
            val pronoun = if (gender?.gender == "Male") "him" else "her"
            binding.tipTextView.text = "If $partnerFirstName did a good job, consider giving $pronoun a tip."
        }

        binding.tipValue10Button.setOnClickListener {
            selectTip(10_000, binding.tipValue10Button)
        }

        binding.tipValue25Button.setOnClickListener {
            selectTip(25_000, binding.tipValue25Button)
        }

        binding.tipValue50Button.setOnClickListener {
            selectTip(50_000, binding.tipValue50Button)
        }

        binding.tipValue75Button.setOnClickListener {
            selectTip(75_000, binding.tipValue75Button)
        }

        binding.tipValue100Button.setOnClickListener {
            selectTip(100_000, binding.tipValue100Button)
        }

        binding.tipValue125Button.setOnClickListener {
            selectTip(125_000, binding.tipValue125Button)
        }

        // updateTotals runs before any tap, so the totals first show with a zero tip.
        updateTotals()
        setupCreditCardPayment()

        val surcharge = booking.surchargeFee
        val discount = booking.discount
        val balanceUsed = booking.balanceUsed

        // Each optional charge row is shown only for a non-zero value. Discount and balance used
        // get a leading minus sign because they reduce what is collected.
        if(surcharge != 0.0) {
            binding.surchargeLayout.show()
            binding.surchargeTextView.text = BookingHelper.formatCurrency(surcharge)
        }
        else {
            binding.surchargeLayout.hide()
        }

        if(discount != 0.0) {
            binding.discountLayout.show()
            binding.discountTextView.text = "- " + BookingHelper.formatCurrency(discount)
        }
        else {
            binding.discountLayout.hide()
        }

        if(balanceUsed != 0.0) {
            binding.balanceUsedLayout.show()
            binding.balanceUsedTextView.text = "- " + BookingHelper.formatCurrency(balanceUsed)
        }
        else {
            binding.balanceUsedLayout.hide()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }
}
