/*
 * Robolectric tests that drive the booking details screen against the test server. Each test signs
 * in, creates or seeds a booking, and opens BookingDetailsActivity with the booking's ID in the
 * "bookingID" extra. It then clicks views and checks started intents, dialogs, the local Realm row
 * and the server's JSON for that booking. The private helpers share that flow: book yields a new
 * ID, details opens the screen for it, stored reads the row back, and shown turns a screen into
 * searchable text. Effects that arrive asynchronously are awaited before they are asserted, so
 * each step acts, then awaits, then checks.
 */
package lanbetix.salon.clientapp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.qiscus.sdk.chat.core.data.remote.QiscusApi
import io.realm.Realm
import lanbetix.salon.clientapp.chat.view.QiscusChatRoomActivity
import lanbetix.salon.clientapp.core.Action
import lanbetix.salon.clientapp.core.PaymentMethod
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.bookings.HealthCheckIndexActivity
import lanbetix.salon.clientapp.presentation.bookings.TimeSelectionActivity
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.BookingDetailsActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.CreditCardActivity
import lanbetix.salon.clientapp.AppDriver.api
import lanbetix.salon.clientapp.AppDriver.await
import lanbetix.salon.clientapp.AppDriver.bookLab
import lanbetix.salon.clientapp.AppDriver.dump
import lanbetix.salon.clientapp.AppDriver.idle
import lanbetix.salon.clientapp.AppDriver.layOut
import lanbetix.salon.clientapp.AppDriver.next
import lanbetix.salon.clientapp.AppDriver.server
import lanbetix.salon.clientapp.AppDriver.signIn
import lanbetix.salon.clientapp.AppDriver.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Booking details, tracking, things to know, lab results and health checks. */
@RunWith(RobolectricTestRunner::class)
class BookingDetailsTest {

    /**
     * Reads the ID from the intent of the activity that AppDriver.book returns; getIntExtra yields
     * 0 when the extra is absent, so a booking that never reached that screen shows up later as a
     * lookup of ID 0.
     */
    private fun book(skill: Int = 1, product: Int = 101) = AppDriver.book(skill, product).intent.getIntExtra("bookingID", 0)

    /**
     * The intent carries only bookingID, with no flag such as forceSync, so the screen opens the
     * booking as an ordinary start would.
     */
    private fun details(id: Int) = start(Intent(RuntimeEnvironment.getApplication(), BookingDetailsActivity::class.java).putExtra("bookingID", id))

    /**
     * The default Realm is opened and closed by use around the lookup; findById gives null until
     * the booking has been synced into the store, which is why callers wrap it in await.
     */
    private fun stored(id: Int) = Realm.getDefaultInstance().use { Booking.findById(id, it) }

    /**
     * performClick runs the view's listener at once; anything that goes through the network still
     * needs await or idle afterwards.
     */
    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * Lays the activity out and dumps its view tree to text, which the tests search for quoted
     * strings anywhere on screen.
     */
    private fun shown(activity: Activity) = dump(layOut(activity))

    /**
     * One booking walks through most actions on the details screen. The seeded booking only checks
     * that the partner name loads and the health status block stays gone. A second booking, made
     * in the app, gets a chat room linked on the server. It then has its time, payment, chat and
     * status exercised in that order, with cancelling last because it ends with the action buttons
     * hidden.
     */
    @Test
    fun detailsSyncChangeTimeChangePaymentOpenChatAndCancelWithAReason() {
        val tabs = signIn()
        // The booking is seeded on the server, not through the app, and the JSON returned holds
        // its id; the app learns of it only by syncing.
        val ayu = AppDriver.occupy(1004, AppDriver.at(AppDriver.weekday(2), 10)).getInt("id")
        // Opening the bookings tab starts the sync; awaiting the Realm row makes sure the details
        // screen below finds the booking locally.
        click(tabs, R.id.my_bookings)
        await { stored(ayu) != null }
        val unchecked = details(ayu)
        await { unchecked.findViewById<TextView>(R.id.partnerName).text == "AYU PRATIWI" }
        assertEquals(View.GONE, unchecked.findViewById<View>(R.id.healthStatusLayout).visibility)
        val id = book()
        // Creates a room with the user partner-chat and blocks on its first emission, so the room
        // ID exists before it is linked to the booking on the test server.
        val room = QiscusApi.getInstance().chatUser("partner-chat", null).toBlocking().first().id
        server.linkChatRoom(id, room)
        val details = details(id)
        // The room ID reaching Realm shows that the link made on the server has been synced
        // through the details screen.
        await { stored(id)!!.qiscusRoomId == room }

        // Change time starts the time selection screen with Action.CHANGE_TIME as its serializable
        // action extra; the intent is only inspected, not launched.
        click(details, R.id.changeTimeButton)
        val change = shadowOf(details).nextStartedActivity
        assertEquals(TimeSelectionActivity::class.java.name, change.component!!.className)
        assertEquals(Action.CHANGE_TIME, change.getSerializableExtra("action"))

        click(details, R.id.changePaymentButton)
        // The change-payment click shows a chooser dialog, and its DANA row picks that method.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.danaLayout).performClick()
        await { details.findViewById<TextView>(R.id.paymentMethodTextView).text == "DANA" }
        // The server keeps the choice as the enum's ordinal in payment_method_preference, so the
        // label and that number must agree.
        assertEquals(PaymentMethod.DANA.ordinal, api("/api/bookings/$id/").getInt("payment_method_preference"))

        click(details, R.id.messageLayout)
        AppDriver.started(details, QiscusChatRoomActivity::class.java)

        click(details, R.id.cancelBookingButton)
        // The cancel screen is taken from next(details); the !! fails the test if nothing was
        // started.
        val cancel = next(details)!!
        // This reason has 16 characters, well above the five-character minimum the next test
        // probes.
        cancel.findViewById<TextView>(R.id.reasonTextView).text = "My plans changed"
        click(cancel, R.id.submitButton)
        // Submitting leads back to the tab host, and the assertion requires its
        // showCancelNotification extra to be true.
        val home = AppDriver.started(cancel, BottomNavigationActivity::class.java)
        assertTrue(home.getBooleanExtra("showCancelNotification", false))
        // The status must change both in Realm and on the server, where int_status holds the
        // ordinal of Booking.Status.
        assertEquals(Booking.Status.CANCELED, stored(id)!!.statusEnum)
        assertEquals(Booking.Status.CANCELED.ordinal, api("/api/bookings/$id/").getInt("int_status"))
        // idle lets the details screen apply the pending update before the action layout is
        // checked as gone.
        idle()
        assertEquals(View.GONE, details.findViewById<View>(R.id.actionLayout).visibility)
    }

    /**
     * "Sick" has four characters, one below the limit, so a dialog says the message is too short
     * and the server status stays ASSIGNED.
     */
    @Test
    fun aCancelReasonUnderFiveCharactersIsRefusedWithoutAsking() {
        signIn()
        val id = book()
        val details = details(id)
        click(details, R.id.cancelBookingButton)
        val cancel = next(details)!!
        cancel.findViewById<TextView>(R.id.reasonTextView).text = "Sick"
        click(cancel, R.id.submitButton)
        // The message is looked for in the view tree of every shown dialog, not only the latest.
        await { ShadowDialog.getShownDialogs().any { dump(it.window!!.decorView).contains("Cancelation message is too short.") } }
        assertEquals(Booking.Status.ASSIGNED.ordinal, api("/api/bookings/$id/").getInt("int_status"))
    }

    /**
     * With no card saved, choosing credit card first asks, then starts CreditCardActivity for a
     * result; the preference becomes credit card only after that screen returns RESULT_OK.
     */
    @Test
    fun choosingACardWithNoneSavedOffersItsSetupAndTheSavedCardBecomesTheMethod() {
        signIn()
        val id = book()
        val details = details(id)
        // Drains every activity the details screen started for a result while opening, so the next
        // one read is the card setup.
        while (shadowOf(details).nextStartedActivityForResult != null) Unit
        click(details, R.id.changePaymentButton)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ccLayout).performClick()
        // button1 is the positive button of the confirm dialog that appears after the card row is
        // picked.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        idle()
        val setup = shadowOf(details).nextStartedActivityForResult
        assertEquals(CreditCardActivity::class.java.name, setup.intent.component!!.className)
        // Until a result comes back the server must still hold some other method.
        assertTrue(PaymentMethod.CREDIT_CARD.ordinal != api("/api/bookings/$id/").getInt("payment_method_preference"))
        // Hands back RESULT_OK with no data, as a finished card setup does; the screen then makes
        // credit card the method, checked on screen and on the server.
        shadowOf(details).receiveResult(setup.intent, Activity.RESULT_OK, null)
        await { details.findViewById<TextView>(R.id.paymentMethodTextView).text == "Credit Card" }
        assertEquals(PaymentMethod.CREDIT_CARD.ordinal, api("/api/bookings/$id/").getInt("payment_method_preference"))
    }

    /**
     * After the server moves the booking to PARTNER_DEPARTED, the screen shows the track entry and
     * hides change time. The tracking screen receives the partner's ID and moves its map camera to
     * the partner's coordinates from the server.
     */
    @Test
    fun aDepartedPartnerIsTrackedOnTheMap() {
        signIn()
        val id = book()
        server.partnerUpdate(id, Booking.Status.PARTNER_DEPARTED.ordinal)
        val details = details(id)
        await { details.findViewById<View>(R.id.trackLayout).visibility == View.VISIBLE }
        assertEquals(View.GONE, details.findViewById<View>(R.id.changeTimeButton).visibility)
        click(details, R.id.trackLayout)
        val track = next(details)!!
        val partner = api("/api/bookings/$id/").getJSONObject("partner")
        assertEquals(partner.getInt("partner_id"), track.intent.getIntExtra("partnerID", 0))
        var map: GoogleMap? = null
        ((track as FragmentActivity).supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment).getMapAsync { map = it }
        // The test waits for the camera to reach zoom 16 before reading its target.
        await { map?.cameraPosition?.zoom == 16f }
        // The target must equal lat and long of the server's partner object within 1e-9.
        assertEquals(partner.getDouble("lat"), map!!.cameraPosition.target.latitude, 1e-9)
        assertEquals(partner.getDouble("long"), map!!.cameraPosition.target.longitude, 1e-9)
    }

    /**
     * The booking made with skill 8 and product 301 has preparation notes, which the
     * things-to-know screen opened from the attention text lists as Do and Don't lines.
     */
    @Test
    fun thingsToKnowListsTheServicesPreparations() {
        signIn()
        val details = details(book(8, 301))
        click(details, R.id.waxingAttentionTextView)
        val things = next(details)!!
        // The first line is awaited because the list fills in asynchronously; once it shows, the
        // second is checked directly.
        await { shown(things).contains("\"Do Let hair grow at least 5 mm\"") }
        assertTrue(shown(things).contains("\"Don't exfoliate 24 hours before\""))
    }

    /**
     * A completed lab booking with a result on the server shows the lab results button. The
     * results screen shows the name and number that were posted. Its download button starts an
     * ACTION_VIEW intent with type application/pdf and the posted PDF address as data.
     */
    @Test
    fun labResultsOpenTheirPdfAndThePartnersHealthChecksAreListed() {
        signIn()
        val id = bookLab().intent.getIntExtra("bookingID", 0)
        val pdf = "https://lab.salon.example/results/$id.pdf"
        // The result is posted and the booking completed on the server before the screen opens, so
        // both are there when it loads the booking.
        server.labResult(id, "Sari Dewi", "3171000000000001", pdf)
        server.partnerUpdate(id, Booking.Status.COMPLETED.ordinal)
        val details = details(id)
        await { details.findViewById<View>(R.id.laboratoryResultsButton).visibility == View.VISIBLE }
        click(details, R.id.laboratoryResultsButton)
        val results = next(details)!!
        val screen = shown(results)
        // The dump is the assertion message, so a failure shows what the screen held.
        assertTrue(screen, screen.contains("\"Sari Dewi\"") && screen.contains("\"3171000000000001\""))
        results.findViewById<View>(R.id.downloadPDFButton).performClick()
        val view = shadowOf(results).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        assertEquals(pdf, view.dataString)

        // The health checks entry is opened from the same details screen after the results screen,
        // so next(details) now gives the checks index.
        click(details, R.id.reportCardButtonLayout)
        val checks = next(details)!!
        assertEquals(HealthCheckIndexActivity::class.java, checks.javaClass)
        // The index fills in asynchronously; the temperature line is awaited and the symptom
        // checked after it.
        await { shown(checks).contains("Body temperature 36.6°C") }
        assertTrue(shown(checks).contains("\"Dry Cough\""))
    }
}
