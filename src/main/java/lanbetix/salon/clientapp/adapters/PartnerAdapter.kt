/*
 * Lists partners in a RecyclerView with photo and name, greys out those flagged isSelected, and
 * hands a tapped available partner to FavoritePartnerUnavailableActivity.checkAvailability. Each
 * holder records the layout's original name colors and availability text when it is created. On
 * every bind, bindPartner writes either the out-of-coverage look or those originals, so a recycled
 * row never keeps the look of the partner it showed before.
 */
package lanbetix.salon.clientapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import app.binding.FavoritePartnerBinding
import app.data.Partner
import androidx.core.content.ContextCompat
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.presentation.tabs.home.services.FavoritePartnerUnavailableActivity

/**
 * Rows whose isSelected is true are shown as out of coverage and ignore clicks. All other
 * rows forward the partner to the activity.
 */
class PartnerAdapter(private val partners: List<Partner>, private val favoritePartnerUnavailableActivity: FavoritePartnerUnavailableActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class PartnerViewHolder(val binding: FavoritePartnerBinding) : RecyclerView.ViewHolder(binding.root) {
        val rootLayout: RelativeLayout = binding.rootLayout
        val partnerPicture: SimpleDraweeView = binding.partnerPicture
        val partnerName: AppCompatTextView = binding.partnerName
        val availabilityText: AppCompatTextView = binding.availability
        val arrow: ImageView = binding.arrow
        /**
         * These three values are read from the freshly inflated layout before any bind changes
         * them, and they are what the else branch in bindPartner restores.
         */
        val defaultNameColors = partnerName.textColors
        val defaultAvailabilityText: CharSequence? = availabilityText.text
        val defaultAvailabilityColors = availabilityText.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FavoritePartnerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PartnerViewHolder(binding)
    }

    override fun getItemCount() = partners.count()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindPartner(holder as PartnerViewHolder, position)
    }

    private fun bindPartner(holder: PartnerViewHolder, position: Int) {
        val partner = partners[position]
        UiHelper.loadImage(holder.partnerPicture, partner.photo, true)
        holder.partnerName.text = partner.name
        if (partner.isSelected) {
            val color = ContextCompat.getColor(holder.itemView.context, R.color.buttonGray)
            // Half alpha, buttonGray text and a hidden arrow together make the out-of-coverage
            // look. INVISIBLE keeps the arrow's space, so the row layout does not shift.
            holder.partnerPicture.alpha = 0.5f
            holder.partnerName.setTextColor(color)
            holder.availabilityText.text = "Out of coverage"
            holder.availabilityText.setTextColor(color)
            holder.arrow.visibility = View.INVISIBLE
        } else {
            holder.partnerPicture.alpha = 1f
            holder.partnerName.setTextColor(holder.defaultNameColors)
            holder.availabilityText.text = holder.defaultAvailabilityText
            holder.availabilityText.setTextColor(holder.defaultAvailabilityColors)
            holder.arrow.visibility = View.VISIBLE
        }
        // The listener is set on every row. The isSelected check inside onPartnerClick is
        // what blocks out-of-coverage partners.
        holder.rootLayout.setOnClickListener { onPartnerClick(partner, it) }
    }

    private fun onPartnerClick(partner: Partner, view: View) {
        if (partner.isSelected)
            return
        favoritePartnerUnavailableActivity.checkAvailability(partner)
    }
}
