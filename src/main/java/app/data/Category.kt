/*
 * Stores service categories in Realm and reads them back per skill. JSON arrays are parsed entry
 * by entry into Category objects and upserted by id inside one transaction, and queryBySkillId
 * returns the active categories for one skill sorted by display order. A required JSON key that is
 * missing raises JSONException.
 */
package app.data

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort
import io.realm.annotations.PrimaryKey
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class Category : RealmObject {

    /**
     * copyToRealmOrUpdate matches on this key, so saving a category whose id is already stored
     * overwrites that record.
     */
    @PrimaryKey
    var id = 0
    var name: String? = null

    var description: String? = null
    var iconUrl: String? = null
    /**
     * Only categories with this flag set are returned by queryBySkillId.
     */
    var isActive = false
    var displayOrder = 0
    var image3x: String? = null
    var image2x: String? = null
    var skillID = 0

    /**
     * Realm needs a public no-argument constructor to build stored objects.
     */
    constructor()

    fun updateId(id: Int) {
        this.id = id
    }

    fun updateName(name: String?) {
        this.name = name
    }

    fun updateDescription(description: String?) {
        this.description = description
    }

    fun updateIconUrl(iconUrl: String?) {
        this.iconUrl = iconUrl
    }

    fun updateActive(active: Boolean) {
        isActive = active
    }

    fun updateDisplayOrder(displayOrder: Int) {
        this.displayOrder = displayOrder
    }

    fun updateImage3x(image3x: String?) {
        this.image3x = image3x
    }

    fun updateImage2x(image2x: String?) {
        this.image2x = image2x
    }

    fun updateSkillId(skillId: Int) {
        this.skillID = skillId
    }

    companion object {
        fun saveCategories(response: JSONArray) {
            // use closes the Realm instance once the transaction has finished, and it still closes
            // it when the transaction throws.
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction {
                    saveCategoriesInTransaction(
                        response,
                        it
                    )
                }
            }
        }

        /**
         * A malformed entry throws and stops the loop, so later entries in the array are not
         * reached.
         */
        fun saveCategoriesInTransaction(response: JSONArray, realm: Realm) {
            val count = response.length()
            for (i in 0 until count) {
                val categoryJson = response.getJSONObject(i)
                saveCategory(categoryJson, realm)
            }
        }

        @Throws(JSONException::class)
        fun saveCategory(categoryJson: JSONObject, realm: Realm) {
            // A fresh, unmanaged object is filled and then copied in; the object itself is never
            // tracked by Realm.
            val category = Category()
            // getString throws JSONException when icon_url is absent, so the empty check only
            // covers a key that is present but empty.
            val icon_url = categoryJson.getString("icon_url")
            // An empty icon_url is stored as null, unlike the image fields, which store an empty
            // string.
            val iconUrl = if (icon_url.isNullOrEmpty()) null else icon_url

            category.updateId(categoryJson.getInt("id"))
            category.updateName(categoryJson.getString("name"))
            category.updateDescription(categoryJson.getString("description"))
            category.updateIconUrl(iconUrl)
            // is_active must be a boolean or one of the strings "true" and "false"; any other
            // value throws.
            category.updateActive(categoryJson.getBoolean("is_active"))
            category.updateDisplayOrder(categoryJson.getInt("display_order"))
            category.updateSkillId(categoryJson.getInt("skill_id"))

            // An absent or empty image_3x is stored as "", so a saved category never holds null here.
            if (categoryJson.has("image_3x")) {
                if (categoryJson.getString("image_3x").isNotEmpty()) {
                    category.updateImage3x(categoryJson.getString("image_3x"))
                } else {
                    category.updateImage3x("")
                }
            } else {
                category.updateImage3x("")
            }

            // Same rule as image_3x: absent or empty gives "".
            if (categoryJson.has("image_2x")) {
                if (categoryJson.getString("image_2x").isNotEmpty()) {
                    category.updateImage2x(categoryJson.getString("image_2x"))
                } else {
                    category.updateImage2x("")
                }
            } else {
                category.updateImage2x("")
            }

            // For example, saving id 5 twice with different names leaves a single row holding the
            // second name.
            realm.copyToRealmOrUpdate(category)
        }

        /**
         * Results are ordered by displayOrder, lowest first.
         */
        fun queryBySkillId(skillId: Int): RealmResults<Category> {
            // The Realm instance opened here stays open because the returned results read from it.
            // For example, with skill 2 holding active categories of order 3 and 1 plus one
            // inactive category, two results come back in order 1 then 3.
            return Realm.getDefaultInstance()
                .where(Category::class.java).equalTo("skillID", skillId)
                .equalTo("isActive", true).findAll()
                .sort("displayOrder", Sort.ASCENDING)
        }
    }
}
