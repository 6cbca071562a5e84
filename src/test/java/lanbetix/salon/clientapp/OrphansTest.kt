package lanbetix.salon.clientapp

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import app.files.FileUtils
import app.signing.SignatureHelper
import app.text.isPrintableText
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import lanbetix.salon.clientapp.activities.bookings.BookingReviewActivity
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import youtube.player.VideoPlaybackListener
import java.io.File
import java.security.MessageDigest

/** Classes nothing in the app starts or calls, each doing its work when started or called. */
@RunWith(RobolectricTestRunner::class)
class OrphansTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The review screen for a booking: the partner is made a favourite on the server; a 4-star review is posted. */
    @Test
    fun bookingReviewScreen() {
        AppDriver.signIn("Review User")
        val bookingId = AppDriver.book().intent.getIntExtra("bookingID", 0)
        val review = AppDriver.start(Intent(app, BookingReviewActivity::class.java).putExtra("bookingID", bookingId))
        assertTrue(review.findViewById<TextView>(R.id.ratingTextView).text.startsWith("Rate "))
        review.findViewById<View>(R.id.favoriteButton).performClick()
        AppDriver.await { review.findViewById<TextView>(R.id.favoriteButtonTextView).text == "Remove" }
        review.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        assertEquals("SUBMIT", review.findViewById<TextView>(R.id.submitButtonTextView).text.toString())
        review.findViewById<View>(R.id.submitButton).performClick()
        // The rating goes back to the caller; the server refuses a review of a booking not completed yet (400 closes).
        AppDriver.await { review.isFinishing }
        assertEquals(4, shadowOf(review).resultIntent.getIntExtra("rating", 0))
    }

    /** The signing-certificate digest, a content URI copied to a file, the printable-text check. */
    @Test
    fun helpers() {
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.signatures = arrayOf(Signature("0a0b0c"), Signature("0d0e"))
        val digest = { s: Signature -> Base64.encodeToString(MessageDigest.getInstance("SHA1").digest(s.toByteArray()), Base64.DEFAULT) }
        assertEquals(digest(info.signatures!![0]) + ":" + digest(info.signatures!![1]), SignatureHelper.signatureDigest(app))

        val uri = Uri.parse("content://lanbetix.salon.clientapp.test/photo")
        shadowOf(app.contentResolver).registerInputStream(uri, "photo bytes".byteInputStream())
        val path = FileUtils.getFilePath(app, uri, true)
        assertEquals("photo bytes", File(path).readText())
        assertEquals(app.cacheDir, File(path).parentFile)

        assertTrue(Buffer().writeUtf8("héllo\tworld\n").isPrintableText())
        assertFalse(Buffer().writeUtf8("PK\u0003\u0004").isPrintableText())
        assertFalse(Buffer().writeUtf8("ab").writeByte(0xE2).isPrintableText()) // a character cut short
    }

    /** After an HTML5 player error the video is loaded again (playing) or cued (paused) from the last second, once. */
    @Test
    fun videoPlaybackRestore() {
        val calls = mutableListOf<String>()
        val player = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(YouTubePlayer::class.java)) { _, m, args ->
            calls.add(m.name + args?.toList()); null
        } as YouTubePlayer
        val listener = VideoPlaybackListener()
        listener.onVideoId(player, "abc")
        listener.onCurrentSecond(player, 12f)
        listener.onStateChange(player, PlayerConstants.PlayerState.PLAYING)
        listener.restorePlayback(player)
        listener.onError(player, PlayerConstants.PlayerError.HTML_5_PLAYER)
        listener.enableLoad()
        listener.restorePlayback(player)
        listener.restorePlayback(player)
        listener.onStateChange(player, PlayerConstants.PlayerState.PAUSED)
        listener.onError(player, PlayerConstants.PlayerError.HTML_5_PLAYER)
        listener.restorePlayback(player)
        assertEquals(listOf("loadVideo[abc, 12.0]", "cueVideo[abc, 12.0]"), calls)
    }
}
