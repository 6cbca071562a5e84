/*
 * Lets the user pick a partner for a service, either for an existing booking or for a new one
 * built from saved preferences. onCreate collects product ids and a location, from the booking
 * stored in Realm or from AppPreferences. It then asks the API for matching partners and, on
 * success, fills a list whose adapter reads the partners field. Picking a row or the any-stylist
 * row finishes with result code TimeSelectionActivity.PARTNER_REQUEST_CODE, and only a row pick
 * adds a "partner" extra. The Realm instance opened in onCreate is closed in onDestroy.
 */
package lanbetix.salon.clientapp.presentation.tabs.home.services

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.error.ANError
import com.facebook.drawee.view.SimpleDraweeView
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.FirebaseRemoteConfig
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.models.PartnerData
import lanbetix.salon.clientapp.presentation.BaseActivity
import lanbetix.salon.clientapp.presentation.bookings.TimeSelectionActivity
import io.realm.Realm
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import salon.api.ApiHelper
import com.androidnetworking.interfaces.JSONObjectRequestListener
import app.binding.AntigenCheckViewBinding
import app.binding.ItemPartnersBinding
import app.binding.PartnerSelectionBinding

class PartnerSelectionActivity : BaseActivity() {

    private lateinit var binding: PartnerSelectionBinding
    /**
     * Assigned only in the API success callback. The adapter that reads it is attached in that
     * same callback, so it is set before any row is bound.
     */
    private lateinit var partners: ArrayList<PartnerData>
    /**
     * Opened in onCreate for the booking lookup and closed in onDestroy.
     */
    private lateinit var realm: Realm

    companion object {

        /**
         * The chosen PartnerData goes back under the "partner" extra. Both exits use the same
         * result code, so the caller can tell a specific choice from any stylist only by whether
         * this extra is present.
         */
        private fun selectPartner(partner: PartnerData, context: PartnerSelectionActivity, view: View? = null) {
            var intent = Intent()
            intent.putExtra("partner", partner)
            context.setResult(TimeSelectionActivity.PARTNER_REQUEST_CODE, intent)
            context.finish()
        }

        /**
         * Uses the same result code as selectPartner but attaches no intent, so no partner is
         * returned.
         */
        private fun finishWithAnyStylist(context: PartnerSelectionActivity, view: View? = null) {
            context.setResult(TimeSelectionActivity.PARTNER_REQUEST_CODE) // any stylist
            context.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PartnerSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        realm = Realm.getDefaultInstance()

        setupToolbar(null, binding.scrollView, 10, 0, true)

        var location: Location
        // A missing "bookingID" extra becomes -1. A null result from findById is handled below as
        // a new service.
        val booking = Booking.findById(intent.getIntExtra("bookingID", -1), realm)
        // The role name fills three labels. For example, a role "Stylist" gives "Any of our
        // awesome stylists" in lowercase, while the title keeps "Any Stylist".
        val roleName = BookingHelper.getStaffRole(this, booking)
        binding.descriptionLabel.text = "You can choose a ${roleName.lowercase(Locale.getDefault())} who has served you before"
        binding.anyStylistDescriptionLabel.text = "Any of our awesome ${roleName.lowercase(Locale.getDefault())}s"
        binding.anyStylistLabel.text = "Any ${roleName}"

        val preferences = AppPreferences(this)
        // Skill ids not listed here leave the icon background as laid out; 9 and 12 share the
        // massage icon.
        when (preferences.getInt("skillID")) {
            1 -> binding.icAnyStylist.setBackgroundResource(R.drawable.ic_hair)
            2 -> binding.icAnyStylist.setBackgroundResource(R.drawable.ic_nail)
            8 -> binding.icAnyStylist.setBackgroundResource(R.drawable.ic_waxing)
            9 -> binding.icAnyStylist.setBackgroundResource(R.drawable.ic_massage)
            12 -> binding.icAnyStylist.setBackgroundResource(R.drawable.ic_massage)
            13 -> binding.icAnyStylist.setBackgroundResource(R.drawable.laboratory_icon)
        }
        UiHelper.roundCorners(binding.icAnyStylist)

        // The dialog is created here but shown only just before the request, and it is dismissed
        // in both callbacks.
        val progressDialog = DialogHelper.showProgress(this)

        // collect the product ids of the services
        val skillIDs = HashSet<Int>()
        // Without a booking, the ids come from each object's int "product" field in the saved
        // selected-product JSON. The location comes from the last saved location, which must be
        // non-null.
        if (booking == null) { // new service
            val jsonSelectedItems = JSONArray(preferences.selectedProduct)
            for (i in 0 until jsonSelectedItems.length()) {
                val item = jsonSelectedItems.getJSONObject(i)
                skillIDs.add(item.getInt("product"))
            }
            location = preferences.lastLocation!!
        } else {
            // The booking's items and each product must be non-null. The location is built
            // from the booking's stored coordinates.
            for (item in booking.items!!) {
                skillIDs.add(item.product!!.id)
            }
            location = Location("")
            location.latitude = booking.latitude
            location.longitude = booking.longitude
        }

        val params = ApiHelper.buildParams(this)
        // Only one id is sent: first() takes whichever comes first in the set's iteration. It
        // throws NoSuchElementException when no id was collected, for example from an empty
        // selection array.
        params.put("product_ids", skillIDs.first().toString())
        params.put("lat", location.latitude.toString()) // service latitude
        params.put("long", location.longitude.toString()) // service longitude

        // Showing the dialog just before the call means it covers the whole request.
        progressDialog.show()
        ApiHelper.get("/api/users/get-partners?", params, object : JSONObjectRequestListener {
            override fun onError(anError: ANError) {
                progressDialog.dismiss()
                // On failure the list adapter is never attached, and handling of the error is left
                // to ApiHelper.
                ApiHelper.handleError(this@PartnerSelectionActivity, anError)
            }

            override fun onResponse(response: JSONObject) {
                // partners must be assigned before the adapter is created, because getItemCount
                // reads it.
                partners = PartnerData.parseList(response.getJSONArray("partners"))

                binding.recyclerView.layoutManager = LinearLayoutManager(this@PartnerSelectionActivity)
                binding.recyclerView.adapter = PartnerAdapter()
                binding.recyclerView.isFocusable = false
                binding.lastSeparator.visibility = View.VISIBLE
                progressDialog.dismiss()
            }
        })

        // The any-stylist row ends the screen without a partner.
        binding.layoutAnyStylist.setOnClickListener { view: View? -> finishWithAnyStylist(this, view) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing here, after super, releases the Realm instance opened in onCreate.
        realm.close()
    }

    /**
     * Declared inner so it can read the activity's partners list and pass this activity to the
     * companion helpers.
     */
    inner class PartnerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        fun bindPartner(holder: PartnerViewHolder, position: Int) {
            val partner = partners[position]
            val name: String? = partner.name
            val photo: String? = partner.photoURL
            val rating: Int = partner.rating
            val context: PartnerSelectionActivity = this@PartnerSelectionActivity

            holder.nameView.text = name
            UiHelper.loadImage(holder.photo, photo ?: "", true)
            // A rating of 0 leaves the rating text as it already is.
            if (rating != 0) holder.ratingView.text = "Last Rating: $rating"
            // With 3 partners, itemCount - 1 is 2, so only the third row hides its separator.
            if (position == itemCount - 1) holder.separator.visibility = View.GONE //hide if last

            // Each row's click returns that row's partner and closes the screen.
            holder.binding.container.setOnClickListener { view: View? -> selectPartner(partner, context, view) }

            val layout: View = holder.binding.vaccinatedLayout
            // Vaccinated partners show the vaccinated badge. The antigen check view is considered
            // only for the others.
            if (partner.isVaccinated) {
                layout.visibility = View.VISIBLE
            } else {
                layout.visibility = View.GONE
                val antigenCheck = partner.lastAntigenCheck
                // The antigen view appears only when the partner has a non-empty last check string
                // and remote config enables the feature. That string is parsed as a date and shown
                // as a short day and month.
                if (antigenCheck.isNotEmpty() && FirebaseRemoteConfig.isAntigenCheckEnabled()) {
                    val antigenBinding: AntigenCheckViewBinding = holder.binding.lastAntigenCheck
                    antigenBinding.root.visibility = View.VISIBLE
                    antigenBinding.antigenCheckIcon.visibility = View.GONE
                    antigenBinding.separatorDate.visibility = View.VISIBLE
                    antigenBinding.antigenCheckTextView.textSize = 13f
                    antigenBinding.antigenCheckTextView.setTextColor(ContextCompat.getColor(antigenBinding.root.context, R.color.gray))
                    antigenBinding.antigenCheckDateTextView.textSize = 13f
                    antigenBinding.antigenCheckDateTextView.text = DateUtils.formatShortDayMonth(DateUtils.parseDateTime(antigenCheck))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemPartnersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PartnerViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder always returns a PartnerViewHolder, so this cast holds for every
            // row.
            bindPartner(holder as PartnerViewHolder, position)
        }

        override fun getItemCount(): Int {
            return partners.size
        }

        /**
         * Keeps the row binding and shortcuts to its views so that bindPartner can reach them
         * directly.
         */
        inner class PartnerViewHolder(val binding: ItemPartnersBinding) : RecyclerView.ViewHolder(binding.root) {

            val photo: SimpleDraweeView = binding.partnerPhoto
            val nameView: AppCompatTextView = binding.partnerName
            val ratingView: AppCompatTextView = binding.lastRating
            val separator: View = binding.separator
            val itemLayout: ConstraintLayout = binding.itemLayout
        }
    }
}
