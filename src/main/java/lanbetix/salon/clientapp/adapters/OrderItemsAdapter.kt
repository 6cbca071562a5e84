/*
 * Lists the line items of an order, read once from a Bundle whose "items" extra holds a JSON
 * array. The init block parses every entry into five parallel lists that share the adapter
 * position as their index. Binding turns an entry into a name, a quantity, a price that may be
 * struck through next to a discounted price, and an optional happy-hour banner. A "rewardID" in
 * the bundle replaces the prices with a redemption label. Tapping the product name opens its
 * detail screen.
 */
package lanbetix.salon.clientapp.adapters

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.models.Product
import lanbetix.salon.clientapp.presentation.tabs.home.services.ProductDetailActivity
import org.json.JSONArray

class OrderItemsAdapter(private val bundle: Bundle) :
    RecyclerView.Adapter<OrderItemsAdapter.ItemViewHolder>() {

    /**
     * The five parallel lists each gain exactly one element per JSON entry, so they always have
     * the same length and are read with the same position.
     */
    private val products = ArrayList<Product>()
    private val originalPrices = ArrayList<String>()
    private val quantities = ArrayList<String>()
    private val discountedPrices = ArrayList<Int>()
    private val happyHourDiscounts = ArrayList<Double>()

    init {
        // Each entry needs int fields product_id, quantity and original_price. Every product_id
        // must resolve through Product.findById, or the !! throws while the adapter is being
        // built.
        val entries = JSONArray(bundle.getString("items"))
        for (i in 0 until entries.length()) {
            val entry = entries.getJSONObject(i)
            products.add(Product.findById(entry.getInt("product_id"))!!)
            // A quantity of 3 is stored as the text "3x".
            quantities.add("${entry.getInt("quantity")}x")
            originalPrices.add(
                BookingHelper.formatCurrency(
                    entry.getInt("original_price").toDouble()
                )
            )
            // A missing discounted_price or happy_hour_discount becomes 0. At bind time, 0 means
            // no discount display and no happy-hour banner.
            discountedPrices.add(entry.optInt("discounted_price", 0))
            happyHourDiscounts.add(entry.optDouble("happy_hour_discount", 0.0))
        }
    }

    class ItemViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        /**
         * Read once when the holder is created, before any binding grays the price. The else
         * branch of bindItem uses it to restore the original colours on a recycled holder.
         */
        val defaultOriginalPriceColors = binding.originalPriceTextView.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        bindItem(viewHolder, position)
    }

   fun bindItem(viewHolder: ItemViewHolder, position: Int) {
        val binding = viewHolder.binding
        val product = products[position]
        binding.nameTextView.text = product.name
        // Bundle.getInt returns 0 when the key is absent, so 0 means the order is not a
        // redemption.
        val rewardID = bundle.getInt("rewardID")
        if (position <= quantities.size - 1) {
            binding.quantityTextView.text = quantities[position]
        }
        val color =
            ContextCompat.getColor(viewHolder.itemView.context, R.color.priceGray)
        // The discount shows only if it is nonzero and there is no reward. For example, original
        // 100000 with discounted 80000 shows 80000 and strikes through 100000 in gray.
        discountedPrices[position].let { discountedPrice: Int ->
            if (discountedPrice != 0 && rewardID == 0) {
                binding.discountedPriceTextView.visibility = View.VISIBLE
                binding.discountedPriceTextView.text =
                    BookingHelper.formatCurrency(discountedPrice.toDouble())
                binding.originalPriceTextView.setTextColor(color)
                binding.originalPriceTextView.paintFlags =
                    binding.originalPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                // INVISIBLE keeps the layout space. Clearing only the strike-through bit with a
                // mask, and restoring the saved colours, undoes what an earlier bind of this
                // holder may have set.
                binding.discountedPriceTextView.visibility = View.INVISIBLE
                binding.originalPriceTextView.paintFlags =
                    binding.originalPriceTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                binding.originalPriceTextView.setTextColor(viewHolder.defaultOriginalPriceColors)
            }
        }
        // With a reward, the label replaces the price text. The discount branch above has already
        // hidden the discounted price because rewardID is nonzero.
        if (rewardID > 0) {
            binding.originalPriceTextView.text = "(Redemption)"
        } else {
            binding.originalPriceTextView.text = originalPrices[position]
        }
        happyHourDiscounts[position].let { happyHourDiscount: Double ->
            if (happyHourDiscount != 0.0) {
                binding.happyHourInfoLayout.visibility = View.VISIBLE
                // The discount amount is shown in bold with formatCurrency. GONE removes the
                // banner's space entirely when there is no happy-hour amount.
                binding.happyHourInfoTextView.text = HtmlCompat.fromHtml(
                    "Enjoy your <b>Happy Hour ${
                        BookingHelper.formatCurrency(happyHourDiscount)
                    } off</b>", HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } else {
                binding.happyHourInfoLayout.visibility = View.GONE
            }
        }
        binding.productNameLayout.setOnClickListener { v: View? ->
            onProductClick(
                product,
                v!!
            )
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    companion object {
        @JvmStatic
        fun onProductClick(product: Product, view: View) {
            val context = view.context
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra("productID", product.id)
            context.startActivity(intent)
        }
    }
}
