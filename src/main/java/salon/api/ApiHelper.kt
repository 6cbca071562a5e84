/*
 * Wraps the Fast Android Networking library for calls to one backend: callers build the fixed
 * token plus the stored session key as parameters, then send them as a GET query or a JSON POST
 * body at high priority. Failures go to handleError, which picks a message dialog, a forced-logout
 * prompt or a parsed error passed to an optional callback.
 */
package salon.api

import com.androidnetworking.interfaces.JSONObjectRequestListener
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UserSessionManager
import org.json.JSONObject
import com.androidnetworking.AndroidNetworking

object ApiHelper {

    private const val BASE_URL = "https://api.backend.example"
    private const val API_TOKEN = "YOUR_API_TOKEN"

    /**
     * The map form suits get; buildJsonParams puts the same two keys in a JSONObject for post
     * bodies.
     */
    fun buildParams(context: Context): MutableMap<String, String> {
        val session = AppPreferences(context)
        return mutableMapOf(
            "token" to API_TOKEN,
            "session_key" to session.getString("sessionKey")
        )
    }

    fun buildJsonParams(context: Context): JSONObject {
        val session = AppPreferences(context)
        val json = JSONObject()
        json.put("token", API_TOKEN)
        json.put("session_key", session.getString("sessionKey"))
        return json
    }

    /**
     * relativeUrl is appended to BASE_URL with no separator, so it must begin with a slash.
     */
    fun get(relativeUrl: String, data: Map<String, String>, listener: JSONObjectRequestListener) {
        AndroidNetworking.get("$BASE_URL$relativeUrl")
            .addQueryParameter(data)
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(listener)
    }

    fun postJson(relativeUrl: String, data: JSONObject, listener: JSONObjectRequestListener) {
        AndroidNetworking.post("$BASE_URL$relativeUrl")
            .addJSONObjectBody(data)
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(listener)
    }

    /**
     * post and baseParams only delegate, so behaviour changes belong in postJson and
     * buildJsonParams.
     */
    fun post(relativeUrl: String, data: JSONObject, listener: JSONObjectRequestListener) = postJson(relativeUrl, data, listener)

    fun baseParams(context: Context) = buildJsonParams(context)

    fun handleError(context: Context, anError: ANError, callback: ErrorCallback? = null) {
        when (anError.errorCode) {
            0 -> DialogHelper.showMessage("No Network Connection Available", context)
            500 -> DialogHelper.showMessage(
                "Sorry, we had trouble processing your request, Please try again later", context
            )
            // The dialog cannot be cancelled and its only button logs out, so the user must end
            // the session to leave it.
            403 -> {
                val builder = AlertDialog.Builder(context)
                builder.setCancelable(false)
                builder.setMessage("It seems like your session has expired. Please logout and login again.")
                builder.setPositiveButton("Logout") { di, i -> logout(context, di, i) }
                builder.show()
            }
            else -> {
                // A body that is not JSON becomes a generic description, leaving errorCode empty.
                val res = try {
                    JSONObject(anError.errorBody)
                } catch (e: Exception) {
                    JSONObject().put(
                        "error_description",
                        "Sorry, we had trouble processing your request, Please try again later"
                    )
                }
                // Absent or null keys give empty strings; e.g. body {"error_code":"E1"} yields
                // code E1 and an empty description.
                val errorCode = if (!res.isNull("error_code")) res.getString("error_code") else ""
                val errorDesc = if (!res.isNull("error_description")) res.getString("error_description") else ""
                // A callback replaces the dialog entirely, so the caller must show the message
                // itself.
                if (callback != null) {
                    callback.onError(errorDesc, errorCode)
                } else {
                    DialogHelper.showMessage(errorDesc, context)
                }
            }
        }
    }

    private fun logout(context: Context, di: DialogInterface, @Suppress("UNUSED_PARAMETER") i: Int) {
        // context must be an Activity here, or the cast throws when Logout is tapped.
        UserSessionManager.logout(context as Activity)
        di.dismiss()
    }

    interface ErrorCallback {
        fun onError(description: String, errorCode: String)
    }
}
