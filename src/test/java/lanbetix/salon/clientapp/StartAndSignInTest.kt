/*
 * Robolectric tests of starting the app and of signing up or in, each beginning at the launcher
 * screen and working through AppDriver against the server. The helpers chain: registration reaches
 * the code entry screen by the plain number form or through the Firebase phone entry screen, and
 * submit fills in and sends that screen's form. signedInWithBooking creates a booking on the
 * server and waits until the bookings tab has copied it into the local Realm database, where
 * booking looks it up by id. Other tests start the app from a payment return link or a chat push
 * and check which screen opens and what it shows, reading results from AppPreferences, Realm and
 * the server's user details.
 */
package lanbetix.salon.clientapp

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.data.Skill
import io.realm.Realm
import lanbetix.salon.clientapp.activities.chat.ChatActivity
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.SplashScreenActivity
import lanbetix.salon.clientapp.presentation.auth.LoginOptionActivity
import lanbetix.salon.clientapp.presentation.auth.RegistrationActivity
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.BookingDetailsActivity
import org.json.JSONObject
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** Start and sign-up / sign-in, from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartAndSignInTest {
    /**
     * Getters, so every use reads the current application and its current preferences.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AppPreferences(app)

    /**
     * findFirst gives null while no booking with that id is stored, which the awaits below depend
     * on.
     */
    private fun booking(id: Int) = Realm.getDefaultInstance().where(Booking::class.java).equalTo("id", id).findFirst()

    /** Signs up, books on the server and lets the bookings tab bring the booking into the app; its id. */
    private fun signedInWithBooking(): Int {
        val tabs = AppDriver.signIn()
        val id = AppDriver.bookOnServer().getInt("id")
        tabs.findViewById<View>(R.id.my_bookings).performClick()
        // Until the bookings tab is opened, the booking exists only on the server; the wait ends
        // when the tab's sync has written it into Realm.
        AppDriver.await { booking(id) != null }
        return id
    }

    private fun registration(mobile: String, viaFirebase: Boolean): Activity {
        // The launcher starts the sign-in screen; the number is typed exactly as given, so callers
        // may prefix a 0.
        val login = AppDriver.next(AppDriver.launcher())!!
        if (!viaFirebase) {
            login.findViewById<EditText>(R.id.mobileNumber).setText(mobile)
            login.findViewById<View>(R.id.nextButton).performClick()
            return AppDriver.next(login)!!
        }
        // On the Firebase route, loginMethodArea opens a separate number entry screen, and its
        // confirmation button starts registration.
        login.findViewById<View>(R.id.loginMethodArea).performClick()
        val entry = AppDriver.next(login)!!
        entry.findViewById<EditText>(R.id.mobileNumber).setText(mobile)
        entry.findViewById<View>(R.id.confirmationButton).performClick()
        return AppDriver.next(entry)!!
    }

    private fun submit(registration: Activity, name: String, code: String) {
        registration.findViewById<EditText>(R.id.nameText).setText(name)
        registration.findViewById<EditText>(R.id.codeText).setText(code)
        registration.findViewById<View>(R.id.submitButton).performClick()
    }

    @Test
    fun startOpensLoginOptionsWhenLoggedOutAndTheTabHostWhenLoggedIn() {
        // The same launcher leads to login options when logged out and to the tab host after
        // signIn, so the stored login decides the route.
        assertTrue(AppDriver.next(AppDriver.launcher()) is LoginOptionActivity)
        AppDriver.signIn("Start User")
        assertTrue(AppDriver.next(AppDriver.launcher()) is BottomNavigationActivity)
    }

    @Test
    fun goPayReturnLinkOpensThatBookingsDetailsSynced() {
        val id = signedInWithBooking()
        // Paid with GoPay elsewhere: the server now has GoPay (5) as the payment method.
        AppDriver.api("/api/bookings/modify-payment-method", JSONObject().put("booking", id).put("payment_method_preference", 5))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lanbetix://gopay-callback?booking_id=$id"))
        // resolveActivity finds the activity registered for the link; setting its component makes
        // the intent explicit so AppDriver.start can launch it.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        link.component = ComponentName(target.packageName, target.name)
        val details = AppDriver.next(AppDriver.start(link)) as BookingDetailsActivity
        // The payment method was changed on the server after the app had copied the booking, so
        // reaching 5 locally shows the details screen refreshed it.
        AppDriver.await { booking(id)!!.paymentMethodPreference == 5 }
        assertEquals("Booking SL$id", details.findViewById<TextView>(R.id.titleTextView).text.toString())
    }

    @Test
    fun chatPushOpensTheChatOfTheRoomItNames() {
        val partner = booking(signedInWithBooking())!!.partner!!
        // The room id is built from the client id in preferences and the booking's partner id.
        val room = "client-${prefs.getInt("id")}_partner-${partner.id}"
        // The push arrives as a JSON string in the chatkit extra of the splash screen, which must
        // open the chat for the room it names.
        val push = Intent(app, SplashScreenActivity::class.java).putExtra("chatkit", JSONObject().put("roomId", room).toString())
        val chat = AppDriver.next(AppDriver.start(push)) as ChatActivity
        assertEquals(room, chat.roomId)
        assertEquals(partner.name, chat.findViewById<TextView>(R.id.partnerNameTextView).text.toString())
    }

    @Test
    fun signUpWithTheServersCodeLandsOnTheTabHostWithTheUsersData() {
        assertTrue(AppDriver.signIn("Dewi Ayu") is BottomNavigationActivity)
        val details = AppDriver.api("/api/users/details")
        assertEquals("Dewi Ayu", prefs.getString("name"))
        assertEquals(details.getInt("id"), prefs.getInt("id"))
        assertEquals(details.getString("mobile_number"), prefs.getString("mobileNumber"))
        // Besides the user data, sign-up must leave 6 skills stored in Realm.
        assertEquals(6, Realm.getDefaultInstance().where(Skill::class.java).findAll().size)
    }

    @Test
    fun registrationRefusesEmptyFieldsAndShowsTheServersErrorForAWrongCode() {
        val mobile = AppDriver.mobile()
        // The number is typed with a leading 0; the registration screen receives it as +62
        // followed by the digits without the 0.
        val registration = registration("0$mobile", false)
        assertEquals("+62$mobile", registration.intent.getStringExtra("mobileNumber"))
        AppDriver.await { AppDriver.server.lastCode("+62$mobile") != null }
        // An empty name, and then an empty code, are refused on the device with a message before
        // anything is sent.
        submit(registration, "", "1234")
        assertEquals("Please fill in your full name.", AppDriver.message())
        submit(registration, "Ayu", "")
        assertEquals("Please fill in your confirmation code.", AppDriver.message())
        // The wrong code is the server's code plus one, wrapped to four digits and zero-padded:
        // "0420" becomes "0421" and "9999" becomes "0000", so it never equals the real code.
        val wrong = ((AppDriver.server.lastCode("+62$mobile")!!.toInt() + 1) % 10000).toString().padStart(4, '0')
        submit(registration, "Ayu", wrong)
        AppDriver.await { AppDriver.message() == "The verification code is not correct." }
        // A refused code stores no session key and starts no screen.
        assertFalse(prefs.getString("sessionKey").isNotEmpty())
        assertEquals(null, shadowOf(registration).nextStartedActivity)
    }

    @Test
    fun firebasePhoneSignInRegistersAndAWrongCodeIsInvalid() {
        val mobile = AppDriver.mobile()
        val registration = registration(mobile, true) as RegistrationActivity
        assertTrue(registration.intent.getBooleanExtra("withFirebaseAuth", false))
        AppDriver.await { ShadowLog.getLogsForTag("PhoneAuthProvider").any { it.msg.contains("+62$mobile") } }
        // The code is the text after the last ": " in the PhoneAuthProvider log line for this
        // number.
        val code = ShadowLog.getLogsForTag("PhoneAuthProvider").last { it.msg.contains("+62$mobile") }.msg.substringAfterLast(": ")
        // The wrong guess is chosen so that it always differs from the real six-digit code.
        submit(registration, "Rina", if (code == "000000") "111111" else "000000")
        AppDriver.await { AppDriver.message() == "Invalid code." }
        submit(registration, "Rina", code)
        // The right code leads to the tab host; the server then holds the number with +62, and the
        // name is stored.
        AppDriver.started(registration, BottomNavigationActivity::class.java)
        assertEquals("+62$mobile", AppDriver.api("/api/users/details").getString("mobile_number"))
        assertEquals("Rina", prefs.getString("name"))
    }

    @Test
    fun afterAMinuteTheCodeCanBeResentAndTheOtherMethodOpensWithTheNumber() {
        val mobile = AppDriver.mobile()
        val sent = java.util.concurrent.CopyOnWriteArrayList<String>() // the SMS the backend stand-in sends to this number
        // Keeps the server's log messages that start with this number's SMS line; the thread-safe
        // list lets the await read it while records are added.
        val sms = object : Handler() {
            override fun publish(record: LogRecord) { if (record.message.startsWith("SMS to +62$mobile:")) sent.add(record.message) }
            override fun flush() = Unit
            override fun close() = Unit
        }
        // The handler is attached before registration, so the first SMS is counted, and removed
        // after the wait, so later logs do not reach this list.
        Logger.getLogger("salon.backend").addHandler(sms)
        val registration = registration(mobile, false)
        AppDriver.await { AppDriver.server.lastCode("+62$mobile") != null }
        val resend = registration.findViewById<TextView>(R.id.resendButton)
        val other = registration.findViewById<View>(R.id.alternativeLoginMethodArea)
        assertEquals(View.GONE, other.visibility)
        // Advancing the main looper clock 61 seconds runs past the one-minute wait, after which
        // resend reads "Resend" and the alternative method appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("Resend", resend.text.toString())
        assertEquals(View.VISIBLE, other.visibility)
        other.performClick()
        val entry = AppDriver.next(registration)!!
        // The other method's screen opens with the number as typed, without +62.
        assertEquals(mobile, entry.findViewById<EditText>(R.id.mobileNumber).text.toString())
        resend.performClick()
        // Resending disables the button and hides the alternative again, restarting the wait.
        assertFalse(resend.isEnabled)
        assertEquals(View.GONE, other.visibility)
        AppDriver.await { sent.size == 2 } // a new code replaces the first
        Logger.getLogger("salon.backend").removeHandler(sms)
        // Only the latest code is submitted, and sign-up counts as done once a session key is
        // stored.
        submit(registration, "Sari", AppDriver.server.lastCode("+62$mobile")!!)
        AppDriver.await { prefs.getString("sessionKey").isNotEmpty() }
    }
}
