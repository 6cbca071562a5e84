/*
 * Realm model for user vouchers, with lookups and a server sync. syncVouchers checks whether a
 * sync is due under "syncVouchersKey", then starts an asynchronous GET. VoucherSyncListener parses
 * every voucher in the response and, in one transaction, marks all stored vouchers inactive before
 * upserting the fetched ones. It records the sync time only after that write. findActive and the
 * other queries read what the sync stored.
 */
package app.data

import android.content.Context
import salon.api.ApiHelper
import com.androidnetworking.error.ANError
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.SyncPreferences
import lanbetix.salon.clientapp.models.VoucherTemplate
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit

/**voucher api url : api/users/get-vouchers
 *{
    "vouchers": [
    {
    "id", "code", "start_date", "end_date", "is_active", "voucher_template"
    }
    ]
    }*/

open class Voucher(
    @PrimaryKey
    var id: Int = 0,
    var code: String = "",
    var startDate: Date? = null,
    var endDate: Date? = null,
    var isActive: Boolean = false,
    var voucherTemplate: VoucherTemplate? = null
) : RealmObject() {

    interface VoucherCallback {
        fun onSuccess(voucher: Voucher?)

        @Throws(JSONException::class)
        fun onError(error: ANError?)
    }

    companion object {

        /**
         * Every key is required: a missing one makes the matching getX call throw JSONException,
         * and both dates pass through DateUtils.parseDateTime.
         */
        fun fromJson(data: JSONObject): Voucher {
            val id = data.getInt("id")
            val code = data.getString("code")
            val isActive = data.getBoolean("is_active")
            return Voucher(
                id,
                code,
                DateUtils.parseDateTime(data.getString("start_date")),
                DateUtils.parseDateTime(data.getString("end_date")),
                isActive,
                VoucherTemplate.parse(data.getJSONObject("voucher_template"))
            )
        }

        fun findById(id: Int, realm: Realm): Voucher? {
            return realm.where(Voucher::class.java).equalTo("id", id).findFirst()
                    as Voucher?
        }

        /**
         * Matches only isActive vouchers whose endDate is at or after now, earliest expiry first;
         * startDate is not checked. The results are copied into a plain ArrayList.
         */
        fun findActive(realm: Realm): ArrayList<Voucher> {
            val result = ArrayList<Voucher>()
            val now = Date()
            result.addAll(realm.where(Voucher::class.java)
                .equalTo("isActive", true)
                .greaterThanOrEqualTo("endDate", now)
                .sort("endDate")
                .findAll())
            return result
        }

        fun findByCode(voucherCode: String, realm: Realm): Voucher? {
            // If several stored vouchers share a code, only the first match is returned.
            return realm.where(Voucher::class.java).equalTo("code", voucherCode).findFirst()
                    as Voucher?
        }

        // Unless forced, only syncs when the last sync is older than an hour
        fun syncVouchers(context: Context, force: Boolean = false) {
            if (!force) {
                // The interval is given in minutes: TimeUnit.HOURS.toMinutes(1) is 60. The key
                // must match the one passed to VoucherSyncListener, which marks it synced.
                if (!SyncPreferences.isSyncDue(
                        context,
                        "syncVouchersKey",
                        TimeUnit.HOURS.toMinutes(1).toInt()
                    )
                ) {
                    return
                }
            }

            // The call returns at once; storing and marking the sync happen later in
            // VoucherSyncListener.
            val params = ApiHelper.buildParams(context)
            ApiHelper.get(
                "/api/users/get-vouchers",
                params,
                VoucherSyncListener(context, "syncVouchersKey")
            )
        }

        class VoucherSyncListener(
            private val context: Context, private val syncKey: String
        ) :
             JSONObjectRequestListener {

            @Throws(JSONException::class)
            override fun onError(anError: ANError) {
                // markSynced is not called on this path, so the sync time is left unchanged after
                // a failed request.
                ApiHelper.handleError(context, anError)
            }

            override fun onResponse(response: JSONObject) {
                val voucherList = response.getJSONArray("vouchers")
                val vouchers = ArrayList<Voucher>()
                var i = 0
                val len = voucherList.length()
                while (i < len) {
                    val voucherJson = voucherList.getJSONObject(i)
                    // One malformed voucher throws here and aborts the whole response before
                    // anything is written.
                    vouchers.add(fromJson(voucherJson))
                    i++
                }

                val realm = Realm.getDefaultInstance()
                realm.use { innerRealm ->
                    innerRealm.executeTransaction { realm1 ->
                        replaceActiveVouchers(innerRealm, vouchers, realm1)
                    }
                }
                // Reached only after the transaction commits, so a failed parse or write leaves
                // the sync time untouched.
                SyncPreferences.markSynced(context, syncKey)
            }

            companion object {
                // Marks every stored voucher inactive, then stores the fetched ones
                fun replaceActiveVouchers(
                    innerRealm: Realm, vouchers: ArrayList<Voucher>,
                    realm1: Realm
                ) {
                    // Vouchers missing from the response stay in Realm but inactive, so findActive
                    // no longer returns them. Fetched vouchers take their isActive value from the
                    // server when they are upserted below.
                    innerRealm.where(Voucher::class.java).findAll()
                        .setBoolean("isActive", false)
                    innerRealm.copyToRealmOrUpdate(vouchers)
                }
            }
        }

    }
}
