/*
 * Tests the home tab and what the syncs behind it bring: banners, services, stamps, booking and
 * unpaid order cards, popups, the terms dialog and notifications. The app's sync throttles compare
 * the wall clock with last-sync times stored in `AppPreferences`, so `later` moves those stored
 * times back instead of waiting, and `settle` gives requests a fixed time when a test checks that
 * nothing changed. `opens` taps a view and checks the type of the screen it starts.
 */
package lanbetix.salon.clientapp

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.bookings.BookingsFragment
import app.dialogs.PopUpDialogFragment
import app.dialogs.TermsDialog
import io.realm.Realm
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.models.PopUp
import lanbetix.salon.clientapp.presentation.happyHour.HappyHourIndexActivity
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.BookingDetailsActivity
import lanbetix.salon.clientapp.presentation.tabs.cyleZo.order.details.GiftVoucherOrderDetailsActivity
import lanbetix.salon.clientapp.presentation.tabs.home.ProductGalleryActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.ProductSelectionActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.EmailInputActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.NotificationActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.NotificationDetailActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.RewardIndexActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.invitation.InvitationActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home, notifications and popups, the syncs behind them. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * A new `AppPreferences` on the application is made on each read.
     */
    private val prefs get() = AppPreferences(RuntimeEnvironment.getApplication())

    /** [hours] pass for the app's sync throttles: their stored last-sync times move back (its clock is the wall clock). */
    private fun later(hours: Long) {
        // For example `later(6)` subtracts 21,600,000 ms from each of the three stored times, as
        // if six hours had passed since each sync.
        for (key in listOf("lastUserSyncTime", "lastPopupSyncTime", "syncBannerKey")) prefs.putLong(key, prefs.getLong(key) - hours * 3_600_000)
    }

    /**
     * Returns the first fragment of type `T` on the activity, or null when none is attached.
     */
    private inline fun <reified T : DialogFragment> dialog(activity: Activity): T? =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /** Lets any request the app sent come back. */
    private fun settle() {
        // The fixed sleep lets background requests finish, then idling runs what their answers
        // posted; it serves checks where no condition can be waited on.
        Thread.sleep(500)
        AppDriver.idle()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Taps [view] on [host] and opens the screen it starts, which must be [type]. */
    private fun opens(host: Activity, view: View, type: Class<*>): Activity {
        view.performClick()
        val next = AppDriver.next(host)!!
        // Fails when the tap started a screen of another type.
        assertTrue(type.isInstance(next))
        return next
    }

    @Test
    fun homeShowsServicesBannersStampsAndOpensItsEntries() {
        val tabs = AppDriver.signIn("Rani Putri")
        val pager = tabs.findViewById<ViewPager>(R.id.viewPager)
        // The banner pager fills once the banner sync answers with two banners.
        AppDriver.await { pager.adapter!!.count == 2 }
        pager.getChildAt(0).performClick()
        // A banner tap opens its link outside the app.
        assertTrue(shadowOf(tabs).nextStartedActivity.dataString!!.startsWith("https://salon.example/"))
        val services = tabs.findViewById<RecyclerView>(R.id.listOfSkills)
        assertEquals(6, services.adapter!!.itemCount)
        opens(tabs, services.getChildAt(0).findViewById(R.id.contentLayout), ProductSelectionActivity::class.java)
        // The first service stores its skill id, 1, for the product selection screen.
        assertEquals(1, prefs.getInt("skillID"))
        // Only the first word of `Rani Putri` is greeted.
        assertEquals("Hi, Rani", text(tabs.window.decorView, R.id.nameTextView))
        assertEquals("0 pts", text(tabs.window.decorView, R.id.stampsTextView))
        opens(tabs, tabs.findViewById(R.id.stampsLayout), RewardIndexActivity::class.java)
        opens(tabs, tabs.findViewById(R.id.notificationIcon), NotificationActivity::class.java)
        opens(tabs, tabs.findViewById(R.id.browseServicesImage), ProductGalleryActivity::class.java)
        opens(tabs, tabs.findViewById(R.id.happyHourImage), HappyHourIndexActivity::class.java)
    }

    @Test
    fun pendingBookingAndUnpaidOrderCardsOpenTheirDetails() {
        val tabs = AppDriver.signIn() as BottomNavigationActivity
        val booking = AppDriver.bookOnServer()
        // The booking and the order are made on the server directly, so only the app's syncs can
        // bring them in.
        val order = AppDriver.api("/api/gift-vouchers/orders/add/", JSONObject().put("gift_voucher", 1).put("quantity", 1))
        tabs.findViewById<View>(R.id.my_bookings).performClick()
        // Opening the bookings tab syncs the booking into Realm, which the home card reads.
        AppDriver.await { Realm.getDefaultInstance().where(Booking::class.java).equalTo("id", booking.getInt("id")).findFirst() != null }
        tabs.findViewById<View>(R.id.free_credits).performClick()
        AppDriver.idle()
        tabs.findViewById<View>(R.id.historyLayout).performClick()
        // Opening the purchase history loads the unpaid order, which the home card shows.
        AppDriver.await { tabs.findViewById<RecyclerView>(R.id.historyPurchaseRecyclerView).adapter?.itemCount == 1 }
        tabs.findViewById<View>(R.id.home).performClick()
        AppDriver.idle()
        // The booking reminder shows the booking's partner name.
        assertEquals(View.VISIBLE, tabs.findViewById<View>(R.id.bookingReminderLayout).visibility)
        assertEquals(booking.getJSONObject("partner").getString("name"), text(tabs.window.decorView, R.id.bookingReminderTitleTextView))
        val details = opens(tabs, tabs.findViewById(R.id.bookingReminderInfoLayout), BookingDetailsActivity::class.java)
        assertEquals(booking.getInt("id"), details.intent.getIntExtra("bookingID", 0))
        // Opening the booking from home also switches the tabs screen to the bookings tab.
        assertTrue(tabs.supportFragmentManager.findFragmentById(R.id.rootLayout) is BookingsFragment)
        tabs.findViewById<View>(R.id.home).performClick()
        AppDriver.idle()
        // The unpaid order card appears only after going home again.
        assertEquals(View.VISIBLE, tabs.findViewById<View>(R.id.unpaidVoucherOrderLayout).visibility)
        val orderDetails = opens(tabs, tabs.findViewById(R.id.payNowVoucherOrderButton), GiftVoucherOrderDetailsActivity::class.java)
        // The card's button opens that order's details by its id.
        assertEquals(order.getInt("id"), orderDetails.intent.getIntExtra("voucherOrderID", 0))
    }

    @Test
    fun promotionPopupAndTermsDialogShowAndAcceptingTheTermsIsSaved() {
        val tabs = AppDriver.signIn()
        AppDriver.await { dialog<PopUpDialogFragment>(tabs)?.view != null }
        val popup = dialog<PopUpDialogFragment>(tabs)!!.requireView()
        assertEquals("Welcome to the salon at home", text(popup, R.id.titleTextView))
        assertEquals("More Info", text(popup, R.id.actionTextView))
        // Home again after the user sync's 6 hours (a reply before the first frame finds Home without a window).
        later(6)
        tabs.findViewById<View>(R.id.home).performClick()
        AppDriver.await { dialog<TermsDialog>(tabs)?.view != null }
        // `date_tnc_shown` stays null on the server until the dialog is dismissed.
        assertTrue(AppDriver.api("/api/users/details").isNull("date_tnc_shown"))
        dialog<TermsDialog>(tabs)!!.requireView().findViewById<View>(R.id.dismissButton).performClick()
        AppDriver.await { !AppDriver.api("/api/users/details").isNull("date_tnc_shown") }
        // The popup's action opens popup 1's details with its terms.
        val detail = opens(tabs, popup.findViewById(R.id.actionButton), NotificationDetailActivity::class.java)
        assertEquals(1, detail.intent.getIntExtra("popUpID", 0))
        assertEquals("Valid for new users.", text(detail.window.decorView, R.id.TermsConditionsTextView))
    }

    @Test
    fun notificationsListTheSavedPopupsAndOpenTheirDetail() {
        val tabs = AppDriver.signIn()
        AppDriver.await { dialog<PopUpDialogFragment>(tabs)?.view != null }
        // Dismissing the welcome popup removes its fragment, and the popup stays listed in
        // notifications.
        dialog<PopUpDialogFragment>(tabs)!!.requireView().findViewById<View>(R.id.dismissButton).performClick()
        AppDriver.idle()
        assertEquals(null, dialog<PopUpDialogFragment>(tabs))
        val list = opens(tabs, tabs.findViewById(R.id.notificationIcon), NotificationActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Measuring and laying the list out by hand makes it create its rows, so `getChildAt(0)`
        // is not null.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        assertEquals(1, rows.adapter!!.itemCount)
        val row = rows.getChildAt(0)
        assertEquals("Welcome to the salon at home", text(row, R.id.titleTextView))
        val detail = opens(list, row.findViewById(R.id.rootLayout), NotificationDetailActivity::class.java)
        assertEquals("Book hair, nails, waxing and massage at home.", text(detail.window.decorView, R.id.contentTextView))
    }

    @Test
    fun popupActionsFollowTheirType() {
        val tabs = AppDriver.signIn()
        // Home's own popup is dismissed first, so `last()` below picks the popup shown by this
        // loop.
        AppDriver.await { (tabs as AppCompatActivity).supportFragmentManager.fragments.any { it is PopUpDialogFragment } } // Home's own popup first
        (tabs as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<PopUpDialogFragment>().forEach { it.dismiss() }
        // Each popup type is paired with its action label and the screen it opens; `WEBSITE` opens
        // the popup's link instead.
        for ((type, label, opens) in listOf(Triple(PopUp.Type.PARTNERSHIP, "SEND TO MY EMAIL", EmailInputActivity::class.java.name),
                Triple(PopUp.Type.REFERRAL, "INVITE FRIEND", InvitationActivity::class.java.name), Triple(PopUp.Type.WEBSITE, "VISIT WEBSITE", null))) {
            // The type is passed as its `ordinal`.
            PopUp.showPopUp(tabs as AppCompatActivity, PopUp(7, "Offer", "Details", "", "https://salon.example/offer", "", "", type.ordinal))
            AppDriver.idle()
            val popup = tabs.supportFragmentManager.fragments.filterIsInstance<PopUpDialogFragment>().last().requireView()
            assertEquals(label, text(popup, R.id.actionTextView))
            popup.findViewById<View>(R.id.actionButton).performClick()
            val started = shadowOf(tabs).nextStartedActivity
            // Screen types are compared by class name; the website case checks the intent's link.
            if (opens != null) assertEquals(opens, started.component!!.className) else assertEquals("https://salon.example/offer", started.dataString)
        }
    }

    @Test
    fun homeSyncsRunAtTheIntervalsTheCodeSets() {
        AppDriver.signIn("Old Name")
        val keys = listOf("lastUserSyncTime", "syncBannerKey", "lastPopupSyncTime")
        // Each throttled sync stores its time once it has run after sign-in.
        AppDriver.await { keys.all { prefs.getLong(it) != 0L } }
        AppDriver.await { prefs.getLong("lastSkillSyncTime") != 0L && prefs.getLong("lastProductSyncTime") != 0L } // services and products too
        // A key counts as fresh when its sync ran within the last minute.
        fun fresh(key: String) = System.currentTimeMillis() - prefs.getLong(key) < 60_000
        // The name changes on the server only, so the app learns it only through a user sync.
        AppDriver.api("/api/auth/change-profile", JSONObject().put("name", "New Name"))
        later(5)
        // Going through the launcher again gives the app a chance to run each sync whose throttle
        // has passed.
        AppDriver.next(AppDriver.launcher())
        settle()
        assertEquals("Old Name", prefs.getString("name"))
        // After five hours nothing has synced again: the name is still old and no key is fresh.
        assertFalse(keys.any { fresh(it) })
        later(1)
        AppDriver.next(AppDriver.launcher())
        // At six hours in all, the user and banner syncs run again and bring the new name.
        AppDriver.await { prefs.getString("name") == "New Name" && fresh("syncBannerKey") }
        // The popup sync is not yet due at six hours.
        assertFalse(fresh("lastPopupSyncTime"))
        later(18)
        AppDriver.next(AppDriver.launcher())
        // The popup key was moved back 5 + 1 + 18 = 24 hours in all, and only then does the popup
        // sync run again.
        AppDriver.await { fresh("lastPopupSyncTime") }
    }
}
