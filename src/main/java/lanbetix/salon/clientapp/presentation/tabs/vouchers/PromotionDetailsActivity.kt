/*
 * Shows one promotion's details and can start booking with it. onCreate loads the promotion from
 * Realm, sets up the collapsing toolbar, registers the result launcher, then binds the views. The
 * openedFrom extra decides both the layout and what the submit button does. The submit button
 * either returns the promotion code to the caller or enters the purchase flow. The card screen's
 * OK result re-enters that flow. The Realm instance opened in onCreate is closed in onDestroy.
 */
package lanbetix.salon.clientapp.presentation.tabs.vouchers

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.binding.ActivityPromotionDetailBinding
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.adapters.NumberedListAdapter
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.OpenedFrom
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.models.Promotion
import lanbetix.salon.clientapp.presentation.BaseActivity
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.ProductSelectionActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.CreditCardActivity
import io.realm.Realm


class PromotionDetailsActivity : BaseActivity() {

    lateinit var binding: ActivityPromotionDetailBinding
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var promotion: Promotion
    lateinit var realm: Realm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPromotionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        realm = Realm.getDefaultInstance()
        // The intent must carry a promotionId that Realm can find; a missing extra becomes -1, and
        // a lookup that finds nothing makes the !! throw.
        promotion = Promotion.findById(intent.getIntExtra("promotionId", -1), realm)!!
        setSupportActionBar(binding.toolbar)
        val actionBar: ActionBar = supportActionBar!!
        UiHelper.setupToolbar(this, actionBar, "", true)
        // mutate() below gives this drawable its own state, so tinting it does not recolour other
        // users of the same resource.
        val upArrow = ContextCompat.getDrawable(this, R.drawable.ic_x_button_gold)
        // Tint the up arrow depending on whether the app bar is fully collapsed
        binding.appBarLayout.addOnOffsetChangedListener { abl, verticalOffset ->
            if (Math.abs(verticalOffset) - abl.totalScrollRange == 0) {
                upArrow!!.mutate().setColorFilter(
                    ContextCompat.getColor(this, R.color.goldTransparant),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                upArrow!!.mutate()
                    .setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN)
                binding.toolbarTitle.setText("")

            }
            actionBar.setHomeAsUpIndicator(upArrow)
        }
        // The launcher is registered in onCreate because AndroidX requires registration before the
        // activity starts.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) startPurchaseFlow()
        }
        bindPromotionDetails()

    }

    fun bindPromotionDetails() {
        // The end date must be non-null. It is shown in bold through legacy HTML parsing.
        binding.dateTextView.setText(HtmlCompat.fromHtml("Valid until <b>${DateUtils.formatLongDate(promotion.getEndDateValue()!!, true)}</b>", HtmlCompat.FROM_HTML_MODE_LEGACY))
        if (promotion.getTermsAndConditionsValue().isNotEmpty()) {
            val tncList = ArrayList<String>()
            // Each line loses its first two characters whether or not they form a bullet, e.g. "-
            // No refunds" becomes "No refunds". An empty terms string skips the list and hides its
            // section.
            val tncLines = promotion.getTermsAndConditionsValue().split("\r\n")
            for (line in tncLines) tncList.add(line.drop(2))
            binding.tncRecyclerView.adapter = NumberedListAdapter(tncList)
        } else {
            binding.tncLayout.setVisibility(View.GONE)
        }
        // Opened from the home banner, the screen hides the submit button. The title then shows
        // the promotion code, and the image comes from the bannerImage extra, which must be
        // present.
        if (openedFrom != OpenedFrom.HOME_BANNER_ADAPTER) {
            binding.titleTextView.setText(promotion.getClientDescriptionText())
            binding.contentTextView.setText(promotion.getDescriptionText())
            UiHelper.loadImage(binding.draweeView, promotion.getImageUrlValue(), false)
            binding.draweeView.setVisibility(View.VISIBLE)
            binding.submitButtonTextView.setText((if (openedFrom == OpenedFrom.BOTTOM_NAVIGATION_ACTIVITY) "Order Now" else "Use Promotion"))
        } else {
            binding.submitButton.setVisibility(View.GONE)
            binding.titleTextView.setText(promotion.getCodeText())
            binding.contentTextView.setText(promotion.getClientDescriptionText())
            UiHelper.loadImage(binding.draweeView, intent.getStringExtra("bannerImage")!!, false)
            binding.draweeView.visibility = View.VISIBLE
        }
    }

    /**
     * From the promotion list the code is handed back with RESULT_OK instead of booking here.
     */
    fun submitButtonOnClick(view: View) {
        if (openedFrom == OpenedFrom.PROMOTION_ACTIVITY) {
            setResult(Activity.RESULT_OK, Intent().putExtra("promoCode", promotion.getCodeText()))
            finish()
        } else {
            startPurchaseFlow()
        }
    }

    /**
     * Each callback picks the next screen; the first two also close this one. The card callback
     * instead launches CreditCardActivity, whose OK result calls this method again.
     */
    fun startPurchaseFlow() {
        BookingHelper.applyPromotion(this, null, promotion, object : BookingHelper.BookingFlowListener {
            override fun onSingleProductSelected() {
                startActivity(Intent(this@PromotionDetailsActivity, ProductSelectionActivity::class.java))
                finish()
            }

            override fun onMultipleProductsSelected() {
                startActivity(Intent(this@PromotionDetailsActivity, BottomNavigationActivity::class.java))
                finish()
            }

            override fun onCardSetupConfirmed() {
                activityResultLauncher.launch(Intent(this@PromotionDetailsActivity, CreditCardActivity::class.java))
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    /**
     * Re-read from the intent on every access; a missing extra passes 0 to fromValue.
     */
    val openedFrom: OpenedFrom get() = OpenedFrom.fromValue(intent.getIntExtra("openedFrom", 0))

}
