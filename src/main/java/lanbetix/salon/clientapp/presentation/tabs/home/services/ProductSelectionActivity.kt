/*
 * Lets a client pick products for the service whose id is stored under "skillID", grouping them
 * into category sections for ProductSelectionAdapter and gating the way to MapPickerActivity.
 * onCreate loads the latest booking for that id, fills the three maps and hands them to the
 * adapter by reference. updateNextButton and nextButtonOnClick both read selectedQuantities: the
 * first animates the next button only when the minimum-price state flips, and the second checks
 * categories and the minimum before saving the product list to preferences. A companion flag, set
 * by the rebook button and cleared at the end of each onCreate, decides whether onPause schedules
 * a booking reminder.
 */
package lanbetix.salon.clientapp.presentation.tabs.home.services

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.adapters.ProductSelectionAdapter
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.BookingReminderAlarm
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.models.Product
import lanbetix.salon.clientapp.models.Promotion
import lanbetix.salon.clientapp.presentation.BaseActivity
import app.binding.ProductSelectionBinding
import app.data.ProductSection
import app.data.Category
import app.data.Skill
import io.realm.Realm
import animation.ButtonAnimator

class ProductSelectionActivity : BaseActivity(), Animation.AnimationListener {
    lateinit var binding: ProductSelectionBinding
    lateinit var realm: Realm
    var sections = ArrayList<ProductSection>()
    var density: Float = 0F
    var skillId: Int = 0
    var hasSelection: Boolean = false
    /**
     * Records whether the next button was last animated to enabled, so updateNextButton animates
     * only when this state changes.
     */
    var minimumMet: Boolean = false
    var booking: Booking? = null
    lateinit var preferences: AppPreferences
    /**
     * Quantity per chosen product; a non-empty map is what sets hasSelection.
     */
    private val selectedQuantities = HashMap<Product, Int>()
    private val productsByCategory = HashMap<Category, ArrayList<Product>>()
    private val categorySelected = HashMap<Category, Boolean>()

    companion object {
        // Kept in the companion, so every instance of this activity shares it; onPause reads it to
        // decide on the reminder alarm.
        private var repeatBookingPending: Boolean = false
        fun setRepeatBooking(repeat: Boolean) {
            repeatBookingPending = repeat
        }
    }

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    fun onInfoIconClick(view: View) {
        openNailsInfo()
    }

    fun onInfoTextClick(view: View) {
        openNailsInfo()
    }

    fun onRepeatClick(view: View) {
        // Setting the flag before rebooking means the onPause that follows leaving this screen
        // schedules BookingReminderAlarm.
        repeatBookingPending = true
        val skill = Skill.findSkillById(skillId)!!
        val bundle = Bundle()
        bundle.putString("service", skill.name)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.logEvent("repeat_last_booking", bundle)
        BookingHelper.startRebooking(this, booking)
    }

    @SuppressLint("SetTextI18n")
    fun bindBookingSummary() {
        binding.lastBookingButton.visibility = View.VISIBLE
        binding.lastBookingSeparator.visibility = View.VISIBLE
        // Expects at least one line item: with none, descriptionText stays empty and substring(0,
        // -1) throws. For example, 2 of A and 1 of B build "2x A\n1x B\n", and the substring cuts
        // the final newline.
        val items = booking!!.items!!
        var descriptionText = ""
        for (lineItem in items) {
            val product = lineItem.product!!
            descriptionText += "${lineItem.quantity}x ${product.name}\n"
        }
        binding.itemDescriptionTextView.text = descriptionText.substring(0, descriptionText.length - 1)
        binding.addressDescription.text = booking!!.address
        // Skill ids without a branch leave the icon as laid out.
        when (skillId) {
            1 -> binding.iconLastBooking.setImageResource(R.drawable.ic_rebook_hair)
            2 -> binding.iconLastBooking.setImageResource(R.drawable.ic_rebook_nail)
            8 -> binding.iconLastBooking.setImageResource(R.drawable.ic_rebook_waxing)
            9, 12 -> binding.iconLastBooking.setImageResource(R.drawable.ic_rebook_massage)
            13 -> binding.iconLastBooking.setImageResource(R.drawable.ic_rebook_laboratory)
        }
    }

    fun updateNextButton() {
        // Example: with minPrice 100000 and one product at 60000, quantity 1 gives 60000 and
        // nothing changes; quantity 2 gives 120000 and takes the enable branch. The total uses the
        // base price, not discountedPrice.
        hasSelection = selectedQuantities.size >= 1
        val skill = Skill.findSkillById(skillId)!!
        var totalPrice = 0.0
        for (product in selectedQuantities.keys) {
            totalPrice += product.price * selectedQuantities[product]!!.toDouble()
        }
        if (hasSelection && !minimumMet && totalPrice >= skill.minPrice) {
            ButtonAnimator.animateEnabled(this, binding.nextButton, true)
            minimumMet = true
        } else if (!hasSelection && minimumMet || hasSelection && minimumMet && totalPrice < skill.minPrice) {
            ButtonAnimator.animateEnabled(this, binding.nextButton, false)
            minimumMet = false
        }
    }

    fun openNailsInfo() {
        // Only the nails service (id 2) has an info screen, so for any other id both info clicks
        // do nothing.
        if (skillId != 2) return
        startActivity(Intent(this, NailsServicesInfoActivity::class.java))
    }

    fun nextButtonOnClick(view: View) {
        if (!hasSelection) {
            DialogHelper.showAlert("No Product Selected, Please Select At Least One Product", this)
            return
        }
        // Build product list and calculate total
        val productList = ArrayList<JsonObject>()
        val categorySet = HashSet<Int>()
        var totalPrice = 0.0

        for (product in selectedQuantities.keys) {
            val productInfo = JsonObject()
            productInfo.addProperty("product", product.id)
            productInfo.addProperty("quantity", selectedQuantities[product])
            // The price sent per product prefers discountedPrice, while totalPrice adds up base
            // prices, so the minimum check further down runs on undiscounted amounts.
            val price = product.discountedPrice ?: product.price
            productInfo.addProperty("price", price)
            totalPrice += product.price * selectedQuantities[product]!!.toDouble()
            productList.add(productInfo)
            // Collects distinct category ids. Category 5 is removed afterwards, so a nails booking
            // may mix it with exactly one other category.
            categorySet.add(product.categoryID)
        }

        // Category 5 is ignored for the one-category check
        categorySet.remove(5)

        // Only validate category restriction for nails service
        if (skillId == 2 && categorySet.size > 1) {
            DialogHelper.showAlert("Each booking can only include services from one category", this)
            return
        }

        // Check minimum purchase threshold
        val skill = Skill.findSkillById(skillId)!!
        // Example: minPrice 100000 and two units at 40000 give 80000, which stops the flow here
        // with the formatted minimum.
        if (totalPrice < skill.minPrice) {
            DialogHelper.showAlert("Minimum booking price for ${skill.name} services must be at least Rp. ${BookingHelper.formatCurrency(skill.minPrice)}", this)
            return
        }

        preferences.putProductList(productList)
        // Copies the last booking's address and coordinates into preferences. With no previous
        // booking, these keys keep whatever they held before.
        booking?.let {
            preferences.putString("address", it.address)
            preferences.putDouble("lat", it.latitude)
            preferences.putDouble("long", it.longitude)
        }
        startActivity(Intent(this, MapPickerActivity::class.java))
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        realm = Realm.getDefaultInstance()
        setupToolbar(null, binding.scrollView, 10, 0,false)
        preferences = AppPreferences(this)
        skillId = preferences.getInt("skillID")
        val res = resources
        density = res.displayMetrics.density
        // Stored in the field so that bindBookingSummary and onRepeatClick can use it later; it
        // stays null when there is no earlier booking for this skill.
        val latestBooking = Booking.repository.findLatestBySkill(skillId, realm)
        booking = latestBooking
        if (latestBooking != null) {
            val queryResults = latestBooking.items!!
            // The summary is shown only when no booked product is hidden from clients
            if (queryResults.none { it.product?.visibleToClient == false }) {
                bindBookingSummary()
            }
        }

        binding.titleTextView.text = "Choose Services"

        val serviceName = when (skillId) {
            1 -> "hair"
            2 -> "nail"
            8 -> "waxing"
            9 -> "massage"
            12 -> "pregnancy"
            13 -> "health"
            else -> ""
        }
        
        // Replaces the title set just above. An unknown skill id gives an empty serviceName, so
        // the title becomes " Services".
        binding.titleTextView.text = if (skillId == 8) {
            "Female " + serviceName.capitalize() + " Services"  // Female Waxing Services
        } else {
            serviceName.capitalize() + " Services"  // e.g., "Hair Services", "Nail Services"
        }
        // Saves the service name and id as the last selection. An unknown id saves an empty name.
        preferences.putString("lastSkillSelectionName", serviceName)
        preferences.putInt("lastSkillSelectionID", skillId)

        // Fetch product categories
        sections = ArrayList()
        val allCategories = Category.queryBySkillId(skillId)
        for (category in allCategories) {
            // Every category gets a false selection flag, but only categories with at least one
            // product get a section and an entry in productsByCategory.
            categorySelected[category] = false
            val productsInCategory = Product.queryByCategory(category.id)
            if (productsInCategory.size > 0) {
                sections.add(ProductSection(category, null, 1))
                val productList = ArrayList<Product>()
                for (categoryProduct in productsInCategory) {
                    productList.add(categoryProduct)
                }
                productsByCategory[category] = productList
            }
        }
        // The adapter receives the same map instances, not copies, that updateNextButton and
        // nextButtonOnClick read.
        binding.recyclerView.adapter = ProductSelectionAdapter(this, sections, selectedQuantities, categorySelected, productsByCategory, density, skillId)
        val itemAnimator = binding.recyclerView.itemAnimator!!
        itemAnimator.apply {
            // Durations are in milliseconds. The assignment at the end reinstalls the same
            // animator on the list.
            addDuration = 110
            removeDuration = 110
            changeDuration = 110
            moveDuration = 110
            binding.recyclerView.itemAnimator = this
        }
        // Forcing true makes updateNextButton take its disable branch while nothing is selected,
        // so the button starts disabled.
        minimumMet = true
        updateNextButton()

        binding.supportedAreaButton.setOnClickListener(this::onInfoIconClick)
        binding.titleTextView.setOnClickListener(this::onInfoTextClick)
        binding.lastBookingButton.setOnClickListener(this::onRepeatClick)

        // Cleared once setup is done, so onPause schedules a reminder only if the flag is set
        // again after this point, as onRepeatClick does.
        repeatBookingPending = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the Realm instance opened in onCreate.
        realm.close()
    }

    override fun onPause() {
        super.onPause()

        if (repeatBookingPending) {
            BookingReminderAlarm.schedule(this)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        // show latest promo for this skill
        val promos = Promotion.findAvailableForSkill(skillId)
        // Only the first promotion returned is shown. The layout is never hidden again here, so it
        // stays visible once shown.
        if (promos.isNotEmpty()) {
            val promo = promos.first()
            binding.promotionLayout.visibility = View.VISIBLE
            binding.promotionTitleTextView.text = promo.getCodeText()
            binding.promotionDescriptionTextView.text = promo.getClientDescriptionText()
        }
    }
}
