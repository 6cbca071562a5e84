/*
 * Checks what the app does with web views, deep links, Firebase pushes, booking reminder alarms
 * and refreshes of the messaging token. The messaging service is found the way Firebase finds it,
 * by resolving the messaging event intent for this package. Each of its callbacks is run on a
 * separate thread that is joined before the test goes on. Results are read from the "preferences"
 * file, the notification and alarm manager shadows, and the activities AppDriver reports as
 * started next.
 */
package lanbetix.salon.clientapp

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.dialogs.PaymentVaDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.realm.Realm
import lanbetix.salon.clientapp.activities.chat.ChatActivity
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.BookingReminderHandler
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.BookingDetailsActivity
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.PaymentVAActivity
import lanbetix.salon.clientapp.presentation.tabs.home.ProductGalleryActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.ProductSelectionActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PushAndLinksTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("preferences", 0)

    /** The health certificates page in its web view (the DANA page: PaymentTest). */
    @Test
    fun webViews() {
        AppDriver.signIn("Web User")
        val gallery = AppDriver.start(Intent(app, ProductGalleryActivity::class.java))
        gallery.findViewById<View>(R.id.healthIcon).performClick()
        gallery.findViewById<View>(R.id.viewCertificatesLayout).performClick()
        val certificates = AppDriver.next(gallery)!!
        val url = shadowOf(certificates.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // The URL is passed as the failure message, so a mismatch prints the whole address.
        assertTrue(url, url.startsWith("https://booking.example/api/bookings/health-certificates?token="))
        // The session key must be the last parameter and match the stored key exactly.
        assertTrue(url, url.endsWith("&session_key=" + prefs.getString("sessionKey", "")))
    }

    /** The FCM token saved on the server at sign-up, the GoPay deep link. */
    @Test
    fun pushAndDeepLink() {
        AppDriver.signIn("Push User")
        // Reading result directly requires the token task to be complete already; Task.getResult
        // throws otherwise.
        val token = FirebaseMessaging.getInstance().token.result
        AppDriver.await { prefs.getString("fcmKey", "") == token } // stored once the server accepted it
        val bookingId = AppDriver.book().intent.getIntExtra("bookingID", 0)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lanbetix://gopay-callback?booking_id=$bookingId"))
        // Resolving the link through the package manager also checks that the manifest declares a
        // handler for this scheme and host; the !! fails if none does.
        link.component = app.packageManager.resolveActivity(link, 0)!!.activityInfo.let { ComponentName(it.packageName, it.name) }
        // The activity that receives the link starts the details screen, and next returns that
        // screen.
        val details = AppDriver.next(AppDriver.start(link))!!
        assertEquals(BookingDetailsActivity::class.java, details.javaClass)
        assertEquals(bookingId, details.intent.getIntExtra("bookingID", 0))
        assertTrue(details.intent.getBooleanExtra("forceSync", false))
    }

    /**
     * The app's push service as Firebase calls it, on a worker thread: a new token, a chat push shown and tapped, and a
     * push about an unpaid cancellation fee, whose dialog Home then shows once.
     */
    @Test
    fun pushServiceSavesTheTokenShowsAChatPushAndFlagsTheUnpaidFee() {
        val login = AppDriver.next(AppDriver.launcher())!! // Fajar, a seed user with an unpaid fee
        login.findViewById<EditText>(R.id.mobileNumber).setText("08222222222")
        login.findViewById<View>(R.id.nextButton).performClick()
        val registration = AppDriver.next(login)!!
        // The code can be typed only once the server has recorded one for this number, so the wait
        // comes before the form is filled.
        AppDriver.await { AppDriver.server.lastCode("+628222222222") != null }
        registration.findViewById<EditText>(R.id.nameText).setText("Fajar Seed")
        registration.findViewById<EditText>(R.id.codeText).setText(AppDriver.server.lastCode("+628222222222"))
        registration.findViewById<View>(R.id.submitButton).performClick()
        AppDriver.awaitNext(registration, BottomNavigationActivity::class.java)
        AppDriver.await { prefs.getString("fcmKey", "") == FirebaseMessaging.getInstance().token.result } // the sign-up's token
        val push = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName) // as Firebase finds the service
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.setupService(Class.forName(app.packageManager.resolveService(push, 0)!!.serviceInfo.name) as Class<FirebaseMessagingService>)
        // join blocks until the call ends, so whatever it stored or posted is in place before the
        // next line.
        fun firebase(call: () -> Unit) = Thread(call).apply { start(); join() }

        firebase { service.onNewToken("new-token") }
        AppDriver.await { prefs.getString("fcmKey", "") == "new-token" } // stored once the server accepted it

        val partner = Realm.getDefaultInstance().where(Booking::class.java).findFirst()!!.partner!!
        // The room id is built from the signed-in client's id and the booking's partner id.
        val room = "client-${prefs.getInt("id", 0)}_partner-${partner.id}"
        // gcm.n.title and gcm.n.body are the keys RemoteMessage reads as the notification's title
        // and body; chatkit carries the room as JSON.
        firebase { service.onMessageReceived(RemoteMessage(bundleOf("gcm.n.title" to partner.name, "gcm.n.body" to "I'm on my way",
            "chatkit" to JSONObject().put("roomId", room).toString()))) }
        // single fails unless exactly one notification is showing.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(listOf(partner.name, "I'm on my way"), listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).map { shown.extras.getString(it) })
        shown.contentIntent.send()
        // Sending the content intent only records a start on the application, so that intent is
        // started here to reach the chat screen.
        val chat = AppDriver.next(AppDriver.start(shadowOf(app).nextStartedActivity)) as ChatActivity
        assertEquals(room, chat.roomId)

        // Returns the fee dialog among the host's fragments, or null if none has been added.
        fun feeDialog(home: Activity) = (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PaymentVaDialog>().firstOrNull()
        val fee = RemoteMessage(bundleOf("unpaid_cancellation_fee_notification" to "true"))
        firebase { service.onMessageReceived(fee) }
        val home = AppDriver.next(AppDriver.launcher())!!
        // Waits until the dialog has a view, not just until it has been added.
        AppDriver.await { feeDialog(home)?.view != null }
        val dialog = feeDialog(home)!!.requireView()
        assertTrue(dialog.findViewById<TextView>(R.id.contentTextView).text.let { it.contains("Rp.50.000") && it.contains("390100000002") })
        dialog.findViewById<View>(R.id.actionButton).performClick()
        assertEquals("390100000002", (AppDriver.next(home) as PaymentVAActivity).intent.getStringExtra("vaNumber"))
        // The stored flag is cleared once the dialog has been shown and used.
        assertFalse(prefs.getBoolean("unpaid_cancellation_fee_notification", false))
        firebase { service.onMessageReceived(fee) }
        val again = AppDriver.next(AppDriver.launcher())!!
        Thread.sleep(500) // lets a fee request come back, were one sent
        AppDriver.idle()
        // Fails if any fee dialog was added, even one not yet laid out.
        assertEquals(null, feeDialog(again))
    }

    /** The reminder set after a booking goes to the service selection; logging out cancels it. */
    @Test
    fun bookingReminder() {
        // The cast lets the test switch tabs directly with selectTab.
        val home = AppDriver.signIn("Reminder User") as BottomNavigationActivity
        AppDriver.book(skill = 2, product = 201)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Picks the alarm whose pending intent targets BookingReminderHandler; single fails if
        // there are none or several.
        val reminder = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.component?.className == BookingReminderHandler::class.java.name }
        // skillID is reset to 0, so reading 2 afterwards can only come from the reminder for the
        // skill 2 booking above.
        prefs.edit().putInt("skillID", 0).commit()
        reminder.operation!!.send()
        AppDriver.idle()
        val selection = shadowOf(app).nextStartedActivity
        assertEquals(ProductSelectionActivity::class.java.name, selection.component!!.className)
        assertEquals(2, prefs.getInt("skillID", 0))

        // Tab index 4 is chosen because the logout button is looked up on it next.
        home.selectTab(4)
        AppDriver.idle()
        home.findViewById<View>(R.id.logoutButton).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // With an empty default, a removed key and an emptied key both count as logged out.
        AppDriver.await { prefs.getString("sessionKey", "") == "" }
        assertTrue(alarms.scheduledAlarms.none { shadowOf(it.operation).savedIntent.component?.className == BookingReminderHandler::class.java.name })
    }

    /** A token isn't sent, nor kept, while nobody is signed in. */
    @Test
    fun noTokenSavedWhenSignedOut() {
        // Only the launcher is opened, so nobody is signed in when the refresh is asked for. idle
        // lets any work it started finish before fcmKey is read.
        AppDriver.launcher()
        BookingHelper.refreshFcmToken(app)
        AppDriver.idle()
        assertEquals("", prefs.getString("fcmKey", ""))
    }
}
