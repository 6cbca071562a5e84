/*
 * Binds each happy-hour entry from a Realm list to a product row that shows the name, the regular
 * price struck through and the happy-hour price. The adapter keeps the same RealmList reference it
 * was given and reads it by position.
 */
package app.happyhour

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HappyHourProductItemBinding
import app.data.HappyHour
import lanbetix.salon.clientapp.core.BookingHelper
import io.realm.RealmList

class HappyHourProductsAdapter(happyHourProducts : RealmList<HappyHour>) : RecyclerView.Adapter<HappyHourProductsAdapter.ProductViewHolder>() {
    private val products : RealmList<HappyHour> = happyHourProducts

    class ProductViewHolder(private val binding: HappyHourProductItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(happyHourProduct : HappyHour){
            val product = happyHourProduct.product
            binding.apply {
                productName.text = product!!.name
                // The regular price is the product's discounted price when set, otherwise its base
                // price. For example, a null discountedPrice and a price of 50000 shows 50000
                // struck through.
                val normalProductPrice = product!!.discountedPrice ?: product!!.price
                normalPrice.text = "Rp${BookingHelper.formatCurrency(normalProductPrice)}"
                // OR-ing the flag adds the strike-through while keeping the row's existing paint
                // flags.
                normalPrice.paintFlags = normalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                happyHourPrice.text = "Rp${BookingHelper.formatCurrency(happyHourProduct.happyHourPrice)}"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder = ProductViewHolder(
        HappyHourProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
    override fun getItemCount(): Int = products.size
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) = holder.bind(products[position]!!)

}
