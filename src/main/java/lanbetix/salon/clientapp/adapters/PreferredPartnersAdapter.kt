/*
 * Turns a JSON array of partner records into list rows, each showing an upper-cased name, a photo,
 * the client's average rating and a star for preferred status. The constructor parses the array
 * once into PreferredPartner objects, and binding reads that list by position. Tapping the star
 * posts to a set or remove endpoint chosen by the current flag. Only a successful response flips
 * the flag and redraws that row. The context captured when a row view is created is reused for the
 * network check, the request parameters and error reporting.
 */
package lanbetix.salon.clientapp.adapters

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import salon.api.ApiHelper
import app.binding.PartnerListItemBinding
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.facebook.drawee.view.SimpleDraweeView
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UiHelper
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * The partners array is read only in the init block and is not kept afterwards.
 */
class PreferredPartnersAdapter(
    private val activity: AppCompatActivity,
    partners: JSONArray,
) :
    RecyclerView.Adapter<PreferredPartnersAdapter.PartnerViewHolder>() {

    /**
     * Parsed rows in array order; its size is the item count and its index is the adapter
     * position.
     */
    private val preferredPartners = ArrayList<PreferredPartner>()
    lateinit var context: Context // acutally from onCreateViewHolder

    init {
        for (i in 0 until partners.length()) {
            val o = partners.getJSONObject(i)
            val name = o.getString("name")
            val photo = o.getString("photo")
            // A JSON null rating becomes a Kotlin null, which bindPartner shows as a dash. The
            // other getters throw JSONException when their key is missing, so one malformed
            // element fails the whole constructor.
            val averageRating: Double? = if (o.isNull("average_rating")) null else o.getDouble("average_rating")
            val partnerId = o.getInt("partner_id")
            val isPreferred = o.getBoolean("is_preferred")
            val salutation = o.getString("salutation")
            val id = o.getInt("id")
            preferredPartners.add(PreferredPartner(name, photo, averageRating, partnerId, isPreferred, salutation, id))
        }
    }

    //////////////////////////////////////////////////////////////////////////////
    class PartnerViewHolder(val binding: PartnerListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val nameView: AppCompatTextView
        val ratingView: AppCompatTextView
        val starView: ImageView
        val photoView: SimpleDraweeView

        init {
            nameView = binding.name
            ratingView = binding.ratingText
            starView = binding.starImage
            photoView = binding.partnerPhoto
        }
    }

    //////////////////////////////////////////////////////////////////////////////
    fun bindPartner(holder: PartnerViewHolder, position: Int) {
        val partner = preferredPartners[position]
        holder.nameView.text = partner.name.uppercase(Locale.getDefault())
        UiHelper.loadImage(holder.photoView, partner.photo, true)
        // Example: a rating of 4.0 becomes "4.0", its last char is "0", so the final two chars
        // ".0" are cut and the row reads 4. A rating of 4.5 stays "4.5".
        if (partner.averageRating != null) {
            // remove trailing zero
            var rating = partner.averageRating.toString()
            val lastChar = rating.substring(rating.length - 1)
            if (lastChar == "0") {
                rating = rating.substring(0, rating.length - 2)
            }
            holder.ratingView.text = "Your average rating: ${rating}"
        } else {
            holder.ratingView.text = "Your average rating: -"
        }
        // The icon is set in both branches because holders are reused; otherwise a recycled row
        // could keep the previous partner's star.
        if(partner.isPreferred){
            holder.starView.setImageResource(R.drawable.ic_star)
        }else{
            holder.starView.setImageResource(R.drawable.ic_star_outline)
        }

        // The listener captures this partner object and the position at bind time, and
        // togglePreferred uses both to flip and redraw the row.
        holder.starView.setOnClickListener{ 
            togglePreferred(partner, position, holder.starView)
        }

    }

    //////////////////////////////////////////////////////////////////////////////
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerViewHolder {
        // Saved for togglePreferred; a star click can only come from a row created here, so the
        // field is set by then.
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val viewBinding = PartnerListItemBinding.inflate(inflater, parent, false)
        return PartnerViewHolder(viewBinding)
    }

    //////////////////////////////////////////////////////////////////////////////
    override fun getItemCount(): Int {
        return preferredPartners.size
    }

    //////////////////////////////////////////////////////////////////////////////
    override fun onBindViewHolder(holder: PartnerViewHolder, position: Int) {
        bindPartner(holder, position)
    }

    //////////////////////////////////////////////////////////////////////////////
    @Parcelize
    class PreferredPartner(val name: String,
                           val photo: String,
                           val averageRating: Double?,
                           val partnerId: Int,
                           var isPreferred: Boolean,
                           val salutation: String,
                           val id: Int) : Parcelable

    //////////////////////////////////////////////////////////////////////////////
    fun togglePreferred(partner: PreferredPartner, position: Int, view: View) {
        // When offline, an error is shown and nothing is sent, so the flag stays unchanged.
        if (!BookingHelper.isOnline(context)){
            DialogHelper.showError("No Network Connection Available", context)
            return
        }
        val url: String?
        if (partner.isPreferred) {
            url = "/api/preferred-partners/remove"
        } else {
            url = "/api/preferred-partners/set"
        }
        // The body is the helper's base parameters plus partnerId, not the row's id field.
        val json = ApiHelper.buildJsonParams(context)
        json.put("partner", partner.partnerId)
        ApiHelper.postJson(url, json, object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject) {
                // The flag flips only after the server answers, so the star changes only when the
                // request succeeds; notifyItemChanged then rebinds the row, which picks the new
                // icon.
                partner.isPreferred = !partner.isPreferred // toggle
                notifyItemChanged(position)
            }
            // On failure the flag keeps its old value and the helper reports the error.
            override fun onError(anError: ANError) {
                ApiHelper.handleError(context, anError)
            }
        })
    }
}
