/*
 * Binds each BookingItem of a Realm list into a row that shows the quantity, the product name, a
 * pair of prices and a happy-hour note. onCreateViewHolder inflates ListItemBinding.
 * onBindViewHolder reads the item, its product and its booking to decide whether the original
 * total is struck through beside a second price. A tap on the name area calls openProductDetail,
 * which launches ProductDetailActivity with the product id. The adapter reads the list directly by
 * position, so the list's size and order drive getItemCount and binding.
 */
package lanbetix.salon.clientapp.adapters

import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat

import app.binding.ListItemBinding
import app.data.BookingItem

import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.show
import lanbetix.salon.clientapp.presentation.tabs.home.services.ProductDetailActivity

import io.realm.RealmList

import androidx.core.text.HtmlCompat

class BookingItemAdapter(private val items: RealmList<BookingItem>) :
    RecyclerView.Adapter<BookingItemAdapter.BookingItemViewHolder>() {

    // Custom ViewHolder class
    class BookingItemViewHolder(val binding: ListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once when the holder is built, before any bind recolors it, so the else branch
         * of onBindViewHolder can restore the layout's own colors after a recycled row was grayed.
         */
        val defaultOriginalPriceColors = binding.originalPriceTextView.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingItemViewHolder {
        val binding =
            ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BookingItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BookingItemViewHolder,
        position: Int
    ) {

        // The item, its product and its booking are all force-unwrapped, so a null list entry,
        // product or booking throws here or below.
        val bookingItem = items[position]!!
        val binding = holder.binding

        // Bind data to views
        binding.quantityTextView.text = "${bookingItem.quantity}x"
        binding.nameTextView.text = bookingItem.product!!.name
        val discount = bookingItem.booking!!.discount
        val cashback = bookingItem.booking!!.cashbackValue

        val price = bookingItem.price
        val defaultPrice = bookingItem.product!!.price
        // Discounted total for the row; a null product discountedPrice counts as 0.0, which turns
        // off the first half of the check below. For example, 2 × 40000.0 gives 80000.0.
        val discountedPrice =
            (bookingItem.product!!.discountedPrice ?: 0.0) * bookingItem.quantity

        // Undiscounted total shown in the original price view; for example, quantity 2 × price
        // 50000.0 = 100000.0.
        val totalPrice = bookingItem.quantity * defaultPrice

        binding.originalPriceTextView.text = BookingHelper.formatCurrency(totalPrice)

        // Shows the item price beside a grayed, struck-through total in two cases: the product has
        // a nonzero discounted total and the booking has neither discount nor cashback, or the
        // item's stored price differs from the product's list price. With discountedPrice 80000.0,
        // discount 0.0 and cashback 0.0, the first half is true.
        if ((discountedPrice != 0.0 && discount == 0.0 && cashback == 0.0) || price != defaultPrice) {
            binding.discountedPriceTextView.show()
            binding.discountedPriceTextView.text =
                BookingHelper.formatCurrency(price)
            binding.originalPriceTextView.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.priceGray)
            )
            // Paint flags stay on recycled views, so the strike flag is OR-ed in here and masked
            // out in the else branch.
            binding.originalPriceTextView.paintFlags =
                binding.originalPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        } else {
            // INVISIBLE rather than GONE keeps the view's space in the layout, so the row does not
            // shift between the two cases.
            binding.discountedPriceTextView.visibility = View.INVISIBLE
            binding.originalPriceTextView.setTextColor(holder.defaultOriginalPriceColors)
            binding.originalPriceTextView.paintFlags =
                binding.originalPriceTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }

        // A zero happy-hour discount hides the whole info layout; otherwise the amount is wrapped
        // in bold HTML and rendered through HtmlCompat.
        if (bookingItem.happyHourDiscount != 0.0) {
            binding.happyHourInfoLayout.visibility = View.VISIBLE
            val htmltext =
                "Enjoy your <b>Happy Hour " + BookingHelper.formatCurrency(bookingItem.happyHourDiscount) + " off</b>"
            binding.happyHourInfoTextView.text = HtmlCompat.fromHtml(
                htmltext, HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else binding.happyHourInfoLayout.visibility = View.GONE

        // Set click listener
        binding.productNameLayout.setOnClickListener {
            // The listener is set on every bind, so it captures the item now at this position
            // rather than one from an earlier binding.
            openProductDetail(bookingItem, it)
        }
    }


    private fun openProductDetail(bookingItem: BookingItem, it: View) {
        val i = Intent(it.context, ProductDetailActivity::class.java)
        i.putExtra("productID", bookingItem.product!!.id)
        it.context.startActivity(i)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
