/*
 * Drives a product picker list that mixes category header rows (view type 1) and product rows
 * (view type 2) in one flat productSelections list. Tapping a header expands or collapses it: the
 * category's products from categoriesHash are inserted or removed directly after the header, and
 * its flag in categoryVisibilityHash is flipped. Product rows change the shared quantities map
 * through increment and decrement and animate their quantity badge with Rebound springs. After
 * each change they ask the activity to refresh its next button. The list, the flags and the map
 * come from the activity and must stay in step for positions and lookups to line up.
 */
package lanbetix.salon.clientapp.adapters

import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem

import androidx.core.content.ContextCompat

import app.binding.CategoryItemBinding
import databinding.ProductItemBinding
import app.data.ProductSection
import app.data.Category

import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.BookingReminderAlarm
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.core.hide
import lanbetix.salon.clientapp.core.show
import lanbetix.salon.clientapp.models.Product
import lanbetix.salon.clientapp.presentation.tabs.home.services.ProductDetailActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.ProductSelectionActivity

import java.util.ArrayList
import java.util.HashMap

class ProductSelectionAdapter(
    private val activity: ProductSelectionActivity,
    private val productSelections: ArrayList<ProductSection>,
    private val quantities: HashMap<Product, Int>,
    private val categoryVisibilityHash: HashMap<Category, Boolean>,
    private val categoriesHash: HashMap<Category, ArrayList<Product>>,
    private val density: Float,
    private val spanCount: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Custom ViewHolder class
    inner class ProductViewHolder(val binding: ProductItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Variable to store quantity
        var quantity: Int = 0

        // Sets the width of a view, given in dp
        private fun setViewWidth(view: View?, width: Int) {
            // Converts the dp value to pixels with the display metrics and writes it as the
            // ConstraintLayout width; for example, 48 dp at density 2.0 becomes 96 px. The view is
            // force-unwrapped, so a null view throws.
            view!!.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), activity.resources.displayMetrics).toInt()
            }
        }

        // Method to update quantity and UI
        fun updateQuantity(newQuantity: Int) {
            // Picks one of three animations from the old and new counts. Going from 0 to 1 widens
            // the badge space and fades the container in, any other positive change pops the
            // number, and zero or below narrows and hides it. The stored quantity is only updated
            // at the end, so these comparisons use the previous value.
            if (newQuantity > 0) {
                if (newQuantity == 1 && this.quantity == 0) {
                    // Each call makes its own spring system; a new spring starts at 0, and setting
                    // an end value of 1.0 drives the listener through the values in between.
                    val springSystem = SpringSystem.create()
                    val spring = springSystem.createSpring()
                    spring.setSpringConfig(SpringConfig.fromBouncinessAndSpeed(3.0, 80.0))
                    spring.addListener(object : SimpleSpringListener() {
                        override fun onSpringUpdate(spring: Spring) {
                            // Width grows from 0 to 48 dp as the spring moves from 0 to 1; for
                            // example, 0.5 gives 24 dp.
                            setViewWidth(
                                binding.quantitySpace,
                                (spring.currentValue * 48).toInt()
                            )
                        }
                    })
                    spring.setEndValue(1.0)
                    binding.quantityContainer.visibility = View.VISIBLE
                    val fadeInAnimation =
                        AnimationUtils.loadAnimation(activity, R.anim.fade_in_with_translate)
                    binding.quantityContainer.startAnimation(fadeInAnimation)
                } else {
                    // This spring keeps the default config, unlike the other two branches, which
                    // set bounciness and speed explicitly.
                    val springSystem = SpringSystem.create()
                    val spring = springSystem.createSpring()
                    spring.addListener(object : SimpleSpringListener() {
                        override fun onSpringUpdate(spring: Spring) {
                            // Scale is 1.5 when spring.currentValue is 0 and 1.0 when it is 1. For example,
                            // 0.5 gives 1.25.
                            val scale = (1.5f - (0.5f * spring.currentValue.toFloat()))
                            binding.quantityTextView.scaleX = scale
                            binding.quantityTextView.scaleY = scale
                        }
                    })
                    spring.setEndValue(1.0)
                }


                // padding 9dp while a quantity is selected

                binding.detailButton.setPadding((9 * density).toInt(), 0, 0, 0)
                binding.quantityTextView.text = newQuantity.toString()
                binding.decrementButton.visibility = View.VISIBLE
                // Restores the increment icon to full size and opacity over 100 ms.
                binding.incrementIcon.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(100)


            } else {
                val springSystem = SpringSystem.create()
                val spring = springSystem.createSpring()
                // Uses bounciness 1.0 where the widening branch uses 3.0, with the same speed of
                // 80.0.
                spring.setSpringConfig(SpringConfig.fromBouncinessAndSpeed(1.0, 80.0))
                spring.addListener(object : SimpleSpringListener() {
                    override fun onSpringUpdate(spring: Spring) {
                        // Mirrors the widening branch: width is 48 minus spring.currentValue times 48, in
                        // dp.
                        setViewWidth(
                            binding.quantitySpace,
                            48 - (spring.currentValue * 48).toInt()
                        )
                    }
                })
                spring.setEndValue(1.0)
                val fadeInAnimation =
                    AnimationUtils.loadAnimation(activity, R.anim.fade_out_with_translate)
                binding.quantityContainer.startAnimation(fadeInAnimation)


                // padding 20dp when nothing is selected
                binding.detailButton.setPadding((20 * density).toInt(), 0, 0, 0)
                binding.decrementButton.visibility = View.GONE
                // With both the decrement button and the container gone, a zero count leaves only
                // the increment control and the detail button.
                binding.quantityContainer.visibility = View.GONE

            }
            // Store the new quantity
            this.quantity = newQuantity
        }


        // Method to handle decrementing the quantity
        fun decrement() {
            // The stored count is force-unwrapped, so this relies on decrement being reachable
            // only while the product has an entry; updateQuantity shows the decrement button only
            // for positive counts.
            val product = productSelections[adapterPosition].product!!
            val newQuantity = quantities[product]!! - 1

            updateQuantity(newQuantity)

            // Zero counts are removed rather than stored, so an empty map means nothing is
            // selected. For example, going from 1 to 0 deletes the entry, and if that was the last
            // entry the reminder alarm is cancelled.
            if (newQuantity == 0) {
                quantities.remove(product)
            } else {
                quantities[product] = newQuantity
            }

            if (quantities.isEmpty()) {
                val context = binding.root.context
                BookingReminderAlarm.cancelReminderAlarm(context)
            }


            // Let the activity refresh its next button
            activity.updateNextButton()
        }

        // Method to handle incrementing the quantity
        fun increment() {
            ProductSelectionActivity.setRepeatBooking(true)
            val product = productSelections[adapterPosition].product!!
            // A product with no entry counts as 0, so the first tap yields 1 and triggers the
            // widening animation in updateQuantity.
            val currentQuantity = quantities[product] ?: 0
            val newQuantity = currentQuantity + 1


            updateQuantity(newQuantity)

            quantities[product] = newQuantity

            // Let the activity refresh its next button
            activity.updateNextButton()
        }

        fun openDetail() {
            val productID: Int
            // If the holder is no longer bound, adapterPosition is RecyclerView.NO_POSITION (-1)
            // and the lookup throws IndexOutOfBoundsException, which ends the method without
            // opening anything.
            try {
                productID = productSelections[adapterPosition].product!!.id
            } catch (e: IndexOutOfBoundsException) {

                return
            }
            val packageContext = activity
            val i = Intent(packageContext, ProductDetailActivity::class.java)
            i.putExtra("productID", productID)
            activity.startActivity(i)
        }
    }


    inner class CategoryHeaderViewHolder(val binding: CategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {


        /**
         * Expansion state comes from categoryVisibilityHash, not from the rows themselves, and the
         * method assumes an expanded header is followed by exactly that category's products from
         * categoriesHash.
         */
        fun toggleExpansion() {
            var position = adapterPosition
            val productSection = productSelections[position]
            val category = productSection.skill!!
            val categoryProducts = categoriesHash[category]
            val isExpanded = categoryVisibilityHash[category]!!

            if (!isExpanded) {
                // Expand the category
                categoryVisibilityHash[category] = true
                // Animate the arrow rotation


                binding.headerArrow.animate().rotation(0f).setDuration(100).start()

                // Add products under the header
                for (product in categoryProducts!!) {
                    // Each product goes one slot further down, so the products keep categoriesHash
                    // order; with the header at 3 and two products, rows are inserted at 4 and 5.
                    position++
                    productSelections.add(
                        position,
                        ProductSection(null, product, 2)
                    )
                    notifyItemInserted(position)
                }

                // Refreshes the row just after the inserted block, which is position 6 in that
                // example.
                position++
                notifyItemChanged(position)
            } else {
                // Collapse the category
                categoryVisibilityHash[category] = false

                // Animate the arrow rotation
                binding.headerArrow.animate().rotation(-90f).setDuration(100).start()
                // Remove products under the header
                position++
                val productsCount = categoryProducts!!.size
                // Each removal happens at the slot just below the header because the list shifts
                // up after every removeAt; with the header at 3 and two products, position 4 is
                // removed twice.
                for (i in 0 until productsCount) {
                    productSelections.removeAt(position)
                    notifyItemRemoved(position)
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Only view type 2 gets a product row; every other type is inflated as a category header.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            val binding =
                ProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ProductViewHolder(binding)
        } else {
            val binding = CategoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            CategoryHeaderViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val productSection = productSelections[position]
        // Splits on 1 where onCreateViewHolder splits on 2, so any type other than 1 is bound as a
        // product; the two methods agree only for types 1 and 2.
        if (holder.itemViewType != 1) {
            holder as ProductViewHolder
            val product = productSection.product!!

            val binding = holder.binding

            // Set product data to views
            binding.nameTextView.text = product.name
            var priceText = "IDR ${BookingHelper.formatCurrency(product.price)}"
            binding.originalPriceTextView.text = priceText
            val quantity = quantities[product]
            binding.quantityTextView.text = quantities[product].toString()

            // Set initial quantity
            if (quantities[product] != null) {
                // Replays the count through updateQuantity so the badge, buttons and padding match
                // the map, with a missing entry shown as 0. The holder keeps its own quantity
                // field across rebinds, so the animation chosen depends on what this holder showed
                // last.
                holder.updateQuantity(quantity!!)
            } else holder.updateQuantity(0)
            // Handle discounted price visibility

            if (product.discountedPrice != null) {
                // With a discount, the view named originalPriceTextView shows the discounted price
                // in bold dark gray, while discountedPriceTextView shows the regular price struck
                // through.
                priceText = "IDR ${BookingHelper.formatCurrency(product.discountedPrice!!)}"
                binding.originalPriceTextView.text = priceText
                binding.originalPriceTextView.setTypeface(
                    binding.originalPriceTextView.getTypeface(),
                    Typeface.BOLD
                )
                binding.originalPriceTextView.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.darkGray
                    )
                )
                binding.discountedPriceTextView.text = BookingHelper.formatCurrency(product.price)
                binding.discountedPriceTextView.paintFlags =
                    binding.discountedPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                // Without a discount, the typeface, color and second text are reset, since a
                // recycled row may still carry the discounted styling.
                binding.originalPriceTextView.setTypeface(
                    Typeface.create(binding.originalPriceTextView.getTypeface(), Typeface.NORMAL)
                )
                binding.originalPriceTextView.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.priceGray
                    )
                )
                binding.discountedPriceTextView.text = ""
            }

            // Listeners are set on each bind and go through the holder, which reads
            // adapterPosition at tap time rather than the position passed to this bind.
            binding.incrementButton.setOnClickListener {
                holder.increment()
            }

            binding.decrementButton.setOnClickListener {
                holder.decrement()
            }

            binding.detailButton.setOnClickListener { holder.openDetail() }


            if (product.hasActiveHappyHour) {
                binding.happyHourInfoLayout.visibility = View.VISIBLE
            } else binding.happyHourInfoLayout.visibility = View.GONE

            if (product.visibleToClient) {
                binding.happyHourIndicator.show()
            } else {
                binding.happyHourIndicator.hide()
            }


        } else {
            holder as CategoryHeaderViewHolder
            val binding = holder.binding

            val category = productSection.skill!!
            val categoryDescription = category.description
            // Set the category header


            binding.titleTextView.text = category.name
// Set the description text safely
            if (categoryDescription != null) {
                if (categoryDescription.isEmpty()) {
                    binding.descriptionTextView.visibility = View.GONE
                } else {
                    binding.descriptionTextView.visibility = View.VISIBLE
                    binding.descriptionTextView.text = categoryDescription

                    // post defers the check until after layout, when lineCount is known. One line
                    // centers the header content vertically, two lines drop the gravity, and three
                    // or more leave whatever gravity the view already had.
                    binding.descriptionTextView.post {
                        val lineCount = binding.descriptionTextView.lineCount

                        if (lineCount == 1) {
                            binding.headerContent.gravity = Gravity.CENTER_VERTICAL
                        } else if (lineCount == 2) {
                            // If it's two lines, set the gravity to top
                            binding.headerContent.gravity = Gravity.NO_GRAVITY
                        }
                    }
                }
            } else {
                // Hide the description when there is none
                binding.descriptionTextView.visibility = View.GONE
            }

            binding.titleLayout.setOnClickListener { holder.toggleExpansion() }

            binding.apply {

                // A getImageScale result of "3x" selects the 3x image, and any other value selects
                // the 2x one; a null or empty URL skips loading and leaves the view's current
                // image in place.
                val imageUrl: String?
                if (BookingHelper.getImageScale(activity) == "3x") {
                    imageUrl = category.image3x
                } else imageUrl = category.image2x
                if (!imageUrl.isNullOrEmpty()) UiHelper.loadImage(binding.headerImage, imageUrl, false)

            }


            // Force-unwrapped, so every category shown as a header needs an entry in
            // categoryVisibilityHash. The arrow rotation matches the values toggleExpansion
            // animates to: 0 for expanded and -90 for collapsed.
            val isExpanded = categoryVisibilityHash[category]!!

            if (isExpanded) {
                binding.headerArrow.rotation = 0f
            } else {
                binding.headerArrow.rotation = -90f
            }
        }
    }


    override fun getItemCount(): Int {
        return productSelections.size
    }

    /**
     * Returns the section's stored viewType, which onCreateViewHolder and onBindViewHolder expect
     * to be 1 for headers and 2 for products.
     */
    override fun getItemViewType(position: Int): Int {
        return productSelections[position].viewType
    }
}
