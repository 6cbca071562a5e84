/*
 * Covers the profile tab of the signed-in tab host: editing and validating the profile form, the
 * promotion email screen, the notifications banner, preferred partners, and logging out. Logout is
 * tested with and without a connection and with a live or an ended session. Most tests sign in,
 * switch the host to its profile tab with profileTab, then follow the screen the host started with
 * AppDriver.next. Results are checked in three places: what the screens show, what AppDriver.api
 * returns from the server, and what is left in the "preferences" shared preferences and the
 * default Realm.
 */
package lanbetix.salon.clientapp

import android.app.Activity
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.data.Skill
import com.qiscus.sdk.chat.core.QiscusCore
import io.realm.Realm
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.auth.LoginOptionActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.EmailInputActivity
import lanbetix.salon.clientapp.AppDriver.message
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The app's own preferences file; 0 is Context.MODE_PRIVATE.
     */
    private val prefs get() = app.getSharedPreferences("preferences", 0)

    /**
     * Clicks the host's profile tab and waits until the logout button exists, which shows the
     * tab's view is in place. Returns the host itself, since the tab lives inside it and opens no
     * new activity.
     */
    private fun profileTab(host: Activity): Activity {
        host.findViewById<View>(R.id.profile).performClick()
        AppDriver.await { host.findViewById<View>(R.id.logoutButton) != null }
        return host
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Name and email are always set, even to an empty string. The birth date and gender steps can
     * be skipped so each validation message can be reached in turn.
     */
    private fun fillProfile(form: Activity, name: String, email: String, birthday: Boolean = true, female: Boolean = true) {
        form.findViewById<EditText>(R.id.nameField).setText(name)
        form.findViewById<EditText>(R.id.emailField).setText(email)
        if (birthday) {
            form.findViewById<View>(R.id.birthdayTextView).performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePickerDialog months count from 0, so (1992, 2, 5) is 5 March 1992. The server
            // then holds 1992-03-05 and the profile shows 05 Mar 1992.
            picker.updateDate(1992, 2, 5)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Runs the pending work after the button press so the chosen date is on the form
            // before submit.
            AppDriver.idle()
        }
        // Gender is only ever set, never cleared, so female = false leaves any earlier choice in
        // place.
        if (female) form.findViewById<View>(R.id.femaleButton).performClick()
    }

    /**
     * Presses the positive button of the most recent AlertDialog, so it must follow the step that
     * opened that dialog. It then idles so the dialog's action runs.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { AppDriver.idle() }

    /**
     * Saving finishes the form with RESULT_OK and a message containing 20.000, and the same amount
     * then shows as the profile balance.
     */
    @Test
    fun editProfileIsSavedOnTheServerAndShown() {
        val host = profileTab(AppDriver.signIn("Nadia Putri"))
        assertEquals("Nadia Putri", text(host, R.id.nameTextView))
        host.findViewById<View>(R.id.editLayout).performClick()
        // next returns the activity the host just started; the !! fails the test if there was
        // none.
        val form = AppDriver.next(host)!!
        fillProfile(form, "Nadia Kusuma", "nadia@example.com")
        form.findViewById<View>(R.id.submitButton).performClick()
        AppDriver.await { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertTrue(shadowOf(form).resultIntent.getStringExtra("message")!!.contains("20.000"))
        val server = AppDriver.api("/api/users/details")
        assertEquals("nadia@example.com", server.getString("email"))
        assertEquals("1992-03-05", server.getString("birthday"))
        assertEquals("f", server.getString("gender"))
        // The tab is opened again before reading, so the checks see what it shows after the save.
        profileTab(host)
        assertEquals("Nadia Kusuma", text(host, R.id.nameTextView))
        assertEquals("nadia@example.com", text(host, R.id.emailTextView))
        assertEquals("05 Mar 1992", text(host, R.id.birthdayTextView))
        assertEquals("Female", text(host, R.id.genderTextView))
        assertEquals("Rp. 20.000", text(host, R.id.balanceTextView))
    }

    /**
     * The form shows one message per submit, in this order: name too short, empty email, no birth
     * date, no gender. Only the complete form goes further, and the server's refusal of the email
     * leaves it open with no email stored.
     */
    @Test
    fun profileFormRefusesIncompleteInputAndAnInvalidEmail() {
        val host = profileTab(AppDriver.signIn())
        host.findViewById<View>(R.id.emailLayout).performClick()
        val form = AppDriver.next(host)!!
        val submit = form.findViewById<View>(R.id.submitButton)
        // A two-letter name trips the name check before the missing date and gender are looked at.
        fillProfile(form, "Al", "al@example.com", birthday = false, female = false)
        submit.performClick()
        assertEquals("Name is too short.", message())
        fillProfile(form, "Alya", "", birthday = false, female = false)
        submit.performClick()
        assertEquals("Please fill in your email.", message())
        fillProfile(form, "Alya", "alya@example.com", birthday = false, female = false)
        submit.performClick()
        assertEquals("Please choose your birth date.", message())
        fillProfile(form, "Alya", "alya@example.com", female = false)
        submit.performClick()
        assertEquals("Please choose your gender.", message())
        // birthday = false keeps the date picked in the previous call, so only the email is wrong.
        // That refusal comes back asynchronously, hence the await, while the four before it were
        // shown at once.
        fillProfile(form, "Alya", "alya@example", birthday = false)
        submit.performClick()
        AppDriver.await { message() == "Please enter a valid email address." }
        assertFalse(form.isFinishing)
        assertTrue(AppDriver.api("/api/users/details").isNull("email"))
    }

    /**
     * The promotion screen is started directly with the extras it reads: popupID, title and
     * imageUrl. Sending finishes it with a toast naming the address, and stores the address both
     * in preferences and on the server.
     */
    @Test
    fun promotionEmailIsSentAndBecomesTheUsersEmail() {
        val host = AppDriver.signIn()
        host.startActivity(Intent(host, EmailInputActivity::class.java)
            .putExtra("popupID", 1).putExtra("title", "Partner offer").putExtra("imageUrl", "https://img.salon.example/popup1@2x.png"))
        val form = AppDriver.next(host)!!
        assertEquals("Partner offer", text(form, R.id.titleTextView))
        form.findViewById<EditText>(R.id.emailField).setText("rina@example.com")
        form.findViewById<View>(R.id.sendButton).performClick()
        AppDriver.await { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertEquals("This information has been sent to rina@example.com.", ShadowToast.getTextOfLatestToast())
        assertEquals("rina@example.com", prefs.getString("email", ""))
        assertEquals("rina@example.com", AppDriver.api("/api/users/details").getString("email"))
    }

    /**
     * The banner follows the notification manager each time the tab is shown: it shows while
     * notifications are off, and its button asks for this app's system details page.
     */
    @Test
    fun notificationsOffBannerOpensTheAppSettings() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val host = profileTab(AppDriver.signIn())
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.notificationEnabledLayout).visibility)
        host.findViewById<View>(R.id.turnOnNotifButton).performClick()
        // nextStartedActivity returns the intent the host asked to start; no settings screen
        // actually runs.
        val settings = shadowOf(host).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:lanbetix.salon.clientapp", settings.dataString)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        // The tab is shown again so the banner check runs after notifications are turned back on.
        profileTab(host)
        assertEquals(View.GONE, host.findViewById<View>(R.id.notificationEnabledLayout).visibility)
    }

    /**
     * The empty list shows the no-favourite area. After a partner is set through the API, the
     * reopened screen lists one row, and tapping its star empties the server's list. Back then
     * starts an activity carrying toProfileFragment.
     */
    @Test
    fun preferredPartnersListAndRemove() {
        val host = profileTab(AppDriver.signIn())
        host.findViewById<View>(R.id.preferredPartnersLayout).performClick()
        var screen = AppDriver.next(host)!!
        AppDriver.await { screen.findViewById<View>(R.id.noFavoriteArea).visibility == View.VISIBLE }
        // The partner is added on the server only, so the list can show it only if the reopened
        // screen fetches it.
        AppDriver.api("/api/preferred-partners/set", JSONObject().put("partner", 1002))
        host.findViewById<View>(R.id.preferredPartnersLayout).performClick()
        screen = AppDriver.next(host)!!
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        AppDriver.await { list.childCount == 1 }
        assertEquals("DEWI LESTARI", list.getChildAt(0).findViewById<TextView>(R.id.name).text.toString())
        list.getChildAt(0).findViewById<View>(R.id.starImage).performClick()
        AppDriver.await { AppDriver.api("/api/preferred-partners/").getJSONArray("preferred_partner_list").length() == 0 }
        screen.onBackPressed()
        val back = shadowOf(screen).nextStartedActivity
        assertTrue(back.getBooleanExtra("toProfileFragment", false))
    }

    /**
     * A booking is made first, so logout has local rows, a chat user and a pending alarm to clear.
     * Logout must end the session on the server, drop sessionKey, empty the Booking and Skill
     * tables, sign out of chat, cancel the alarm and start the login options screen.
     */
    @Test
    fun logoutTellsTheServerClearsLocalDataAndReturnsToLoginOptions() {
        val host = profileTab(AppDriver.signIn())
        // The old key is kept so the server can be asked with it after logout.
        val session = prefs.getString("sessionKey", "")!!
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // A booking made in the app leaves a reminder pending and, being active, signs the tab host in to chat.
        AppDriver.book()
        AppDriver.await { QiscusCore.hasSetupUser() && alarms.nextScheduledAlarm != null }
        val realm = Realm.getDefaultInstance()
        assertEquals(1, realm.where(Booking::class.java).findAll().size)
        host.findViewById<View>(R.id.logoutButton).performClick()
        confirm()
        AppDriver.await { host.isFinishing }
        // The saved key now gets invalid_session, so the server ended that session and the app did
        // not just forget its key.
        assertEquals("invalid_session", AppDriver.api("/api/users/details", session = session).getString("error_code"))
        assertFalse(prefs.contains("sessionKey"))
        // The two counts are summed so a single check covers both tables; neither can be negative,
        // so zero means both are empty.
        assertEquals(0, realm.where(Booking::class.java).findAll().size + realm.where(Skill::class.java).findAll().size)
        assertFalse(QiscusCore.hasSetupUser())
        assertNull(alarms.nextScheduledAlarm)
        assertEquals(LoginOptionActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    /**
     * Offline, logout is refused with a toast and the session is kept. Back online, with the
     * session already ended on the server, logout still clears sessionKey and starts login
     * options.
     */
    @Test
    fun logoutNeedsAConnectionAndASessionEndedElsewhereStillLogsOutLocally() {
        val host = profileTab(AppDriver.signIn())
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetwork
        val online = app.getSystemService(ConnectivityManager::class.java).getNetworkCapabilities(network)
        // The active network's capabilities are replaced with an empty set, which the app treats
        // as offline; the real ones are saved first to restore later.
        connectivity.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        host.findViewById<View>(R.id.logoutButton).performClick()
        confirm()
        assertEquals("No Network Connection Available", ShadowToast.getTextOfLatestToast())
        assertTrue(prefs.contains("sessionKey"))
        connectivity.setNetworkCapabilities(network, online)
        // Logging out through the API first means the app's own logout request meets a session
        // that has already ended.
        AppDriver.api("/api/auth/logout", JSONObject())
        host.findViewById<View>(R.id.logoutButton).performClick()
        confirm()
        AppDriver.await { host.isFinishing }
        assertFalse(prefs.contains("sessionKey"))
        assertEquals(LoginOptionActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    /**
     * A screen opened after the session ended elsewhere shows the expired message. Confirming it
     * clears sessionKey and starts login options from that screen, not from the host.
     */
    @Test
    fun aScreenThatFindsTheSessionExpiredLogsOutFromItsDialog() {
        val host = profileTab(AppDriver.signIn())
        AppDriver.api("/api/auth/logout", JSONObject())
        host.findViewById<View>(R.id.preferredPartnersLayout).performClick()
        val screen = AppDriver.next(host)!!
        AppDriver.await { message() == "It seems like your session has expired. Please logout and login again." }
        confirm()
        assertFalse(prefs.contains("sessionKey"))
        assertEquals(LoginOptionActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
