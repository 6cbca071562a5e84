/*
 * Stores server-defined popups in Realm and shows them as non-cancelable dialogs to signed-in
 * users. A popup reaches the screen by one of three paths. syncPopUps asks the server only when
 * SyncPreferences reports the 24-hour sync as due, and shows a popup whose id differs from the
 * last one shown. fetchPopUp loads one popup by id for a caller's callback, and showSavedPopUp
 * shows the popup whose id is stored under the popupID preference. Every server response goes
 * through parsePopUp, which also writes the row to Realm so that findById can return it later.
 */
package lanbetix.salon.clientapp.models

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import salon.api.ApiHelper
import com.androidnetworking.error.ANError
import app.dialogs.PopUpDialogFragment
import lanbetix.salon.clientapp.core.App
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.SyncPreferences
import io.realm.Realm
import io.realm.RealmObject
import java.util.Date
import java.util.concurrent.TimeUnit
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

/**
 * Every constructor parameter has a default, which gives Realm the no-argument constructor it
 * needs, and the class is open so Realm can subclass it. id is the primary key that
 * copyToRealmOrUpdate matches on.
 */
open class PopUp(
    @io.realm.annotations.PrimaryKey var id: Int = 0,
    var title: String = "",
    var content: String = "",
    var imageUrl: String = "",
    var website: String = "",
    var videoURL: String = "",
    var termsAndConditions: String = "",
    var type: Int = 0,
    var isActive: Boolean = false,
    var date: Date? = null
) : RealmObject() {

    interface PopUpCallback {
        fun onSuccess(popUp: PopUp)
        fun onError()
    }

    enum class Type {
        NULL,
        INFO,
        PARTNERSHIP,
        PASSIVE,
        WEBSITE,
        REFERRAL,
        COMPLETE_PROFILE
    }

    companion object {

        /**
         * A missing required key makes getInt, getString or getBoolean throw JSONException, while
         * a missing website or video_url becomes an empty string. date records the parse time.
         * copyToRealmOrUpdate replaces any stored row with the same id, and the method returns the
         * unmanaged object built here.
         */
        fun parsePopUp(response: JSONObject): PopUp {
            val popup = PopUp()

            popup.id = response.getInt("id")
            popup.title = response.getString("title")
            popup.content = response.getString("content")
            popup.website = response.optString("website")
            popup.videoURL = response.optString("video_url")
            popup.termsAndConditions = response.getString("terms_and_conditions")
            popup.type = response.getInt("type")
            popup.imageUrl = response.getString("image_2x")
            popup.isActive = response.getBoolean("is_active")
            popup.date = Date()

            Realm.getDefaultInstance().use { realm -> realm.executeTransaction { realm1 -> realm1.copyToRealmOrUpdate(popup) } }

            return popup
        }

        /**
         * The popupID key is removed only when a matching row exists, so an id saved before its
         * popup reaches Realm stays until a later call finds the row.
         */
        fun showSavedPopUp(activity: Activity) {
            val appPreferences = AppPreferences(activity)
            if (appPreferences.preferences.contains("popupID")) {
                val popUp = findById(appPreferences.getInt("popupID"))
                if (popUp != null) {
                    showPopUp(activity as AppCompatActivity, popUp)
                    appPreferences.remove("popupID")
                }
            }
        }


        /**
         * Signed-out users never see a popup. isCancelable = false stops the back button and
         * outside taps from dismissing it.
         */
        fun showPopUp(activity: AppCompatActivity, popUp: PopUp) {
            if (!App.isSignedIn()) {
                return
            }
            val popUpDialogFragment = PopUpDialogFragment.newInstance(popUp)
            popUpDialogFragment.isCancelable = false
            val fm = activity.supportFragmentManager
            val ft = fm.beginTransaction()
            ft.add(popUpDialogFragment, popUpDialogFragment.tag)
            ft.commitAllowingStateLoss()
        }

        fun syncPopUps(activity: Activity) {
            val appPreferences = AppPreferences(activity)
            // 24 hours converts to 1440 minutes for the interval argument.
            if (!SyncPreferences.isSyncDue(activity, "lastPopupSyncTime", TimeUnit.HOURS.toMinutes(24).toInt())) {
                return
            }
            ApiHelper.get(
                "/api/etc/get-promotion-banner-with-session", ApiHelper.buildParams(activity),
                PopUpSyncCallback(activity, "lastPopupSyncTime", appPreferences)
            )
        }

        fun fetchPopUp(context: Context?, id: Int, completionHandler: PopUpCallback) {
            val uri = "/api/pop-ups/$id"
            ApiHelper.get(uri, ApiHelper.buildParams(context!!), PopUpFetchCallback(completionHandler))
        }

        fun findById(id: Int): PopUp? {
            return Realm.getDefaultInstance().where(PopUp::class.java).equalTo("id", id).findFirst()
        }
    }

    internal class PopUpSyncCallback(
        private val activity: Activity,
        private val syncKey: String,
        private val prefs: AppPreferences
    ) : JSONObjectRequestListener {

        /**
         * An error does nothing, so lastPopupSyncTime is not marked.
         */
        override fun onError(anError: ANError) {

        }

        override fun onResponse(response: JSONObject) {
            // This runs before markSynced, so a response arriving after sign-out does not mark the
            // sync.
            if (!App.isSignedIn()) {
                return
            }
            // The sync is marked even when the response holds no popup, so an empty answer still
            // counts as a completed sync.
            SyncPreferences.markSynced(activity, syncKey)
            if (response.isNull("popup")) {
                return
            }
            val jsonObject = response.getJSONObject("popup")
            val id = jsonObject.getInt("id")
            // Showing only an id that differs from lastPopupID keeps the same popup from
            // reappearing on each sync. The id is stored after the dialog has been added.
            if (prefs.getInt("lastPopupID") != id) {
                val popUp = parsePopUp(jsonObject)
                showPopUp(activity as AppCompatActivity, popUp)
                prefs.putInt("lastPopupID", id)
            }
        }
    }

    internal class PopUpFetchCallback(private val completionHandler: PopUpCallback) : JSONObjectRequestListener {
        override fun onError(anError: ANError) {
            completionHandler.onError()
        }

        /**
         * parsePopUp saves the popup to Realm before the callback receives it.
         */
        override fun onResponse(response: JSONObject) {
            val popUp = parsePopUp(response)
            completionHandler.onSuccess(popUp)
        }
    }
}
