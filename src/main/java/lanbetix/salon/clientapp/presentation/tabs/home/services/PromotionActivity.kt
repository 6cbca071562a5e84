/*
 * Lets the client type or pick a promotion code and validates it against the booking being
 * prepared. applyPromo reads the booking bundle and payment preference from the launching intent,
 * and the last location and selected products from AppPreferences, then passes the built params to
 * BookingHelper.validatePromoCode. On success the returned bundle goes back to the caller with
 * result code 5. On error the message stays shown until the code text changes. Codes come either
 * from the apply button or from a VoucherFragment through the "usePromo" fragment result.
 */
package lanbetix.salon.clientapp.presentation.tabs.home.services

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding.PromotionBinding
import app.vouchers.VoucherFragment
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.OpenedFrom
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.presentation.BaseActivity
import org.json.JSONArray
import salon.api.ApiHelper

class PromotionActivity : BaseActivity() {
    private lateinit var binding: PromotionBinding

    /**
     * Requires an intent "bundle" extra holding "time" and a stored lastLocation; if either is
     * missing, the !! throws. The payment preference defaults to -1 when absent. These reads
     * happen before the offline check, even when no request is sent.
     */
    fun applyPromo(promoCode: String) {
        binding.errorDescriptionTextView.visibility = View.GONE
        val bundle = intent.getBundleExtra("bundle")!!
        val time = DateUtils.parseDateTime(bundle.getString("time")!!)
        val method = intent.getIntExtra("paymentMethodPreference", -1)
        val preferences = AppPreferences(this)
        val latLng = preferences.lastLocation!!
        if (!BookingHelper.isOnline(this)) {
            DialogHelper.showAlert("No Network Connection Available", this)
            return
        }
        val params = ApiHelper.buildJsonParams(this).apply {
            put("time", DateUtils.formatIso8601(time))
            put("promotion_code", promoCode)
            put("lat", latLng.latitude)
            put("long", latLng.longitude)
            put("products", JSONArray(preferences.selectedProduct))
            put("payment_method_preference", method)
        }
        BookingHelper.validatePromoCode(this, promoCode, params, bundle, object : BookingHelper.PromotionListener {
            override fun onPromoSuccess(bundle: Bundle) {
                // Result code 5 together with the validated bundle is what the launching screen
                // receives.
                setResult(5, Intent().putExtra("bundle", bundle))
                finish()
            }

            override fun onPromoError(errorDescription: String) {
                binding.errorDescriptionTextView.visibility = View.VISIBLE
                binding.errorDescriptionTextView.text = errorDescription
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PromotionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(null, null, 0, 0, false)

        binding.containerLayout.setOnTouchListener { _, event ->
            UiHelper.hideKeyboardOnTouch(this, event)
        }

        // Adding the fragment only on first creation avoids a second copy after recreation, since
        // the fragment manager restores the existing one.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.vouchersLayout, VoucherFragment.newInstance(OpenedFrom.PROMOTION_ACTIVITY))
            transaction.commit()
        }

        supportFragmentManager.setFragmentResultListener("usePromo", this) { _, result ->
            val promoCode = result.getString("promoCode")!!
            // setText fires onTextChanged, which hides any earlier error before applyPromo runs.
            binding.promoCodeEditText.setText(promoCode)
            applyPromo(promoCode)
        }

        binding.promoCodeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.errorDescriptionTextView.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.applyButton.setOnClickListener {
            val promoCode = binding.promoCodeEditText.text.toString()
            // An empty field is ignored, but text made only of whitespace is still sent.
            if (promoCode.isNotEmpty()) applyPromo(promoCode)
        }
    }
}
