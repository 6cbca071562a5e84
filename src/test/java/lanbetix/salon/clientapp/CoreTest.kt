/*
 * Robolectric tests of the shared layers below the screens. Reflection over the generated binding
 * classes checks that each one inflates a root view. Sign-up is checked for the stored session and
 * the Realm skill list. ApiHelper.handleError is checked for an expired session, a server error
 * and a lost network, and an older Realm store is opened by App.onCreate. errorOf turns a request
 * into its ANError and fails the test on any success.
 */
package lanbetix.salon.clientapp

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.data.Partner
import app.data.Skill
import com.androidnetworking.error.ANError
import io.realm.Realm
import io.realm.RealmConfiguration
import lanbetix.salon.clientapp.core.App
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.models.Product
import lanbetix.salon.clientapp.presentation.auth.LoginOptionActivity
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import salon.api.ApiHelper
import java.io.File

/** The layers every job stands on: bindings on their layouts, the stored session, the server's answers and errors. */
@RunWith(RobolectricTestRunner::class)
class CoreTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // Paths are relative, so the test must run from the module root; listFiles!! fails if a
        // folder is missing.
        val roots = listOf(File("src/main/java/app/binding"), File("src/main/java/databinding"))
        val bindings = roots.flatMap { it.listFiles()!!.toList() }
            .map { f -> f.path.removePrefix("src/main/java/").removeSuffix(".java").replace('/', '.') }
            .map { Class.forName(it) }
            .filter { c -> c.methods.any { it.name == "inflate" && it.parameterCount == 3 } }
        // The floor of 100 stops the test from passing when the scan finds few or no bindings.
        assertTrue(bindings.size > 100)
        for (type in bindings) {
            // The lookup uses the primitive boolean type, as the boxed Boolean would not match
            // inflate(LayoutInflater, ViewGroup, boolean).
            val inflate = type.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            // A fresh screen each, as the map layouts hold fragments that one screen can host only once.
            val activity = Robolectric.buildActivity(LoginOptionActivity::class.java).create().get()
            // A null receiver calls inflate as a static method; a null parent and false inflate
            // the layout detached.
            val binding = inflate.invoke(null, activity.layoutInflater, null, false)
            // Bindings name their root accessor either getRoot or getRootView, and the first one
            // found is used.
            val root = type.methods.first { it.name == "getRoot" || it.name == "getRootView" }
            assertTrue(type.simpleName, root.invoke(binding) is android.view.View)
        }
    }

    @Test
    fun signingUpStoresTheSessionAndTheServersServices() {
        // Sign-up stores the name and a non-empty session key in the preferences and fills Realm
        // with skills from the server, among them Hair and Massage.
        val home = AppDriver.signIn("Ratna Sari")
        val prefs = AppPreferences(home)
        assertEquals("Ratna Sari", prefs.getString("name"))
        assertTrue(prefs.getString("sessionKey").isNotEmpty())
        val skills = Realm.getDefaultInstance().use { realm -> realm.where(Skill::class.java).findAll().map { it.name } }
        assertTrue(skills.toString(), "Hair" in skills && "Massage" in skills)
    }

    @Test
    fun anExpiredSessionOffersOnlyLogoutBackToTheLoginOptions() {
        val home = AppDriver.signIn()
        // Overwriting the key makes the next request fail as an expired session.
        AppPreferences(home).putString("sessionKey", "expired")
        ApiHelper.handleError(home, errorOf { ApiHelper.get("/api/users/details", ApiHelper.buildParams(home), it) })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("It seems like your session has expired. Please logout and login again.", messageOf(dialog))
        // The dialog can't be cancelled, so logout is the only exit; it starts the login options
        // and clears the stored session key.
        assertTrue(!shadowOf(dialog).isCancelable)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
        assertEquals(LoginOptionActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals("", AppPreferences(home).getString("sessionKey"))
    }

    @Test
    fun serverErrorsGoToTheCallbackElseToADialogAndNoAnswerMeansNoNetwork() {
        val home = AppDriver.signIn()
        val body = ApiHelper.buildJsonParams(home).put("voucher_code", "NO-SUCH-CODE")
        // One server error is handled twice. With a callback, it reaches the callback as a
        // non-empty description and code. Without one, it shows an alert whose message equals that
        // description.
        val error = errorOf { ApiHelper.postJson("/api/gift-vouchers/redeem/", body, it) }
        var told: Pair<String, String>? = null
        ApiHelper.handleError(home, error, object : ApiHelper.ErrorCallback {
            override fun onError(description: String, errorCode: String) { told = description to errorCode }
        })
        assertTrue(told!!.first.isNotEmpty() && told!!.second.isNotEmpty())
        ApiHelper.handleError(home, error)
        assertEquals(told!!.first, messageOf(ShadowDialog.getLatestDialog() as AlertDialog))

        // Offline, the request fails with errorCode 0 because there is no server answer, and
        // handleError shows the no-network alert.
        AppDriver.offline {
            val none = errorOf { ApiHelper.get("/api/users/details", ApiHelper.buildParams(home), it) }
            assertEquals(0, none.errorCode)
            ApiHelper.handleError(home, none)
            assertEquals("No Network Connection Available", messageOf(ShadowDialog.getLatestDialog() as AlertDialog))
        }
    }

    @Test
    fun aStoreKeptFromAnOlderSchemaVersionIsMigratedThroughEveryLaterStepWhenTheAppStarts() {
        // Rows of three types are written under schema version 3, and then App.onCreate applies
        // its own configuration. The product row with ID 1 still being there shows that the data
        // survived the migration.
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().schemaVersion(3).build())
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction {
            it.copyToRealmOrUpdate(Product(id = 1))
            it.copyToRealmOrUpdate(Partner().apply { id = 2 })
            it.copyToRealmOrUpdate(Booking().apply { id = 3 })
        } }
        App.instance.onCreate()
        Realm.getDefaultInstance().use { realm -> assertEquals(listOf(1), realm.where(Product::class.java).findAll().map { it.id }) }
    }

    /**
     * The listener records the error and throws on any response. The error is awaited and
     * returned, so a success fails the test with the response text.
     */
    private fun errorOf(call: (JSONObjectRequestListener) -> Unit): ANError {
        var error: ANError? = null
        call(object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject) = throw AssertionError("expected an error, got $response")
            override fun onError(anError: ANError) { error = anError }
        })
        AppDriver.await { error != null }
        return error!!
    }

    private fun messageOf(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
}
