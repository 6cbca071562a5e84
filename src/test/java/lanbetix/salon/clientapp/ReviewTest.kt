/*
 * Drives the survey that follows a completed booking. survey() signs in, books, has the server
 * complete the booking, clears the last review time and opens the tab host. It then takes the
 * intent the host started for result with request code 123 and starts it. The tests fill in
 * rating, answers, notes and photos, submit, and compare with the JSON that server.review returns.
 * crop hands back a crop result for a small cache file, so photos are added without the cropper's
 * own screen.
 */
package lanbetix.salon.clientapp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import android.view.ViewGroup
import com.canhub.cropper.CropImage
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.bookings.BookingSurveyActivity
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity
import org.json.JSONObject
import lanbetix.salon.clientapp.AppDriver.api
import lanbetix.salon.clientapp.AppDriver.await
import lanbetix.salon.clientapp.AppDriver.book
import lanbetix.salon.clientapp.AppDriver.idle
import lanbetix.salon.clientapp.AppDriver.message
import lanbetix.salon.clientapp.AppDriver.server
import lanbetix.salon.clientapp.AppDriver.signIn
import lanbetix.salon.clientapp.AppDriver.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The review a completed booking asks for. */
@RunWith(RobolectricTestRunner::class)
class ReviewTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** A booking the partner has completed; the app, coming back to the front a minute later, opens its survey. */
    private fun survey(): Pair<Int, Activity> {
        signIn()
        val id = book().intent.getIntExtra("bookingID", 0)
        server.partnerUpdate(id, Booking.Status.COMPLETED.ordinal)
        // Removed so no earlier review time holds back the host's request.
        AppPreferences(app).remove("lastBookingGetReviewTime")
        val tabs = start(Intent(app, BottomNavigationActivity::class.java))
        var asked: Intent? = null
        // Each pass drains every started-for-result intent and keeps the first with request code
        // 123, in case the host started others first.
        await { generateSequence { shadowOf(tabs).nextStartedActivityForResult }.toList().firstOrNull { it.requestCode == 123 }?.also { asked = it.intent } != null }
        assertEquals(BookingSurveyActivity::class.java.name, asked!!.component!!.className)
        assertEquals(id, asked!!.getIntExtra("bookingID", 0))
        val survey = start(asked!!)
        // The tests click questions by index, so all three must be on screen first.
        await { questions(survey).size == 3 }
        return id to survey
    }

    private fun questions(survey: Activity): List<View> {
        val box = survey.findViewById<ViewGroup>(R.id.checkboxLayout)
        // Only ViewGroup children count as questions; any other child of the layout is skipped.
        return (0 until box.childCount).map { box.getChildAt(it) }.filter { it is ViewGroup }
    }

    private fun review(id: Int) = JSONObject(server.review(id))

    private fun crop(survey: Activity, name: String) {
        survey.findViewById<View>(R.id.addPhotoButton).performClick()
        val asked = shadowOf(survey).nextStartedActivityForResult
        // One file in the cache directory serves as both the original and the cropped photo.
        val photo = File(app.cacheDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val result = CropImage.ActivityResult(Uri.fromFile(photo), Uri.fromFile(photo), null, FloatArray(8), Rect(0, 0, 3, 4), 0, Rect(0, 0, 3, 4), 1)
        // The result is delivered against the request that the add photo button made.
        shadowOf(survey).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        idle()
    }

    @Test
    fun aCompletedBookingIsReviewedWithAnswersNotesTwoPhotosAndTheFavouriteToggled() {
        val (id, survey) = survey()
        val partner = api("/api/bookings/$id/").getJSONObject("partner").getInt("partner_id")
        // first throws if the partner is missing, so the partner must stay listed whether
        // preferred or not.
        fun preferred() = api("/api/preferred-partners/").getJSONArray("preferred_partner_list").let { list ->
            (0 until list.length()).map { list.getJSONObject(it) }.first { it.getInt("partner_id") == partner }.getBoolean("is_preferred")
        }
        survey.findViewById<View>(R.id.favoritePartnerLayout).performClick()
        await { preferred() && message().endsWith("has been added to your list of favorites!") }
        // Closed before the second toggle so that toggle's message can be awaited.
        AppDriver.dialogWith()!!.dismiss()
        survey.findViewById<View>(R.id.favoritePartnerLayout).performClick()
        await { !preferred() && message().endsWith("has been removed from your list of favorites.") }

        survey.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        // Only the second question is ticked, so the stored answers read false, true, false.
        questions(survey)[1].performClick()
        survey.findViewById<TextView>(R.id.reviewField).text = "Lovely cut, a little late"
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        crop(survey, "first.jpg")
        crop(survey, "second.jpg")
        assertEquals(2, survey.findViewById<ViewGroup>(R.id.listOfPhotoLayout).childCount)
        // After two photos the add button is hidden, so two is as many as the screen takes.
        assertEquals(View.GONE, survey.findViewById<View>(R.id.addPhotoButton).visibility)
        survey.findViewById<View>(R.id.submitButton).performClick()
        await { survey.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(survey).resultCode)
        val stored = review(id)
        assertEquals(4, stored.getInt("rating"))
        assertEquals("Lovely cut, a little late", stored.getString("notes"))
        val answers = stored.getJSONArray("review_answers")
        assertEquals(listOf(false, true, false), (0 until 3).map { answers.getJSONObject(it).getBoolean("answer") })
        assertEquals(2, stored.getInt("review_photos"))
    }

    @Test
    fun backIsRefusedARatingIsRequiredAndALowOneNeedsACommentOrATickedQuestion() {
        // Back does not close the survey, and submitting with no rating asks for one. A 2-star
        // rating with no note or ticked question is refused and nothing is saved, so rating stays
        // 0. Ticking the first question lets it through, with no photos.
        val (id, survey) = survey()
        survey.onBackPressed()
        assertFalse(survey.isFinishing)
        survey.findViewById<View>(R.id.submitButton).performClick()
        assertEquals("Please give us a 1 to 5 star rating.", message())
        survey.findViewById<RatingBar>(R.id.ratingBar).rating = 2f
        survey.findViewById<View>(R.id.submitButton).performClick()
        assertTrue(message().startsWith("We're sorry you didn't have a good"))
        assertEquals(0, review(id).getInt("rating"))
        questions(survey)[0].performClick()
        survey.findViewById<View>(R.id.submitButton).performClick()
        await { survey.isFinishing }
        assertEquals(2, review(id).getInt("rating"))
        // Passes when review_photos is absent or null.
        assertFalse(review(id).has("review_photos") && !review(id).isNull("review_photos"))
    }
}
