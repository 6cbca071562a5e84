/*
 * Drives the gift voucher purchase, payment, cancel, history and redeem screens end to end,
 * reading views by id and waiting on `AppDriver` until each answer has been drawn. `giftTab`
 * selects the gift tab and waits for a vouchers sync that finished after the selection, so
 * purchase and history lists are read only after that sync's answer. `orderForm` is the shared
 * starting point: it opens the first purchase, raises the quantity from one to two and continues,
 * so every test's form holds a 2X order of Rp200.000. From there the tests pay with the default
 * method, with OVO while its app is absent, or with ShopeePay.
 */
package lanbetix.salon.clientapp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cylezo.DismissDialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.vouchers.VoucherFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.PaymentVAActivity
import lanbetix.salon.clientapp.AppDriver.message
import lanbetix.salon.clientapp.AppDriver.started
import lanbetix.salon.clientapp.presentation.tabs.cyleZo.order.details.GiftVoucherOrderDetailsActivity
import lanbetix.salon.clientapp.core.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GiftVoucherTest {
    /**
     * Returns the first laid-out row of the list with id `id`.
     */
    private fun firstRow(root: Activity, id: Int): View {
        val list = root.findViewById<RecyclerView>(id)
        // Until the list is shown and has a child, `getChildAt(0)` would return null.
        AppDriver.await { list.isShown && list.childCount > 0 }
        return list.getChildAt(0)
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Idling after the click lets the work the click posted run before the caller asserts on the
     * screen.
     */
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick().also { AppDriver.idle() }

    /** Opens the gift tab on [tabs] and waits for its vouchers sync, whose answer redraws the purchase list. */
    private fun giftTab(tabs: Activity = AppDriver.signIn()): Activity = tabs.also {
        // Taking the time before the tab is selected means an older sync's stored time cannot
        // satisfy the wait.
        val opened = System.currentTimeMillis()
        it.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.free_credits
        // The stored sync time counts only once it is at or after `opened`.
        AppDriver.await { AppPreferences(it).getLong("syncCyleZoKey") >= opened }
    }

    private fun orderForm(home: Activity): Activity {
        // The screen started by tapping the first purchase is the voucher's details page.
        firstRow(home, R.id.purchaseRecyclerView).performClick()
        val details = AppDriver.next(home)!!
        // The title appears only after the voucher's details are loaded, so the quantity buttons
        // are not tapped earlier.
        AppDriver.await { text(details, R.id.titleTextView) == "Hair Gift Rp 100.000" }
        // One tap takes the quantity from 1 to 2, so the total is 2 × Rp 100.000 = Rp200.000,
        // checked on the button before continuing.
        click(details, R.id.plusButton)
        assertEquals("Continue Rp200.000", text(details, R.id.submitButtonTextView))
        click(details, R.id.submitButton)
        return AppDriver.next(details)!!
    }

    @Test
    fun buyAVoucherPayCancelSeeTheHistoryAndRedeemACode() {
        val home = giftTab()
        val form = orderForm(home)
        // The quantity chosen on the details page carries over to the form.
        assertEquals("2X", text(form, R.id.quantityTextView))
        form.findViewById<EditText>(R.id.emailField).setText("friend@example.com")
        click(form, R.id.payButton)
        // Paying creates the order, whose details screen in turn starts the payment screen.
        val order = AppDriver.awaitNext(form, GiftVoucherOrderDetailsActivity::class.java)
        val va = started(order, PaymentVAActivity::class.java)
        // `amountToCollect` is the whole order, 2 × 100.000.
        assertEquals(200000.0, va.getDoubleExtra("amountToCollect", 0.0), 0.0)
        val payment = AppDriver.start(va)
        // The number shown on the payment screen is the one passed to it in the intent.
        assertEquals(va.getStringExtra("vaNumber"), text(payment, R.id.vaNumberTextView))

        // Payment answers unpaid: checking the status shows the order still new, which the user cancels.
        click(payment, R.id.checkPaymentStatusButton)
        // Checking the status leads back to the order's details.
        val unpaid = AppDriver.awaitNext(payment, GiftVoucherOrderDetailsActivity::class.java)
        AppDriver.await { text(unpaid, R.id.statusTextView) == "New" }
        assertEquals("friend@example.com", text(unpaid, R.id.emailTextView))
        click(unpaid, R.id.cancelButton)
        (AppDriver.dialogWith() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Cancelling is confirmed with the dialog's positive button, and the status changes once
        // the server answers.
        AppDriver.await { text(unpaid, R.id.statusTextView) == "Canceled" }
        // A canceled order no longer offers to pay.
        assertTrue(!unpaid.findViewById<View>(R.id.payButton).isShown)
        unpaid.onBackPressed()
        // Back from the canceled order lands on the tabs screen.
        val tabs = AppDriver.awaitNext(unpaid, BottomNavigationActivity::class.java)

        // The history lists the order; it opens with normal back navigation.
        giftTab(tabs)
        // The history tab is opened only after `giftTab` has waited for a fresh sync, so it lists
        // the order canceled above.
        click(tabs, R.id.historyLayout)
        val row = firstRow(tabs, R.id.historyPurchaseRecyclerView)
        assertEquals("Canceled", row.findViewById<TextView>(R.id.statusTextView).text.toString())
        row.performClick()
        val fromHistory = AppDriver.next(tabs)!!
        AppDriver.await { text(fromHistory, R.id.statusTextView) == "Canceled" }
        fromHistory.onBackPressed()
        // Back only finishes the details screen opened from history.
        assertTrue(fromHistory.isFinishing)

        // Redeem: a wrong code shows the server's error; a good one the success dialog, then the vouchers tab.
        click(tabs, R.id.redeemLayout)
        tabs.findViewById<EditText>(R.id.codeEditText).setText("NO-SUCH-CODE")
        click(tabs, R.id.redeemButton)
        // The server's message for an unknown code is shown as is.
        AppDriver.await { message() == "The voucher code is not valid." }
        // This is a code the test server issues for voucher 1, so it redeems.
        tabs.findViewById<EditText>(R.id.codeEditText).setText(AppDriver.server.issueGiftCode(1))
        click(tabs, R.id.redeemButton)
        val fm = (tabs as FragmentActivity).supportFragmentManager
        // The success dialog counts once its fragment exists and its dialog is showing.
        AppDriver.await { fm.fragments.any { it is DismissDialogFragment && it.dialog?.isShowing == true } }
        val success = fm.fragments.first { it is DismissDialogFragment } as DismissDialogFragment
        success.requireView().findViewById<View>(R.id.actionButton).performClick()
        AppDriver.idle()
        // The success dialog's action switches the tabs screen to the vouchers list.
        assertTrue(fm.fragments.any { it is VoucherFragment })
        // The redeemed voucher is now listed as the first voucher.
        assertEquals("Hair Rp 100.000", firstRow(tabs, R.id.vouchersRecyclerView).findViewById<TextView>(R.id.titleTextView).text.toString())
    }

    /**
     * Taps the option with id `method` in the payment-method dialog that holds it, then idles.
     */
    private fun pick(method: Int) = AppDriver.dialogWith(method)!!.findViewById<View>(method).performClick().also { AppDriver.idle() }

    @Test
    fun theOrderFormAsksForTheEmailAndSendsOvoWithoutItsAppToTheStoreWithoutOrdering() {
        val form = orderForm(giftTab())
        click(form, R.id.payButton)
        // Without an email the form shows a message and starts nothing.
        assertEquals("Please enter the Recipient Email first before continue to Pay.", message())
        assertEquals(null, shadowOf(form).nextStartedActivity)

        form.findViewById<EditText>(R.id.emailField).setText("friend@example.com")
        click(form, R.id.changePaymentButton)
        // Choosing OVO in the dialog updates the form's payment method.
        pick(R.id.ovoLayout)
        assertEquals("OVO", text(form, R.id.paymentMethodTextView))
        click(form, R.id.payButton)
        AppDriver.idle()
        // `generateSequence` stops at the first null, so this collects every intent the form
        // started.
        val opened = generateSequence { shadowOf(form).nextStartedActivity }.toList()
        // Each intent opens the store page, so no order details screen was started and no order
        // was made.
        assertTrue(opened.isNotEmpty() && opened.all { it.dataString == "market://details?id=ovo.id" })
    }

    @Test
    fun anUnpaidOrderCanBePaidAgainWithShopeePayWhichOpensItsPageAndStaysUnpaid() {
        val form = orderForm(giftTab())
        form.findViewById<EditText>(R.id.emailField).setText("friend@example.com")
        click(form, R.id.payButton)
        val order = AppDriver.awaitNext(form, GiftVoucherOrderDetailsActivity::class.java)
        started(order, PaymentVAActivity::class.java)
        // Registering a launcher activity for the `com.shopee.id` package lets the app find
        // ShopeePay installed.
        val pm = shadowOf(order.packageManager)
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.shopee.id"),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.shopee.id"; name = "com.shopee.id.Main" } })
        click(order, R.id.changePaymentButton)
        pick(R.id.shopeepayLayout)
        click(order, R.id.payButton)
        // With ShopeePay chosen, paying opens the payment page as a browser view.
        val page = started(order)
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!.startsWith("https://payment.example/shopee-pay/"))
        // The same order is opened again by its `voucherOrderID` to check what the server kept.
        val again = AppDriver.start(Intent(order, order.javaClass).putExtra("voucherOrderID", order.intent.getIntExtra("voucherOrderID", 0)))
        // The server keeps ShopeePay as the order's method and the order still `New`, so paying
        // again opens the page again.
        AppDriver.await { text(again, R.id.paymentMethodTextView) == "SHOPEEPAY/SPAYLATER" }
        assertEquals("New", text(again, R.id.statusTextView))
        click(again, R.id.payButton)
        assertTrue(started(again).dataString!!.startsWith("https://payment.example/shopee-pay/"))
    }
}
