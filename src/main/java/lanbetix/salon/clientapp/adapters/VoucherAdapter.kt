/*
 * One adapter and one row layout serve two data types. When both lists are given, vouchers takes
 * precedence, both for the row count and for binding. Clicks go to the single listener: the use
 * button passes the code and the voucher, and other clicks pass an id.
 */
package lanbetix.salon.clientapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VoucherListItemBinding
import app.data.Voucher
import app.voucher.GiftVoucher
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.UiHelper

/**
 * Lists either the user's vouchers or the gift vouchers on sale, whichever list is given. A row
 * click reports the voucher's id; a voucher's use button reports its code and the voucher.
 */
class VoucherAdapter(
    private val vouchers: ArrayList<Voucher>?,
    private val giftVouchers: ArrayList<GiftVoucher>?,
    private val listener: VoucherClickListener
) : RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder>() {

    /**
     * onVoucherUse has an empty default, so a listener that only handles gift vouchers needs to
     * implement onPositionSelected alone.
     */
    interface VoucherClickListener {
        fun onVoucherUse(voucherCode: String, voucher: Voucher) {}
        fun onPositionSelected(id: Int)
    }

    class VoucherViewHolder(val binding: VoucherListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        val binding = VoucherListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VoucherViewHolder(binding)
    }

    /**
     * Uses the vouchers size if that list exists, otherwise the gift vouchers size, otherwise 0.
     * With both lists null there are no rows and onBindViewHolder is never called.
     */
    override fun getItemCount(): Int = vouchers?.size ?: giftVouchers?.size ?: 0

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        // Follows the same precedence as getItemCount, so the !! is only reached when vouchers is
        // null and the rows came from giftVouchers.
        if (vouchers != null) bindVoucher(holder.binding, vouchers[position])
        else bindGiftVoucher(holder.binding, giftVouchers!![position])
    }

    private fun bindVoucher(binding: VoucherListItemBinding, voucher: Voucher) {
        val template = voucher.voucherTemplate
        // The template can be null; the title is then null and the image loader gets an empty URL.
        binding.titleTextView.text = template?.getNameText()
        UiHelper.loadImage(binding.imageView, template?.getIndexPageImageUrlText() ?: "", false)
        val endDate = voucher.endDate
        // A voucher without an end date leaves both the label and the date blank.
        binding.validityTextView.text = if (endDate != null) "Valid until" else ""
        binding.dateTextView.text = if (endDate != null) DateUtils.formatLongDate(endDate, true) else ""
        binding.actionButtonTextView.text = "Use"
        binding.actionButton.setOnClickListener { listener.onVoucherUse(voucher.code, voucher) }
        binding.root.setOnClickListener { onRowClick(voucher.id, it) }
    }

    private fun bindGiftVoucher(binding: VoucherListItemBinding, giftVoucher: GiftVoucher) {
        binding.titleTextView.text = giftVoucher.title
        UiHelper.loadImage(binding.imageView, giftVoucher.indexPageImageUrl, false)
        binding.validityTextView.text = "Valid until"
        binding.dateTextView.text = DateUtils.formatLongDate(giftVoucher.validUntil, true)
        // The gift voucher's button shows its price, prefixed with "Rp", instead of a use label.
        binding.actionButtonTextView.text = "Rp" + BookingHelper.formatCurrency(giftVoucher.price)
        // The button and the row report the same id; gift vouchers never call onVoucherUse.
        binding.actionButton.setOnClickListener { onRowClick(giftVoucher.id, it) }
        binding.root.setOnClickListener { onRowClick(giftVoucher.id, it) }
    }

    private fun onRowClick(id: Int, view: View) {
        listener.onPositionSelected(id)
    }
}
