/*
 * Shows one voucher's details and can start booking with it. onCreate loads the voucher from Realm
 * by the voucherID extra and wires the collapsing toolbar. It then binds the template's name,
 * description, image and terms, and registers the result launcher. The submit button either
 * returns the voucher code to the caller or runs the purchase flow. A successful card setup
 * re-enters that flow. The copy button puts the code on the clipboard. The Realm instance opened
 * in onCreate is closed in onDestroy.
 */
package lanbetix.salon.clientapp.presentation.tabs.vouchers

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.binding.VoucherDetailsBinding
import app.data.Voucher
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.adapters.NumberedListAdapter
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.OpenedFrom
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.presentation.BaseActivity
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.ProductSelectionActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.CreditCardActivity
import io.realm.Realm

class VoucherDetailsActivity : BaseActivity() {

    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var voucher: Voucher
    lateinit var binding: VoucherDetailsBinding
    lateinit var realm: Realm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VoucherDetailsBinding.inflate(layoutInflater)
        realm=Realm.getDefaultInstance()
        // A missing voucherID extra becomes 0; a lookup that finds nothing makes the !! throw.
        voucher=Voucher.findById(intent.getIntExtra("voucherID",0), realm)!!
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        UiHelper.setupToolbar(this, supportActionBar!!, "", true)
        setupToolbarOffsetListener(voucher)
        bindVoucher(voucher)
        // Registered before onCreate returns, as AndroidX requires for result launchers.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) startPurchaseFlow()
        }
    }

    fun setupToolbarOffsetListener(voucher:Voucher) {
        val upArrow = ContextCompat.getDrawable(this, R.drawable.ic_x_button_gold)
        // The local copy lets the listener lambda capture the binding directly.
        val binding = binding
        // Show the title in the toolbar and hide the header card once the app bar is collapsed
        binding.appBarLayout.addOnOffsetChangedListener { abl, verticalOffset ->
            val offset = Math.abs(verticalOffset) - abl.totalScrollRange
            // offset is how far the bar is from fully collapsed, as zero or a negative pixel
            // count. With a range of 600 and verticalOffset -400, offset is -200. That is within
            // 250, so the header card and gradient are visible. At exactly 0 the title appears and
            // both are hidden. Further out, such as -500, only the title is cleared and the card
            // shown, while the gradient keeps its last visibility.
            if (offset > -250) {
                if (offset == 0) {binding.toolbarTitle.setText(voucher.voucherTemplate!!.getNameText());binding.gradientView.setVisibility(View.INVISIBLE);binding.cardView.setVisibility(View.INVISIBLE)}
                else {binding.toolbarTitle.setText("");binding.gradientView.setVisibility(View.VISIBLE);binding.cardView.setVisibility(View.VISIBLE)}
            } else {
                binding.toolbarTitle.setText("");binding.cardView.setVisibility(View.VISIBLE)
            }

            // The untinted gold arrow is set again on every offset change.
            supportActionBar!!.setHomeAsUpIndicator(upArrow)
        }
    }

    fun bindVoucher(voucher: Voucher) {
        // The voucher must have a template, or the !! throws.
        val template=voucher.voucherTemplate!!
        val imgUrl=template.getImageUrlText()
        if (imgUrl.length > 0) {UiHelper.loadImage(binding.imageView, imgUrl)}
        binding.titleTextView.setText(template.getNameText())
        binding.descriptionTextView.setText(template.getDescriptionText())
        binding.voucherCodeTextView.setText(voucher.code)
        binding.submitButtonTextView.setText((if (openedFrom==OpenedFrom.BOTTOM_NAVIGATION_ACTIVITY) "Order Now" else "Use Voucher"))
        val tncList=ArrayList<String>()
        // Only a leading "- " is removed, so "- One per visit" becomes "One per visit" and an
        // unbulleted line stays as it is.
        for (line in template.getTermsAndConditionsText().split("\r\n")) {
            tncList.add(line.removePrefix("- "))
        }

        binding.tncRecyclerView.adapter= NumberedListAdapter(tncList)

        val tncLayout=binding.tncLayout
        // Empty terms still produce a one-entry list from split, but the section is hidden.
        if (template.getTermsAndConditionsText().length > 0) {tncLayout.setVisibility(View.VISIBLE)} else {tncLayout.setVisibility(View.GONE)}
    }

    fun startPurchaseFlow() {
        BookingHelper.applyPromotion(this, voucher, null, object : BookingHelper.BookingFlowListener {
            override fun onSingleProductSelected() {
                startActivity(Intent(this@VoucherDetailsActivity, ProductSelectionActivity::class.java))
                finish()
            }
            override fun onMultipleProductsSelected() {
                startActivity(Intent(this@VoucherDetailsActivity, BottomNavigationActivity::class.java))
                finish()
            }
            // The card screen's RESULT_OK comes back through activityResultLauncher and restarts
            // this flow.
            override fun onCardSetupConfirmed() {
                activityResultLauncher.launch(Intent(this@VoucherDetailsActivity, CreditCardActivity::class.java))
            }
        })
    }

    fun copyVoucherCodeOnClick(view:View) {
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE; the clip is plain text with an
        // empty label.
        val clipboard = getSystemService("clipboard") as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", voucher.code))
        Toast.makeText(view.context, "Voucher Code Copied", Toast.LENGTH_SHORT).show()
    }

    fun submitButtonOnClick(view: View) {
        // The voucher code is returned under the promoCode extra, the same key the promotion
        // screen uses.
        if (openedFrom==OpenedFrom.PROMOTION_ACTIVITY) {
            setResult(Activity.RESULT_OK, Intent().putExtra("promoCode", voucher.code))
            finish()
        }
        else {
            startPurchaseFlow()
        }
    }

    /**
     * Read from the intent on every access; a missing extra passes 0 to fromValue.
     */
    val openedFrom: OpenedFrom get() = OpenedFrom.fromValue(intent.getIntExtra("openedFrom", 0))
    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }
}
