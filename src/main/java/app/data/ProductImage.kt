/*
 * Maps a product's image JSON array into ProductImage Realm rows, all linked to one product. The
 * caller passes the Realm and owns the write transaction. The constructor parameters seed the
 * annotated properties, and their defaults give Realm its no-argument constructor.
 */
package app.data

import com.google.gson.annotations.Expose
import lanbetix.salon.clientapp.models.Product
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONArray
import org.json.JSONException

open class ProductImage(
    id: Int = 0,
    product: Product? = null,

    url2x: String = "",


    url3x: String = "",

    thumbnail: String = "",

    bigThumbnail: String = "",

    displayOrder: Int = 0
): RealmObject() {

    /**
     * As the primary key, an id that is already stored gets its image row overwritten rather than
     * duplicated.
     */
    @PrimaryKey
    @Expose
    @get:JvmName("getIdValue")
    @set:JvmName("setIdValue")
    var id = id

    @Expose
    @get:JvmName("getProductValue")
    @set:JvmName("setProductValue")
    var product: Product? = product

    @Expose
    @get:JvmName("getUrl2xValue")
    @set:JvmName("setUrl2xValue")
    var url2x: String = url2x

    @Expose
    @get:JvmName("getUrl3xValue")
    @set:JvmName("setUrl3xValue")
    var url3x: String = url3x

    @Expose
    @get:JvmName("getThumbnailValue")
    @set:JvmName("setThumbnailValue")
    var thumbnail: String = thumbnail

    @Expose
    @get:JvmName("getBigThumbnailValue")
    @set:JvmName("setBigThumbnailValue")
    var bigThumbnail: String = bigThumbnail

    /**
     * Copied from display_order so the stored images carry the server's intended order.
     */
    @Expose
    @get:JvmName("getDisplayOrderValue")
    @set:JvmName("setDisplayOrderValue")
    var displayOrder: Int = displayOrder

    companion object {

        @Throws(JSONException::class)
        fun saveAll(realm: Realm, product: Product?, response: JSONArray) {
            for (i in 0 until response.length()) {
                val imageData = response.getJSONObject(i)
                val productImage = ProductImage()
                productImage.id = imageData.getInt("id")
                productImage.product = product
                // optString gives an empty string when url2x or url3x is missing, while thumbnail,
                // big_thumbnail and display_order are required and throw when absent.
                productImage.url2x = imageData.optString("url2x")
                productImage.url3x = imageData.optString("url3x")
                productImage.thumbnail = imageData.getString("thumbnail")
                productImage.bigThumbnail = imageData.getString("big_thumbnail")
                productImage.displayOrder = imageData.getInt("display_order")
                // A null product is stored as a null link.
                realm.copyToRealmOrUpdate(productImage)
            }
        }
    }
}
