package lanbetix.salon.clientapp

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.google.firebase.messaging.FirebaseMessaging
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.BookingReminderHandler
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.BookingDetailsActivity
import lanbetix.salon.clientapp.presentation.tabs.home.ProductGalleryActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.ProductSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PushAndLinksTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("preferences", 0)

    /** J27: the health certificates page in its web view (the DANA page: PaymentTest). */
    @Test
    fun webViews() {
        AppDriver.signIn("Web User")
        val gallery = AppDriver.start(Intent(app, ProductGalleryActivity::class.java))
        gallery.findViewById<View>(R.id.healthIcon).performClick()
        gallery.findViewById<View>(R.id.viewCertificatesLayout).performClick()
        val certificates = AppDriver.next(gallery)!!
        val url = shadowOf(certificates.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(url, url.startsWith("https://booking.example/api/bookings/health-certificates?token="))
        assertTrue(url, url.endsWith("&session_key=" + prefs.getString("sessionKey", "")))
    }

    /** J28: the FCM token saved on the server at sign-up, a push shown by the app's helper, the GoPay deep link. */
    @Test
    fun pushAndDeepLink() {
        AppDriver.signIn("Push User")
        val token = FirebaseMessaging.getInstance().token.result
        AppDriver.await { prefs.getString("fcmKey", "") == token } // stored once the server accepted it
        val bookingId = AppDriver.book().intent.getIntExtra("bookingID", 0)

        val open = Intent(app, BookingDetailsActivity::class.java).putExtra("bookingID", bookingId)
        Thread { BookingHelper.showNotification(app, "Your partner is on the way", "Rina is heading to you", open, bookingId) }
            .apply { start(); join() } // it downloads the partner photo, so it runs off the main thread
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your partner is on the way", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(bookingId, shadowOf(shown.contentIntent).savedIntent.getIntExtra("bookingID", 0))

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lanbetix://gopay-callback?booking_id=$bookingId"))
        link.component = app.packageManager.resolveActivity(link, 0)!!.activityInfo.let { ComponentName(it.packageName, it.name) }
        val details = AppDriver.next(AppDriver.start(link))!!
        assertEquals(BookingDetailsActivity::class.java, details.javaClass)
        assertEquals(bookingId, details.intent.getIntExtra("bookingID", 0))
        assertTrue(details.intent.getBooleanExtra("forceSync", false))
    }

    /** J29: the reminder set after a booking goes to the service selection; logging out cancels it. */
    @Test
    fun bookingReminder() {
        val home = AppDriver.signIn("Reminder User") as BottomNavigationActivity
        AppDriver.book(skill = 2, product = 201)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val reminder = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.component?.className == BookingReminderHandler::class.java.name }
        prefs.edit().putInt("skillID", 0).commit()
        reminder.operation!!.send()
        AppDriver.idle()
        val selection = shadowOf(app).nextStartedActivity
        assertEquals(ProductSelectionActivity::class.java.name, selection.component!!.className)
        assertEquals(2, prefs.getInt("skillID", 0))

        home.selectTab(4)
        AppDriver.idle()
        home.findViewById<View>(R.id.logoutButton).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.await { prefs.getString("sessionKey", "") == "" }
        assertTrue(alarms.scheduledAlarms.none { shadowOf(it.operation).savedIntent.component?.className == BookingReminderHandler::class.java.name })
    }

    /** A token isn't sent, nor kept, while nobody is signed in. */
    @Test
    fun noTokenSavedWhenSignedOut() {
        AppDriver.launcher()
        BookingHelper.refreshFcmToken(app)
        AppDriver.idle()
        assertEquals("", prefs.getString("fcmKey", ""))
    }
}
