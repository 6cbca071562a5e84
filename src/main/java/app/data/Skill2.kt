package app.data

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort
import io.realm.annotations.PrimaryKey
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class Skill2 : RealmObject {

    @PrimaryKey
    var id = 0
    var name: String? = null

    var description: String? = null
    var iconUrl: String? = null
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
        fun saveSkills(response: JSONArray) {
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction {
                    saveSkillsInTransaction(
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
        fun saveSkillsInTransaction(response: JSONArray, realm: Realm) {
            val count = response.length()
            for (i in 0 until count) {
                val skillJson = response.getJSONObject(i)
                saveSkill(skillJson, realm)
            }
        }

        @Throws(JSONException::class)
        fun saveSkill(skillJson: JSONObject, realm: Realm) {
            val skill = Skill2()
            val icon_url = skillJson.getString("icon_url")
            // An empty icon_url is stored as null, unlike the image fields, which store an empty
            // string.
            val iconUrl = if (icon_url.isNullOrEmpty()) null else icon_url

            skill.updateId(skillJson.getInt("id"))
            skill.updateName(skillJson.getString("name"))
            skill.updateDescription(skillJson.getString("description"))
            skill.updateIconUrl(iconUrl)
            skill.updateActive(skillJson.getBoolean("is_active"))
            skill.updateDisplayOrder(skillJson.getInt("display_order"))
            skill.updateSkillId(skillJson.getInt("skill_id"))

            // An absent or empty image_3x is stored as "", so a saved skill never holds null here.
            if (skillJson.has("image_3x")) {
                if (skillJson.getString("image_3x").isNotEmpty()) {
                    skill.updateImage3x(skillJson.getString("image_3x"))
                } else {
                    skill.updateImage3x("")
                }
            } else {
                skill.updateImage3x("")
            }

            // Same rule as image_3x: absent or empty gives "".
            if (skillJson.has("image_2x")) {
                if (skillJson.getString("image_2x").isNotEmpty()) {
                    skill.updateImage2x(skillJson.getString("image_2x"))
                } else {
                    skill.updateImage2x("")
                }
            } else {
                skill.updateImage2x("")
            }

            realm.copyToRealmOrUpdate(skill)
        }

        /**
         * Results are ordered by displayOrder, lowest first.
         */
        fun queryBySkillId(skillId: Int): RealmResults<Skill2> {
            return Realm.getDefaultInstance()
                .where(Skill2::class.java).equalTo("skillID", skillId)
                .equalTo("isActive", true).findAll()
                .sort("displayOrder", Sort.ASCENDING)
        }
    }
}
