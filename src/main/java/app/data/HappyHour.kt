/*
 * Realm model holding a product's happy-hour price, built from server JSON. fromJson reads the id,
 * the nested product and the price. It then writes the object to the default Realm in its own
 * transaction before returning it, so every parse also persists the record.
 */
package app.data

import lanbetix.salon.clientapp.models.Product
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONException
import org.json.JSONObject

open class HappyHour(@PrimaryKey
                     var id: Int = 0,
                     var product: Product? = null,
                     var happyHourPrice: Double = 0.0) : RealmObject() {



    fun updateId(id: Int) {
        this.id = id
    }



    fun updateHappyHourPrice(happyHourPrice: Double) {
        this.happyHourPrice = happyHourPrice
    }

    fun updateProduct(product: Product?) {
        this.product = product
    }

    companion object {

        /**
         * copyToRealmOrUpdate upserts by the primary key id, so parsing the same id again
         * overwrites the stored row; the caller must already be inside a transaction.
         */
        fun insertHappyHour(happyhour:HappyHour, realm: Realm) {
            realm.copyToRealmOrUpdate(happyhour)
        }
        @Throws(JSONException::class)
        fun fromJson(data: JSONObject):HappyHour{
            val h_h = HappyHour()
            h_h.updateId(data.getInt("id"))
            val productJson = data.getJSONObject("product")
            val product_ob = Product.fromJson(productJson)
            h_h.updateProduct(product_ob)
            h_h.updateHappyHourPrice(data.getDouble("happy_hour_price"))
            val realm = Realm.getDefaultInstance()
            realm.use {  innerRealm ->
                innerRealm.executeTransaction { realm1 ->
                    insertHappyHour(h_h, realm1)
                }

            }
            // The managed copy that Realm returns is discarded; the caller gets the unmanaged
            // object built above.
            return h_h
        }
    }




}
