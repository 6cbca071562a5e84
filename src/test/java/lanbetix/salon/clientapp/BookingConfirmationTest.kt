package lanbetix.salon.clientapp

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lanbetix.salon.clientapp.AppDriver.at
import lanbetix.salon.clientapp.AppDriver.awaitNext
import lanbetix.salon.clientapp.AppDriver.frame
import lanbetix.salon.clientapp.AppDriver.occupy
import lanbetix.salon.clientapp.AppDriver.pickTime
import lanbetix.salon.clientapp.AppDriver.started
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.presentation.bookings.BookingRequestActivity
import lanbetix.salon.clientapp.presentation.bookings.BookingSuccessActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.AlternativeTimeSelectionActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.BookingConfirmationActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BookingConfirmationTest {
    /**
     * Reads a TextView's text as a String; a missing view throws here rather than comparing
     * against null.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Confirms the health reminder and waits for the screen [confirmation] opens. */
    private fun submit(confirmation: Activity): Activity {
        confirmation.findViewById<View>(R.id.submitButton).performClick()
        // dialogView waits until the reminder fragment has a view, so the clicks below never hit a
        // dialog that is not yet shown.
        val check = AppDriver.dialogView(confirmation, "covidReminderPopUp")
        check.findViewById<View>(R.id.checkboxLayout).performClick()
        check.findViewById<View>(R.id.dismissButton).performClick()
        // Other activities started on the way are dropped; only a BookingSuccessActivity start
        // ends the wait.
        return awaitNext(confirmation, BookingSuccessActivity::class.java)
    }

    /** A hair booking request for [day] at [hour] while both stylists are busy; the waiting screen and the blocking bookings. */
    private fun requestWhileFullyBooked(day: Int, hour: Int): Pair<Activity, List<JSONObject>> {
        val time = AppDriver.toTimeSelection(AppDriver.chooseProduct(1, "Women's Haircut"))
        // Both bookings are placed before the time is picked, so the availability check for that
        // slot already sees the two partners as taken.
        val blocking = listOf(occupy(1001, at(day, hour)), occupy(1004, at(day, hour)))
        pickTime(time, day, hour, 0)
        time.findViewById<View>(R.id.confirmationButton).performClick()
        // The fully booked slot makes time selection offer suggestions; choosing a different time
        // leads to the alternatives screen.
        AppDriver.dialogView(time, "showTimeSuggestionDialog").findViewById<View>(R.id.actionButtonDifferentTime).performClick()
        val others = AppDriver.awaitNext(time, AlternativeTimeSelectionActivity::class.java)
        others.findViewById<View>(R.id.findSomeoneLayout).performClick()
        return awaitNext(others, BookingRequestActivity::class.java) to blocking
    }

    /** Lets the waiting screen poll the server (every 3 s of its clock) until [done] answers. */
    private fun <T : Any> polled(done: () -> T?): T {
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); Thread.sleep(200); AppDriver.idle(); done()?.let { return it } }
        error("timed out")
    }

    @Test
    fun aBookingIsConfirmedWithPromotionNotesNewLocationAndPaymentMethod() {
        val time = AppDriver.toTimeSelection(AppDriver.chooseProduct(1, "Women's Haircut"))
        // Minute 15 goes into the picker as index 15 / 15 = 1, so this asks for 16:15 on the first
        // weekday ahead.
        pickTime(time, AppDriver.weekday(), 16, 15)
        time.findViewById<View>(R.id.confirmationButton).performClick()
        val confirmation = awaitNext(time, BookingConfirmationActivity::class.java)
        // The price before any discount; with HAIR20 applied below it drops by 30.000 to the
        // 135000.0 the server stores.
        assertEquals("Rp. 165.000", text(confirmation, R.id.amountToCollectTextView))

        confirmation.findViewById<View>(R.id.promoCodeLayout).performClick()
        val promoIntent = started(confirmation)
        val promo = AppDriver.start(promoIntent)
        promo.findViewById<EditText>(R.id.promoCodeEditText).setText("OLD10")
        promo.findViewById<View>(R.id.applyButton).performClick()
        // OLD10 is refused: the error text appears and the promo screen stays open, while HAIR20
        // makes it finish.
        AppDriver.await { promo.findViewById<View>(R.id.errorDescriptionTextView).visibility == View.VISIBLE }
        assertFalse(promo.isFinishing)
        promo.findViewById<EditText>(R.id.promoCodeEditText).setText("HAIR20")
        promo.findViewById<View>(R.id.applyButton).performClick()
        AppDriver.await { promo.isFinishing }
        // The promo screen's result reaches the confirmation only through this call, so the
        // discount assertion must come after it.
        AppDriver.result(confirmation, promoIntent, promo)
        assertEquals("- 30.000", text(confirmation, R.id.discountValue))
        assertEquals(View.GONE, confirmation.findViewById<View>(R.id.promoCodeLayout).visibility)

        confirmation.findViewById<EditText>(R.id.bookingNotes).setText("Please ring twice")
        confirmation.findViewById<View>(R.id.changeLocationButton).performClick()
        val mapIntent = started(confirmation)
        val map = AppDriver.start(mapIntent)
        frame()
        map.findViewById<View>(R.id.selectedLocation).performClick()
        val inputIntent = started(map)
        val input = AppDriver.start(inputIntent)
        // Reached from the confirmation rather than from product selection, the address screen
        // labels its button SAVE.
        assertEquals("SAVE", text(input, R.id.nextButtonText))
        input.findViewById<EditText>(R.id.addressEditText).setText("Jl. Kemang Raya 10, Jakarta")
        input.findViewById<View>(R.id.nextButton).performClick()
        // Results are handed back innermost first: the address to the map, then the map to the
        // confirmation.
        AppDriver.result(map, inputIntent, input)
        AppDriver.result(confirmation, mapIntent, map)
        assertEquals("Jl. Kemang Raya 10, Jakarta", text(confirmation, R.id.bookingAddress))

        confirmation.findViewById<View>(R.id.changePaymentButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.gopayLayout).performClick()
        assertEquals("GoPay", text(confirmation, R.id.paymentMethodTextView))
        val success = submit(confirmation)
        val id = success.intent.getIntExtra("bookingID", 0)
        val booking = AppDriver.api("/api/bookings/$id/")
        // The server read-back checks that promo, address, payment method (GoPay is stored as 5),
        // the discounted amount and the note all reached the booking.
        assertEquals(listOf("HAIR20", "Jl. Kemang Raya 10, Jakarta", 5, 135000.0, "Please ring twice"),
            listOf(booking.getString("promo_code"), booking.getString("address"), booking.getInt("payment_method_preference"), booking.getDouble("amount_to_collect"), booking.getJSONArray("notes").getString(0)))
    }

    @Test
    fun findMeSomeoneWaitsUntilAPartnerAccepts() {
        val day = AppDriver.weekday(2)
        val (waiting, blocking) = requestWhileFullyBooked(day, 12)
        assertEquals("Finding Stylist...", text(waiting, R.id.titleTextView))
        val request = AppPreferences(waiting).getInt("bookingRequestID")
        assertTrue(request > 0)
        // Freeing one blocking booking lets a partner take the waiting request; first picks an
        // answer that has an id, skipping any add the server refused.
        AppDriver.api("/api/bookings/cancel", JSONObject().put("id", blocking.first { it.has("id") }.getInt("id")).put("reason", "Plans changed"))
        // Each poll takes the next started intent and keeps it only when it is the success screen,
        // so other starts are discarded.
        val success = AppDriver.start(polled { shadowOf(waiting).nextStartedActivity?.takeIf { it.component?.className == BookingSuccessActivity::class.java.name } })
        // Acceptance clears the stored request id back to 0.
        assertEquals(0, AppPreferences(success).getInt("bookingRequestID"))
    }

    @Test
    fun aWaitingRequestCanBeCancelled() {
        val (waiting, _) = requestWhileFullyBooked(AppDriver.weekday(2), 18)
        val request = AppPreferences(waiting).getInt("bookingRequestID")
        waiting.findViewById<View>(R.id.cancelRequestButton).performClick()
        AppDriver.await { waiting.isFinishing }
        assertEquals(0, AppPreferences(waiting).getInt("bookingRequestID"))
        // Reading the request back from the server shows it was cancelled there, not only closed
        // on the phone.
        assertEquals("request_canceled", AppDriver.api("/api/booking-requests/$request").getString("error_code"))
    }

    @Test
    fun anExpiredRequestOffersTheConciergeAndCloses() {
        val (waiting, _) = requestWhileFullyBooked(AppDriver.weekday(2), 14)
        AppDriver.server.expireRequest(AppPreferences(waiting).getInt("bookingRequestID"))
        val concierge = polled { (waiting as FragmentActivity).supportFragmentManager.findFragmentByTag("contactConciergeDialog")?.view }
        concierge.findViewById<View>(R.id.dismissButton).performClick()
        // Dismissing the concierge dialog closes the waiting screen and clears the stored request
        // id.
        assertTrue(waiting.isFinishing)
        assertEquals(0, AppPreferences(waiting).getInt("bookingRequestID"))
    }

    @Test
    fun theSuccessScreenShowsThePartnerAndPreparations() {
        // servedBy(1001) first leaves a signed-in user with a completed, reviewed booking by
        // partner 1001 stored on the phone, whose tab host then starts the product choice.
        val time = AppDriver.toTimeSelection(AppDriver.chooseProduct(1, "Hair Spa", home = AppDriver.servedBy(1001)))
        AppDriver.choosePartner(time, "Rina Wulandari")
        pickTime(time, AppDriver.weekday(), 8, 0)
        time.findViewById<View>(R.id.confirmationButton).performClick()
        val success = submit(awaitNext(time, BookingConfirmationActivity::class.java))
        assertTrue(text(success, R.id.titleTextView).startsWith("CONFIRMED, "))
        assertEquals(listOf("RINA", "(4.8)"), listOf(text(success, R.id.partnerNameTextView), text(success, R.id.averageRatingDisplayTextView)))
        val notes = AppDriver.dump(success.findViewById<RecyclerView>(R.id.recyclerView))
        assertTrue(notes, notes.contains("Do Prepare a chair near a mirror") && notes.contains("Don't apply oil to your hair"))
        assertEquals(View.VISIBLE, success.findViewById<View>(R.id.healthStatusLayout).visibility)
        success.findViewById<View>(R.id.reportCardButtonLayout).performClick()
        assertEquals("HealthCheckIndexActivity", AppDriver.next(success)!!.javaClass.simpleName)
        // Back is not allowed to leave the success screen; only the submit button moves on, to the
        // tab host.
        success.onBackPressed()
        assertFalse(success.isFinishing)
        success.findViewById<View>(R.id.submitButton).performClick()
        assertEquals("BottomNavigationActivity", shadowOf(success).nextStartedActivity.component!!.className.substringAfterLast('.'))
    }

    @Test
    fun cashOnALargeBookingWithAListedPartnerIsRefusedWithTheCashDisabledDialog() {
        // Five Hair Spa units make this the large booking of the test's name; the chosen partner
        // is then refused for cash.
        val time = AppDriver.toTimeSelection(AppDriver.chooseProduct(1, "Hair Spa", 5, AppDriver.servedBy(1001)))
        AppDriver.choosePartner(time, "Rina Wulandari")
        pickTime(time, AppDriver.weekday(), 8, 0)
        time.findViewById<View>(R.id.confirmationButton).performClick()
        val confirmation = awaitNext(time, BookingConfirmationActivity::class.java)
        confirmation.findViewById<View>(R.id.changePaymentButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cashLayout).performClick()
        confirmation.findViewById<View>(R.id.submitButton).performClick()
        val check = AppDriver.dialogView(confirmation, "covidReminderPopUp")
        check.findViewById<View>(R.id.checkboxLayout).performClick()
        check.findViewById<View>(R.id.dismissButton).performClick()
        // The refusal comes only after the health reminder is confirmed, as a separate dialog
        // fragment.
        val refused = AppDriver.dialogView(confirmation, "showNoCashDialog")
        assertTrue(refused.findViewById<TextView>(R.id.contentTextView).text.startsWith("Rina is not allowed to collect cash payments."))
    }
}
