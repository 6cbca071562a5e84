/*
 * Checks the vouchers tab of the tab host: promotions and vouchers listed after a sync, their
 * detail screens, and the codes they leave in AppPreferences for booking. vouchersTab signs in,
 * redeems a gift code issued by the test server on the free credits tab, closes the success
 * dialog, waits until neither the promotion nor the voucher sync is due and only then selects the
 * payment tab, so the lists show what the sync brought. row waits for a laid-out RecyclerView
 * child with a given text and returns it; every test finds its entries that way. The h1200dp
 * qualifier gives a tall screen, so more rows are laid out as children at once.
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
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.android.material.bottomnavigation.BottomNavigationView
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.OpenedFrom
import lanbetix.salon.clientapp.core.SyncPreferences
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity
import lanbetix.salon.clientapp.presentation.tabs.vouchers.PromotionDetailsActivity
import lanbetix.salon.clientapp.presentation.tabs.home.HomeFragment
import lanbetix.salon.clientapp.presentation.tabs.home.services.ProductSelectionActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.CreditCardActivity
import lanbetix.salon.clientapp.AppDriver.started
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class VoucherTest {
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Runs the main looper after the click, so what the click posted has happened before the
     * caller checks anything.
     */
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick().also { AppDriver.idle() }

    /** Signs up, redeems a new code for [giftVoucher] on the gift tab and closes the success dialog: the vouchers tab. */
    private fun vouchersTab(giftVoucher: Int): Activity {
        val tabs = AppDriver.signIn()
        tabs.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.free_credits
        AppDriver.idle()
        click(tabs, R.id.redeemLayout)
        tabs.findViewById<EditText>(R.id.codeEditText).setText(AppDriver.server.issueGiftCode(giftVoucher))
        click(tabs, R.id.redeemButton)
        val fm = (tabs as FragmentActivity).supportFragmentManager
        // The dialog fragment is waited for until its view exists, since the fragment can be in
        // the manager before its view is created.
        AppDriver.await { fm.fragments.any { it is DismissDialogFragment && it.view != null } }
        (fm.fragments.first { it is DismissDialogFragment }).requireView().findViewById<View>(R.id.actionButton).performClick()
        AppDriver.idle()
        // The tab lists what is stored when it opens; coming back to it shows what its sync brought.
        AppDriver.await { !SyncPreferences.shouldSync(tabs, "promotionLastSyncTime", 360) && !SyncPreferences.shouldSync(tabs, "syncVouchersKey", 60) }
        AppDriver.idle()
        tabs.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.payment
        AppDriver.idle()
        return tabs
    }

    /**
     * Waits because the list may be missing or still empty. The match is kept in found inside the
     * condition, so no second search is needed. Only children the RecyclerView has laid out are
     * searched, so a row off screen is never found.
     */
    private fun row(a: Activity, list: Int, textId: Int, text: String): View {
        var found: View? = null
        AppDriver.await {
            val rv = a.findViewById<RecyclerView>(list)
            rv != null && (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { text(it, textId) == text }?.also { found = it } != null
        }
        return found!!
    }

    @Test
    fun listsPromotionsAndVouchersShowsTheirDetailsAndUsesThemToBook() {
        val tabs = vouchersTab(1)
        val prefs = AppPreferences(tabs)
        row(tabs, R.id.promotionsRecyclerView, R.id.clientDescriptionTextView, "20% off any hair service, up to Rp 50.000").performClick()
        val promotion = AppDriver.next(tabs)!!
        assertEquals("20% off any hair service, up to Rp 50.000", text(promotion.window.decorView, R.id.titleTextView))
        assertEquals("Valid until 31 December 2099", text(promotion.window.decorView, R.id.dateTextView))
        assertEquals("Order Now", text(promotion.window.decorView, R.id.submitButtonTextView))
        click(promotion, R.id.submitButton)
        // Ordering from a promotion's details starts product selection and finishes the details
        // screen, leaving the promotion's code and skill id in the preferences.
        assertEquals(ProductSelectionActivity::class.java.name, started(promotion).component!!.className)
        assertTrue(promotion.isFinishing)
        assertEquals("HAIR20", prefs.getString("promoCode"))
        assertEquals(1, prefs.getInt("skillID"))

        row(tabs, R.id.vouchersRecyclerView, R.id.titleTextView, "Hair Rp 100.000").performClick()
        val voucher = AppDriver.next(tabs)!!
        val code = text(voucher.window.decorView, R.id.voucherCodeTextView)
        // The voucher code comes from the redeemed gift. Tapping its layout must show a toast and
        // copy exactly that text to the clipboard.
        assertTrue(code.startsWith("GIFT-"))
        click(voucher, R.id.voucherCodeLayout)
        assertEquals("Voucher Code Copied", ShadowToast.getTextOfLatestToast())
        assertEquals(code, (voucher.getSystemService(android.content.ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Order Now", text(voucher.window.decorView, R.id.submitButtonTextView))
        click(voucher, R.id.submitButton)
        // Here the started intent is launched, to check that it really opens product selection
        // with the voucher code stored.
        val booking = AppDriver.start(started(voucher))
        assertEquals(ProductSelectionActivity::class.java.name, booking.javaClass.name)
        assertEquals(code, prefs.getString("promoCode"))

        // "Use" on a promotion for several services goes to the home tab to pick one.
        row(tabs, R.id.promotionsRecyclerView, R.id.clientDescriptionTextView, "Rp 30.000 off any massage").findViewById<View>(R.id.useButton).performClick()
        AppDriver.idle()
        // Using the massage promotion replaces the voucher code stored before with RELAX30, and
        // the host then shows the home tab.
        assertEquals("RELAX30", prefs.getString("promoCode"))
        assertTrue((tabs as FragmentActivity).supportFragmentManager.fragments.any { it is HomeFragment })
    }

    @Test
    fun aCardOnlyPromotionWithoutASavedCardAsksToSetUpACardFirstAndKeepsNoCode() {
        // No card is saved in this test, so the card-only promotion is answered with a setup
        // question instead of being applied.
        val tabs = vouchersTab(2)
        row(tabs, R.id.promotionsRecyclerView, R.id.clientDescriptionTextView, "15% off, paid by credit card").findViewById<View>(R.id.useButton).performClick()
        AppDriver.idle()
        val confirm = AppDriver.dialogWith() as AlertDialog
        assertEquals("Your credit card is not properly setup. Do you want to setup this payment method now?",
            confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Nothing is stored until a card is set up, so promoCode stays the empty string.
        assertEquals("", AppPreferences(tabs).getString("promoCode"))
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
        assertEquals(CreditCardActivity::class.java.name, started(tabs).component!!.className)
    }

    @Test
    fun promotionDetailsAnswerTheCodeToThePromoScreenAndShowNoButtonFromABanner() {
        val tabs = vouchersTab(2)
        val details = Intent(tabs, PromotionDetailsActivity::class.java).putExtra("promotionId", 2)
        // Opened from the promotions screen, the details return the code as a result and finish
        // instead of starting a booking.
        val forPromoScreen = AppDriver.start(Intent(details).putExtra("openedFrom", OpenedFrom.PROMOTION_ACTIVITY.value))
        assertEquals("Use Promotion", text(forPromoScreen.window.decorView, R.id.submitButtonTextView))
        val terms = forPromoScreen.findViewById<RecyclerView>(R.id.tncRecyclerView)
        // Reads the first two terms rows through their tncTextView.
        assertEquals(listOf("Minimum order Rp 150.000.", "One use per booking."), (0..1).map { text(AppDriver.row(terms, it), R.id.tncTextView) })
        click(forPromoScreen, R.id.submitButton)
        assertEquals(Activity.RESULT_OK, shadowOf(forPromoScreen).resultCode)
        assertEquals("RELAX30", shadowOf(forPromoScreen).resultIntent.getStringExtra("promoCode"))
        assertTrue(forPromoScreen.isFinishing)

        // Opened from a home banner, the details show the code as the title and hide the submit
        // button.
        val fromBanner = AppDriver.start(Intent(details).putExtra("openedFrom", OpenedFrom.HOME_BANNER_ADAPTER.value).putExtra("bannerImage", "https://img.salon.example/b.png"))
        assertEquals("RELAX30", text(fromBanner.window.decorView, R.id.titleTextView))
        assertEquals(View.GONE, fromBanner.findViewById<View>(R.id.submitButton).visibility)
    }

    @Test
    fun theTabsComeBackWhenTheSystemRecreatesThemWithPromotionsShown() {
        val tabs = vouchersTab(1)
        row(tabs, R.id.promotionsRecyclerView, R.id.clientDescriptionTextView, "Rp 30.000 off any massage")
        // recreate destroys this activity and builds a new one. The new host is found among
        // resumed activities, and single requires exactly one resumed BottomNavigationActivity.
        tabs.recreate()
        AppDriver.idle()
        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single { it is BottomNavigationActivity }
        assertTrue(tabs.isDestroyed && again !== tabs)
        // The payment tab is selected again on the new instance, and the same promotion row must
        // show up there.
        again.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.payment
        AppDriver.idle()
        row(again, R.id.promotionsRecyclerView, R.id.clientDescriptionTextView, "Rp 30.000 off any massage")
    }
}
