/*
 * Exercises the happy hour index and details screens. One test goes through the app: with one
 * happy hour, the index opens its details and finishes itself. The other two build server answers
 * with `happyHour` and hand them straight to `IndexCallback` or `DetailsCallback`, checking how
 * several entries, every-day schedules and empty blackout lists are shown.
 */
package lanbetix.salon.clientapp

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import lanbetix.salon.clientapp.presentation.happyHour.DetailsCallback
import lanbetix.salon.clientapp.presentation.happyHour.HappyHourDetailsActivity
import lanbetix.salon.clientapp.presentation.happyHour.HappyHourIndexActivity
import lanbetix.salon.clientapp.presentation.happyHour.IndexCallback
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HappyHourTest {
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Builds one happy hour as the server returns it, valid from 2020 to 2099, 10:00 to 12:30, up
     * to 25000 off, with no products; `days` is JSON array text placed as is, and `title` is
     * placed inside quotes without escaping.
     */
    private fun happyHour(id: Int, title: String, days: String) = JSONObject("""{"id": $id, "title": "$title",
        "start_date": "2020-01-01T00:00:00", "end_date": "2099-12-31T23:59:59", "start_time": "10:00:00", "end_time": "12:30:00",
        "days": $days, "terms_and_conditions": "", "is_active": true, "maximum_discount_value": 25000, "products": []}""")

    @Test
    fun happyHourIndexOpensTheOnlyHappyHourWithItsProductsAndTerms() {
        val home = AppDriver.signIn()
        home.findViewById<View>(R.id.happyHourImage).performClick()
        val index = AppDriver.next(home)!!
        val details = AppDriver.awaitNext(index, HappyHourDetailsActivity::class.java)
        // With a single happy hour, the index opens its details and closes itself.
        assertTrue(index.isFinishing)
        val list = details.findViewById<RecyclerView>(R.id.recyclerView)
        AppDriver.await { list.childCount == 2 }
        assertEquals("Balinese Massage 60 min", text(list.getChildAt(0), R.id.productName))
        assertEquals("Rp170.000", text(list.getChildAt(0), R.id.normalPrice))
        // The second product's price is checked only at its happy hour price.
        assertEquals("Rp136.000", text(list.getChildAt(0), R.id.happyHourPrice))
        assertEquals("Rp192.000", text(list.getChildAt(1), R.id.happyHourPrice))
        assertEquals("Valid until 31 December 2099", text(details.window.decorView, R.id.promotionPeriodDateTextView))
        // Days and times come from the test server's happy hour, not from `happyHour`'s 10:00 to
        // 12:30.
        assertEquals("Valid only on Monday, Tuesday, Wednesday, Thursday, and Friday, 11:00 - 15:00 WIB",
            text(details.window.decorView, R.id.promotionPeriodDayTimeTextView))
        assertEquals("Happy Hour Price is not valid on 25 December", text(details.window.decorView, R.id.blackoutDatesLabel))
    }

    @Test
    fun severalHappyHoursAreListedAndEachOpensItsOwnDetails() {
        // Signed out, the screen's own request is refused; the server's answer for two happy hours is handed to its callback.
        AppDriver.server
        val index = AppDriver.start(Intent(org.robolectric.RuntimeEnvironment.getApplication(), HappyHourIndexActivity::class.java)) as HappyHourIndexActivity
        // Drops the intent the screen started on its own, so the later `nextStartedActivity` reads
        // the row tap's intent.
        shadowOf(index).nextStartedActivity
        val answer = JSONObject().put("happy_hours", org.json.JSONArray().put(happyHour(21, "Morning Hair", "[1, 2]")).put(happyHour(22, "Evening Nails", "[6, 7]")))
        // The callback is given the server's answer directly, along with a plain `Dialog`.
        IndexCallback(android.app.Dialog(index), index).onResponse(answer)
        AppDriver.idle()
        // With two entries the index stays open and shows its list instead of its empty layout.
        assertTrue(!index.isFinishing && index.binding.emptyLayout.visibility != View.VISIBLE)
        val rows = index.binding.recyclerView
        AppDriver.await { rows.childCount == 2 }
        assertEquals("Evening Nails", text(rows.getChildAt(1), R.id.titleTextView))
        // `maximum_discount_value` 25000 is shown as `Up to 25.000 Off`.
        assertEquals("Up to 25.000 Off", text(rows.getChildAt(1), R.id.highestDiscountTextView))
        rows.getChildAt(1).performClick()
        // The second row is happy hour 22, and tapping it passes that id on.
        assertEquals(22, shadowOf(index).nextStartedActivity.getIntExtra("happyHourID", 0))
    }

    @Test
    fun anUnknownHappyHourShowsTheServersErrorAndOneForEveryDayWithoutBlackoutsSaysSo() {
        val intent = Intent(AppDriver.signIn(), HappyHourDetailsActivity::class.java).putExtra("happyHourID", 999)
        val details = AppDriver.start(intent) as HappyHourDetailsActivity
        // Id 999 is unknown to the server, whose error message is shown.
        AppDriver.await { AppDriver.message() == "This happy hour is no longer available." }

        // Days 1 to 7 give `Valid every day` with the helper's 10:00 - 12:30, and an empty
        // `blackout_dates` hides the blackout section.
        DetailsCallback(android.app.Dialog(details), details).onResponse(happyHour(23, "Daily", "[1, 2, 3, 4, 5, 6, 7]").put("blackout_dates", org.json.JSONArray()))
        assertEquals("Valid every day, 10:00 - 12:30 WIB", text(details.window.decorView, R.id.promotionPeriodDayTimeTextView))
        assertEquals(View.GONE, details.binding.blackoutDatesLayout.visibility)
    }
}
