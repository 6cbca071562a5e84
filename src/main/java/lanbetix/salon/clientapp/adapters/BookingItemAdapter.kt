package lanbetix.salon.clientapp.adapters

import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import f0.b_2

import app.binding.ListItemBinding
import app.data.BookingItem

import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.show
import lanbetix.salon.clientapp.presentation.tabs.home.services.ProductDetailActivity

import io.realm.p0_2

import p0.e_2

class BookingItemAdapter(private val items: p0_2<BookingItem>) :
    RecyclerView.Adapter<BookingItemAdapter.BookingItemViewHolder>() {

    // Custom ViewHolder class
    class BookingItemViewHolder(val binding: ListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingItemViewHolder {
        val binding =
            ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BookingItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BookingItemViewHolder,
        position: Int
    ) {

        // A null element at this position throws.
        val bookingItem = items[position]!!
        val binding = holder.binding

        // Bind data to views
        binding.quantityTextView.text = "${bookingItem.quantityValue}x"
        binding.nameTextView.text = bookingItem.productValue!!.name
        val discount = bookingItem.bookingValue!!.readDiscount()
        val cashback = bookingItem.bookingValue!!.readCashback()

        val price = bookingItem.priceValue
        val defaultPrice = bookingItem.productValue!!.price
        // Per-unit discounted price times quantity, or 0.0 when the product has none. For example,
        // 2 × 45000 gives 90000.
        val discountedPrice =
            (bookingItem.productValue!!.discountedPrice ?: 0.0) * bookingItem.quantityValue

        // Regular price for the whole line. For example, 3 × 50000 gives 150000, shown as the
        // original price.
        val totalPrice = bookingItem.quantityValue * defaultPrice

        binding.originalPriceTextView.text = BookingHelper.formatCurrencyValue(totalPrice)

        // The booked price is shown next to the struck-out total in two cases: the product has a
        // discount and the booking has neither discount nor cashback, or the stored price differs
        // exactly from the product's price.
        if ((discountedPrice != 0.0 && discount == 0.0 && cashback == 0.0) || price != defaultPrice) {
            binding.discountedPriceTextView.show()
            binding.discountedPriceTextView.text =
                BookingHelper.formatCurrencyValue(price)
            binding.originalPriceTextView.setTextColor(
                b_2.getColor(holder.itemView.context, R.color.priceGray)
            )
            binding.originalPriceTextView.paintFlags =
                binding.originalPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        } else
            binding.discountedPriceTextView.visibility = View.INVISIBLE

        if (bookingItem.happyHourDiscountValue != 0.0) {
            binding.happyHourInfoLayout.visibility = View.VISIBLE
            // The text carries <b> markup around the happy-hour amount.
            val htmltext =
                "Enjoy your <b>Happy Hour " + BookingHelper.formatCurrency(bookingItem.happyHourDiscountValue) + " off</b>"
            binding.happyHourInfoTextView.text = e_2.a(
                htmltext, 0
            )
        } else binding.happyHourInfoLayout.visibility = View.GONE

        // Set click listener
        binding.productNameLayout.setOnClickListener {
            openProductDetail(bookingItem, it)
        }
    }


    private fun openProductDetail(bookingItem: BookingItem, it: View) {
        val i = Intent(it.context, ProductDetailActivity::class.java)
        // Same extra key as ProductSelectionAdapter.openDetail uses.
        i.putExtra("productID", bookingItem.productValue!!.productId)
        it.context.startActivity(i)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
