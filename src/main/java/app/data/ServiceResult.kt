/*
 * Realm model for a named integer result keyed by id. parseList turns a JSON array of id, name and
 * result objects into a RealmList in array order.
 */
package app.data

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import org.json.JSONArray

open class ServiceResult(
    @PrimaryKey var id: Int = 0,
    var name: String = "", 
    var result: Int = 0
) : RealmObject() {

    companion object {
        /**
         * The objects are built but never written to Realm here. An empty array gives an empty
         * list, and a missing or wrongly typed field throws for the whole call.
         */
        fun parseList(responses: JSONArray): RealmList<ServiceResult> {
            val results = RealmList<ServiceResult>()

            for (i in 0 until responses.length()) {
                val jsonObject = responses.getJSONObject(i)
                val id = jsonObject.getInt("id")
                val name = jsonObject.getString("name")
                val result = jsonObject.getInt("result")

                val serviceResult = ServiceResult(id, name, result)

                results.add(serviceResult)
            }

            return results
        }
    }
}
