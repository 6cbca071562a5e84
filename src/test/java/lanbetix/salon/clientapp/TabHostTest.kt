/*
 * Drives the signed-in tab host through AppDriver and checks which fragment fills R.id.rootLayout,
 * what number the bottom bar's badge shows and how the chat client's user gets set up. The badge
 * helper searches the bottom navigation's view tree for a QBadgeView and reads its count. Bookings
 * are created and canceled on the backend through AppDriver calls, so the badge and the stored
 * Booking rows are checked as conditions passed to AppDriver.await, not asserted at once. The last
 * test starts the host with different intent extras and inspects the fragment it shows or the
 * activity it starts next.
 */
package lanbetix.salon.clientapp

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.bookings.BookingsFragment
import app.vouchers.VoucherFragment
import card.ProfileFragment
import com.qiscus.sdk.chat.core.QiscusCore
import cylezo.GiftVoucherFragment
import io.realm.Realm
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.bookings.BookingRequestActivity
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.BookingDetailsActivity
import lanbetix.salon.clientapp.presentation.tabs.home.HomeFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import q.rorbin.badgeview.QBadgeView

/** The tab host: its tabs, the bookings badge and the chat user. */
@RunWith(RobolectricTestRunner::class)
class TabHostTest {
    /**
     * Searches depth-first and returns the count of the first QBadgeView it meets. A leaf that is
     * not a badge gives null, so a bar with no badge view anywhere yields null rather than 0, and
     * the assertEquals(0, ...) below fails then.
     */
    private fun badge(view: View): Int? = when (view) {
        is QBadgeView -> view.badgeNumber
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { badge(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theFiveTabsOpenTheirFragments() {
        val tabs = AppDriver.signIn() as FragmentActivity
        // Home comes last, so the loop also checks switching back to it from another tab.
        for ((item, type) in listOf(R.id.my_bookings to BookingsFragment::class.java, R.id.free_credits to GiftVoucherFragment::class.java,
                R.id.payment to VoucherFragment::class.java, R.id.profile to ProfileFragment::class.java, R.id.home to HomeFragment::class.java)) {
            tabs.findViewById<View>(item).performClick()
            // A fragment transaction commits on the main looper, so the looper must run before the
            // fragment manager is asked what fills rootLayout.
            AppDriver.idle()
            assertTrue(type.isInstance(tabs.supportFragmentManager.findFragmentById(R.id.rootLayout)))
        }
    }

    @Test
    fun bookingsBadgeCountsActiveBookingsFollowsChangesAndSetsUpTheChatUser() {
        // Clearing any user an earlier test left makes hasSetupUser start false, so the later
        // await shows that this sign-in set the user up.
        QiscusCore.clearUser()
        val tabs = AppDriver.signIn()
        val bar = tabs.findViewById<View>(R.id.bottomNavigation)
        assertEquals(0, badge(bar))
        assertFalse(QiscusCore.hasSetupUser())
        // The first booking's id is kept for the cancel below; the second booking only brings the
        // number of active bookings to 2.
        val first = AppDriver.bookOnServer().getInt("id")
        AppDriver.bookOnServer()
        tabs.findViewById<View>(R.id.my_bookings).performClick()
        AppDriver.await { badge(bar) == 2 }
        val id = AppPreferences(tabs).getInt("id")
        AppDriver.await { QiscusCore.hasSetupUser() }
        // The chat account's email is built from the stored user id, for example id 17 gives
        // client-17.
        assertEquals("client-$id", QiscusCore.getQiscusAccount().email)
        // Canceled on the server; opening its details syncs it and the badge follows.
        AppDriver.api("/api/bookings/cancel", JSONObject().put("id", first).put("reason", "Plans changed"))
        AppDriver.start(Intent(RuntimeEnvironment.getApplication(), BookingDetailsActivity::class.java).putExtra("bookingID", first))
        // The stored row must reach status 8 before the badge is checked, so the later count of 1
        // comes after the synced cancel and not from a stale list.
        AppDriver.await { Realm.getDefaultInstance().where(Booking::class.java).equalTo("id", first).findFirst()!!.status == 8 }
        AppDriver.await { badge(bar) == 1 }
    }

    @Test
    fun extrasPickTheTabShowTheCancelNoticeOpenAPendingRequestAndBackLeavesForTheHomeScreen() {
        AppDriver.signIn()
        val app = RuntimeEnvironment.getApplication()
        // Starts a new host with the extras the lambda adds; an empty lambda gives a plain start
        // with no extras.
        fun host(extra: Intent.() -> Unit) = AppDriver.start(Intent(app, BottomNavigationActivity::class.java).apply(extra)) as BottomNavigationActivity
        assertTrue(host { putExtra("tabID", 2) }.supportFragmentManager.findFragmentById(R.id.rootLayout) is GiftVoucherFragment)
        assertTrue(host { putExtra("toProfileFragment", true) }.supportFragmentManager.findFragmentById(R.id.rootLayout) is ProfileFragment)
        val canceled = host { putExtra("showCancelNotification", true) }
        AppDriver.await { AppDriver.dump(canceled.window.decorView).contains("Booking has been canceled.") }
        // Back on the host does not return to an earlier screen: it starts the home-category
        // intent, which the shadow records as the next started activity.
        canceled.onBackPressed()
        assertTrue(shadowOf(canceled).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        // With a stored bookingRequestID of 5, a host started without extras goes straight on to
        // BookingRequestActivity.
        AppPreferences(app).putInt("bookingRequestID", 5)
        val withRequest = host { }
        assertEquals(BookingRequestActivity::class.java.name, shadowOf(withRequest).nextStartedActivity.component!!.className)
    }
}
