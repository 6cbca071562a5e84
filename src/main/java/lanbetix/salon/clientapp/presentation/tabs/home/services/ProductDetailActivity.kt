/*
 * Shows one product's details: it reads the product id from the intent, looks up the product, and
 * loads its images from Realm sorted by displayOrder. Whether any images exist decides the header
 * pager's height, the name padding and the gradient. The same image results feed the pager adapter
 * and the scroll and app-bar listeners. The listeners call companion functions that adjust app-bar
 * elevation, the toolbar title and the up-icon tint. The Realm instance opened in onCreate backs
 * those live results and is closed in onDestroy, so none of them may be read after that.
 */
package lanbetix.salon.clientapp.presentation.tabs.home.services

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import app.data.ProductImage
import app.binding.HeaderImageBinding
import app.binding.ProductDetailBinding
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.models.Product
import io.realm.Realm
import io.realm.RealmResults
import kotlin.math.abs

class ProductDetailActivity : AppCompatActivity() {
    private lateinit var binding: ProductDetailBinding
    private lateinit var realm: Realm
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        UiHelper.setupToolbar(this, supportActionBar!!, "", true)
        val closeButtonIcon = ContextCompat.getDrawable(this, R.drawable.ic_x_button_gold)
        // A missing extra gives id 0, and product is nullable; the product!! reads further down
        // throw if the lookup yields null.
        val productId = intent.getIntExtra("productID", 0)
        realm = Realm.getDefaultInstance()
        val product = Product.findById(productId)
        // The filter follows the product relationship to match its id. Sorting by displayOrder
        // ascending fixes the page order of the pager.
        val imagesList = realm.where(
            ProductImage::class.java
        ).equalTo(
            "product.id", productId
        ).findAll().sort("displayOrder")

        val params =
            binding.viewPager.layoutParams
        // With no images, the pager shrinks to a 48 dp strip, the name drops its top padding to 0
        // and the gradient is hidden. Otherwise the pager is 300 dp tall and the name gets 20 dp
        // of top padding.
        if (imagesList.isEmpty()) {
            params.height = UiHelper.dpToPx(this, 48)
            binding.productName.setPadding(
                binding.productName.paddingStart, UiHelper.dpToPx(
                    this,
                    0
                ), binding.productName.paddingEnd, binding.productName.paddingBottom
            )
            binding.gradientView.visibility = View.GONE
        } else {
            params.height = UiHelper.dpToPx(this, 300)
            binding.productName.setPadding(
                binding.productName.paddingStart, UiHelper.dpToPx(
                    this,
                    20
                ), binding.productName.paddingEnd, binding.productName.paddingBottom
            )
            binding.gradientView.visibility = View.VISIBLE
        }
        // Assigning the params back is what applies the changed height; editing the object alone
        // does not request a new layout.
        binding.viewPager.layoutParams = params

        //SCROLL EVENT
        binding.scrollView?.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            updateTitleOnScroll(
                binding, imagesList, product, v, scrollX, scrollY, oldScrollX, oldScrollY
            )

        }
        // The indicator is bound after the adapter is set. The observer keeps the indicator in
        // step if the adapter reports a data change.
        val adapter = PhotoPagerAdapter(imagesList)
        binding.viewPager.adapter = adapter
        binding.indicator.setViewPager(binding.viewPager)
        adapter.registerDataSetObserver(binding.indicator.dataSetObserver)


        //COLLAPSING TOOLBAR CHANGE
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { layout, offset ->
                updateToolbarOnOffset(
                    closeButtonIcon,
                    this,
                    imagesList,
                    binding,
                    product,
                    supportActionBar!!,
                    layout,
                    offset
                )
            }
        )
        binding.productName.text = product!!.name
        binding.duration.text = "${product.displayTime.toString()} minutes"

        // A description stored as the literal text "null" is shown as blank, just like a null or
        // empty one; equipments below get the same treatment.
        if (product.description.isNullOrEmpty() || product.description == "null") {
            binding.description.text = ""
        } else binding.description.text = product.description

        if (product.equipments.isNullOrEmpty() || product.equipments == "null") {
            binding.equipments.text = ""
        } else binding.equipments.text = product.equipments

        binding.price.text = BookingHelper.formatCurrency(product.price)
        val discountValue = product.discountedPrice
        // A discount only counts when it is above zero. Assigning paintFlags replaces every
        // existing flag with strike-through, so the original price is shown crossed out next to
        // the discounted one.
        if (discountValue != null && discountValue > 0) {
            //got discount
            binding.discountedPrice.text = BookingHelper.formatCurrency(discountValue)
            binding.price.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            supportActionBar!!.setHomeAsUpIndicator(closeButtonIcon)
        } else {
            // Without a discount, the regular price goes in the discountedPrice view and the price
            // view is hidden. The name's top margin becomes 5 raw pixels, not dp, and its bottom
            // margin 0.
            binding.discountedPrice.text = BookingHelper.formatCurrency(product.price)
            binding.price.visibility = View.GONE
            val layoutParams =
                binding.productName.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(
                layoutParams.leftMargin,
                5,
                layoutParams.rightMargin,
                0
            ) //substitute parameters for left, top, right, bottom
            binding.productName.layoutParams = layoutParams
        }


        // Prevent the app bar from being dragged
        val layoutParams =
            binding.appBarLayout.getLayoutParams() as CoordinatorLayout.LayoutParams
        // The behavior can still be null before the first layout, so one is created here so that
        // the drag callback can be attached.
        if (layoutParams.behavior == null) {
            layoutParams.behavior = AppBarLayout.Behavior()
        }
        val behavior = layoutParams.behavior as AppBarLayout.Behavior
        // Returning false stops the user from dragging the app bar directly; scrolling the content
        // still collapses and expands it.
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        })
    }

    /**
     * The toolbar's home button acts like a back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing Realm invalidates imagesList and the adapter's results, so nothing may touch
        // them afterwards.
        realm.close()
    }


    /**
     * Declared inner so that instantiateItem can pass the activity to BookingHelper when picking
     * the image scale.
     */
    inner class PhotoPagerAdapter(private val photos: RealmResults<ProductImage>) :
        PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            (container as ViewPager).removeView(`object` as View)
        }

        /**
         * Each page is inflated fresh and inserted at index 0 of the pager. The returned root view
         * doubles as the page key, which isViewFromObject compares by equality and destroyItem
         * removes.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater =
                container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = HeaderImageBinding.inflate(inflater)
            val view: View = binding.root
            val image: SimpleDraweeView = binding.image
            val productImages = photos[position]
            if (productImages != null) {

                // The scale string "3x" selects url3x; any other value falls back to url2x.
                if (BookingHelper.getImageScale(this@ProductDetailActivity) == "3x") {
                    UiHelper.loadImage(image, productImages.url3x, false)
                } else {
                    UiHelper.loadImage(image, productImages.url2x, false)
                }
            }
            (container as ViewPager).addView(view, 0)
            return view
        }

        override fun getCount(): Int {
            return photos.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }
    }
    companion object {
        fun updateTitleOnScroll(
            binding: ProductDetailBinding,
            images: RealmResults<ProductImage>,
            product: Product?,
            v: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // Ten pixels is the threshold: scrollY 10 gives elevation 12, scrollY 9 gives 0. The
            // title is only touched when there are no images, because then the offset listener
            // does not set it.
            if (scrollY >= 10) {
                ViewCompat.setElevation(binding.appBarLayout, 12f)
                if (images.isEmpty()) {
                    binding.toolbarTitle.text = product!!.name
                }
            } else if (scrollY < 10) {
                ViewCompat.setElevation(binding.appBarLayout, 0f)
                if (images.isEmpty()) {
                    binding.toolbarTitle.text = ""
                }
            }
        }

        fun updateToolbarOnOffset(
            drawable: Drawable?,
            activity: ProductDetailActivity,
            imagesList: RealmResults<ProductImage>,
            binding: ProductDetailBinding,
            product: Product?,
            actionBar: ActionBar,
            layout: AppBarLayout,
            offset: Int
        ) {
            // The difference is zero only when the bar is fully collapsed. For example, a range of
            // 252 with offset -252 gives 0 and a gold tint, while offset -200 gives -52 and a
            // white tint.
            if (abs(offset) - layout.totalScrollRange == 0) {
                // The drawable!! reads throw if the close icon resource could not be loaded.
                // mutate() stops the tint from spreading to other users of the same drawable's
                // shared state.
                drawable!!.mutate().setColorFilter(
                    ContextCompat.getColor(activity, R.color.goldTransparant),
                    PorterDuff.Mode.SRC_IN
                )
                if (imagesList.isNotEmpty()) {
                    binding.toolbarTitle.text = product!!.name
                }
            } else {
                drawable!!.mutate().setColorFilter(
                    ContextCompat.getColor(activity, R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
                // Any partial or full expansion clears the title, including a title that the
                // scroll handler set for an imageless product.
                binding.toolbarTitle.text = ""
            }
            // Setting the indicator on every offset change overrides the choice made in onCreate,
            // so the close icon is used whether or not there is a discount.
            actionBar.setHomeAsUpIndicator(drawable)
        }
    }
}
