/*
 * Robolectric tests of the saved-card screen. A card is typed in, its expiry picked in a month and
 * year dialog, and submit goes through the Midtrans SDK, whose test token decides whether
 * registration succeeds. A saved card then shows its suffix, type and expiry, with
 * has_payment_data on the server and cardSuffix in the preferences, and deleting clears them.
 * refuseCards resets the token after each test, so a card is refused unless a token is set.
 */
package lanbetix.salon.clientapp

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.midtrans.sdk.corekit.core.MidtransSDK
import lanbetix.salon.clientapp.presentation.tabs.profile.CreditCardActivity
import lanbetix.salon.clientapp.AppDriver.message
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CreditCardTest {
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0)
    /**
     * Two years ahead keeps the expiry in the future whenever the test runs; the year picker takes
     * only its last two digits.
     */
    private val year = Calendar.getInstance()[Calendar.YEAR] + 2

    /**
     * Resetting the token to null after each test keeps one test's token from letting another's
     * card through.
     */
    @After
    fun refuseCards() = MidtransSDK.setTestCardToken(null)

    /**
     * Goes through the profile tab to the card row; idle lets the tab switch finish before the row
     * is looked up.
     */
    private fun openCardScreen(host: Activity): Activity {
        host.findViewById<View>(R.id.profile).performClick()
        AppDriver.idle()
        host.findViewById<View>(R.id.creditCardLayout).performClick()
        return AppDriver.next(host)!!
    }

    /**
     * Expiry isn't typed: the field opens a picker, where month 3 and the two-digit year are set,
     * and Done writes them back as 03/yy.
     */
    private fun fillCard(card: Activity, number: String, cvv: String = "123") {
        card.findViewById<EditText>(R.id.cardNumberEditText).setText(number)
        card.findViewById<View>(R.id.validThruEditText).performClick()
        val picker = ShadowDialog.getLatestDialog()
        picker.findViewById<NumberPicker>(R.id.months).value = 3
        picker.findViewById<NumberPicker>(R.id.years).value = year % 100
        picker.findViewById<View>(R.id.doneButton).performClick()
        card.findViewById<EditText>(R.id.cvvEditText).setText(cvv)
        card.findViewById<EditText>(R.id.emailEditText).setText("card@example.com")
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun hasCardOnServer() = AppDriver.api("/api/users/details").getBoolean("has_payment_data")

    @Test
    fun cardIsSavedThroughThePaymentServiceThenShownAndDeleted() {
        val card = openCardScreen(AppDriver.signIn())
        fillCard(card, "4111 1111 1111 1111")
        assertEquals("03/" + year % 100, text(card, R.id.validThruEditText))
        MidtransSDK.setTestCardToken("saved-token-1")
        card.findViewById<View>(R.id.submitButton).performClick()
        // The saved-card view replaces the form, so the suffix view appearing marks that saving
        // finished.
        AppDriver.await { card.findViewById<View>(R.id.creditCardSuffix) != null }
        assertEquals("1111", text(card, R.id.creditCardSuffix))
        assertEquals("VISA", text(card, R.id.creditCardType))
        // The form shows the month zero-padded as 03/yy, but the saved card shows it unpadded as
        // 3/yy.
        assertEquals("3/" + year % 100, text(card, R.id.creditCardExp))
        assertTrue(hasCardOnServer())
        card.findViewById<View>(R.id.delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.await { card.findViewById<View>(R.id.cardNumberEditText) != null }
        assertFalse(hasCardOnServer())
        assertFalse(prefs.contains("cardSuffix"))
    }

    @Test
    fun cardFormRefusesIncompleteUnsupportedAndUnregisteredCards() {
        val card = openCardScreen(AppDriver.signIn())
        val submit = card.findViewById<View>(R.id.submitButton)
        // A two-digit CVV counts as incomplete and is refused without a payment call, so the
        // message can be read at once.
        fillCard(card, "4111 1111 1111 1111", cvv = "12")
        submit.performClick()
        assertEquals("Please complete the form above before add credit card.", message())
        // This card's brand is outside the three supported ones, and the form refuses it by
        // itself.
        fillCard(card, "6011 1111 1111 1117")
        submit.performClick()
        assertEquals("Only Visa, Master and JCB cards are supported.", message())
        // The payment service refuses unless a test lets it register the card.
        fillCard(card, "5500 0000 0000 0004")
        submit.performClick()
        AppDriver.await { AppDriver.dump(card.window.decorView).contains("Unable to process this card.") }
        assertFalse(hasCardOnServer())
        assertFalse(prefs.contains("cardSuffix"))
    }

    @Test
    fun cardSavedFromABookingScreenReturnsOkAndACardGoneFromTheServerIsClearedOnDelete() {
        // When started straight from a host rather than through the profile tab, the screen
        // finishes with RESULT_OK once the card is saved; the card typed here is stored with type
        // Other.
        val host = AppDriver.signIn()
        host.startActivity(Intent(host, CreditCardActivity::class.java))
        val card = AppDriver.next(host)!!
        fillCard(card, "3530 1113 3330 0000")
        MidtransSDK.setTestCardToken("saved-token-2")
        card.findViewById<View>(R.id.submitButton).performClick()
        AppDriver.await { card.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(card).resultCode)
        assertEquals("Other", prefs.getString("creditCardType", ""))
        // The card is deleted on the server directly, while the preferences still hold it.
        AppDriver.api("/api/payments/delete-card", JSONObject())
        // The screen still shows the card from the preferences, with suffix 0000. Deleting it
        // clears the local copy and then reports that there is no saved card.
        val shown = openCardScreen(host)
        assertEquals("0000", text(shown, R.id.creditCardSuffix))
        shown.findViewById<View>(R.id.delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.await { !prefs.contains("cardSuffix") }
        AppDriver.await { message() == "There is no saved card." }
    }
}
