/*
 * Builds an unmanaged RealmList of PatientResult from a JSON array, one entry per element and in
 * array order.
 */
package app.data

import com.google.gson.annotations.Expose
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONArray
import org.json.JSONException

/**
 * Every constructor parameter has a default, so Kotlin also emits the no-argument constructor that
 * Realm needs to create instances.
 */
open class PatientResult(
    @PrimaryKey
    @Expose
    @get:JvmName("getIdValue")
    @set:JvmName("setIdValue")
    var id: Int = 0,

    @Expose
    @get:JvmName("getNameValue")
    @set:JvmName("setNameValue")
    var name: String = "",

    @Expose
    @get:JvmName("getIdentificationNumberValue")
    @set:JvmName("setIdentificationNumberValue")
    var identificationNumber: String = "",

    @Expose
    @get:JvmName("getResultValue")
    @set:JvmName("setResultValue")
    var result: String = "") : RealmObject() {

    companion object {

        @Throws(JSONException::class)
        fun parseList(responses: JSONArray): RealmList<PatientResult> {
            val results = RealmList<PatientResult>()

            for (responseIndex in 0 until responses.length()) {
                val responseData = responses.getJSONObject(responseIndex)
                val response = PatientResult()
                response.id = responseData.getInt("id")
                response.name = responseData.getString("name")
                response.identificationNumber = responseData.getString("identification_number")
                // A null or missing result leaves the field as an empty string.
                if (!responseData.isNull("result")) {
                    response.result = responseData.getString("result")
                }

                results.add(response)
            }

            return results
        }
    }
}
