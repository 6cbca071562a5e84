/*
 * Walks the booking flow from a chosen product to its time selection screen and checks how the app
 * answers each kind of outcome for the picked slot. Each test gets a time selection activity from
 * AppDriver.chooseProduct and toTimeSelection, often marks partners busy on the server with
 * occupy, then picks a day and hour and presses confirm. The test follows where the app goes next:
 * a dialog, or an activity started for a result that the test launches itself and whose answer it
 * hands back to the time screen with AppDriver.result. Most tests end at
 * BookingConfirmationActivity, whose intent extras carry the chosen time, price, gender, partner
 * and items.
 */
package lanbetix.salon.clientapp

import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import lanbetix.salon.clientapp.AppDriver.at
import lanbetix.salon.clientapp.AppDriver.awaitNext
import lanbetix.salon.clientapp.AppDriver.choosePartner
import lanbetix.salon.clientapp.AppDriver.byText
import lanbetix.salon.clientapp.AppDriver.frame
import lanbetix.salon.clientapp.AppDriver.message
import lanbetix.salon.clientapp.AppDriver.occupy
import lanbetix.salon.clientapp.AppDriver.pickTime
import lanbetix.salon.clientapp.AppDriver.row
import lanbetix.salon.clientapp.AppDriver.started
import lanbetix.salon.clientapp.presentation.bookings.BookingRequestActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.AlternativeTimeSelectionActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.BookingConfirmationActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.EmptyScheduleActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.FavoritePartnerUnavailableActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.PartnerScheduleActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimeSelectionTest {
    @Test
    fun aTimeIsChosenWithHappyHourPricesAndAGenderPreference() {
        val time = AppDriver.toTimeSelection(AppDriver.chooseProduct(9, "Balinese Massage 60 min"))
        // The promotion layout becomes visible only once the screen has loaded its happy hour
        // data, so it is waited for before a time is picked.
        AppDriver.await { time.findViewById<View>(R.id.happyHourPromotionLayout).visibility == View.VISIBLE }
        // The test expects noon on this weekday to fall inside happy hour; the promotion text
        // checked next confirms it.
        pickTime(time, AppDriver.weekday(), 12, 0)
        assertEquals("You got our special Happy Hour promo! Enjoy your discount", time.findViewById<TextView>(R.id.promotionDescriptionTextView).text.toString())
        time.findViewById<View>(R.id.changeGender).performClick()
        byText(time.findViewById(R.id.bottomSheet), "Female")!!.performClick()
        assertEquals("Female", time.findViewById<TextView>(R.id.genderTextView).text.toString())
        time.findViewById<View>(R.id.confirmationButton).performClick()
        val confirmation = awaitNext(time, BookingConfirmationActivity::class.java)
        val extras = confirmation.intent
        // The three extras are compared as one list so that a failure shows all of them: the happy
        // hour flag, the price of 136000.0 and the gender picked in the sheet, passed in lower
        // case.
        assertEquals(listOf(true, 136000.0, "female"), listOf(extras.getBooleanExtra("hasHappyHour", false), extras.getDoubleExtra("price", 0.0), extras.getStringExtra("gender_preference")))
        // The amount to collect, Rp. 151.000, is 15.000 more than the price extra of 136000, so
        // the screen shows more than the discounted price alone.
        assertEquals("Rp. 151.000", confirmation.findViewById<TextView>(R.id.amountToCollectTextView).text.toString())
    }

    @Test
    fun aBusyGenderOffersTheOtherGender() {
        val time = AppDriver.toTimeSelection(AppDriver.chooseProduct(9, "Balinese Massage 60 min"))
        val day = AppDriver.weekday()
        // Only partner 1003 is made busy at 16:00. The test expects that to leave no male partner
        // free while a female one is, as the dialog text and the gender extra below check.
        occupy(1003, at(day, 16), 401)
        pickTime(time, day, 16, 0)
        time.findViewById<View>(R.id.changeGender).performClick()
        byText(time.findViewById(R.id.bottomSheet), "Male")!!.performClick()
        time.findViewById<View>(R.id.confirmationButton).performClick()
        AppDriver.await { message() == "No male partner is free at that time, but others are. Book with them?" }
        (AppDriver.dialogWith() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val confirmation = awaitNext(time, BookingConfirmationActivity::class.java)
        assertEquals("female", confirmation.intent.getStringExtra("gender_preference"))
    }

    /** Hair [product] at 10:00 on a day both stylists are busy from [busy]:00: the time selection and its fully-booked dialog. */
    private fun fullyBookedAtTen(product: String, busy: Int): Pair<android.app.Activity, View> {
        val time = AppDriver.toTimeSelection(AppDriver.chooseProduct(1, product))
        // Partners 1001 and 1004 are both made busy from the given hour, two weekdays ahead, which
        // is the day the 10:00 request below is made for.
        occupy(1001, at(AppDriver.weekday(2), busy)); occupy(1004, at(AppDriver.weekday(2), busy))
        pickTime(time, AppDriver.weekday(2), 10, 0)
        time.findViewById<View>(R.id.confirmationButton).performClick()
        // Returns the time screen, which later receives results, together with the dialog view
        // whose buttons the callers press.
        return time to AppDriver.dialogView(time, "showTimeSuggestionDialog")
    }

    @Test
    fun aFullyBookedTimeOffersTheNearestTimesAndThenOtherTimes() {
        // Busy from 10:00, the stylists leave 10:00 itself taken, while the dialog is expected to
        // list 09:00 and 11:00 as the nearest free times.
        val (time, dialog) = fullyBookedAtTen("Women's Haircut", 10)
        val shown = AppDriver.dump(dialog)
        // The dump is passed as the message, so a failed check prints the whole dialog text.
        assertTrue(shown, shown.contains("10:00 is Fully Booked") && shown.contains("09:00") && shown.contains("11:00"))
        dialog.findViewById<View>(R.id.actionButtonDifferentTime).performClick()
        // The intent the time screen started is taken and launched by the test, so that the same
        // intent can be passed to AppDriver.result along with the screen it opened.
        val intent = started(time, AlternativeTimeSelectionActivity::class.java)
        val others = AppDriver.start(intent)
        assertEquals("We're Fully Booked", others.findViewById<TextView>(R.id.titleTextView).text.toString())
        val slots = others.findViewById<RecyclerView>(R.id.recyclerView)
        // Row 1 is the second slot in the list. Which time it holds does not matter, because the
        // picked extra is compared with the time the confirmation receives.
        row(slots, 1).performClick()
        AppDriver.result(time, intent, others)
        val picked = shadowOf(others).resultIntent.getStringExtra("alternativeTime")
        val confirmation = awaitNext(time, BookingConfirmationActivity::class.java)
        assertEquals(picked, confirmation.intent.getStringExtra("time"))
    }

    @Test
    fun aFullyBookedServiceOffersAnotherThatFitsAndBooksItAtThatTime() {
        // With Hair Spa asked for and both stylists busy from 11:00, the dialog is expected to
        // offer Women's Haircut at its price instead.
        val (time, dialog) = fullyBookedAtTen("Hair Spa", 11)
        assertEquals(listOf("Women's Haircut", "IDR 150.000"), listOf(R.id.alternativeProductName, R.id.alternativeProductPrice).map { dialog.findViewById<TextView>(it).text.toString() })
        dialog.findViewById<View>(R.id.actionAlternativeProduct).performClick()
        val confirmation = awaitNext(time, BookingConfirmationActivity::class.java)
        // Taking the offered service keeps the 10:00 time that was asked for; only the product
        // changes, to product_id 101 in the items JSON.
        assertTrue(confirmation.intent.getStringExtra("time")!!.startsWith(at(AppDriver.weekday(2), 10)))
        assertEquals(101, org.json.JSONArray(confirmation.intent.getStringExtra("items")).getJSONObject(0).getInt("product_id"))
    }

    @Test
    fun aServiceNoTherapistCanFitIsFullyBookedAndCanBeRequested() {
        val time = AppDriver.toTimeSelection(AppDriver.chooseProduct(8, "Full Leg Wax", 13))
        pickTime(time, AppDriver.weekday(), 9, 0)
        time.findViewById<View>(R.id.confirmationButton).performClick()
        // Here no partner can fit the service at all, so the action prompt dialog is expected
        // rather than time suggestions.
        val dialog = AppDriver.dialogView(time, "showActionPromptDialog")
        val shown = AppDriver.dump(dialog)
        // The dump shows texts inside quotes, hence the escaped quotes in both expected strings.
        assertTrue(shown, shown.contains("\"Fully Booked\"") && shown.contains("\"Sorry, all our partners are fully booked at that time\""))
        dialog.findViewById<View>(R.id.findSomeoneButton).performClick()
        val waiting = awaitNext(time, BookingRequestActivity::class.java)
        // Asking the app to find someone leads to BookingRequestActivity, and the number it stores
        // under lostBookingNumber must begin with LB.
        assertTrue(lanbetix.salon.clientapp.core.AppPreferences(waiting).getString("lostBookingNumber").startsWith("LB"))
    }

    @Test
    fun noConnectionOutOfHoursAndOutOfAreaAnswersAreShown() {
        val selection = AppDriver.chooseProduct(1, "Women's Haircut")
        val time = AppDriver.toTimeSelection(selection)
        // Only the first confirmation runs offline; the out-of-hours check below runs with the
        // connection back.
        AppDriver.offline {
            pickTime(time, AppDriver.weekday(), 12, 0)
            time.findViewById<View>(R.id.confirmationButton).performClick()
            AppDriver.await { message() == "No Network Connection Available" }
        }
        // The test expects 23:00 to be outside operating hours. The message is matched by its
        // start because more text follows it.
        pickTime(time, AppDriver.weekday(), 23, 0)
        time.findViewById<View>(R.id.confirmationButton).performClick()
        AppDriver.await { message().startsWith("The time you chose is outside our operating hours") }

        // the user drags the map about 50 km east of the city and books there
        selection.findViewById<View>(R.id.nextButton).performClick()
        // Each call to next gives the activity the previous one started: the map here, then the
        // address input, then a new time selection for that address.
        val map = AppDriver.next(selection)!!
        frame()
        val view = map.findViewById<View>(R.id.map)
        // One drag step is 350 dp in pixels, for example 700 px at density 2.
        val step = 350 * view.resources.displayMetrics.density
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500f, 100f, 0))
        // Each repeat puts a finger down at 400 + step and moves it to 400, a drag of one step to
        // the left. Sixty such drags move the map a long way, which the test expects to land
        // outside the served area.
        repeat(60) { view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400f + step, 100f, 0)); view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 400f, 100f, 0)) }
        map.findViewById<View>(R.id.selectedLocation).performClick()
        val input = AppDriver.next(map)!!
        input.findViewById<android.widget.EditText>(R.id.addressEditText).setText("Jl. Raya Karawang 5")
        input.findViewById<View>(R.id.nextButton).performClick()
        val far = AppDriver.next(input)!!
        pickTime(far, AppDriver.weekday(), 13, 0)
        far.findViewById<View>(R.id.confirmationButton).performClick()
        AppDriver.await { message() == "Sorry, we don't serve your area yet." }
        (AppDriver.dialogWith() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The looper runs after the dialog's button so that the screen's reaction, finishing
        // itself, has happened before isFinishing is checked.
        AppDriver.idle()
        assertTrue(far.isFinishing)
    }

    @Test
    fun aChosenPartnerWhoIsBusyOffersTheirSchedule() {
        // The home address from servedBy(1001) is expected to be served by partner 1001, Rina
        // Wulandari, so she can be chosen on the next line.
        val time = AppDriver.toTimeSelection(AppDriver.chooseProduct(1, "Blow Dry", home = AppDriver.servedBy(1001)))
        choosePartner(time, "Rina Wulandari")
        assertEquals("Rina Wulandari", time.findViewById<TextView>(R.id.partnerNameTextView).text.toString())
        val day = AppDriver.weekday()
        // Only the chosen partner is made busy at 14:00, so the app opens her schedule instead of
        // a fully booked dialog.
        occupy(1001, at(day, 14))
        pickTime(time, day, 14, 0)
        time.findViewById<View>(R.id.confirmationButton).performClick()
        val intent = started(time, PartnerScheduleActivity::class.java)
        val schedule = AppDriver.start(intent)
        assertEquals("Rina Wulandari's", schedule.findViewById<TextView>(R.id.partnerNameTextView).text.toString())
        row(schedule.findViewById(R.id.scheduleRecyclerView), 1).performClick()
        AppDriver.result(time, intent, schedule)
        val picked = shadowOf(schedule).resultIntent.getStringExtra("time")
        val confirmation = awaitNext(time, BookingConfirmationActivity::class.java)
        // The confirmation keeps her partner id 1001 together with the slot picked from row 1 of
        // her schedule.
        assertEquals(listOf(1001, picked), listOf(confirmation.intent.getIntExtra("partnerID", 0), confirmation.intent.getStringExtra("time")))
    }

    @Test
    fun anUnavailableFavouriteOffersAnotherStylist() {
        val time = AppDriver.toTimeSelection(AppDriver.chooseProduct(1, "Women's Haircut"))
        // Partner 1001 becomes the favourite on the server after the time screen has opened;
        // making her busy at 15:00 then leads to the unavailable favourite screen.
        AppDriver.api("/api/preferred-partners/set", JSONObject().put("partner", 1001))
        val day = AppDriver.weekday(2)
        occupy(1001, at(day, 15))
        pickTime(time, day, 15, 0)
        time.findViewById<View>(R.id.confirmationButton).performClick()
        val intent = started(time, FavoritePartnerUnavailableActivity::class.java)
        val options = AppDriver.start(intent)
        assertEquals("Stylist Options", options.findViewById<TextView>(R.id.titleTextView).text.toString())
        // Choosing a different stylist keeps the 15:00 time on the same day, which the
        // confirmation's time extra checks by its prefix.
        options.findViewById<View>(R.id.differentStylistLayout).performClick()
        AppDriver.result(time, intent, options)
        val confirmation = awaitNext(time, BookingConfirmationActivity::class.java)
        assertTrue(confirmation.intent.getStringExtra("time")!!.startsWith(at(day, 15)))
    }

    @Test
    fun aPartnerWithNoFittingTimeShowsTheEmptySchedule() {
        // A 90 minute massage at an address served by partner 1003; once he is chosen, the test
        // expects no time of that length to fit his schedule, so the empty schedule opens.
        val time = AppDriver.toTimeSelection(AppDriver.chooseProduct(9, "Balinese Massage 90 min", 7, AppDriver.servedBy(1003, 401)))
        choosePartner(time, "Budi Santoso")
        pickTime(time, AppDriver.weekday(), 11, 0)
        time.findViewById<View>(R.id.confirmationButton).performClick()
        val intent = started(time, EmptyScheduleActivity::class.java)
        val empty = AppDriver.start(intent)
        assertEquals("Sorry we're unable to schedule an appointment with Budi Santoso on these dates:", empty.findViewById<TextView>(R.id.description).text.toString())
        empty.findViewById<View>(R.id.chooseAnotherPartnerLayout).performClick()
        AppDriver.result(time, intent, empty)
        // Choosing another partner from the empty schedule makes the time screen start partner
        // selection, checked by the last part of its class name.
        assertEquals("PartnerSelectionActivity", shadowOf(time).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))
    }
}
