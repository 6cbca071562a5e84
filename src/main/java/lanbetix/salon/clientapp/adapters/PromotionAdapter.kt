/*
 * Lists promotions in a RecyclerView with their client description and expiry date, and reports
 * taps to a PromotionListener. Tapping the row's content area reports only the promotion's id,
 * while the use button reports the whole Promotion, so the two targets reach different listener
 * methods.
 */
package lanbetix.salon.clientapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PromotionItemBinding
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.models.Promotion
import androidx.core.text.HtmlCompat

class PromotionAdapter(private val promotions: ArrayList<Promotion>, private val handler: PromotionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface PromotionListener {
        fun onPromotionIdSelected(id: Int)
        fun onPromotionSelected(promotion: Promotion)
    }

    class PromotionViewHolder(val binding: PromotionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PromotionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PromotionViewHolder(binding)
    }

    override fun getItemCount() = promotions.count()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindPromotion(holder as PromotionViewHolder, position)
    }

    private fun bindPromotion(holder: PromotionViewHolder, position: Int) {
        val binding = holder.binding
        val promotion = promotions[position]
        binding.clientDescription.text = promotion.getClientDescriptionText()
        // getEndDateValue must return a date here, because a null end date throws when the row is
        // bound.
        val expiryDate = DateUtils.formatLongDate(promotion.getEndDateValue()!!, true)
        // The formatted expiry date is wrapped in b tags, so after HTML parsing only the date
        // shows in bold.
        binding.date.text = HtmlCompat.fromHtml("Valid until <b>$expiryDate</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.contentLayout.setOnClickListener { onIdClick(promotion, it) }
        binding.useButton.setOnClickListener { onPromotionClick(promotion, it) }
    }

    private fun onIdClick(promotion: Promotion, view: View) {
        // getPromotionId must likewise be non-null, because a null id throws on tap.
        handler.onPromotionIdSelected(promotion.getPromotionId()!!)
    }

    private fun onPromotionClick(promotion: Promotion, view: View) {
        handler.onPromotionSelected(promotion)
    }
}
