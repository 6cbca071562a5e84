/*
 * Binds gift voucher orders to history rows in a RecyclerView. Each row shows the voucher title,
 * or "Voucher Order" when the order has no voucher, along with the price prefixed with "Rp", the
 * creation date and a capitalized status. Tapping a row opens the order details activity. The list
 * is kept as passed, and the item count follows its size.
 */
package cylezo

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryVoucherOrderItemBinding
import app.voucher.GiftVoucher
import app.voucher.GiftVoucherOrder
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.presentation.tabs.cyleZo.order.details.GiftVoucherOrderDetailsActivity
import java.util.ArrayList
import java.util.Locale

class GiftVoucherOrderAdapter constructor(private val giftVoucherOrders: ArrayList<GiftVoucherOrder>) :
    RecyclerView.Adapter<GiftVoucherOrderAdapter.OrderViewHolder>() {

    class OrderViewHolder(
        private val binding: HistoryVoucherOrderItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun openOrderDetails(order: GiftVoucherOrder, view: View) {
            val intent = Intent(view.context, GiftVoucherOrderDetailsActivity::class.java)
            // Besides the order id, a flag marks that the details screen was opened from this
            // history list.
            intent.putExtra("voucherOrderID", order.getOrderId())
            intent.putExtra("fromHistoryAdapter", true)
            view.context.startActivity(intent)
        }

        fun bind(order: GiftVoucherOrder) {
            var title: String
            val giftVoucher: GiftVoucher? = order.getGiftVoucher()
            title = giftVoucher?.title ?: "Voucher Order"

            binding.voucherNameText.text = title
            binding.priceText.text = "Rp" + BookingHelper.formatCurrency(order.getPrice())
            binding.dateText.text = DateUtils.formatLongDate(order.getCreatedTime(), true)

            // Lower-case the status name and capitalize its first letter.
            var status = order.getStatus().name.lowercase(Locale.ROOT)
            if (status.isNotEmpty()) {
                // For example, a status constant named PENDING_PAYMENT is displayed as
                // "Pending_payment"; underscores are kept.
                status = status.substring(0, 1).uppercase(Locale.ROOT) + status.substring(1)
            }
            binding.statusText.text = status

            // The listener is replaced on every bind, so a recycled row opens the order it
            // currently shows, not an earlier one.
            binding.rootLayout.setOnClickListener { view: View ->
                openOrderDetails(
                    order,
                    view
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderViewHolder {
        val binding = HistoryVoucherOrderItemBinding
            .inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
            )

        return OrderViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: OrderViewHolder,
        position: Int
    ) {
        // The position indexes the list directly, so the list must not shrink without notifying
        // the adapter.
        holder.bind(giftVoucherOrders[position])
    }

    override fun getItemCount(): Int {
        return giftVoucherOrders.size
    }
}
