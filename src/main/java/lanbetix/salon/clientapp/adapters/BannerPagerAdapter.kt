/*
 * Shows each current banner as an image page in a ViewPager and turns taps into navigation.
 * instantiateItem inflates a page, loads its image, picks its click action and adds it to the
 * pager. The same view is returned as the page key, which isViewFromObject matches and destroyItem
 * removes. A banner with a url opens in a Custom Tab, one with only a promotionId opens
 * PromotionDetailsActivity, and one with neither gets no click action.
 */
package lanbetix.salon.clientapp.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.binding.HeaderImageBinding
import app.data.Banner
import lanbetix.salon.clientapp.core.OpenedFrom
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.presentation.tabs.vouchers.PromotionDetailsActivity
import io.realm.RealmResults
import androidx.browser.customtabs.CustomTabsIntent
import androidx.viewpager.widget.PagerAdapter

/**
 * The default argument copies the current banners into a list once, so the page count stays at the
 * size read when the adapter is built.
 */
class BannerPagerAdapter(private val banners: List<Banner> = Banner.queryCurrentBanners().toList()): PagerAdapter() {
    /**
     * Compares by identity, matching the layout object that instantiateItem returns for each page.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun getCount() = banners.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
            (container as ViewPager).removeView(obj as View)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = HeaderImageBinding.inflate(inflater, container, false)
        val layout = binding.root
        val banner = banners[position]!!

        UiHelper.loadImage(binding.image, banner.imageUrl)

        // url is checked first, so a banner with both a url and a promotionId opens the link.
        if (banner.url.isNotEmpty())
            layout.setOnClickListener { openBannerLink(banner, it) }
        else if (banner.promotionId != null)
            layout.setOnClickListener{ openBannerPromotion(banner, it) }

        (container as ViewPager).addView(layout, 0)
        return layout
    }

    private fun openBannerLink(banner: Banner, view: View) {
        CustomTabsIntent.Builder()
                .build()
                .launchUrl(view.context, Uri.parse(banner.url))
    }

    private fun openBannerPromotion(banner: Banner, view: View) {
        val context = view.context
        // The activity reads these three extras, and openedFrom tells it the request came from the
        // home banner.
        Intent(view.context, PromotionDetailsActivity::class.java).also {
            it.putExtra("promotionId", banner.promotionId)
            it.putExtra("bannerImage", banner.imageUrl)
            it.putExtra("openedFrom", OpenedFrom.HOME_BANNER_ADAPTER.value)
        }.let {
            context.startActivity(it)
        }
    }
}
