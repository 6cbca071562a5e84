/*
 * Robolectric tests of the stamps rewards screens and the invitation screen, each reached by
 * tapping the profile tab and then one of its items. The helpers build on each other: fromProfile
 * opens a screen from the profile tab, rewardIndex waits until that screen has loaded its rows,
 * row picks one row by its name, and register joins the programme through the sign-up form. Each
 * test signs in first, because the profile tab belongs to the host screen that AppDriver.signIn
 * returns. After a redemption, the stamp count is read from the shared preferences file named
 * "preferences" and from the server's user details, so the two can be compared.
 */
package lanbetix.salon.clientapp

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.VoucherRedeemedDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RewardsTest {
    /**
     * A getter, so each use reads the file again and sees values the app wrote after the test
     * began; mode 0 is private mode.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0)

    private fun fromProfile(host: Activity, item: Int): Activity {
        host.findViewById<View>(R.id.profile).performClick()
        // Idling lets the profile tab finish showing before the item is looked up and tapped.
        AppDriver.idle()
        host.findViewById<View>(item).performClick()
        // The result is the screen the item started; the !! fails the test when nothing was
        // started.
        return AppDriver.next(host)!!
    }

    /**
     * The wait needs the content to be visible and exactly two rows, the number of rewards these
     * tests rely on; any other count never satisfies it.
     */
    private fun rewardIndex(host: Activity): Activity =
        fromProfile(host, R.id.redeemStamps).also { index ->
            AppDriver.await { index.findViewById<View>(R.id.contentLayout).visibility == View.VISIBLE && rows(index).childCount == 2 }
        }

    private fun rows(a: Activity) = a.findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Only rows attached to the list are searched, which is enough while both rows fit; first
     * throws when no row carries the name.
     */
    private fun row(index: Activity, name: String) =
        (0 until rows(index).childCount).map { rows(index).getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.nameTextView).text == name }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Takes the most recent dialog to be an AlertDialog and accepts it with its positive button.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** Joins the stamps programme through the reward index's register button and the profile form. */
    private fun register(host: Activity) {
        val index = rewardIndex(host)
        // The register button sits in the unregistered layout, so that layout must be showing
        // first.
        assertEquals(View.VISIBLE, index.findViewById<View>(R.id.unregisteredUser).visibility)
        index.findViewById<View>(R.id.registerStampsButton).performClick()
        val form = AppDriver.next(index)!!
        form.findViewById<EditText>(R.id.nameField).setText("Maya Sari")
        form.findViewById<EditText>(R.id.emailField).setText("maya@example.com")
        // The date picker is accepted with the date it opens on; the idle lets that date reach the
        // form before gender is picked.
        form.findViewById<View>(R.id.birthdayTextView).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
        form.findViewById<View>(R.id.maleButton).performClick()
        form.findViewById<View>(R.id.submitButton).performClick()
        // The form finishes only after the submission completes, so the result code and the
        // isActive flag are checked once it is finishing.
        AppDriver.await { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertTrue(prefs.getBoolean("isActive", false))
    }

    @Test
    fun registeredUserRedeemsAVoucherWithStampsAndSeesTheExpiryList() {
        val host = AppDriver.signIn()
        register(host)
        // A fresh index is opened after registering, so it shows the registered layout and a
        // balance of 5.
        val index = rewardIndex(host)
        assertEquals(View.VISIBLE, index.findViewById<View>(R.id.stampsPointLayout).visibility)
        assertEquals("5", text(index, R.id.stampsTextView))
        index.findViewById<View>(R.id.goToStampsJournalLayout).performClick()
        val journal = AppDriver.next(index)!!
        // The journal loads its entries later; it must list a single entry worth 5 stamps.
        AppDriver.await { rows(journal).childCount == 1 }
        assertEquals("5", rows(journal).getChildAt(0).findViewById<TextView>(R.id.stampsPointTextView).text.toString())
        // The index is still alive under the journal, so its rows can still be tapped.
        row(index, "Coffee Voucher").findViewById<View>(R.id.itemLayout).performClick()
        val details = AppDriver.next(index)!!
        assertEquals("5", text(details, R.id.stampsRequiredText))
        assertEquals("A coffee voucher from our partner cafe", text(details, R.id.descriptionReward))
        details.findViewById<View>(R.id.buttonRedeem).performClick()
        confirm()
        // The success dialog is found by its fragment tag; afterwards both counts are 0, that is,
        // 5 held minus the 5 required.
        AppDriver.await { (details as FragmentActivity).supportFragmentManager.findFragmentByTag("showVoucherRedemptionPopUp") is VoucherRedeemedDialog }
        assertEquals(0, prefs.getInt("numberOfStamps", -1))
        assertEquals(0, AppDriver.api("/api/users/details").getInt("number_of_stamps"))
        // The screen still holds the count it opened with; the server refuses a second redemption.
        details.findViewById<View>(R.id.buttonRedeem).performClick()
        confirm()
        AppDriver.await { AppDriver.message() == "You don't have enough stamps for this reward." }
    }

    @Test
    fun rewardsTheUserCannotAffordCannotBeRedeemed() {
        val host = AppDriver.signIn()
        val index = rewardIndex(host)
        // Without registering, the index shows the unregistered layout and a balance of 0.
        assertEquals(View.VISIBLE, index.findViewById<View>(R.id.unregisteredUser).visibility)
        assertEquals("0", text(index, R.id.stampsTextView))
        row(index, "Free Blow Dry").findViewById<View>(R.id.itemLayout).performClick()
        val details = AppDriver.next(index)!!
        // A reward costing more than the balance opens with redeem disabled and the not-enough
        // label.
        assertFalse(details.findViewById<View>(R.id.buttonRedeem).isEnabled)
        assertEquals("NOT ENOUGH STAMPS", text(details, R.id.redeemDescription))
    }

    @Test
    fun invitationShowsTheReferralCodeAndCreditAndSharesThem() {
        val host = AppDriver.signIn()
        val invitation = fromProfile(host, R.id.invitationLayout)
        // The referral code is read from preferences; it must begin with "REF" and match the one
        // on screen.
        val code = prefs.getString("referralCode", "")!!
        assertTrue(code.startsWith("REF"))
        assertEquals(code, text(invitation, R.id.promoCodeText))
        // The credit text arrives later than the code, so it is awaited rather than asserted at
        // once.
        AppDriver.await { text(invitation, R.id.referralCreditTextView).contains("Rp. 25.000") }
        invitation.findViewById<View>(R.id.inviteButton).performClick()
        val chooser = shadowOf(invitation).nextStartedActivity
        // The invite button starts a chooser, and the share itself is the Intent in its
        // EXTRA_INTENT; this typed getParcelableExtra overload needs API 33 or later.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("promo code $code to get Rp. 25.000 off"))
    }
}
