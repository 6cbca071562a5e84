/*
 * Stores salon products in Realm and keeps them in step with the server. syncProducts runs at most
 * once per six hours, and only while online, then requests the product list.
 * ProductSyncCallback.onResponse first hides every active, visible product. It then saves the
 * categories and writes each product from new_products through fromJson and populateProduct, then
 * records the sync time. The query helpers read from the default Realm and return only active,
 * client-visible products, sorted for display.
 */
package lanbetix.salon.clientapp.models

import android.content.Context
import app.data.ProductImage
import app.data.Category
import com.androidnetworking.error.ANError
import lanbetix.salon.clientapp.core.App
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.SyncPreferences
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort
import io.realm.annotations.PrimaryKey
import java.util.concurrent.TimeUnit
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONArray
import org.json.JSONObject
import salon.api.ApiHelper

open class Product(
    @PrimaryKey
    var id: Int = 0,

    var name: String? = null,

    var pictureUrl: String? = null,

    var description: String? = null,

    var equipments: String? = null,

    var price: Double = 0.0,

    var discountedPrice: Double? = null,

    var timeNeeded: Int = 0,

    var skillID: Int = 0,

    var type: Int = 0,

    var group: Int = 0,

    var displayOrder: Int = 0,

    var categoryID: Int = 0,

    var displayTime: Int = 0,

    var isActive: Boolean = false,

    var isFeatured: Boolean = false,

    var visibleToClient: Boolean = false,

    var hasActiveHappyHour: Boolean = false
) : RealmObject() {
    /**
     * The type field stores the ordinal of one of these constants, so reordering them changes
     * which rows queryBySkill treats as DELUXE.
     */
    enum class Type {
        NULL,
        BASIC,
        DELUXE
    }

    companion object {
        /**
         * Create a product from JSON data with an independent Realm transaction
         */
        fun fromJson(productData: JSONObject): Product {
            // This instance stays unmanaged: insertOrUpdate copies its values into Realm, so later
            // changes to the returned object are not saved.
            val product = Product()

            // use closes the Realm once the transaction finishes, and executeTransaction cancels
            // the write if populateProduct throws.
            Realm.getDefaultInstance().use { instance ->
                instance.executeTransaction { realm: Realm ->
                    populateProduct(product, productData, realm)
                }
            }

            return product
        }

        /**
         * Populates a product from JSON within a transaction and writes it into Realm
         */
        fun populateProduct(product: Product, productData: JSONObject, realm: Realm) {
            // getInt, getString and getBoolean throw when a key is missing, which aborts the whole
            // product write. The opt calls below fall back to defaults instead.
            product.id = productData.getInt("id")
            product.name = productData.getString("name")
            product.price = productData.getDouble("price")
            product.visibleToClient = productData.optBoolean("visible_to_client", false)

            // Handle discounted price
            product.discountedPrice = if (!productData.isNull("discounted_price")) {
                productData.getDouble("discounted_price")
            } else {
                null // Set to null if not present or explicitly null in JSON
            }

            product.pictureUrl = productData.getString("picture_url")
            product.description = productData.getString("description")
            product.timeNeeded = productData.getInt("time_needed")
            product.isActive = productData.getBoolean("is_active")
            product.skillID = productData.getInt("skill_id")
            product.type = productData.getInt("type")
            product.group = productData.getInt("group")
            product.displayOrder = productData.getInt("display_order")
            product.isFeatured = productData.getBoolean("is_featured")
            // optInt with no fallback yields 0 when category_id is absent.
            product.categoryID = productData.optInt("category_id")
            product.equipments = productData.optString("equipments", "")
            product.displayTime = productData.optInt("display_time", 0)
            product.hasActiveHappyHour = productData.optBoolean("has_active_happy_hour", false)

            // Photos are written in the same transaction as the product, so both commit together
            // or neither does.
            if (productData.has("product_photos")) {
                val productPhotos: JSONArray = productData.getJSONArray("product_photos")
                ProductImage.saveAll(realm, product, productPhotos)
            }

            // The primary key is id, so a product that is synced again overwrites the existing
            // row.
            realm.insertOrUpdate(product)
        }

        fun queryByCategory(categoryId: Int): RealmResults<Product> {
            // The Realm opened here is not closed, because the returned results stay live on it.
            return Realm.getDefaultInstance().where(Product::class.java)
                .equalTo("categoryID", categoryId)
                .equalTo("isActive", true)
                .equalTo("visibleToClient",true).findAll()
                .sort("displayOrder", Sort.ASCENDING)
        }

        fun queryBySkill(skillId: Int): RealmResults<Product> {
            var products= Realm.getDefaultInstance().where(Product::class.java)
                .equalTo("skillID", skillId)
                .equalTo("isActive", true)
            val sorted:RealmResults<Product>;
            // For skill 2 only deluxe packages are listed
            if(skillId==2) {
                sorted = products.equalTo("visibleToClient",true).equalTo("type", Type.DELUXE.ordinal)
                    .findAll()
                    .sort("group", Sort.ASCENDING, "displayOrder", Sort.ASCENDING)
            }
            else{
              sorted = products.equalTo("visibleToClient",true).findAll()
                    .sort("group", Sort.ASCENDING, "displayOrder", Sort.ASCENDING)
            }
            return sorted;
        }


        /**
         * Saves each product of the array with its images, one transaction per product
         */
        fun saveAll(response: JSONArray) {
            val count = response.length()
            // An empty array saves nothing. If one product fails, the loop stops there, and
            // products saved earlier stay committed.
            for (i in 0..<count) {
                val jsonObject = response.getJSONObject(i)
                fromJson(jsonObject)
            }
        }

        fun syncProducts(context: Context) {
            val lastSyncTimeKey = "lastProductSyncTime"

            // Check if sync interval has expired (6 hours)
            if (SyncPreferences.isExpired(
                    context,
                    lastSyncTimeKey,
                    TimeUnit.HOURS.toMinutes(6)
                        .toInt()
                )
            ) {
                // Check connectivity before making API call
                if (!BookingHelper.isOnline(context)) {
                    // Returning early skips markSynced, so the next call tries again.
                    System.out.println("No Network Connection Available")
                    return
                }

                // Build API parameters
                val params = ApiHelper.buildParams(context)
                // "2x" or "3x" from the screen density.
                params["image_size"] = App.imageScale()

                // Make API call to fetch products
                ApiHelper.get("/api/products/", params, ProductSyncCallback(context))
            }
        }

        fun findById(id: Int): Product? {
            return Realm.getDefaultInstance().where(Product::class.java).equalTo("id", id).findFirst()
        }

        /**
         * Neither method runs on a fixed schedule; each runs only when the products request
         * completes.
         */
        class ProductSyncCallback(private val context: Context) : JSONObjectRequestListener {
            /**
             * The sync time is not recorded on error, so the next syncProducts call sends the
             * request again.
             */
            override fun onError(anError: ANError) {
                // Use centralized error handling
                ApiHelper.handleError(context, anError)
            }

            /**
             * The hiding step commits before the new data is read. Products missing from
             * new_products therefore stay inactive and hidden, and drop out of every query.
             * Products that are present take their flags from the JSON again. If reading
             * categories or products throws, the hidden state remains and the sync time is not
             * recorded.
             */
            override fun onResponse(response: JSONObject) {
                // Deactivate and hide all active, visible products
                Realm.getDefaultInstance().use { instance ->
                    instance.executeTransaction { realm: Realm ->
                        val results: RealmResults<Product> = realm.where(Product::class.java)
                            .equalTo("isActive", true)
                            .equalTo("visibleToClient",true).findAll()
                        results.setBoolean("isActive", false)
                        results.setBoolean("visibleToClient", false)
                    }
                }

                val categories = response.getJSONArray("categories")
                Category.saveCategories(categories)

                // Save the new products
                val newProducts = response.getJSONArray("new_products")
                saveAll(newProducts)

                // Record that we've successfully synced
                SyncPreferences.markSynced(context, "lastProductSyncTime")
            }
        }


    }

}
