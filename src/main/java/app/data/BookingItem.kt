/*
 * Turns one booking item JSON object into a BookingItem linked to a Booking the caller supplies
 * and to a Product built from the nested product object, then saves it in the default Realm. The
 * JvmName annotations give the JVM accessors a Value suffix, so Java callers use getIdValue,
 * setPriceValue and so on.
 */
package app.data

import com.google.gson.annotations.Expose
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.models.Product
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import org.json.JSONException
import org.json.JSONObject

open class BookingItem : RealmObject() {
    /**
     * The primary key means that saving an item whose id already exists replaces the stored row
     * instead of adding a duplicate.
     */
    @PrimaryKey
    @Expose
    @get:JvmName("getIdValue")
    @set:JvmName("setIdValue")
    var id = 0

    @Expose
    @get:JvmName("getQuantityValue")
    @set:JvmName("setQuantityValue")
    var quantity = 0

    @Expose
    @get:JvmName("getBookingValue")
    @set:JvmName("setBookingValue")
    @Index
    var booking: Booking? = null

    @Expose
    @get:JvmName("getProductValue")
    @set:JvmName("setProductValue")
    var product: Product? = null

    @Expose
    @set:JvmName("setPriceValue")
    @get:JvmName("getPriceValue")
    var price = 0.0

    @Expose
    @set:JvmName("setHappyHourDiscountValue")
    @get:JvmName("getHappyHourDiscountValue")
    var happyHourDiscount: Double = 0.0

    companion object {

        /**
         * Throws if id, quantity, product or price is missing; happy_hour_discount falls back to
         * 0.0 when it is absent or not a number.
         */
        @Throws(JSONException::class)
        fun parse(itemData: JSONObject, bookingData: Booking): BookingItem {
            val item = BookingItem()
            item.id = itemData.getInt("id")
            item.quantity = itemData.getInt("quantity")
            val jsonObject = itemData.getJSONObject("product")
            val product = Product.fromJson(jsonObject)
            item.product = product
            item.booking = bookingData
            item.price = itemData.getDouble("price")
            item.happyHourDiscount = itemData.optDouble("happy_hour_discount", 0.0)

            // Stores the item in the default Realm
            Realm.getDefaultInstance().use { realm -> realm.executeTransaction { r -> r.copyToRealmOrUpdate(item) } }
            return item
        }
    }
}
