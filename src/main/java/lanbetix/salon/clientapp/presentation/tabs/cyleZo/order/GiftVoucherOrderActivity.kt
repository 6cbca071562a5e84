/*
 * Lets the user order a gift voucher. It reads the quantity and voucher ID from the launch intent,
 * looks the voucher up in a Realm instance that lives from onCreate to onDestroy, and shows the
 * total. The user picks a payment method in a bottom sheet, then the pay button sends the order
 * and opens the details screen with the new order ID and the chosen method. The shared
 * paymentMethod field is written by the sheet's row handlers and read by the pay handler and the
 * order callback.
 */
package lanbetix.salon.clientapp.presentation.tabs.cyleZo.order

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.binding.GiftVoucherOrderBinding
import app.binding.PaymentMethodDialogBinding
import app.voucher.GiftVoucher
import app.voucher.GiftVoucherOrder
import com.androidnetworking.error.ANError
import com.google.android.material.bottomsheet.BottomSheetDialog
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.core.applyRegularFont
import lanbetix.salon.clientapp.core.applySemiBoldFont
import lanbetix.salon.clientapp.core.hide
import lanbetix.salon.clientapp.core.show
import lanbetix.salon.clientapp.models.giftVoucher.VoucherPaymentMethodEnum
import lanbetix.salon.clientapp.presentation.BaseActivity
import lanbetix.salon.clientapp.presentation.tabs.cyleZo.order.details.GiftVoucherOrderDetailsActivity
import io.realm.Realm
import org.json.JSONObject
import salon.api.ApiHelper

class GiftVoucherOrderActivity : BaseActivity() {
    /**
     * Holds the enum ordinal rather than the enum itself; BCA_VA is the default, which matches the
     * check mark the sheet shows when it is first built.
     */
    private var paymentMethod: Int = VoucherPaymentMethodEnum.BCA_VA.ordinal
    private var quantity: Int = 1

    /**
     * Built on first use, when changePaymentButton is tapped. This needs
     * paymentMethodDialogBinding to be assigned in onCreate first, or the lateinit access throws.
     */
    private val paymentMethodDialog: BottomSheetDialog by lazy {
        createPaymentMethodDialog()
    }

    private lateinit var realm: Realm
    private lateinit var binding: GiftVoucherOrderBinding
    private lateinit var paymentMethodDialogBinding: PaymentMethodDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GiftVoucherOrderBinding.inflate(layoutInflater)
        paymentMethodDialogBinding = PaymentMethodDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(null, binding.scrollView, 60, 0, false)

        realm = Realm.getDefaultInstance()

        // A missing extra falls back to a quantity of 1.
        quantity = intent.getIntExtra("quantity", 1)
        val giftVoucherID = intent.getIntExtra("giftVoucherID", 0)
        // The !! crashes the screen if the ID is missing (it defaults to 0) or has no matching
        // voucher in Realm.
        val giftVoucher = GiftVoucher.findById(realm, giftVoucherID)!!

        bindGiftVoucher(giftVoucher)

        binding.payButton.setOnClickListener {
            // OVO and ShopeePay need their apps installed, so the store page opens instead and no
            // order is sent; BCA_VA skips both checks.
            if (paymentMethod == VoucherPaymentMethodEnum.SHOPEEPAY.ordinal && !BookingHelper.isAppLaunchable(this, "com.shopee.id")) {
                DialogHelper.openStorePage(it.context, "com.shopee.id")
                return@setOnClickListener
            }

            if (paymentMethod == VoucherPaymentMethodEnum.OVO.ordinal && !BookingHelper.isAppLaunchable(this, "ovo.id")) {
                DialogHelper.openStorePage(it.context, "ovo.id")
                return@setOnClickListener
            }

            val email = binding.emailField.text.toString()
            // Only emptiness is checked; the address format is not validated here.
            if (email.isEmpty()) {
                DialogHelper.showError("Please enter the Recipient Email first before continue to Pay.", this)
                return@setOnClickListener
            }

            val loadingDialog = DialogHelper.createLoadingDialog(this)
            loadingDialog.show()

            // Kept because inside the anonymous callback below, this refers to the callback object
            // and not the activity.
            val mActivity = this
            GiftVoucherOrder.api.createOrder(this, giftVoucher.id, quantity, email, object: GiftVoucherOrder.OrderCallback {
                override fun onError(error: ANError) {
                    loadingDialog.dismiss()
                    ApiHelper.handleError(mActivity, error)
                }

                override fun onOrderReceived(jsonData: JSONObject?, order: GiftVoucherOrder?) {
                    loadingDialog.dismiss()
                    // A null payload only closes the loading dialog. When a payload is present,
                    // order is assumed non-null by the !! below.
                    jsonData ?: return
                    val mintent = Intent(mActivity, GiftVoucherOrderDetailsActivity::class.java)
                    // Clearing the task means Back from the details screen does not return to this
                    // order form.
                    mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    mintent.putExtra("voucherOrderID", order!!.orderId)
                    mintent.putExtra("doPayment", true)
                    // Passes the ordinal so the details screen can start payment with the method
                    // chosen here.
                    mintent.putExtra("paymentMethodPreferenceInt", mActivity.paymentMethod)
                    mActivity.startActivity(mintent)
                }
            })
        }

        // The helper's return value becomes the touch listener's consumed flag.
        binding.rootLayout.setOnTouchListener { _, event ->
            UiHelper.hideKeyboardOnTouch(this, event)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes the screen, and the item is still passed to super.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the Realm opened in onCreate; the voucher loaded from it should not be touched
        // after this.
        realm.close()
    }

    private fun bindGiftVoucher(giftVoucher: GiftVoucher) {
        binding.quantityTextView.text = "${quantity}X"
        binding.voucherNameTextView.text = giftVoucher.title
        // For example, 3 vouchers at 50000 give 150000. The price line shows the bare number and
        // the total line adds the Rp prefix.
        val total = quantity * giftVoucher.price
        binding.priceTextView.text = BookingHelper.formatCurrency(total)
        binding.totalTextView.text = "Rp" + BookingHelper.formatCurrency(total)
        binding.changePaymentButton.setOnClickListener {
            paymentMethodDialog.show()
        }
    }

    private fun createPaymentMethodDialog(): BottomSheetDialog {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(paymentMethodDialogBinding.root)

        // The initial look marks BCA VA because that is the default paymentMethod.
        paymentMethodDialogBinding.bcaVaTextView.applySemiBoldFont()
        paymentMethodDialogBinding.bcaVaCheckedImageView.show()

        paymentMethodDialogBinding.ovoLayout.setOnClickListener {
            selectPaymentMethod(VoucherPaymentMethodEnum.OVO)
        }

        paymentMethodDialogBinding.shopeepayLayout.setOnClickListener {
            selectPaymentMethod(VoucherPaymentMethodEnum.SHOPEEPAY)
        }

        paymentMethodDialogBinding.bcaVaLayout.setOnClickListener {
            selectPaymentMethod(VoucherPaymentMethodEnum.BCA_VA)
        }

        // Row styling is synced on dismiss, not on tap, so the next opening shows the method in
        // paymentMethod. Closing the sheet without choosing leaves the current method marked.
        bottomSheetDialog.setOnDismissListener {
            val isOvo = paymentMethod == VoucherPaymentMethodEnum.OVO.ordinal
            val isShopeePay = paymentMethod == VoucherPaymentMethodEnum.SHOPEEPAY.ordinal
            val isBcaVA = paymentMethod == VoucherPaymentMethodEnum.BCA_VA.ordinal

            if (isOvo) paymentMethodDialogBinding.ovoTextView.applySemiBoldFont()
            else paymentMethodDialogBinding.ovoTextView.applyRegularFont()
            paymentMethodDialogBinding.ovoCheckedImageView.visibility = if (isOvo) View.VISIBLE else View.GONE

            if (isShopeePay) paymentMethodDialogBinding.shopeepayTextView.applySemiBoldFont()
            else paymentMethodDialogBinding.shopeepayTextView.applyRegularFont()
            paymentMethodDialogBinding.shopeePayCheckedImageView.visibility = if (isShopeePay) View.VISIBLE else View.GONE

            if (isBcaVA) paymentMethodDialogBinding.bcaVaTextView.applySemiBoldFont()
            else paymentMethodDialogBinding.bcaVaTextView.applyRegularFont()
            paymentMethodDialogBinding.bcaVaCheckedImageView.visibility = if (isBcaVA) View.VISIBLE else View.GONE
        }

        // After these hides, only the OVO, ShopeePay and BCA VA rows stay visible.
        paymentMethodDialogBinding.cashLayout.hide()
        paymentMethodDialogBinding.ccLayout.hide()
        paymentMethodDialogBinding.ccSeparator.hide()
        paymentMethodDialogBinding.othersLabel.hide()
        paymentMethodDialogBinding.bniVaLayout.hide()
        paymentMethodDialogBinding.mandiriVaSeparator.hide()
        paymentMethodDialogBinding.mandiriVaLayout.hide()
        paymentMethodDialogBinding.bcaVaSeparator.hide()

        paymentMethodDialogBinding.gopaySeparator.hide()
        paymentMethodDialogBinding.gopayLayout.hide()
        paymentMethodDialogBinding.danaSeparator.hide()
        paymentMethodDialogBinding.danaLayout.hide()

        return bottomSheetDialog
    }

    private fun selectPaymentMethod(vouchePaymentMethodEnum: VoucherPaymentMethodEnum) {
        paymentMethod = vouchePaymentMethodEnum.ordinal
        // The enum's value string is shown as the label on the main screen.
        binding.paymentMethodTextView.text = vouchePaymentMethodEnum.value
        // Dismissing fires the listener above, which moves the check mark to the new method.
        paymentMethodDialog.dismiss()
    }
}
