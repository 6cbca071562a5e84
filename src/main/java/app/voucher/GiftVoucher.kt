/*
 * Stores gift vouchers in Realm and keeps them in step with the server. fetchById, sync and redeem
 * send requests through ApiHelper and pass the replies to private listener classes. Each listener
 * parses the JSON, writes the result to the default Realm in one transaction, closes that Realm
 * and then calls the caller's callback with the parsed objects. sync is skipped unless
 * SyncPreferences allows it or force is set. findById and findActiveQuery read the stored rows
 * back.
 */
package app.voucher

import com.androidnetworking.interfaces.JSONObjectRequestListener
import android.content.Context
import com.androidnetworking.error.ANError
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.SyncPreferences
import lanbetix.salon.clientapp.models.VoucherTemplate
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.RealmResults
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import salon.api.ApiHelper
import app.data.Voucher

/**
 * Every constructor parameter has a default, so Kotlin also generates the no-argument constructor
 * that Realm needs to create instances. open lets Realm subclass the model.
 */
open class GiftVoucher(
    id: Int = 0,
    title: String = "",
    description: String = "",
    termsAndConditions: String = "",
    price: Double = 0.0,
    indexPageImageUrl: String = "",
    validUntil: Date = Date(),
    isActive: Boolean = false,
    voucherTemplate: VoucherTemplate? = null
) : RealmObject() {

    var description: String = description
        set(value) {
            field = value
        }
        get() {
            return field
        }

    /**
     * copyToRealmOrUpdate matches rows by this key, so saving a voucher with an existing id
     * overwrites that row instead of adding a second one.
     */
    @PrimaryKey
    var id: Int = id
        set(value) {
            field = value
        }
        get() {
            return field
        }

    var indexPageImageUrl: String = indexPageImageUrl
        set(value) {
            field = value
        }
        get() {
            return field
        }

    var price: Double = price

    var termsAndConditions: String = termsAndConditions
        set(value) {
            field = value
        }

    get(){
            return field
        }

    var title: String = title
        set(value) {
            field = value
        }

    get(){
            return field
        }


    var validUntil: Date = validUntil

    var isActive: Boolean = isActive

    var voucherTemplate: VoucherTemplate? = voucherTemplate



    /**
     * onError has an empty default body, so an implementer may override only onSuccess; errors are
     * then silently dropped.
     */
    interface VoucherCallback {
        fun onSuccess(vouchers: ArrayList<GiftVoucher>)

        @Throws(JSONException::class)
        fun onError(anError: ANError) {
        }
    }

    companion object {

        fun fetchById(context: Context, voucherId: Int, completionHandler: VoucherCallback) {
            val params = ApiHelper.buildParams(context)
            val endpoint = "/api/gift-vouchers/${voucherId}"
            ApiHelper.get(endpoint, params, FetchVoucherCallback(completionHandler))
        }

        /**
         * Every field except voucher_template is required: getInt, getString, getDouble and
         * getBoolean throw JSONException if a key is missing or has the wrong type. The returned
         * object is unmanaged and is not yet in Realm.
         */
        fun fromJson(data: JSONObject): GiftVoucher {
            val v = GiftVoucher()
            v.id = data.getInt("id")
            v.title = data.getString("title")
            v.indexPageImageUrl = data.getString("index_page_image_url")
            v.validUntil = DateUtils.parseDateTime(data.getString("valid_until"))
            v.isActive = data.getBoolean("is_active")
            v.price = data.getDouble("price")
            v.description = data.getString("description")
            v.termsAndConditions = data.getString("terms_and_conditions")

            // A missing voucher_template leaves the field null. If the key is present, it must
            // hold an object.
            if (data.has("voucher_template")) {
                v.voucherTemplate = VoucherTemplate.parse(data.getJSONObject("voucher_template"))
            }
            return v
        }

        fun findById(realm: Realm, id: Int): GiftVoucher? {
            return realm.where(GiftVoucher::class.java).equalTo("id", id).findFirst()
        }

        /**
         * Only rows whose isActive is true are returned. sync turns off every row that the latest
         * server list does not reactivate.
         */
        fun findActiveQuery(realm: Realm): RealmResults<GiftVoucher> {
            return realm.where(GiftVoucher::class.java).equalTo("isActive", true).findAll()
        }

        fun redeem(context: Context, code: String, completionHandler: Voucher.VoucherCallback) {

            val params = ApiHelper.buildJsonParams(context)
            params.put("voucher_code", code)

            ApiHelper.postJson("/api/gift-vouchers/redeem/", params, RedeemVoucherCallback(completionHandler))
        }


        fun sync(context: Context, completionHandler: VoucherCallback? = null, force: Boolean = false) {
            val syncKey = "syncCyleZoKey"
            // The interval passed to shouldSync is TimeUnit.HOURS.toMinutes(1), which is 60. With
            // force = true that check is skipped.
            if (!force && !SyncPreferences.shouldSync(context, syncKey, TimeUnit.HOURS.toMinutes(1).toInt())) {
                return
            }

            val params = ApiHelper.buildParams(context)
            ApiHelper.get("/api/gift-vouchers", params, SyncVouchersCallback(context, syncKey, completionHandler))
        }

        private class FetchVoucherCallback(private val completionHandler: GiftVoucher.VoucherCallback) : JSONObjectRequestListener {
            @Throws(JSONException::class)
            override fun onError(anError: ANError) {
                completionHandler.onError(anError)
            }

            override fun onResponse(response: JSONObject) {
                // The callback receives the unmanaged object v, not the managed copy returned by
                // copyToRealmOrUpdate. Reading it is therefore not tied to the Realm closed by
                // use.
                val v = fromJson(response)
                val realm = Realm.getDefaultInstance()
                realm.use { realmInstance ->
                    realmInstance.executeTransaction { r -> saveVoucher(realmInstance, v, r) }
                }
                completionHandler.onSuccess(arrayListOf(v))
            }
        }

        private class RedeemVoucherCallback(private val completionHandler: Voucher.VoucherCallback) : JSONObjectRequestListener {
            @Throws(JSONException::class)
            override fun onError(anError: ANError) {
                completionHandler.onError(anError)
            }

            override fun onResponse(response: JSONObject) {
                // Because Voucher.fromJson returns a Voucher, the compiler picks the Voucher
                // overload of saveVoucher below.
                val v = Voucher.fromJson(response)
                val realm = Realm.getDefaultInstance()
                realm.use { realmInstance ->
                    realmInstance.executeTransaction { r -> saveVoucher(realmInstance, v, r) }
                }
                completionHandler.onSuccess(v)
            }
        }

        /**
         * Inside executeTransaction, realm and transactionRealm refer to the same instance. The
         * write goes through realm.
         */
        private fun saveVoucher(realm: Realm, voucher: GiftVoucher, transactionRealm: Realm) {
            realm.copyToRealmOrUpdate(voucher)
        }

        private fun saveVoucher(realm: Realm, v: Voucher, t: Realm) {
            realm.copyToRealmOrUpdate(v)
        }


        private class SyncVouchersCallback(private val context: Context,
                                           private val key: String,
                                           private val completionHandler: VoucherCallback?) : JSONObjectRequestListener {
            @Throws(JSONException::class)
            override fun onError(anError: ANError) {
                if (completionHandler != null) {
                    completionHandler.onError(anError)

                }
            }

            override fun onResponse(response: JSONObject) {
                // If the reply has no gift_vouchers array, getJSONArray throws JSONException.
                // Nothing is saved and the sync is not marked.
                val data = response.getJSONArray("gift_vouchers")
                val vouchers = ArrayList<GiftVoucher>()

                val n = data.length()
                for (i in 0 until n) {
                    val item = data.getJSONObject(i)
                    val v = fromJson(item)
                    vouchers.add(v)
                }

                val realm = Realm.getDefaultInstance()
                realm.use { realmInstance -> realmInstance.executeTransaction { r -> saveVouchers(realmInstance, vouchers, r) } }

                // The sync time is recorded only after the transaction has run. A failed request
                // goes to onError, so the next sync call tries again.
                SyncPreferences.markSynced(context, key)

                if (completionHandler != null) {
                    completionHandler.onSuccess(vouchers)
                }
            }
        }

        // Marks every stored voucher inactive before saving the freshly synced list.
        private fun saveVouchers(realm: Realm, vouchers: ArrayList<GiftVoucher>, t: Realm) {
            // Example: stored ids 1, 2 and 3 are active, and the server returns 2 and 4 with
            // is_active true. Ids 1 and 3 end up inactive, 2 is overwritten and 4 is inserted, so
            // findActiveQuery yields 2 and 4. This reset must run before copyToRealmOrUpdate, or
            // it would also turn off the vouchers just saved.
            realm.where<GiftVoucher>(GiftVoucher::class.java).findAll().setBoolean("isActive", false)
            realm.copyToRealmOrUpdate(vouchers)
        }

    }
}
