/*
 * Parses a partner JSON object into a Partner Realm object. Most fields are read strictly, while
 * rating, health check, antigen date and coordinates are filled only when present. The selected
 * flag comes from the caller, not from the JSON, and parse leaves saving in Realm to the caller.
 * firstName is derived from name on each read and has no stored field.
 */
package app.data

import com.google.gson.annotations.Expose
import lanbetix.salon.clientapp.core.DateUtils
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

open class Partner : RealmObject() {
    @PrimaryKey
    @Expose
    @get:JvmName("getIdValue")
    @set:JvmName("setIdValue")
    var id = 0

    /**
     * partnerId is stored apart from the primary key id and is indexed, so queries filtering on it
     * are faster.
     */
    @Expose
    @Index
    @get:JvmName("getPartnerIdValue")
    @set:JvmName("setPartnerIdValue")
    var partnerId = 0

    @Expose
    @get:JvmName("getNameValue")
    @set:JvmName("setNameValue")
    var name = ""

    @Expose
    @get:JvmName("getPhotoValue")
    @set:JvmName("setPhotoValue")
    var photo = ""

    @Expose
    @get:JvmName("getGenderValue")
    @set:JvmName("setGenderValue")
    var gender = ""

    @Expose
    @get:JvmName("getMobileNumberValue")
    @set:JvmName("setMobileNumberValue")
    var mobileNumber = ""

    @Expose
    @set:JvmName("setAverageRatingValue")
    @get:JvmName("getAverageRatingValue")
    var averageRating: Double = 0.0

    @Expose
    @set:JvmName("setLatitudeValue")
    @get:JvmName("getLatitudeValue")
    var latitude = 0.0

    @Expose
    @set:JvmName("setLongitudeValue")
    @get:JvmName("getLongitudeValue")
    var longitude = 0.0

    @Expose
    @get:JvmName("getSalutationValue")
    @set:JvmName("setSalutationValue")
    var salutation = ""

    /**
     * Set from the selected argument of parse, not from the response.
     */
    @Expose
    @get:JvmName("isSelectedValue")
    @set:JvmName("setSelectedValue")
    var isSelected = false

    @Expose
    @get:JvmName("getHealthCheckValue")
    @set:JvmName("setHealthCheckValue")
    var healthCheck: SymptomReport? = null

    @Expose
    @get:JvmName("getLastAntigenDateValue")
    @set:JvmName("setLastAntigenDateValue")
    var lastAntigenDate: Date? = null

    @Expose
    @get:JvmName("isVaccinatedValue")
    @set:JvmName("setVaccinatedValue")
    var isVaccinated = false

    @Expose
    @get:JvmName("getStrNumberValue")
    @set:JvmName("setStrNumberValue")
    var strNumber = ""

    // First word of the full name
    @get:JvmName("getFirstName")
    val firstName: String
        get() = name.split(" ").toTypedArray()[0]

    companion object {

        /**
         * getInt, getString and getBoolean throw JSONException when id, name, gender,
         * mobile_number, photo, partner_id, salutation, is_vaccinated or str_number is missing.
         */
        @Throws(JSONException::class)
        fun parse(partnerData: JSONObject, selected: Boolean): Partner {
            val partner = Partner()
            partner.id = partnerData.getInt("id")
            partner.name = partnerData.getString("name")
            partner.gender = partnerData.getString("gender")
            partner.mobileNumber = partnerData.getString("mobile_number")
            partner.photo = partnerData.getString("photo")
            partner.partnerId = partnerData.getInt("partner_id")
            partner.salutation = partnerData.getString("salutation")
            partner.isSelected = selected
            partner.isVaccinated = partnerData.getBoolean("is_vaccinated")
            partner.strNumber = partnerData.getString("str_number")
            // A missing average_rating leaves the rating at 0.0 rather than failing the parse.
            partner.averageRating =
                if (!partnerData.has("average_rating")) 0.0 else partnerData.getDouble(
                    "average_rating"
                )
            if (partnerData.has("health_check")) {
                val jsonObject = partnerData.getJSONObject("health_check")
                partner.healthCheck = SymptomReport.parse(jsonObject)
            }
            if (partnerData.has("last_antigen_date")) {
                val dateString = partnerData.getString("last_antigen_date")
                partner.lastAntigenDate = DateUtils.parseDateTime(dateString)
            }
            // isNull is true both for a missing key and for JSON null. Coordinates are set only
            // when lat and long are both present, and otherwise both stay 0.0.
            if (!partnerData.isNull("lat") && !partnerData.isNull("long")) {
                partner.latitude = partnerData.getDouble("lat")
                partner.longitude = partnerData.getDouble("long")
            }
            return partner
        }
    }
}
