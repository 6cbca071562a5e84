/*
 * Shows one gift voucher order, fetched by the id passed in the intent, and lets the user cancel
 * it, pay it or change its payment method while it is NEW. onResume and pull-to-refresh both call
 * loadOrder, which fetches the order and hands it to bindOrder; bindOrder fills the views
 * according to status and wires the buttons. The paymentMethod field is state shared by all these
 * steps: bindOrder sets it from the order or the intent, the bottom sheet changes it, and payOrder
 * and PayOrderCallback read it to decide the app check and where payment continues. Cancel and pay
 * responses go through nested callbacks that dismiss their progress dialog and then either rebind
 * the order or launch the next screen.
 */
package lanbetix.salon.clientapp.presentation.tabs.cyleZo.order.details

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.GiftVoucherOrderDetailsBinding
import app.binding.PaymentMethodDialogBinding
import app.dialogs.OvoPaymentDialog
import app.voucher.GiftVoucherOrder
import com.androidnetworking.error.ANError
import com.google.android.material.bottomsheet.BottomSheetDialog
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.PaymentMethod
import lanbetix.salon.clientapp.core.applyRegularFont
import lanbetix.salon.clientapp.core.applySemiBoldFont
import lanbetix.salon.clientapp.core.hide
import lanbetix.salon.clientapp.core.show
import lanbetix.salon.clientapp.models.giftVoucher.VoucherOrderStatusEnum
import lanbetix.salon.clientapp.models.giftVoucher.VoucherPaymentMethodEnum
import lanbetix.salon.clientapp.presentation.BaseActivity
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.PaymentVAActivity
import org.json.JSONObject
import salon.api.ApiHelper

class GiftVoucherOrderDetailsActivity : BaseActivity() {

    private lateinit var binding: GiftVoucherOrderDetailsBinding
    private lateinit var paymentMethodDialogBinding: PaymentMethodDialogBinding

    private var voucherOrderId = 0
    /**
     * Held as an ordinal of VoucherPaymentMethodEnum so it compares directly with the ints read
     * from the intent and the order. It starts at BCA_VA, which matches the row the sheet marks as
     * checked when it is first built.
     */
    private var paymentMethod = VoucherPaymentMethodEnum.BCA_VA.ordinal

    /**
     * Built on first access only, so the sheet's listeners and initial styling are set up once. It
     * reads paymentMethodDialogBinding, so it must not be touched before onCreate has inflated
     * that binding.
     */
    private val paymentMethodDialog: BottomSheetDialog by lazy {
        createPaymentMethodDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GiftVoucherOrderDetailsBinding.inflate(layoutInflater)
        paymentMethodDialogBinding = PaymentMethodDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(null, binding.scrollView, 60, 0, false)

        // A missing extra gives 0, and that value is sent to fetchOrder unchanged.
        voucherOrderId = intent.getIntExtra("voucherOrderID", 0)

        binding.swipeRefreshLayout.apply {
            setColorSchemeColors(ContextCompat.getColor(this@GiftVoucherOrderDetailsActivity, R.color.gold))
            setOnRefreshListener {
                isRefreshing = true
                loadOrder()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate re-reads the order each time the screen returns to
        // the foreground, including after the payment screens or apps this activity starts, so the
        // status shown stays current.
        loadOrder()
    }

    private fun loadOrder() {
        // Each load creates its own progress dialog, so a pull-to-refresh shows this dialog on top
        // of the swipe spinner.
        val dialog = DialogHelper.showProgressDialog(this)
        dialog.show()

        GiftVoucherOrder.api.fetchOrder(this, voucherOrderId, object : GiftVoucherOrder.OrderCallback {
            override fun onOrderReceived(response: JSONObject?, order: GiftVoucherOrder?) {
                // Both the success and the error path stop the spinner and dismiss the dialog, so
                // neither outcome leaves the screen blocked.
                binding.swipeRefreshLayout.apply {
                    if (isRefreshing) {
                        isRefreshing = false
                    }
                }

                dialog.dismiss()

                bindOrder(order!!)
            }

            override fun onError(anError: ANError) {
                binding.swipeRefreshLayout.apply {
                    if (isRefreshing) {
                        isRefreshing = false
                    }
                }

                dialog.dismiss()

                ApiHelper.handleError(this@GiftVoucherOrderDetailsActivity, anError)
            }
        })
    }

    private fun bindOrder(order: GiftVoucherOrder) {
        // A NEW order is paid with the method it shows: the one stored on the order.
        if (order.getStatus() == VoucherOrderStatusEnum.NEW) paymentMethod = order.paymentMethod

        // The doPayment extra starts one automatic payment. Removing it stops later bindOrder
        // calls (from onResume, refresh or cancel) from paying again. The method taken from the
        // intent overrides the one set from the order just above, and falls back to BCA_VA.
        if (intent.getBooleanExtra("doPayment", false)) {
            intent.removeExtra("doPayment")
            paymentMethod = intent.getIntExtra("paymentMethodPreferenceInt", VoucherPaymentMethodEnum.BCA_VA.ordinal)
            payOrder(this, order)
        }

        // For a NEW order this title is replaced by the status branch below.
        binding.titleTextView.text = "Order #${order.number}"

        // Set recipient email, or if it's empty, the user's own stored email instead
        if (order.recipientEmail.isNotEmpty()) {
            binding.emailTextView.text = order.recipientEmail
        }
        else {
            val preferences = AppPreferences(this)
            val email = preferences.getString("email")
            binding.emailTextView.text = email
        }

        // NEW shows the expiry time, the method picker and both buttons. COMPLETED shows only the
        // paid-via row. Every other status is shown as Canceled, with all payment rows and buttons
        // hidden.
        when (order.getStatus()) {
            VoucherOrderStatusEnum.NEW -> {
                binding.titleTextView.text = "Waiting for you"

                binding.expirationTimeLayout.show()
                binding.expirationTimeTextView.text = DateUtils.formatTime(order.expirationTime)

                binding.paymentSeparator.show()
                binding.paymentMethodLayout.show()
                binding.paidViaLayout.hide()
                binding.paymentMethodTextView.text = order.getPaymentMethod().value

                binding.statusTextView.text = "New"

                binding.cancelButton.show()
                binding.payButton.show()
            }
            VoucherOrderStatusEnum.COMPLETED -> {
                binding.expirationTimeLayout.hide()

                binding.paymentSeparator.show()
                binding.paymentMethodLayout.hide()
                binding.paidViaLayout.show()
                binding.paidViaTextView.text = order.getPaymentMethod().value

                binding.statusTextView.text = "Completed"

                binding.cancelButton.hide()
                binding.payButton.hide()
            }
            else -> {
                binding.expirationTimeLayout.hide()

                binding.paymentSeparator.hide()
                binding.paymentMethodLayout.hide()
                binding.paidViaLayout.hide()

                binding.statusTextView.text = "Canceled"

                binding.cancelButton.hide()
                binding.payButton.hide()
            }
        }

        val voucher = order.giftVoucher!!
        val quantity = order.quantity
        binding.quantityTextView.text = "${quantity}X"
        binding.voucherNameTextView.text = voucher.title
        // The total is the unit price times the quantity. For example, a price of 50000 with
        // quantity 3 gives 150000, which appears formatted in the price row and with an Rp prefix
        // in the total row.
        val price = voucher.price * quantity
        binding.priceTextView.text = BookingHelper.formatCurrency(price)
        binding.totalTextView.text = "Rp" + BookingHelper.formatCurrency(price)

        // The listeners are set again on every bind, so each one captures the latest order object.
        binding.cancelButton.setOnClickListener {
            DialogHelper.showConfirmDialog(
                this,
                "Are you sure you want to cancel the Order #${order.number}",
                "",
                "Yes",
                object : DialogHelper.ConfirmCallback {
                    // Runs only after the user confirms the dialog.
                    override fun onSuccess() {
                        cancelOrder(this@GiftVoucherOrderDetailsActivity, order)
                    }
                }
            )
        }

        binding.payButton.setOnClickListener {
            payOrder(this, order)
        }

        binding.changePaymentButton.setOnClickListener {
            paymentMethodDialog.show()
        }
    }

    /**
     * CancelOrderCallback rebinds whatever order the server returns, so the screen switches to its
     * canceled state without a separate reload.
     */
    private fun cancelOrder(activity: Activity, order: GiftVoucherOrder) {
        val dialog = DialogHelper.showProgressDialog(activity)
        dialog.show()

        GiftVoucherOrder.api.cancelOrder(activity, order.orderId, CancelOrderCallback(dialog, this, activity))
    }

    /**
     * The wallet methods need their app to be launchable. If it is not, the user is prompted to
     * install it and no payment request is sent. BCA_VA and any other method skip this check.
     */
    private fun payOrder(activity: Activity, order: GiftVoucherOrder) {
        if (paymentMethod == VoucherPaymentMethodEnum.SHOPEEPAY.ordinal &&
            !BookingHelper.isAppLaunchable(this, "com.shopee.id")) {
            DialogHelper.promptInstall(activity, "com.shopee.id")
            return
        }
        else if (paymentMethod == VoucherPaymentMethodEnum.OVO.ordinal &&
            !BookingHelper.isAppLaunchable(this, "ovo.id")) {
            DialogHelper.promptInstall(activity, "ovo.id")
            return
        }

        val dialog = DialogHelper.showProgressDialog(activity)
        dialog.show()

        GiftVoucherOrder.api.payOrder(activity, order,
            paymentMethod, PayOrderCallback(dialog, this, activity))
    }

    /**
     * Only the OVO, ShopeePay and BCA VA rows stay visible. BCA VA is marked as checked at build
     * time. The dismiss listener restyles the three rows from paymentMethod, so the highlight
     * follows the last selection the next time the sheet opens.
     */
    private fun createPaymentMethodDialog(): BottomSheetDialog {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialog.setContentView(paymentMethodDialogBinding.root)

        paymentMethodDialogBinding.apply {
            cashLayout.hide()
            ccLayout.hide()
            ccSeparator.hide()
            danaLayout.hide()
            danaSeparator.hide()
            gopayLayout.hide()
            gopaySeparator.hide()
            bcaVaSeparator.hide()
            mandiriVaLayout.hide()
            mandiriVaSeparator.hide()
            bniVaLayout.hide()
            othersLabel.hide()

            ovoLayout.setOnClickListener {
                selectPaymentMethod(VoucherPaymentMethodEnum.OVO)
            }

            shopeepayLayout.setOnClickListener {
                selectPaymentMethod(VoucherPaymentMethodEnum.SHOPEEPAY)
            }

            bcaVaLayout.setOnClickListener {
                selectPaymentMethod(VoucherPaymentMethodEnum.BCA_VA)
            }

            bcaVaTextView.applySemiBoldFont()
            bcaVaCheckedImageView.show()

            dialog.setOnDismissListener {
                val isOvo = paymentMethod == VoucherPaymentMethodEnum.OVO.ordinal
                val isShopeePay = paymentMethod == VoucherPaymentMethodEnum.SHOPEEPAY.ordinal
                val isBcaVa = paymentMethod == VoucherPaymentMethodEnum.BCA_VA.ordinal

                if (isOvo) {
                    ovoTextView.applySemiBoldFont()
                }
                else {
                    ovoTextView.applyRegularFont()
                }
                ovoCheckedImageView.visibility = if (isOvo) View.VISIBLE else View.GONE

                if (isShopeePay) {
                    shopeepayTextView.applySemiBoldFont()
                }
                else {
                    shopeepayTextView.applyRegularFont()
                }
                shopeePayCheckedImageView.visibility = if (isShopeePay) View.VISIBLE else View.GONE

                if (isBcaVa) {
                    bcaVaTextView.applySemiBoldFont()
                }
                else {
                    bcaVaTextView.applyRegularFont()
                }
                bcaVaCheckedImageView.visibility = if (isBcaVa) View.VISIBLE else View.GONE
            }
        }

        return dialog
    }

    /**
     * The parameter shadows the field, which is why the field is qualified with the activity.
     * Dismissing the sheet here also fires the restyling dismiss listener.
     */
    private fun selectPaymentMethod(paymentMethod: VoucherPaymentMethodEnum) {
        this@GiftVoucherOrderDetailsActivity.paymentMethod = paymentMethod.ordinal
        binding.paymentMethodTextView.text = paymentMethod.value
        paymentMethodDialog.dismiss()
    }

    /**
     * A nested, not inner, class, so it receives the activity explicitly. It reads
     * activity.paymentMethod when the response arrives, not when the request was sent, so a method
     * changed in between decides the branch.
     */
    class PayOrderCallback(
        val dialog: Dialog,
        val activity: GiftVoucherOrderDetailsActivity,
        val hostActivity: Activity) : GiftVoucherOrder.OrderCallback {

        override fun onOrderReceived(response: JSONObject?, order: GiftVoucherOrder?) {
            dialog.dismiss()
            // A null response only closes the progress dialog and starts nothing.
            if (response == null) {
                return
            }

            // OVO shows an in-app dialog, ShopeePay opens the redirect_url_app link from the
            // response, and every other ordinal goes to the virtual-account screen.
            when (activity.paymentMethod) {
                VoucherPaymentMethodEnum.OVO.ordinal -> {
                    val ovoPaymentDialog = OvoPaymentDialog()
                    ovoPaymentDialog.show(activity.supportFragmentManager, "showOvoPaymentDialog")
                }
                VoucherPaymentMethodEnum.SHOPEEPAY.ordinal -> {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(response.getString("redirect_url_app"))))
                }
                else -> {
                    // The virtual account type is always PaymentMethod.BCA_VA, an ordinal of a
                    // different enum than VoucherPaymentMethodEnum. The flags clear the task, so
                    // PaymentVAActivity replaces this screen and everything beneath it.
                    val intent = Intent(hostActivity, PaymentVAActivity::class.java)
                    intent.apply {
                        putExtra("vaNumber", response.getString("va_number"))
                        putExtra("amountToCollect", response.getDouble("amount_to_collect"))
                        putExtra("virtualAccountType", PaymentMethod.BCA_VA.ordinal)
                        putExtra("voucherOrderID", order!!.orderId)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    activity.startActivity(intent)
                }
            }
        }

        override fun onError(anError: ANError) {
            dialog.dismiss()
            ApiHelper.handleError(hostActivity, anError)
        }
    }

    class CancelOrderCallback(
        val dialog: Dialog,
        val activity: GiftVoucherOrderDetailsActivity,
        val hostActivity: Activity) : GiftVoucherOrder.OrderCallback {

        /**
         * A null order leaves the screen as it was; otherwise the same bindOrder used for loading
         * redraws it in its new state.
         */
        override fun onOrderReceived(response: JSONObject?, order: GiftVoucherOrder?) {
            dialog.dismiss()
            order?.let { activity.bindOrder(it) }
        }

        override fun onError(anError: ANError) {
            dialog.dismiss()
            ApiHelper.handleError(hostActivity, anError)
        }
    }

    /**
     * Normal back navigation happens only when the history adapter flag was passed. Otherwise back
     * opens the bottom navigation screen as a new task in place of this one.
     */
    override fun onBackPressed() {
        if (intent.getBooleanExtra("fromHistoryAdapter", false)) {
            super.onBackPressed()
        }
        else {
            val intent = Intent(this, BottomNavigationActivity::class.java)

            // Start the main navigation as a fresh task
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            startActivity(intent)
        }
    }
}
