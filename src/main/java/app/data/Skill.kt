/*
 * Stores service skills in Realm and refreshes them from the server at most once per 24 hours.
 * syncSkills compares the stored lastSkillSyncTime with now and, once the interval has passed,
 * requests the skill list. SkillSyncCallback hands the array to parseSkills, which saves each
 * entry through parseSkill, and then records the time. findSkillById reads a stored skill back by
 * primary key.
 */
package app.data

import android.content.Context

import com.androidnetworking.error.ANError

import com.androidnetworking.interfaces.JSONObjectRequestListener

import lanbetix.salon.clientapp.core.AppPreferences

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

import salon.api.ApiHelper

open class Skill(
    @PrimaryKey var id: Int = 0,
    var name: String? = null,
    var description: String? = null,
    var minPrice: Double = 0.toDouble()) : RealmObject() {

    companion object {
        /**
         * All four fields are required. The upsert is by primary key, so a repeated id overwrites
         * the stored skill. The returned object is the instance built here, not the Realm-managed
         * copy.
         */
        fun parseSkill(skillData: JSONObject): Skill {
            val skill = Skill()
            skill.id = skillData.getInt("id")
            skill.name = skillData.getString("name")
            skill.description = skillData.getString("description")
            skill.minPrice = skillData.getDouble("min_price")

            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction {
                    it.copyToRealmOrUpdate(skill)
                }
            }

            return skill
        }

        /**
         * Each element runs in its own transaction, so a JSON error partway through keeps the
         * skills already saved.
         */
        fun parseSkills(response: JSONArray) {
            for (i in 0 until response.length()) {
                val jsonObject = response.getJSONObject(i)
                this.parseSkill(jsonObject)
            }
        }

        fun findSkillById(id: Int): Skill? {
            val realm = Realm.getDefaultInstance()
            val skill = realm.where(Skill::class.java)
                .equalTo("id", id)
                .findFirst()
            return skill
        }

        fun syncSkills(context: Context?) {
            // A null context throws here.
            val prefs = AppPreferences(context!!)
            val lastSyncTime = prefs.getLong("lastSkillSyncTime")

            val lastSyncMillis = Date(lastSyncTime).time
            // 86,400,000 ms is 24 hours. For example, with a sync stored at time t, a call at
            // t+23h returns early. A call at t+24h or later sends the request, because before() is
            // false for an equal instant.
            val nextSyncMillis = lastSyncMillis + 24 * 60 * 60 * 1000

            val nextSyncDate = Date(nextSyncMillis)

            val currentDate = Date()

            if (currentDate.before(nextSyncDate)) {
                return
            }

            ApiHelper.get("/api/skills/", ApiHelper.buildParams(context), SkillSyncCallback(prefs))
        }


        class SkillSyncCallback(private val prefs: AppPreferences) : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject) {
                val skills = response.getJSONArray("skills")

                Skill.parseSkills(skills)

                // Stored only after every skill has been parsed. If an exception is thrown first,
                // the old time stays and the next syncSkills call requests again.
                prefs.putLong("lastSkillSyncTime", Date().time)
            }

            override fun onError(anError: ANError) {
                // Do nothing.
            }
        }
    }
}
