/*
 * Holds one partner's profile as an immutable value that can be built from a server JSON array and
 * passed between Android components as a Parcelable. parseList maps each JSON object to an
 * instance. writeToParcel flattens the six fields in a fixed order, and the private creator reads
 * them back in that same order. equals and hashCode both take all six fields into account.
 */
package lanbetix.salon.clientapp.models

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONArray

class PartnerData(
    val id: Int,
    val name: String,
    val photoURL: String,
    val rating: Int,
    val lastAntigenCheck: String,
    val isVaccinated: Boolean
) :
    Parcelable {


    /**
     * Two instances are equal only when all six fields match, so two parses of the same JSON
     * object compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartnerData) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (photoURL != other.photoURL) return false
        if (rating != other.rating) return false
        if (lastAntigenCheck != other.lastAntigenCheck) return false
        if (isVaccinated != other.isVaccinated) return false

        return true
    }

    /**
     * Folds each field into the running value with the usual multiply-by-31 step, using 1 or 0 for
     * the flag, so equal instances always share a hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + photoURL.hashCode()
        result = 31 * result + rating
        result = 31 * result + lastAntigenCheck.hashCode()
        result = 31 * result + if (isVaccinated) 1 else 0
        return result
    }


    override fun toString(): String {
        return "PartnerData(id=$id, name=$name, photoURL=$photoURL, rating=$rating, lastAntigenCheck=$lastAntigenCheck, isVaccinated=$isVaccinated)"
    }

    /**
     * The write order here must match the read order in createFromParcel. Adding or moving a field
     * needs the same change in both places, or every later field is read into the wrong slot. The
     * flag travels as an int, 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(photoURL)
        out.writeInt(rating)
        out.writeString(lastAntigenCheck)
        out.writeInt(if (isVaccinated) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PartnerData> = ParcelCreator()

        /**
         * If partner_id, name or is_vaccinated is missing, getInt, getString or getBoolean throws
         * JSONException and no list is returned. A missing photo or last_antigen_date becomes an
         * empty string, and a missing last_rating becomes 0. An empty array yields an empty list.
         */
        fun parseList(responses: JSONArray): ArrayList<PartnerData> {

            val list = ArrayList<PartnerData>()

            for (i in 0 until responses.length()) {
                val response = responses.getJSONObject(i)
                list.add(
                    PartnerData(
                        id = response.getInt("partner_id"),
                        name = response.getString("name"),
                        photoURL = response.optString("photo", ""),
                        rating = response.optInt("last_rating", 0),
                        lastAntigenCheck = response.optString("last_antigen_date", ""),
                        isVaccinated = response.getBoolean("is_vaccinated")
                    )
                )
            }

            return list
        }

    }

    private class ParcelCreator : Parcelable.Creator<PartnerData> {
        override fun createFromParcel(parcel: Parcel): PartnerData {
            return PartnerData(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                photoURL = parcel.readString()!!,
                rating = parcel.readInt(),
                lastAntigenCheck = parcel.readString()!!,
                isVaccinated = parcel.readInt() != 0
            )
        }

        override fun newArray(i: Int): Array<PartnerData?> {
            return arrayOfNulls(i)
        }
    }
}
