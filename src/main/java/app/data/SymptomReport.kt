/*
 * Turns one symptom-report JSON object into a SymptomReport Realm object. Every field is read with
 * a required getter, so a missing or mistyped key throws JSONException.
 */
package app.data

import lanbetix.salon.clientapp.core.DateUtils

import io.realm.RealmObject

import java.util.Date

import org.json.JSONObject

/**
 * Unlike HappyHourSettings, this model declares no primary key.
 */
open class SymptomReport(
        var id: Int = 0,
        var fever: Boolean=false,
        var dryCough: Boolean = false,
        var shortnessOfBreath: Boolean=false,
        var bodyTemperature: Double=0.0,
        var created: Date = Date()
) : RealmObject() {
    companion object SymptomReportCompanion {
        fun parse(response: JSONObject): SymptomReport {
            val id = response.getInt("id")
            val fever = response.getBoolean("fever")
            val dryCough = response.getBoolean("dry_cough")
            val shortnessOfBreath = response.getBoolean("shortness_of_breath")
            val bodyTemperature = response.getDouble("body_temperature")

            val createdString = response.getString("created")
            // The timestamp is parsed the same way as the happy-hour dates.
            val created = DateUtils.parseDateTime(createdString)

            return SymptomReport(id, fever, dryCough, shortnessOfBreath, bodyTemperature, created)
        }
    }
}
