/*
 * Shows products grouped into five category tabs, and each tab opens when its icon is tapped. A
 * tap stores the chosen category id in selectedTab and calls updateCategoryTabs. That method puts
 * a new ProductAdapter on the main list, restyles every tab title and icon, and shows or hides two
 * extra sections. Only the massage tab loads photos from the default Realm into a second list, run
 * by the nested ProductPhotosAdapter, and each photo opens a full-screen ImageViewer at that
 * photo. Only the health tab shows a certificates row, which opens WebViewActivity with a URL
 * built from ApiHelper parameters.
 */
package lanbetix.salon.clientapp.presentation.tabs.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import salon.api.ApiHelper
import app.binding.MassagePhotoItemBinding
import app.binding.ProductsGalleryBinding
import com.androidnetworking.common.Priority
import com.stfalcon.frescoimageviewer.ImageViewer
import app.data.ProductImage
import androidx.core.content.res.ResourcesCompat
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.adapters.ProductAdapter
import lanbetix.salon.clientapp.core.App
import lanbetix.salon.clientapp.core.hide
import lanbetix.salon.clientapp.core.show
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.presentation.WebViewActivity
import io.realm.Realm
import io.realm.RealmResults
import com.androidnetworking.AndroidNetworking

class ProductGalleryActivity : AppCompatActivity() {

    /**
     * Current category id. It starts at 1, so the first call in onCreate opens the hair tab. A
     * value that no branch of updateCategoryTabs handles would still swap the list adapter but
     * leave titles and icons as they were.
     */
    var selectedTab = 1
    /**
     * Assigned in onCreate before any listener or updateCategoryTabs reads it; reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProductsGalleryBinding

    /**
     * Active titles get dark gray and the bold font. setInactiveTabStyle below gives gold and the
     * regular font, and updateCategoryTabs calls one of the two for each title so exactly one
     * title looks active.
     */
    fun setActiveTabStyle(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(this, R.color.darkGray))
        textView.typeface =
            ResourcesCompat.getFont(this, R.font.custom_font_bold)
    }

    fun setInactiveTabStyle(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(this, R.color.gold))
        textView.typeface =
            ResourcesCompat.getFont(this, R.font.custom_font_regular)
    }

    // Category ids: 1 hair, 2 nails, 8 waxing, 9 massage, 13 health
    fun updateCategoryTabs(binding: ProductsGalleryBinding) {
        // A new ProductAdapter is created on every call, so switching tabs rebuilds the list for
        // the chosen category instead of changing the old adapter.
        binding.recyclerView.adapter = ProductAdapter(this@ProductGalleryActivity, selectedTab)
        // Each branch sets all five titles and all five icons because nothing records the previous
        // tab; leaving one out would keep the old tab's active look.
        when (selectedTab) {
            1 -> {
                setActiveTabStyle(binding.hairTitleTextView)
                setInactiveTabStyle(binding.nailsTitleTextView)
                setInactiveTabStyle(binding.waxingTitleTextView)
                setInactiveTabStyle(binding.massageTitleTextView)
                setInactiveTabStyle(binding.healthTitleTextView)
                binding.hairIcon.setImageResource(R.drawable.hair_icon_active)
                binding.nailsIcon.setImageResource(R.drawable.nails_icon_inactive)
                binding.waxingIcon.setImageResource(R.drawable.waxing_icon_inactive)
                binding.massageIcon.setImageResource(R.drawable.massage_icon_inactive)
                binding.healthIcon.setImageResource(R.drawable.health_icon_inactive)
                // The photo list and certificates row belong only to the massage and health tabs,
                // so they are hidden here in case the previous tab showed them.
                binding.massagePhotoRecyclerView.hide()
                binding.viewCertificatesLayout.hide()
            }

            2 -> {
                setActiveTabStyle(binding.nailsTitleTextView)
                setInactiveTabStyle(binding.hairTitleTextView)
                setInactiveTabStyle(binding.waxingTitleTextView)
                setInactiveTabStyle(binding.massageTitleTextView)
                setInactiveTabStyle(binding.healthTitleTextView)
                binding.hairIcon.setImageResource(R.drawable.hair_icon_inactive)
                binding.nailsIcon.setImageResource(R.drawable.nails_icon_active)
                binding.waxingIcon.setImageResource(R.drawable.waxing_icon_inactive)
                binding.massageIcon.setImageResource(R.drawable.massage_icon_inactive)
                binding.healthIcon.setImageResource(R.drawable.health_icon_inactive)
                binding.massagePhotoRecyclerView.hide()
                binding.viewCertificatesLayout.hide()
            }

            8 -> {
                setActiveTabStyle(binding.waxingTitleTextView)
                setInactiveTabStyle(binding.hairTitleTextView)
                setInactiveTabStyle(binding.nailsTitleTextView)
                setInactiveTabStyle(binding.massageTitleTextView)
                setInactiveTabStyle(binding.healthTitleTextView)
                binding.hairIcon.setImageResource(R.drawable.hair_icon_inactive)
                binding.nailsIcon.setImageResource(R.drawable.nails_icon_inactive)
                binding.waxingIcon.setImageResource(R.drawable.waxing_icon_active)
                binding.massageIcon.setImageResource(R.drawable.massage_icon_inactive)
                binding.healthIcon.setImageResource(R.drawable.health_icon_inactive)
                binding.massagePhotoRecyclerView.hide()
                binding.viewCertificatesLayout.hide()
            }

            9 -> {
                setActiveTabStyle(binding.massageTitleTextView)
                setInactiveTabStyle(binding.hairTitleTextView)
                setInactiveTabStyle(binding.nailsTitleTextView)
                setInactiveTabStyle(binding.waxingTitleTextView)
                setInactiveTabStyle(binding.healthTitleTextView)
                binding.hairIcon.setImageResource(R.drawable.hair_icon_inactive)
                binding.nailsIcon.setImageResource(R.drawable.nails_icon_inactive)
                binding.waxingIcon.setImageResource(R.drawable.waxing_icon_inactive)
                binding.massageIcon.setImageResource(R.drawable.massage_icon_active)
                binding.healthIcon.setImageResource(R.drawable.health_icon_inactive)

                // Photos of product 51, ordered by displayOrder
                val productPhotos = Realm.getDefaultInstance()
                    .where(ProductImage::class.java)
                    .equalTo("product.id", 51)
                    .findAll()
                    .sort("displayOrder")

                // With no stored photos the list is taken out of the layout with GONE instead of
                // showing an empty strip. Otherwise a fresh ProductPhotosAdapter wraps the query
                // result.
                if (productPhotos.size == 0) {
                    binding.massagePhotoRecyclerView.visibility = View.GONE
                } else {
                    binding.massagePhotoRecyclerView.visibility = View.VISIBLE
                    // The adapter holds the query results directly and reads them by position on
                    // each bind.
                    val adapter = ProductPhotosAdapter(productPhotos)
                    binding.massagePhotoRecyclerView.adapter = adapter
                }

                binding.viewCertificatesLayout.hide()
            }

            13 -> {
                setActiveTabStyle(binding.healthTitleTextView)
                setInactiveTabStyle(binding.hairTitleTextView)
                setInactiveTabStyle(binding.nailsTitleTextView)
                setInactiveTabStyle(binding.waxingTitleTextView)
                setInactiveTabStyle(binding.massageTitleTextView)
                binding.hairIcon.setImageResource(R.drawable.hair_icon_inactive)
                binding.nailsIcon.setImageResource(R.drawable.nails_icon_inactive)
                binding.waxingIcon.setImageResource(R.drawable.waxing_icon_inactive)
                binding.massageIcon.setImageResource(R.drawable.massage_icon_inactive)
                binding.healthIcon.setImageResource(R.drawable.health_icon_active)
                binding.massagePhotoRecyclerView.hide()
                // Only this tab shows the certificates row; its click handler is set once in
                // onCreate.
                binding.viewCertificatesLayout.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated and set as content before updateCategoryTabs or any listener
        // uses it.
        binding = ProductsGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // supportActionBar!! throws if the activity's theme provides no action bar.
        supportActionBar!!.elevation = 0F

        UiHelper.setupToolbar(this@ProductGalleryActivity, supportActionBar!!, "", true)

        // First render, using the initial selectedTab of 1, before any icon is tapped.
        updateCategoryTabs(binding)

        // Each listener only sets the id and reruns updateCategoryTabs, so tapping the active icon
        // again rebuilds the same state.
        binding.waxingIcon.setOnClickListener {
            selectedTab = 8
            updateCategoryTabs(binding)
        }

        binding.nailsIcon.setOnClickListener {
            selectedTab = 2
            updateCategoryTabs(binding)
        }

        binding.hairIcon.setOnClickListener {
            selectedTab = 1
            updateCategoryTabs(binding)
        }

        binding.massageIcon.setOnClickListener {
            selectedTab = 9
            updateCategoryTabs(binding)
        }

        binding.healthIcon.setOnClickListener {
            selectedTab = 13
            updateCategoryTabs(binding)
        }

        binding.viewCertificatesLayout.setOnClickListener {
            // The request is built only to get its full URL, with the query parameters from
            // ApiHelper.buildParams added. It is never executed here, and the web view loads that
            // URL itself.
            val webViewURL = AndroidNetworking.get("https://booking.example/api/bookings/health-certificates")
                .addQueryParameter(ApiHelper.buildParams(it.context))
                .setPriority(Priority.HIGH)
                .build()
                .url

            // The URL is handed to WebViewActivity under the "url" extra key.
            val webViewIntent = Intent(it.context, WebViewActivity::class.java)
            webViewIntent.putExtra("url", webViewURL)
            startActivity(webViewIntent)
        }
    }

    /**
     * The toolbar's home item acts like the back button; every item then also goes to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Declared as a nested, not inner, class, so it holds no reference to the activity and takes
     * contexts from its views.
     */
    class ProductPhotosAdapter(val productPhotos: RealmResults<ProductImage>) :
        RecyclerView.Adapter<ProductPhotosAdapter.PhotoViewHolder>() {

        inner class PhotoViewHolder(val binding: MassagePhotoItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        /**
         * Builds one URL per photo in query order. It uses url2x when App.imageScale() returns
         * "2x" and url3x for any other value. Because the list index matches the adapter position,
         * setStartPosition opens the tapped photo: tapping the third item passes 2, and the viewer
         * starts on the third URL.
         */
        fun showImageViewer(
            context: Context,
            position: Int,
            photos: RealmResults<ProductImage>
        ) {
            val urls: MutableList<String> = ArrayList()
            for (photo in photos) {
                urls.add(
                    if (App.imageScale() == "2x") photo.url2x else photo.url3x
                )
            }

            ImageViewer.Builder(context, urls)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                .setStartPosition(position)
                .show()
        }

        fun bindPhoto(holder: PhotoViewHolder, position: Int) {
            val image = productPhotos[position]
            val binding = holder.binding
            val rootView = binding.root
            val context = rootView.context

            val photoImageView = binding.photo
            // The first item gets 10dp of left padding and the last gets 20dp of right padding,
            // leaving margins at the ends of the strip. With a single photo, position 0 is both
            // first and last, but only the first branch runs, so it gets left padding only.
            if (position == 0) {
                photoImageView.setPadding(
                    UiHelper.dpToPx(context, 10),
                    0,
                    0,
                    0
                )
            } else if (position == productPhotos.size - 1) {
                photoImageView.setPadding(
                    0,
                    0,
                    UiHelper.dpToPx(context, 20),
                    0
                )
            }
            // The placeholder shows until loadImage finishes fetching bigThumbnail.
            binding.photo.hierarchy.setPlaceholderImage(R.drawable.ic_placeholder)

            UiHelper.loadImage(binding.photo, image!!.bigThumbnail, false)

            binding.photo.setOnClickListener {
                // bindingAdapterPosition is read when the click happens rather than captured at
                // bind time, so it gives the holder's current position.
                showImageViewer(it.context, holder.bindingAdapterPosition, productPhotos)
            }
        }

        /**
         * Inflated with attachToRoot false because the RecyclerView attaches item views itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = MassagePhotoItemBinding.inflate(inflater, parent, false)
            return PhotoViewHolder(binding)
        }

        override fun getItemCount(): Int {
            // The item count follows the size of the photo query result.
            return productPhotos.size
        }

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            bindPhoto(holder, position)
        }
    }
}
