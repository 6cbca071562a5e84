/*
 * Shows one gift voucher, fetched by the integer ID passed in the launching intent, and lets the
 * user choose a quantity before opening the order screen. onCreate shows a loading dialog and
 * starts the fetch. On success it uses the first voucher to attach the app bar scroll listener and
 * fill the views; on failure it passes the error to ApiHelper. The quantity field is shared state:
 * the plus and minus handlers change it and refresh the total, and the order handler reads it. A
 * default Realm instance is opened in onCreate and closed in onDestroy.
 */
package lanbetix.salon.clientapp.presentation.tabs.cyleZo

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.GiftVoucherDetailsBinding
import app.voucher.GiftVoucher
import com.androidnetworking.error.ANError
import com.google.android.material.appbar.AppBarLayout
import androidx.core.content.ContextCompat
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.adapters.NumberedListAdapter
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.presentation.tabs.cyleZo.order.GiftVoucherOrderActivity
import io.realm.Realm
import kotlin.math.abs
import salon.api.ApiHelper

class GiftVoucherDetailsActivity : AppCompatActivity() {
    private lateinit var binding: GiftVoucherDetailsBinding
    private lateinit var realm: Realm

    /**
     * Only the plus and minus handlers change this; updateTotal and onOrderClicked read it.
     */
    private var quantity = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GiftVoucherDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        UiHelper.setupToolbar(this, supportActionBar!!, "", true)

        realm = Realm.getDefaultInstance()

        // If the extra is absent, the ID falls back to 0.
        val id = intent.getIntExtra("giftVoucherID", 0)
        val loaderDialog = DialogHelper.createLoadingDialog(this)
        loaderDialog.show()

        GiftVoucher.fetchById(
            this,
            id,
            object : GiftVoucher.VoucherCallback {
                override fun onSuccess(cyleZo: ArrayList<GiftVoucher>) {
                    if (loaderDialog.isShowing) loaderDialog.dismiss()
                    // Only the first voucher in the result is used, so an empty list makes first()
                    // throw NoSuchElementException.
                    setupAppBarListener(cyleZo.first())
                    populateVoucher(cyleZo.first())
                }

                override fun onError(anError: ANError) {
                    if (loaderDialog.isShowing) loaderDialog.dismiss()
                    ApiHelper.handleError(this@GiftVoucherDetailsActivity, anError)
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    private fun setupAppBarListener(voucher: GiftVoucher) {
        val backArrow = ContextCompat.getDrawable(this, R.drawable.ic_x_button_gold)

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            updateToolbarOnScroll(voucher, backArrow, appBarLayout, offset)
        })
    }

    private fun updateToolbarOnScroll(
        voucher: GiftVoucher,
        backArrow: Drawable?,
        appBarLayout: AppBarLayout,
        offset: Int
    ) {
        // offset is 0 when the bar is fully expanded and grows more negative as it collapses, so
        // this value runs from -totalScrollRange up to 0. For example, with a range of 600 and an
        // offset of -400, it is -200.
        val scrollRange = abs(offset) - appBarLayout.totalScrollRange

        // With a range of 600, an offset of -600 gives 0: the title appears and the gradient and
        // card are hidden. An offset of -400 gives -200, which is above -250, so the card shows
        // again. An offset of -100 gives -500, the expanded branch, which leaves the gradient's
        // visibility as it was.
        when {
            scrollRange > -250 -> when (scrollRange) { // Close to collapsed
                0 -> { // Fully collapsed
                    binding.toolbarTitle.text = voucher.title
                    binding.gradientView.visibility = View.INVISIBLE
                    binding.cardView.visibility = View.INVISIBLE
                }
                else -> {
                    binding.toolbarTitle.text = ""
                    binding.gradientView.visibility = View.VISIBLE
                    binding.cardView.visibility = View.VISIBLE
                }
            }
            else -> { // Expanded
                binding.toolbarTitle.text = ""
                binding.cardView.visibility = View.VISIBLE
            }
        }
        // The close icon is set again on every offset callback, whichever branch ran.
        supportActionBar!!.setHomeAsUpIndicator(backArrow)
    }

    private fun populateVoucher(giftVoucher: GiftVoucher) {
        // The template must be non-null, or !! throws; the image is only loaded for a non-empty
        // URL.
        val template = giftVoucher.voucherTemplate!!
        val urlString = template.getImageUrlText()
        if (urlString.isNotEmpty()) UiHelper.loadImage(binding.imageView, urlString)
        binding.titleTextView.text = giftVoucher.title
        binding.descriptionTextView.text = giftVoucher.description
        binding.descriptionTextView.visibility = if (giftVoucher.description.isNotEmpty()) View.VISIBLE else View.GONE

        val priceStr = "IDR ${BookingHelper.formatCurrency(giftVoucher.price)}"
        binding.priceTextView.text = priceStr

        val tnc = arrayListOf<String>()
        // Each CRLF-separated line becomes one numbered item with a leading "- " removed. An empty
        // string yields one empty item, but the layout is hidden in that case.
        giftVoucher.termsAndConditions.split("\r\n").forEach { tnc.add(it.removePrefix("- ")) }
        binding.tncRecyclerView.adapter = NumberedListAdapter(tnc)
        binding.tncLayout.visibility = if (giftVoucher.termsAndConditions.isNotEmpty()) View.VISIBLE else View.GONE

        // Shows the total for the starting quantity of 1 before any button is pressed.
        updateTotal(giftVoucher)

        binding.plusButton.setOnClickListener{ onIncrementClicked(giftVoucher, it) }
        binding.minusButton.setOnClickListener{ onDecrementClicked(giftVoucher, it) }
        binding.submitButton.setOnClickListener{ onOrderClicked(giftVoucher, it) }
    }

    private fun onIncrementClicked(giftVoucher: GiftVoucher, view: View) {
        quantity++
        binding.quantityTextView.text = "$quantity"
        updateTotal(giftVoucher)

        // The minus button is re-enabled only when the count rises from 1 to 2; there is no upper
        // limit.
        if (quantity == 2) {
            binding.minusIcon.setImageResource(R.drawable.ic_minus)
            binding.minusButton.isEnabled = true
        }
    }

    private fun onDecrementClicked(giftVoucher: GiftVoucher, view: View) {
        quantity--
        binding.quantityTextView.text = "$quantity"
        updateTotal(giftVoucher)

        // Disabling the button at 1 stops further decrements, so the count stays at 1 or more.
        if (quantity == 1) {
            binding.minusIcon.setImageResource(R.drawable.ic_minus_inactive)
            binding.minusButton.isEnabled = false
        }
    }

    private fun updateTotal(giftVoucher: GiftVoucher) {
        // The total is the unit price times the quantity; for example, a price of 100000 with
        // quantity 3 formats 300000.
        val rupiah = BookingHelper.formatCurrency(giftVoucher.price * this.quantity)
        binding.submitButtonTextView.text = "Continue Rp$rupiah"
    }

    private fun onOrderClicked(giftVoucher: GiftVoucher, view: View) {
        val i = Intent(view.context, GiftVoucherOrderActivity::class.java)
        // The order screen receives the chosen quantity and the voucher ID under the same key this
        // screen read it from.
        i.putExtra("quantity", this@GiftVoucherDetailsActivity.quantity)
        i.putExtra("giftVoucherID", giftVoucher.id)
        startActivity(i)
    }
}
