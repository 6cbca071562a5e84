/*
 * Robolectric tests of the bookings tab in the tab host. Bookings are created or changed on the
 * server, the tab is selected, and rows are found by their "BOOKING #code" label. Each row's
 * status text, buttons and the intents their clicks start are then checked. A booking's code comes
 * from the server's JSON, so every row lookup fetches it first. Rows appear only after the tab has
 * synced, which is why a row is awaited before it is used.
 */
package lanbetix.salon.clientapp

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.qiscus.sdk.chat.core.data.remote.QiscusApi
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.BookingDetailsActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.invitation.InvitationActivity
import org.json.JSONObject
import lanbetix.salon.clientapp.AppDriver.api
import lanbetix.salon.clientapp.AppDriver.await
import lanbetix.salon.clientapp.AppDriver.book
import lanbetix.salon.clientapp.AppDriver.bookLab
import lanbetix.salon.clientapp.AppDriver.idle
import lanbetix.salon.clientapp.AppDriver.layOut
import lanbetix.salon.clientapp.AppDriver.server
import lanbetix.salon.clientapp.AppDriver.signIn
import lanbetix.salon.clientapp.AppDriver.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bookings tab, synced from the server. */
@RunWith(RobolectricTestRunner::class)
class BookingsListTest {

    /** The list row (its root layout) whose booking code is [code]. */
    private fun row(tabs: Activity, code: String): View? {
        // A depth-first search that stops at the first TextView whose text is exactly the label.
        // That label's direct parent is taken as the row, so the label must sit directly under the
        // row's root layout. It returns null while no such row is laid out.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == "BOOKING #$code" -> v.parent as View
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // The search runs over the laid-out root of the tab host, so rows added by a later sync
        // are found on a later call.
        return find(layOut(tabs))
    }

    private fun code(id: Int) = api("/api/bookings/$id/").getString("code")

    private fun openBookingsTab(tabs: Activity) {
        // Setting selectedItemId goes through the same selection listener as a tap; idle then lets
        // the tab switch settle.
        tabs.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.my_bookings
        idle()
    }

    /**
     * Two bookings are made in the app. One gets a chat room and partner status 4; the other gets
     * payment preference 4 and status 6. The first row then shows a minutes ETA and a chat button,
     * the second a confirmed status and a pay-now button. Each button starts an intent for its own
     * booking with its own flag.
     */
    @Test
    fun theListShowsStatusAndEtaFromTheServerAndOpensDetailsPayNowAndChat() {
        val tabs = signIn()
        val departed = book().intent.getIntExtra("bookingID", 0)
        val started = book(9, 401).intent.getIntExtra("bookingID", 0)
        val room = QiscusApi.getInstance().chatUser("partner-1001", null).toBlocking().first().id
        server.linkChatRoom(departed, room)
        server.partnerUpdate(departed, 4)
        // The payment change is posted straight to the server API, not through the app, so the
        // list learns of it only by syncing.
        api("/api/bookings/modify-payment-method", JSONObject().put("booking", started).put("payment_method_preference", 4))
        server.partnerUpdate(started, 6)
        openBookingsTab(tabs)
        // The number of minutes varies, so only the shape is matched, for example "Arriving in 12
        // mins".
        await { row(tabs, code(departed))?.findViewById<TextView>(R.id.statusTextView)?.text?.matches(Regex("Arriving in \\d+ mins")) == true }
        val departedRow = row(tabs, code(departed))!!
        val startedRow = row(tabs, code(started))!!
        assertEquals("Status : Confirmed", startedRow.findViewById<TextView>(R.id.statusTextView).text.toString())

        // The chat button starts an intent carrying this booking's ID and openChatRoom set to
        // true.
        departedRow.findViewById<View>(R.id.chatButton).performClick()
        var opened = shadowOf(tabs).nextStartedActivity
        assertEquals(departed, opened.getIntExtra("bookingID", 0))
        assertTrue(opened.getBooleanExtra("openChatRoom", false))
        assertEquals(View.VISIBLE, startedRow.findViewById<View>(R.id.payNowButton).visibility)
        startedRow.findViewById<View>(R.id.payNowButton).performClick()
        opened = shadowOf(tabs).nextStartedActivity
        assertEquals(started, opened.getIntExtra("bookingID", 0))
        assertTrue(opened.getBooleanExtra("payNow", false))
        // A tap on the row itself starts BookingDetailsActivity for that booking.
        startedRow.performClick()
        opened = shadowOf(tabs).nextStartedActivity
        assertEquals(BookingDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(started, opened.getIntExtra("bookingID", 0))
    }

    /**
     * A booking made only on the server has no linked room, and its row shows neither chat nor
     * pay-now; a tap still opens it by ID.
     */
    @Test
    fun aConfirmedBookingWithoutAChatRoomOpensItsDetailsAndOffersNoChat() {
        val tabs = signIn()
        val id = AppDriver.bookOnServer().getInt("id")
        openBookingsTab(tabs)
        await { row(tabs, code(id)) != null }
        val row = row(tabs, code(id))!!
        assertEquals(View.GONE, row.findViewById<View>(R.id.chatButton).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.payNowButton).visibility)
        row.performClick()
        assertEquals(id, shadowOf(tabs).nextStartedActivity.getIntExtra("bookingID", 0))
    }

    /**
     * With no bookings the empty text takes the recycler view's place, opens with the referral
     * discount line, and its refer button starts InvitationActivity.
     */
    @Test
    fun withNoBookingsTheReferralOfferTakesTheListsPlace() {
        val tabs = signIn()
        openBookingsTab(tabs)
        val root = layOut(tabs)
        assertTrue(root.findViewById<View>(R.id.emptyBookingText).isShown)
        assertTrue(!root.findViewById<View>(R.id.recyclerView).isShown)
        assertTrue(root.findViewById<TextView>(R.id.emptyBookingText).text.startsWith("Get Rp 25.000 discount"))
        root.findViewById<View>(R.id.referButton).performClick()
        assertEquals(InvitationActivity::class.java.name, shadowOf(tabs).nextStartedActivity.component!!.className)
    }

    /**
     * The success screen's submit starts the tab host, which at once starts details for the new
     * booking with forceSync set. Selecting the bookings tab afterwards must start nothing more,
     * so the details open only once.
     */
    @Test
    fun aLabBookingsPayNowOpensItsDetailsOnceThroughTheBookingsTab() {
        signIn()
        val success = bookLab()
        val id = success.intent.getIntExtra("bookingID", 0)
        success.findViewById<View>(R.id.submitButton).performClick()
        // The tab host is started from the intent the success screen sent, so it gets the same
        // extras it would in the app.
        val tabs = start(shadowOf(success).nextStartedActivity)
        val opened = shadowOf(tabs).nextStartedActivity
        assertEquals(BookingDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(id, opened.getIntExtra("bookingID", 0))
        assertTrue(opened.getBooleanExtra("forceSync", false))
        openBookingsTab(tabs)
        // The first details start was consumed above, so any further start would show up here.
        assertEquals(null, shadowOf(tabs).nextStartedActivity)
        await { row(tabs, code(id)) != null }
    }
}
