/*
 * Keeps the signed-in user's session. Phone sign-in through Firebase leads to a register request,
 * and its response stores the session key, profile fields and cached catalogue data, then opens
 * the main tab screen. Login state is read from the stored session key. Logout undoes it by
 * clearing preferences, the Realm database, Firebase auth and the chat user. Other calls use the
 * same preference store to refresh the profile at most once per interval, register the push token,
 * and submit a booking review with an optional second upload for photos. Replies arrive in
 * listener classes that dismiss the loading dialog handed along the chain.
 */
package lanbetix.salon.clientapp.core

import com.androidnetworking.interfaces.JSONObjectRequestListener
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.models.Product
import lanbetix.salon.clientapp.presentation.auth.LoginOptionActivity
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity
import io.realm.Realm
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import salon.api.ApiHelper
import app.data.Category
import app.data.Skill

object UserSessionManager {

    /**
     * Optional hook for callers of syncUserDetails; onError has an empty default, so only
     * onSuccess must be implemented.
     */
    interface ResponseCallback {
        fun onSuccess(response: JSONObject)
        fun onError(anError: ANError) {}
    }

    fun isLoggedIn(context: Context): Boolean {
        // A user counts as logged in when the stored session key is non-empty. RegisterListener
        // writes that key, and logout clears all preferences.
        return AppPreferences(context).getString("sessionKey") != ""
    }

    fun logout(activity: Activity) {
        // The chat user is cleared and the device token removed only when a chat user was set up.
        // The FCM key is read here, before preferences.clear() below wipes it.
        if (com.qiscus.sdk.chat.core.QiscusCore.hasSetupUser()) {
            com.qiscus.sdk.chat.core.QiscusCore.clearUser()
            com.qiscus.sdk.chat.core.QiscusCore.removeDeviceToken(getFcmKey(activity))
        }

        BookingReminderAlarm.cancelReminder(activity)

        val preferences = AppPreferences(activity)
        preferences.clear()

        val realm = Realm.getDefaultInstance()

        val intent = Intent(activity, LoginOptionActivity::class.java)
        FirebaseAuth.getInstance().signOut()
        // Every Realm object is deleted in one transaction, so nothing cached locally in Realm is
        // left for the next user.
        realm.executeTransaction { it.deleteAll() }
        // With CLEAR_TOP, a login screen already in the task is brought forward and the activities
        // above it are closed. The current activity is finished either way.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.finish()
        activity.startActivity(intent)
    }

    // A signed-out user is sent to the login screen; requestCode comes back to the activity's onActivityResult.
    fun requireLogin(activity: Activity, requestCode: Int) {
        if (!isLoggedIn(activity)) {
            activity.startActivityForResult(Intent(activity, LoginOptionActivity::class.java), requestCode)
        }
    }

    fun getFcmKey(context: Context): String {
        return AppPreferences(context).getString("fcmKey")
    }

    fun hasCardSaved(context: Context): Boolean {
        // Checks only that the key exists, not its value.
        return AppPreferences(context).preferences.contains("cardSuffix")
    }

    fun saveUserFromResponse(context: Context, response: JSONObject) {
        // Required fields use get calls, which throw JSONException when a key is absent or has the
        // wrong type. The exception stops the method and is reported to Crashlytics. Fields
        // written before it stay stored, and the rest keep their old values.
        try {
            val appPreferences = AppPreferences(context)
            appPreferences.putInt("id", response.getInt("id"))
            appPreferences.putString("name", response.getString("name"))
            appPreferences.putString("mobileNumber", response.getString("mobile_number"))
            appPreferences.putString("referralCode", response.getString("referral_code"))
            appPreferences.putDouble("balance", response.getDouble("balance"))
            appPreferences.putString("bcaVaNumber", response.getString("bca_va_number"))

            // The stamp count and active flag are stored only when the response carries
            // number_of_stamps; is_active then defaults to false if it is absent.
            if (response.has("number_of_stamps")) {
                appPreferences.putInt("numberOfStamps", response.optInt("number_of_stamps", 0))
                appPreferences.putBoolean("isActiveOnStamps", response.optBoolean("is_active"))
            }

            if (response.has("profile_completion_credit")) {
                appPreferences.putInt("profileCompletionCredit", response.getInt("profile_completion_credit"))
            }

            // isNull is true for a missing key and for an explicit JSON null, so in either case
            // these fields keep their previously stored value.
            if (!response.isNull("email")) {
                appPreferences.putString("email", response.getString("email"))
            }

            if (!response.isNull("gender")) {
                appPreferences.putString("gender", response.getString("gender"))
            }

            if (!response.isNull("birthday")) {
                appPreferences.putLong("birthday",
                    DateUtils.parseDateTime(response.getString("birthday")).time)
            }

        } catch (e: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun signInWithPhoneCredential(activity: Activity, mobileNumber: String, credential: PhoneAuthCredential,
        loadingIndicator: Dialog, name: String) {

        // Passing the activity scopes the listener to that activity's lifecycle, so it is removed
        // when the activity stops.
        FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnCompleteListener(activity) { task ->
                onPhoneSignInComplete(activity, loadingIndicator, name, mobileNumber, task)
            }
    }

    fun onPhoneSignInComplete(activity: Activity, loadingIndicator: Dialog,
        name: String, mobileNumber: String, task: Task<AuthResult>) {

        val appPreferences = AppPreferences(activity)
        val jsonObject = ApiHelper.buildJsonParams(activity)

        // On failure the loading dialog is dismissed and no register request is sent. An
        // invalid-credentials error whose message mentions "expired" shows the raw message. Any
        // other invalid credential shows "Invalid code.", and all other errors show their own
        // message.
        if (!task.isSuccessful) {
            val errorMessage = task.exception!!.message!!

            if (task.exception is FirebaseAuthInvalidCredentialsException) {
                if (errorMessage.contains("expired")) {
                    DialogHelper.showErrorDialog(errorMessage, activity)

                } else {
                    DialogHelper.showMessage("Invalid code.", activity)
                }

            } else {
                DialogHelper.showErrorDialog(errorMessage, activity)
            }

            loadingIndicator.dismiss()
            return
        }

        try {
            jsonObject.put("name", name)
            jsonObject.put("mobile", mobileNumber)
            // The Firebase user id is sent as twitter_session, along with the stored FCM key and
            // the device's image scale.
            jsonObject.put("twitter_session", task.result!!.user!!.uid)
            jsonObject.put("fcm_key", appPreferences.getString("fcmKey"))
            jsonObject.put("image_size", BookingHelper.getImageScale(activity))
        } catch (e: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }

        registerUser(activity, jsonObject, loadingIndicator)
    }

    fun registerUser(activity: Activity, params: JSONObject, loadingIndicator: Dialog) {
        val appPreferences = AppPreferences(activity)
        ApiHelper.postJson("/api/auth/register", params, RegisterListener(activity, appPreferences, loadingIndicator))
    }

    /**
     * params must hold booking and rating as ints, notes as a string and review_answers as an
     * array, or the get calls throw before any request is sent. booking and rating are sent on as
     * strings. list carries the photos for the follow-up upload.
     */
    fun submitBookingReview(activity: Activity, params: JSONObject, list: ArrayList<*>? = null) {
        val loadingIndicator = DialogHelper.createLoadingDialog(activity)
        loadingIndicator.show()

        val bookingId = params.getInt("booking").toString()
        val jsonObject = ApiHelper.buildJsonParams(activity)
        jsonObject.put("booking", bookingId)
        jsonObject.put("rating", params.getInt("rating").toString())
        jsonObject.put("notes", params.getString("notes"))
        jsonObject.put("review_answers", params.getJSONArray("review_answers"))

        ApiHelper.postJson("/api/booking-reviews/client-review-v2", jsonObject,
            ReviewSubmitListener(loadingIndicator, list, activity, bookingId))
    }

    class RegisterListener internal constructor(
        private val activity: Activity,
        private val appPreferences: AppPreferences,
        private val dialog: Dialog)
        : JSONObjectRequestListener {

        override fun onResponse(response: JSONObject) {
            BookingHelper.refreshFcmToken(activity)

            val crashlytics = FirebaseCrashlytics.getInstance()
            val metadata = HashMap<String, Any?>()

            var categories: JSONArray? = null
            val nextIntent = Intent(activity, BottomNavigationActivity::class.java)

            // A JSONException anywhere in this block is reported and ends the handler before
            // navigation; writes already made stay stored.
            try {
                // -1 marks a missing popup_id, so popupID is written only when the server sends
                // one.
                val popupId = response.optInt("popup_id", -1)
                categories = response.getJSONArray("categories")

                if (popupId != -1) {
                    appPreferences.putInt("popupID", popupId)
                }

                appPreferences.putString("sessionKey", response.getString("session_key"))
                // referral_credit arrives as a string and is parsed to a Long.
                appPreferences.putLong("referralCredit", response.getString("referral_credit").toLong())
                appPreferences.putBoolean("moneyBackGuarantee", response.getBoolean("money_back_guarantee"))

                saveUserFromResponse(activity, response)
                Category.saveCategories(categories)
                Product.saveAll(response.getJSONArray("new_products"))
                Skill.parseSkills(response.getJSONArray("skills"))

            } catch (e: JSONException) {
                crashlytics.recordException(e)
                return
            }

            crashlytics.setUserId(appPreferences.getString("mobileNumber"))

            // The user id modulo 100 splits users into 100 groups, so id 12345 gives group "45".
            FirebaseAnalytics.getInstance(activity).setUserProperty("notification_group_id",
                (response.getInt("id") % 100).toString())

            var jsonArray: JSONArray? = null
            try {
                // A missing bookings array is only reported. It is then handled like an empty one,
                // and the user still goes to the main screen.
                jsonArray = response.getJSONArray("bookings")
            } catch (e: JSONException) {
                crashlytics.recordException(e)
            }

            if (dialog.isShowing) dialog.dismiss()

            if (jsonArray == null || jsonArray.length() == 0) {
                activity.startActivity(nextIntent)
                return
            }

            for (i in 0 until jsonArray.length()) {
                Booking.repository.parseBooking(jsonArray.getJSONObject(i), null)
            }

            activity.startActivity(nextIntent)
        }

        override fun onError(anError: ANError) {
            if (dialog.isShowing) dialog.dismiss()
            ApiHelper.handleError(activity, anError)
        }
    }

    /**
     * The default interval is 6 hours, which is 360 minutes. SyncPreferences decides from the time
     * stored under lastUserSyncTime, and a call inside the interval returns with no request and no
     * callback.
     */
    public fun syncUserDetails(context: Context, intervalMinutes: Int = TimeUnit.HOURS.toMinutes(6).toInt(),
        callback: ResponseCallback? = null) {

        val key = "lastUserSyncTime"
        if (!SyncPreferences.shouldSync(context, key, intervalMinutes)) {
            return
        }

        val params = ApiHelper.buildParams(context)
        params["app_version"] = "7.10.1"

        ApiHelper.get("/api/users/details", params, UserSyncListener(context, key, callback))
    }

    internal class UserSyncListener(
        private val context: Context,
        private val key: String,
        private val callback: ResponseCallback?) : JSONObjectRequestListener {

        override fun onResponse(response: JSONObject) {
            saveUserFromResponse(context, response)
            // The sync time is marked only after a successful save, so a failed request does not
            // update the stored sync time.
            SyncPreferences.markSynced(context, key)
            callback?.onSuccess(response)
        }

        override fun onError(anError: ANError) {
            callback?.onError(anError)
        }
    }

    fun registerFcmToken(context: Context, fcmKey: String) {
        val appPreferences = AppPreferences(context)
        val params = ApiHelper.buildJsonParams(context)

        // Nothing is sent when signed out, so the push token is registered only against a session.
        if (!isLoggedIn(context)) {
            return
        }

        params.put("fcm_key", fcmKey)
        params.put("notification_enabled",
            BookingHelper.areNotificationsEnabled(context, "LANBETIX"))

        ApiHelper.postJson("/api/devices/register-fcm-token", params, FcmTokenListener(appPreferences, fcmKey))
    }

    internal class FcmTokenListener(
        private val appPreferences: AppPreferences,
        private val fcmKey: String): JSONObjectRequestListener {

        override fun onResponse(response: JSONObject) {
            // The key is saved locally only after the server accepts it; the empty onError below
            // leaves the stored value unchanged.
            appPreferences.putString("fcmKey", fcmKey)
        }

        override fun onError(anError: ANError) { }
    }

    internal class ReviewSubmitListener(
            private val dialog: Dialog,
            private val list: ArrayList<*>?,
            private val activity: Activity,
            private val bookingId: String)
        : JSONObjectRequestListener {

        override fun onError(anError: ANError) {
            dialog.dismiss()

            // A 400 reply closes the review screen without the generic error handling; other
            // errors go to ApiHelper.handleError.
            if (anError.errorCode == 400) {
                activity.finish()
            } else {
                ApiHelper.handleError(activity, anError)
            }
        }

        override fun onResponse(response: JSONObject) {
            dialog.dismiss()

            // With no photos the review is complete and the screen closes. Otherwise the same
            // dialog is shown again for the upload.
            if (list == null || list.isEmpty()) {
                activity.finish()
                return
            }

            // Upload the review photos in a second request
            dialog.show()

            val url = "https://api.salon.example/api/booking-reviews/client-review-photo"
            val request = AndroidNetworking.upload(url)
            val appPreferences = AppPreferences(activity)

            // The upload is built directly on AndroidNetworking rather than through ApiHelper, so
            // the session key and token headers are added by hand.
            request.addHeaders("session_key", appPreferences.getString("sessionKey"))
            request.addHeaders("token", "YOUR_API_TOKEN")
            request.addMultipartParameter("booking", bookingId)
            // list is untyped, so only its File elements are sent as photos parts; any other
            // element is dropped.
            request.addMultipartFileList("photos", list.filterIsInstance<java.io.File>())
            request.setPriority(Priority.HIGH).build().getAsJSONObject(ReviewPhotoUploadListener(dialog, activity))
        }

        internal class ReviewPhotoUploadListener(
                private val dialog: Dialog,
                private val activity: Activity)
            : JSONObjectRequestListener {

            /**
             * Same handling as the review request: a 400 closes the screen, and other errors go to
             * ApiHelper.handleError.
             */
            override fun onError(anError: ANError) {
                dialog.dismiss()

                if (anError.errorCode == 400) {
                    activity.finish()
                } else {
                    ApiHelper.handleError(activity, anError)
                }
            }

            override fun onResponse(response: JSONObject) {
                dialog.dismiss()
                activity.finish()
            }
        }
    }
}
