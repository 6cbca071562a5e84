/*
 * Drives the client app under Robolectric through the payment methods a booking offers: virtual
 * accounts, a web checkout, app wallets and a card-paid tip. Each test signs in, takes the new
 * booking's id from the intent of the activity that book or bookLab returns, opens the details
 * screen for that id and presses pay. A method is set either through bookLab or later through
 * choose on the same details screen. The next screen is reached with awaitNext, or by starting the
 * Intent that started() returns. Several tests end by checking that the server still reports
 * is_paid false, or that no tip was stored.
 */
package lanbetix.salon.clientapp

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import io.realm.Realm
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.BookingDetailsActivity
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.PayWithDanaActivity
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.PaymentActivity
import org.json.JSONObject
import lanbetix.salon.clientapp.AppDriver.api
import lanbetix.salon.clientapp.AppDriver.await
import lanbetix.salon.clientapp.AppDriver.book
import lanbetix.salon.clientapp.AppDriver.bookLab
import lanbetix.salon.clientapp.AppDriver.dump
import lanbetix.salon.clientapp.AppDriver.layOut
import lanbetix.salon.clientapp.AppDriver.server
import lanbetix.salon.clientapp.AppDriver.signIn
import lanbetix.salon.clientapp.AppDriver.start
import lanbetix.salon.clientapp.AppDriver.started
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Paying a booking or tipping, by virtual account, DANA, the wallets and card; the server never answers paid. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    /**
     * A getter, so each use reads the application Robolectric set up for the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The id goes under the same "bookingID" extra that the tests read back from the intents of
     * book() and bookLab().
     */
    private fun details(id: Int) = start(Intent(app, BookingDetailsActivity::class.java).putExtra("bookingID", id))

    /**
     * Throws instead of returning an empty string when the id is not on that screen.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Looks up the locally saved booking by id; the !! fails the test at once if it was never
     * saved.
     */
    private fun stored(id: Int) = Realm.getDefaultInstance().use { Booking.findById(id, it)!! }

    /** Picks [row] on the details screen's payment method sheet and waits for the server's answer. */
    private fun choose(details: Activity, row: Int, name: String) {
        // The payment method sheet opens as a dialog, so the row is looked up on the latest dialog
        // and not on the details screen.
        details.findViewById<View>(R.id.changePaymentButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(row).performClick()
        await { text(details, R.id.paymentMethodTextView) == name }
    }

    /**
     * Makes the package manager report an app as installed by registering a launcher activity for
     * that package. Only this launcher intent, limited to that package, gets a match.
     */
    private fun install(packageName: String) {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
        shadowOf(app.packageManager).addResolveInfoForIntent(launch, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { this.packageName = packageName; name = "$packageName.Main" }
        })
    }

    /**
     * After the partner marks the booking STARTED, a virtual account payment with the 25,000 tip
     * adds exactly 25000 to amount_to_collect. That total shows both on the payment screen and on
     * the account screen, and the booking stays unpaid.
     */
    @Test
    fun aStartedBookingIsPaidByVirtualAccountWithATipAndStaysUnpaid() {
        signIn()
        val id = book().intent.getIntExtra("bookingID", 0)
        server.partnerUpdate(id, Booking.Status.STARTED.ordinal)
        val details = details(id)
        // Waits until the local copy shows STARTED before a method is chosen.
        await { stored(id).statusEnum == Booking.Status.STARTED }
        choose(details, R.id.bcaVaLayout, "BCA Virtual Account")
        details.findViewById<View>(R.id.payNowButton).performClick()
        val payment = AppDriver.awaitNext(details, PaymentActivity::class.java)
        assertEquals("PAY WITH BCA VIRTUAL ACCOUNT", text(payment, R.id.payButtonText))
        // The amount comes from the server, so the expected totals follow the price of the
        // booking. For example, 150000 due gives formatCurrency(175000) once the tip is added.
        val amount = api("/api/bookings/$id/").getDouble("amount_to_collect")
        payment.findViewById<View>(R.id.tipValue25Button).performClick()
        assertEquals("Rp. " + BookingHelper.formatCurrency(amount + 25000), text(payment, R.id.paymentTotalText))
        payment.findViewById<View>(R.id.payButton).performClick()
        // Pay finishes the payment screen, and the intent it started is launched here so that the
        // account screen can be read.
        val va = start(started(payment))
        assertTrue(payment.isFinishing)
        assertEquals(api("/api/users/details").getString("bca_va_number"), text(va, R.id.vaNumberTextView))
        assertEquals("IDR " + BookingHelper.formatCurrency(amount + 25000), text(va, R.id.amountTextView))
        assertFalse(api("/api/bookings/$id/").getBoolean("is_paid"))
    }

    @Test
    fun danaOpensItsPageInAWebViewThatClosesOnTheReturnPage() {
        signIn()
        // bookLab takes the id of a payment method row, here the web checkout one.
        val id = bookLab(R.id.danaLayout).intent.getIntExtra("bookingID", 0)
        val details = details(id)
        details.findViewById<View>(R.id.payNowButton).performClick()
        val dana = AppDriver.awaitNext(details, PayWithDanaActivity::class.java)
        val web = dana.findViewById<WebView>(R.id.webView)
        // Only the start of the URL is compared, so any query string the checkout adds does not
        // matter.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://payment.example/dana/checkout"))
        // onPageStarted is called directly with the return address. The screen finishes with
        // RESULT_OK as soon as that page starts loading, without waiting for it to finish.
        shadowOf(web).webViewClient.onPageStarted(web, "https://payment-return.example/done", null)
        assertTrue(dana.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(dana).resultCode)
        assertFalse(api("/api/bookings/$id/").getBoolean("is_paid"))
    }

    /**
     * All wallets are checked on one booking and one details screen. With the wallet's app
     * missing, pay opens its store page; once install() registers the package, the same button
     * opens the checkout link.
     */
    @Test
    fun walletsHandOffToTheirAppsOrElseToTheirStorePage() {
        signIn()
        val id = bookLab(R.id.gopayLayout).intent.getIntExtra("bookingID", 0)
        val details = details(id)
        details.findViewById<View>(R.id.payNowButton).performClick()
        assertEquals("market://details?id=com.gojek.app", started(details).dataString)

        install("com.gojek.app")
        details.findViewById<View>(R.id.payNowButton).performClick()
        // The same screen now picks the checkout link, so the installed check happens when pay is
        // pressed, not when the screen opened.
        assertTrue(started(details).dataString!!.startsWith("https://payment.example/gopay/checkout"))

        install("com.shopee.id")
        choose(details, R.id.shopeepayLayout, "ShopeePay/SPayLater")
        details.findViewById<View>(R.id.payNowButton).performClick()
        assertTrue(started(details).dataString!!.startsWith("https://payment.example/shopee-pay/checkout"))
        assertTrue(stored(id).synced)

        install("ovo.id")
        choose(details, R.id.ovoLayout, "OVO")
        details.findViewById<View>(R.id.payNowButton).performClick()
        // This last wallet starts no activity. The test waits instead for a fragment with this tag
        // on the details screen.
        await { (details as FragmentActivity).supportFragmentManager.findFragmentByTag("showOvoPaymentDialog") != null }
        assertFalse(api("/api/bookings/$id/").getBoolean("is_paid"))
    }

    /**
     * With card as the preference and the booking completed, the tip button appears. Paying a tip
     * is refused with a message, the tip screen stays open and the server keeps tip_amount at 0.
     */
    @Test
    fun aTipByCreditCardIsRefusedByTheServer() {
        signIn()
        val id = book().intent.getIntExtra("bookingID", 0)
        // The preference is changed through the API and not through the sheet, so no payment
        // screen is opened before the tip.
        api("/api/bookings/modify-payment-method", JSONObject().put("booking", id).put("payment_method_preference", 2))
        server.partnerUpdate(id, Booking.Status.COMPLETED.ordinal)
        val details = details(id)
        await { details.findViewById<View>(R.id.tipPartnerButton).visibility == View.VISIBLE && text(details, R.id.tipPartnerButtonTextView).startsWith("Tip Your ") }
        details.findViewById<View>(R.id.tipPartnerButton).performClick()
        val tip = start(started(details))
        assertEquals("Give Tip", text(tip, R.id.titleTextView))
        assertEquals("Rp. 15.000", text(tip, R.id.tipValue10Button))
        tip.findViewById<View>(R.id.tipValue10Button).performClick()
        assertEquals("Rp. 15.000 tip included.", text(tip, R.id.tipTotalText))
        tip.findViewById<View>(R.id.payButton).performClick()
        // The refusal arrives asynchronously, so the message is awaited and not read right after
        // the click.
        await { AppDriver.message() == "Please add a credit card first." }
        assertFalse(tip.isFinishing)
        assertEquals(0.0, api("/api/bookings/$id/").getDouble("tip_amount"), 0.0)
    }

    /**
     * The first bank's screen shows a fixed biller code and a twelve-digit bill code. After
     * switching method on the same details screen, the second bank's screen shows its own account
     * number and login instructions.
     */
    @Test
    fun mandiriShowsItsBillerAndBillCodesAndBniItsOwnNumber() {
        signIn()
        val id = bookLab(R.id.mandiriVaLayout).intent.getIntExtra("bookingID", 0)
        val details = details(id)
        details.findViewById<View>(R.id.payNowButton).performClick()
        val mandiri = start(started(details))
        assertEquals("MANDIRI Virtual Account", text(mandiri, R.id.paymentMethodTextView))
        assertEquals("70012", text(mandiri, R.id.billerCodeTextView))
        assertTrue(text(mandiri, R.id.billCodeTextView).matches(Regex("\\d{12}")))
        // The instruction is looked for in the text dump of the whole laid-out screen, so its
        // position in the layout does not matter.
        assertTrue(dump(layOut(mandiri)).contains("Change Service Provider to 70012"))

        // Switching on the same details screen shows that pay follows the latest choice.
        choose(details, R.id.bniVaLayout, "BNI Virtual Account")
        details.findViewById<View>(R.id.payNowButton).performClick()
        val bni = start(started(details))
        assertEquals("BNI Virtual Account", text(bni, R.id.paymentMethodTextView))
        assertTrue(text(bni, R.id.vaNumberTextView).startsWith("988"))
        assertTrue(dump(layOut(bni)).contains("Login to BNI Mobile Banking"))
    }
}
