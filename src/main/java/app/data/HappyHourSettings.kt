/*
 * Fetches happy-hour promotions for a set of products from the booking API, turns each JSON entry
 * into a Realm-stored HappyHourSettings, and hands the list to a caller. fetchByProducts shows a
 * loading dialog and sends the GET request, passing that dialog to a HappyHourFetchListener. On
 * success the listener closes the dialog, parses the "happy_hours" array through parse, upserts
 * the results in one transaction and then calls HappyHourCallback. On error it only closes the
 * dialog. parse also builds the nested HappyHour product entries through HappyHour.fromJson.
 */
package app.data

import android.app.Activity
import android.app.Dialog

import com.androidnetworking.interfaces.JSONObjectRequestListener

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError

import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.DialogHelper

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date


import org.json.JSONArray
import org.json.JSONObject

/**
 * id is the primary key, so saving a record with an existing id overwrites it instead of adding a
 * second row. products stays null unless the JSON has a "products" key, while days and
 * blackoutDates default to empty lists.
 */
open class HappyHourSettings(
        @PrimaryKey
        var id: Int = 0,
        var startDate: Date=Date(),
        var endDate: Date=Date(),
        var startTime: Date=Date(),
        var endTime: Date=Date(),
        var days: RealmList<Int> = RealmList(),
        var termsAndConditions: String="",
        var isActive: Boolean=false,
        var imageUrl: String="",
        var maximumDiscountValue: Double=0.0,
        var thumbnailUrl: String="",
        var title: String="",
        var blackoutDates: RealmList<Date> = RealmList(),
        var products: RealmList<HappyHour>? = null
) : RealmObject() {
    /**
     * Only invoked after a successful response that contains "happy_hours" has been parsed and
     * stored.
     */
    interface HappyHourCallback {
        fun onHappyHoursLoaded(happyHourSettings: List<HappyHourSettings>)
    }

    companion object HappyHourCompanion {
        /**
         * Keeps the dialog created by fetchByProducts so it can be dismissed however the request
         * ends.
         */
        class HappyHourFetchListener(private val dialog: Dialog, private val completionHandler: HappyHourCallback) : JSONObjectRequestListener {
            /**
             * Upserts by primary key and must run inside a write transaction, as onResponse does.
             */
            private fun saveHappyHours(realm: Realm, happyHourSettings: ArrayList<HappyHourSettings>, realm1: Realm) {
                realm.copyToRealmOrUpdate(happyHourSettings)
            }

            override fun onResponse(response: JSONObject) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }

                // A response without this key returns here, so nothing is stored and the callback
                // is never called.
                if (!response.has("happy_hours")) {
                    return
                }

                val happyHourSettings = ArrayList<HappyHourSettings>()

                val jsonArray = response.getJSONArray("happy_hours")
                val length = jsonArray.length()
                for (i in 0 until length) {
                    happyHourSettings.add(parse(jsonArray.getJSONObject(i)))
                }

                // Store the parsed settings locally before handing them to the caller
                Realm.getDefaultInstance().use {
                    // All entries are written in a single transaction, so an exception during the
                    // write cancels the whole batch.
                    it.executeTransaction { realm -> saveHappyHours(it, happyHourSettings, realm) }
                }

                // Receives the unmanaged objects built by parse, not the managed copies, and runs
                // after the Realm instance has been closed.
                completionHandler.onHappyHoursLoaded(happyHourSettings)
            }

            /**
             * Errors only close the dialog and never reach the completion handler.
             */
            override fun onError(anError: ANError) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }

        /**
         * Each products entry adds one repeated query pair, so [{"product":3},{"product":7}]
         * appends "&products=3&products=7". An entry without an integer "product" throws
         * JSONException before any request is sent.
         */
        fun fetchByProducts(activity: Activity, products: JSONArray, completionHandler: HappyHourCallback) {
            val dialog = DialogHelper.createLoadingDialog(activity)
            dialog.show()

            var params = "session_key=" + AppPreferences(activity).getString("sessionKey") +
                    "&token=YOUR_API_TOKEN"

            val length = products.length()
            for (i in 0 until length) {
                params += "&products=${products.getJSONObject(i).getInt("product")}"
            }

            AndroidNetworking.get("https://booking.example/api/happy-hours/get-by-products/?" + params)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsJSONObject(HappyHourCompanion.HappyHourFetchListener(dialog, completionHandler))
        }

        /**
         * The required keys throw JSONException when absent: id, dates, times, days,
         * terms_and_conditions, is_active, maximum_discount_value and title. The keys thumbnail,
         * image, blackout_dates and products are optional, and the defaults stay when they are
         * missing.
         */
        fun parse(data: JSONObject): HappyHourSettings {
            val happyHour = HappyHourSettings()
            happyHour.id=data.getInt("id")
            happyHour.startDate=DateUtils.parseDateTime(data.getString("start_date"))
            happyHour.endDate=DateUtils.parseDateTime(data.getString("end_date"))

            // The format has no date part, so "14:30:00" parses to 14:30 on 1 January 1970 in the
            // device's default time zone. Only the time of day is meaningful.
            val timeFormatter: DateFormat = SimpleDateFormat("HH:mm:ss")
            happyHour.startTime=timeFormatter.parse(data.getString("start_time"))!!
            happyHour.endTime=timeFormatter.parse(data.getString("end_time"))!!

            // Day values are stored as the raw integers sent by the API.
            val days = RealmList<Int>()
            val jsonArray = data.getJSONArray("days")
            val length = jsonArray.length()
            for (i in 0 until length) {
                days.add(jsonArray.getInt(i))
            }
            happyHour.days=days

            happyHour.termsAndConditions=data.getString("terms_and_conditions")
            happyHour.isActive=data.getBoolean("is_active")
            happyHour.maximumDiscountValue=data.getDouble("maximum_discount_value")
            happyHour.title=data.getString("title")

            if (data.has("thumbnail")) {
                happyHour.thumbnailUrl=data.getString("thumbnail")
            }

            if (data.has("image")) {
                happyHour.imageUrl=data.getString("image")
            }

            // Each blackout entry is parsed with the same DateUtils.parseDateTime used for
            // startDate and endDate.
            if (data.has("blackout_dates")) {
                val blackoutDates = RealmList<Date>()

                val datesJSONArray = data.getJSONArray("blackout_dates")
                for (i in 0 until datesJSONArray.length()) {
                    val dateString = datesJSONArray.getString(i)
                    blackoutDates.add(DateUtils.parseDateTime(dateString))
                }

                happyHour.blackoutDates=blackoutDates
            }

            if (data.has("products")) {
                val products = RealmList<HappyHour>()

                val productsJson = data.getJSONArray("products")
                for (i in 0 until productsJson.length()) {
                    products.add(HappyHour.fromJson(productsJson.getJSONObject(i)))
                }

                happyHour.products=products
            }

            return happyHour
        }
    }
}
