/*
 * Shows a booking summary built from the intent's extras Bundle, lets the user pick a payment
 * method, location and promo code, and posts the booking to the server. onCreate reads location,
 * address and skill from AppPreferences and takes the Bundle from the intent. bindBookingDetails
 * then turns that Bundle into fields (time, prices, reward) and views, choosing a default payment
 * method each time it runs. Child screens report back through onActivityResult, which branches on
 * resultCode alone and rebinds after the location changes or the Bundle is replaced. Submitting
 * passes through an optional check dialog and a late-booking warning before sendBookingRequest
 * posts the JSON, and the companion flag reminderDisabled stops onPause from cancelling the
 * reminder scheduled on success.
 */
package lanbetix.salon.clientapp.presentation.tabs.home.services

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import salon.api.ApiHelper
import com.androidnetworking.error.ANError
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.data.Partner
import app.data.Voucher
import app.binding.BookingConfirmationBinding
import app.binding.PaymentMethodDialogBinding
import app.dialogs.CashPaymentDisabledDialog
import app.dialogs.ConfirmCheckDialog
import app.dialogs.PopupDismissListener
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.adapters.OrderItemsAdapter
import lanbetix.salon.clientapp.core.Action
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.BookingReminderAlarm
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.PaymentMethod
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.core.UserSessionManager
import lanbetix.salon.clientapp.core.applyRegularFont
import lanbetix.salon.clientapp.core.applySemiBoldFont
import lanbetix.salon.clientapp.core.hide
import lanbetix.salon.clientapp.core.show
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.models.Promotion
import lanbetix.salon.clientapp.models.VoucherTemplate
import lanbetix.salon.clientapp.presentation.BaseActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.CreditCardActivity
import io.realm.Realm
import com.androidnetworking.interfaces.JSONObjectRequestListener
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class BookingConfirmationActivity : BaseActivity(), OnMapReadyCallback {

    private lateinit var binding: BookingConfirmationBinding
    private lateinit var paymentMethodDialogBinding: PaymentMethodDialogBinding
    /**
     * Built on first access, which is the first selectPaymentMethod call from bindBookingDetails
     * in onCreate. paymentMethodDialogBinding must already be inflated by then, so its inflate
     * call has to stay before that first bind.
     */
    private val paymentMethodDialog: BottomSheetDialog by lazy { buildPaymentMethodDialog() }
    private lateinit var preferences: AppPreferences
    /**
     * Source of every price, time and promo value that bindBookingDetails shows. It is replaced as
     * a whole by promo validation or by a resultCode 5 result, never merged.
     */
    private lateinit var bundle: Bundle
    /**
     * Parsed from the Bundle's "time" string in bindBookingDetails, so it is only usable after the
     * first bind.
     */
    private lateinit var time: Date
    private lateinit var location: Location
    private lateinit var address: String
    private lateinit var realm: Realm
    /**
     * Amount the user pays. It is forced to 0.0 when a reward is used, and 0.0 keeps the payment
     * sheet closed and hides its button.
     */
    private var totalPrice: Double = 0.0
    private var surcharge: Double = 0.0
    private var transportationCost: Double = 0.0
    /**
     * Bundle.getInt returns 0 when "rewardID" is absent, so only values above 0 count as a reward.
     */
    private var rewardId: Int = 0
    /**
     * Ordinal of the chosen PaymentMethod. It is sent to the server as is and compared against
     * ordinals in the dismiss listener, so reordering the enum constants changes the numbers sent.
     */
    private var paymentMethodPreference: Int = 0
    private var skillId: Int = 0
    /**
     * Nullable because Bundle.getString can return null. It stays empty until the Bundle carries
     * "promotionCode".
     */
    private var promotionCode: String? = ""
    /**
     * Replaced from the intent's "action" extra in onCreate and handed to the success screen after
     * booking.
     */
    private var action: Action = Action.REGULAR_BOOKING
    /**
     * Empty means no preference, and the key is then left out of the request.
     */
    private var genderPreference: String = ""

    /**
     * Asks for confirmation when the current time is already past the cutoff that
     * BookingHelper.minusTwoHours derives from the booking time. Otherwise it sends the request at
     * once.
     */
    private fun confirmBooking() {
        val cutoff = BookingHelper.minusTwoHours(time)
        if (Date().after(cutoff)) {
            val message =
                "Bookings can't be changed within ${BookingHelper.getTimeWindowLabel()} of booking time. You won't be able to cancel this booking. Are you sure want to continue?"
            // The request is sent from this callback's onSuccess only, so the return below stops
            // the unconditional send at the end.
            DialogHelper.showConfirmDialog(this, message, "", "Yes, Continue", object : DialogHelper.ConfirmCallback {
                override fun onSuccess() = sendBookingRequest()
            })
            return
        }
        sendBookingRequest()
    }

    /**
     * Builds the booking JSON from the current fields, the Bundle and preferences, then posts it.
     * On success it parses the booking, schedules the reminder and opens the success screen; on
     * error it routes to a payment dialog or the generic handler.
     */
    private fun sendBookingRequest() {
        if (!BookingHelper.isOnline(this)) {
            DialogHelper.showErrorDialog("No Network Connection Available", this)
            return
        }

        // Both listener paths dismiss this dialog, each checking isShowing first.
        val loadingDialog = DialogHelper.showLoadingDialog(this)
        loadingDialog.show()

        val jsonParams = ApiHelper.buildJsonParams(this)
        val bookingParams = JSONObject()
        // Bundle.getInt yields 0 for a missing "partnerID", so the partner key is sent only for an
        // id above 0.
        if (bundle.getInt("partnerID") > 0) {
            bookingParams.put("partner", bundle.getInt("partnerID"))
        }
        bookingParams.put("time", DateUtils.formatIso8601(time))
        bookingParams.put("address", preferences.getString("address"))
        bookingParams.put("lat", location.latitude)
        bookingParams.put("long", location.longitude)
        bookingParams.put("promotion_code", promotionCode)
        bookingParams.put("app_version", "7.10.1")
        bookingParams.put("platform", "android")
        // Sent as the enum ordinal held in paymentMethodPreference, not as a name.
        bookingParams.put("payment_method_preference", paymentMethodPreference)
        bookingParams.put("notes", binding.bookingNotes.text)
        // Optional keys (reward, gender) are added only when set, so the server sees them absent
        // rather than as 0 or an empty string.
        if (rewardId > 0) {
            bookingParams.put("reward_id", rewardId)
        }
        if (genderPreference.isNotEmpty()) {
            bookingParams.put("gender_preference", genderPreference)
        }

        jsonParams.put("booking", bookingParams)
        val selectedProduct = preferences.selectedProduct
        // The same selectedProduct value is sent as "products" during promo validation in
        // applyPromoCode.
        jsonParams.put("items", JSONArray(selectedProduct))

        ApiHelper.postJson("/api/v3/bookings/add", jsonParams, object : JSONObjectRequestListener {
            override fun onError(anError: ANError) {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }

                // The error body is parsed leniently: a missing or non-JSON body gives null and
                // falls through to the generic handler.
                val error = anError.errorBody?.let { runCatching { JSONObject(it) }.getOrNull() }
                // When the server accepts digital payment only, the partner is looked up in Realm
                // by the Bundle's partnerID to fill the dialog. The !! requires that partner to be
                // stored locally.
                if (error?.optString("error_code") == "digital_payment_method_only") {
                    val partner = Realm.getDefaultInstance().where(Partner::class.java)
                        .equalTo("partnerId", bundle.getInt("partnerID"))
                        .findFirst()!!

                    CashPaymentDisabledDialog.newInstance(partner, object : PopupDismissListener {
                        override fun onChangeClicked() {
                            // Result code 3 goes back to the caller when the dialog's change
                            // action is chosen, and this screen closes.
                            setResult(3)
                            finish()
                        }

                        override fun onDismiss() {
                            // Reopens the payment sheet so another method can be picked.
                            // showPaymentMethodSheet does nothing when totalPrice is 0.0.
                            showPaymentMethodSheet()
                        }
                    }).show(supportFragmentManager, "showNoCashDialog")
                } else {
                    ApiHelper.handleError(this@BookingConfirmationActivity, anError)
                }
            }

            override fun onResponse(response: JSONObject) {
                Booking.repository.parseBooking(response, object : Booking.BookingFinishListener {
                    override fun onFinish() {
                        BookingReminderAlarm.scheduleReminder(this@BookingConfirmationActivity)
                        // Set after scheduling so that onPause, which cancels reminders while this
                        // flag is false, leaves the new reminder in place.
                        reminderDisabled = true
                        val bookingId = response.getInt("id")
                        val doList = response.getJSONArray("do_list")
                        val dontDoList = response.getJSONArray("dont_do_list")
                        var rating = 0.0
                        var ratingDisplay = ""
                        // Rating stays 0.0 and the display text stays empty when the response has
                        // no partner or a null display value. Once partner is present,
                        // average_rating itself must be there.
                        if (response.has("partner")) {
                            val partner = response.getJSONObject("partner")
                            rating = partner.getDouble("average_rating")
                            if (!partner.isNull("average_rating_display")) {
                                ratingDisplay = partner.getString("average_rating_display")
                            }
                        }
                        BookingHelper.openBookingSuccess(
                            this@BookingConfirmationActivity,
                            doList,
                            dontDoList,
                            bookingId,
                            action,
                            rating,
                            ratingDisplay
                        )
                    }
                })
                // Runs right after parseBooking is called, not inside onFinish.
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
            }
        })
    }

    /**
     * Picks the payment method the code implies, then asks the server to validate the code and
     * rebinds with the Bundle the server returns.
     */
    private fun applyPromoCode(code: String) {
        if (!BookingHelper.isOnline(this)) {
            DialogHelper.showErrorDialog("No Network Connection Available", this)
            return
        }

        // Both local Realm lookups are checked. A matching Promotion overrides what the Voucher
        // set, and no match leaves both flags false.
        val stockOrderVoucher = Voucher.findByCode(code, realm)
        var isCreditCardType = false
        var isDanaType = false

        val voucherTemplate = stockOrderVoucher?.voucherTemplate
        if (voucherTemplate != null) {
            isCreditCardType = voucherTemplate.isCreditCardType()
            isDanaType = voucherTemplate.getTypeEnum() == VoucherTemplate.Type.DANA
        }
        val promo = Promotion.findByCode(code, realm)
        if (promo != null) {
            isCreditCardType = promo.isCreditCardType()
            isDanaType = promo.getTypeEnum() == Promotion.Type.DANA
        }
        // Example: a code of neither type falls through to PaymentMethod.BCA_VA.
        // selectPaymentMethod refuses that method with an error dialog when totalPrice is below
        // 50000, and the previous method stays.
        if (isCreditCardType) {
            selectPaymentMethod(PaymentMethod.CREDIT_CARD)
        } else if (isDanaType) {
            selectPaymentMethod(PaymentMethod.DANA)
        } else {
            selectPaymentMethod(PaymentMethod.BCA_VA)
        }

        val params = ApiHelper.buildJsonParams(this)
        params.put("time", DateUtils.formatIso8601(time))
        params.put("promotion_code", code)
        params.put("lat", location.latitude)
        params.put("long", location.longitude)
        params.put("products", JSONArray(preferences.selectedProduct))
        // The preference sent is the one just selected above, or the earlier one if that selection
        // was refused.
        params.put("payment_method_preference", paymentMethodPreference)

        BookingHelper.validatePromoCode(this, code, params, bundle, object : BookingHelper.PromotionListener {
            override fun onPromoSuccess(updatedBundle: Bundle) {
                // The validated Bundle replaces the current one. The rebind then re-derives prices
                // and the payment method from it.
                bundle = updatedBundle
                bindBookingDetails(binding)
            }

            override fun onPromoError(error: String) {
                DialogHelper.showErrorDialog(error, this@BookingConfirmationActivity)
            }
        })
    }

    /**
     * onActivityResult ignores the request code and branches on resultCode, so a location change
     * is handled wherever resultCode 4 comes back.
     */
    private fun openMapPicker() {
        val mapPickerIntent = Intent(this, MapPickerActivity::class.java)
        mapPickerIntent.putExtra("changeLocation", true)
        startActivityForResult(mapPickerIntent, 0)
    }

    private fun showPaymentMethodSheet() {
        // With nothing to pay there is no method to choose, so the sheet stays closed.
        if (totalPrice == 0.0) return
        paymentMethodDialog.show()
    }

    /**
     * Refuses PaymentMethod.BCA_VA below 50000 with an error and changes nothing. Any other method
     * is stored as its ordinal, its value text is shown, and the sheet is closed.
     */
    private fun selectPaymentMethod(method: PaymentMethod) {
        if (method == PaymentMethod.BCA_VA && totalPrice < 50000) {
            DialogHelper.showErrorDialog("Minimum price for BCA VA is Rp50.000", this)
            return
        }
        paymentMethodPreference = method.ordinal
        binding.paymentMethodTextView.text = method.value
        // On the first call this also creates the lazy dialog, even if it was never shown.
        paymentMethodDialog.dismiss()
    }

    /**
     * Creates the bottom sheet once and wires each row to selectPaymentMethod. Fonts and check
     * marks are refreshed from paymentMethodPreference only in the dismiss listener.
     */
    private fun buildPaymentMethodDialog(): BottomSheetDialog {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialog.setContentView(paymentMethodDialogBinding.root)

        val dialogBinding = paymentMethodDialogBinding
        // Initial highlight set at build time, before any dismiss has run and regardless of the
        // stored preference.
        dialogBinding.bcaVaTextView.applySemiBoldFont()
        dialogBinding.bcaVaCheckedImageView.show()

        dialogBinding.shopeepayLayout.setOnClickListener { selectPaymentMethod(PaymentMethod.SHOPEE_PAY) }
        dialogBinding.gopayLayout.setOnClickListener { selectPaymentMethod(PaymentMethod.GOPAY) }
        dialogBinding.ovoLayout.setOnClickListener { selectPaymentMethod(PaymentMethod.OVO) }
        dialogBinding.danaLayout.setOnClickListener { selectPaymentMethod(PaymentMethod.DANA) }
        dialogBinding.bcaVaLayout.setOnClickListener { selectPaymentMethod(PaymentMethod.BCA_VA) }
        dialogBinding.mandiriVaLayout.setOnClickListener { selectPaymentMethod(PaymentMethod.MANDIRI_VIRTUAL_ACCOUNT) }
        dialogBinding.bniVaLayout.setOnClickListener { selectPaymentMethod(PaymentMethod.BNI_VA) }
        dialogBinding.cashLayout.setOnClickListener { selectPaymentMethod(PaymentMethod.CASH) }
        // Credit card needs a saved card. Without one the user is offered card setup, and a
        // RESULT_OK from that screen selects credit card in onActivityResult.
        dialogBinding.ccLayout.setOnClickListener {
            if (!UserSessionManager.hasCardSaved(this)) {
                DialogHelper.showConfirmDialog(
                    this,
                    "Your credit card is not properly setup. Do you want to setup this payment method now?",
                    "",
                    "Yes",
                    object : DialogHelper.ConfirmCallback {
                        override fun onSuccess() {
                            dialog.dismiss()
                            startActivityForResult(
                                Intent(this@BookingConfirmationActivity, CreditCardActivity::class.java),
                                0
                            )
                        }
                    }
                )
            } else {
                selectPaymentMethod(PaymentMethod.CREDIT_CARD)
            }
        }

        // When paymentMethodPreference matches one of the nine ordinals listed, exactly that row
        // ends up bold with a check mark. A value matching none leaves every row plain.
        dialog.setOnDismissListener {
            val state = paymentMethodPreference
            dialogBinding.apply {
                val isDana = state == PaymentMethod.DANA.ordinal
                if (isDana) danaTextView.applySemiBoldFont() else danaTextView.applyRegularFont()
                danaCheckedImageView.visibility = if (isDana) View.VISIBLE else View.GONE

                val isGopay = state == PaymentMethod.GOPAY.ordinal
                if (isGopay) gopayTextView.applySemiBoldFont() else gopayTextView.applyRegularFont()
                gopayCheckedImageView.visibility = if (isGopay) View.VISIBLE else View.GONE

                val isOvo = state == PaymentMethod.OVO.ordinal
                if (isOvo) ovoTextView.applySemiBoldFont() else ovoTextView.applyRegularFont()
                ovoCheckedImageView.visibility = if (isOvo) View.VISIBLE else View.GONE

                val isShopeePay = state == PaymentMethod.SHOPEE_PAY.ordinal
                if (isShopeePay) shopeepayTextView.applySemiBoldFont() else shopeepayTextView.applyRegularFont()
                shopeePayCheckedImageView.visibility = if (isShopeePay) View.VISIBLE else View.GONE

                val isBcaVa = state == PaymentMethod.BCA_VA.ordinal
                if (isBcaVa) bcaVaTextView.applySemiBoldFont() else bcaVaTextView.applyRegularFont()
                bcaVaCheckedImageView.visibility = if (isBcaVa) View.VISIBLE else View.GONE

                val isMandiriVa = state == PaymentMethod.MANDIRI_VIRTUAL_ACCOUNT.ordinal
                if (isMandiriVa) mandiriVaTextView.applySemiBoldFont() else mandiriVaTextView.applyRegularFont()
                mandiriVaCheckedImageView.visibility = if (isMandiriVa) View.VISIBLE else View.GONE

                val isBniVa = state == PaymentMethod.BNI_VA.ordinal
                if (isBniVa) bniVaTextView.applySemiBoldFont() else bniVaTextView.applyRegularFont()
                bniVaCheckedImageView.visibility = if (isBniVa) View.VISIBLE else View.GONE

                val isCc = state == PaymentMethod.CREDIT_CARD.ordinal
                if (isCc) ccTextView.applySemiBoldFont() else ccTextView.applyRegularFont()
                ccCheckedImageView.visibility = if (isCc) View.VISIBLE else View.GONE

                val isCash = state == PaymentMethod.CASH.ordinal
                if (isCash) cashTextView.applySemiBoldFont() else cashTextView.applyRegularFont()
                cashCheckedImageView.visibility = if (isCash) View.VISIBLE else View.GONE
            }
        }

        // For skillId 13 the card row, the cash row and the others label are hidden, so only the
        // remaining rows can be tapped.
        if (skillId == 13) {
            dialogBinding.othersLabel.hide()
            dialogBinding.ccLayout.hide()
            dialogBinding.ccSeparator.hide()
            dialogBinding.cashLayout.hide()
        }

        return dialog
    }

    /**
     * Branches on resultCode only, because every child screen here is started with request code 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // Any child returning RESULT_OK selects credit card, which goes through the same
            // checks as a tap.
            Activity.RESULT_OK -> selectPaymentMethod(PaymentMethod.CREDIT_CARD)
            // Location changed: the new location and address are read back from preferences
            4 -> {
                // The old values are kept so that an out-of-service answer can restore them.
                val previousLocation = location
                val previousAddress = address
                // The !! requires preferences to hold a last location.
                location = preferences.lastLocation!!
                address = preferences.getString("address")

                // For skillId 13 a preview is requested for the new location. Its surcharge,
                // transport cost and amount to collect are then written into the Bundle.
                if (skillId == 13) {
                    Booking.repository.requestPreview(this, time, location, JSONObject(), handler = object :
                        Booking.BookingResponseHandler {
                        override fun onError(anError: ANError) {
                            ApiHelper.handleError(this@BookingConfirmationActivity, anError, object : ApiHelper.ErrorCallback {
                                override fun onError(error: String, errorCode: String) {
                                    val alertDialogBuilder = AlertDialog.Builder(this@BookingConfirmationActivity)
                                    alertDialogBuilder.setMessage(error)
                                    alertDialogBuilder.setCancelable(false)
                                    alertDialogBuilder.setPositiveButton("DISMISS") { _, _ ->
                                        if (errorCode == "out_of_service_area") {
                                            // Restore the previous location when the new one is not served
                                            preferences.putDouble("lat", previousLocation.latitude)
                                            preferences.putDouble("long", previousLocation.longitude)
                                            preferences.putString("address", previousAddress)

                                            location = previousLocation
                                            address = previousAddress
                                            bindBookingDetails(binding)
                                        } else {
                                            // Any other preview error closes the screen.
                                            finish()
                                        }
                                    }
                                    alertDialogBuilder.show()
                                }
                            })
                        }

                        override fun onSuccess(response: JSONObject) {
                            bundle.putDouble("surcharge", response.getDouble("surcharge"))
                            bundle.putDouble("transportationCost", response.getDouble("transportation_cost"))
                            bundle.putDouble("amountToCollect", response.getDouble("amount_to_collect"))
                            bindBookingDetails(binding)
                        }
                    })
                }
                // Rebinds at once with the new address. For skillId 13 a second rebind follows
                // when the preview succeeds.
                bindBookingDetails(binding)
            }
            // An updated booking bundle is returned
            5 -> {
                // Both !! require the result Intent to carry a "bundle" extra. The whole Bundle is
                // replaced, not merged.
                bundle = data!!.getBundleExtra("bundle")!!
                bindBookingDetails(binding)
            }
        }
    }

    /**
     * Order matters here. Both bindings are inflated before bindBookingDetails, which triggers the
     * lazy payment dialog, and location, skillId and the Bundle must be set before that first
     * bind.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BookingConfirmationBinding.inflate(layoutInflater)
        paymentMethodDialogBinding = PaymentMethodDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        realm = Realm.getDefaultInstance()
        setupToolbar(null, binding.scrollView, 60, 0, false)
        preferences = AppPreferences(this)
        // The !! requires a saved last location, and a missing one throws here.
        location = preferences.lastLocation!!
        address = preferences.getString("address")
        skillId = preferences.getInt("skillID")
        // The cast requires an "action" extra of type Action.
        action = intent.getSerializableExtra("action") as Action
        bundle = intent.extras!!
        if (intent.hasExtra("gender_preference")) {
            genderPreference = intent.getStringExtra("gender_preference") ?: ""
        }

        bindBookingDetails(binding)

        binding.confirmationLayout.setOnTouchListener { _, event ->
            UiHelper.hideKeyboardOnTouch(this, event)
        }

        binding.changePaymentButton.setOnClickListener { showPaymentMethodSheet() }
        binding.changeLocationButton.setOnClickListener { openMapPicker() }

        // A promo code stored in preferences is applied automatically on open. This runs after the
        // first bind, so totalPrice is already set for the payment check.
        val promoCode = preferences.getString("promoCode")
        if (promoCode.isNotEmpty()) {
            applyPromoCode(promoCode)
        }

        // Reset here because the flag lives in the companion object and carries over from an
        // earlier booking.
        reminderDisabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the Realm opened in onCreate, which applyPromoCode uses for its lookups.
        realm.close()
    }

    /**
     * Adds a titled marker at the current location when this activity is passed a map as the
     * callback. bindBookingDetails uses its own lambda instead.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        val position = LatLng(location.latitude, location.longitude)
        googleMap.addMarker(
            MarkerOptions()
                .position(position)
                .title("Your Location.")
                .visible(true)
        )
    }

    override fun onPause() {
        super.onPause()
        // After a successful booking the flag is true, so the reminder survives the screen
        // leaving.
        if (!reminderDisabled) {
            BookingReminderAlarm.cancelReminder(this)
        }
    }

    /**
     * The View parameter fits the android:onClick signature. The Bundle and the current method go
     * to PromotionActivity, and its result returns through onActivityResult.
     */
    fun promoCodeLayoutOnClick(view: View) {
        val intent = Intent(this, PromotionActivity::class.java)
        intent.putExtra("bundle", bundle)
        intent.putExtra("paymentMethodPreference", paymentMethodPreference)
        startActivityForResult(intent, 0)
    }

    /**
     * For skillId 13 the check dialog is skipped. Otherwise the booking proceeds when that dialog
     * is dismissed.
     */
    fun submitButtonOnClick(view: View) {
        if (skillId == 13) {
            confirmBooking()
            return
        }

        val confirmCheckDialog = ConfirmCheckDialog.newInstance(object : ConfirmCheckDialog.DismissListener {
            override fun onDismiss() = confirmBooking()
        })
        confirmCheckDialog.show(supportFragmentManager, "covidReminderPopUp")
    }

    /**
     * Re-reads prices, time, reward and promo state from bundle and redraws the map and summary.
     * Every call re-derives the payment method, replacing any earlier choice.
     */
    private fun bindBookingDetails(binding: BookingConfirmationBinding) {
        val mapFragment = supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
        // The map is cleared before the pin is added, so a rebind after a location change shows
        // one marker.
        mapFragment.getMapAsync { googleMap ->
            googleMap.clear()
            val latLng = LatLng(location.latitude, location.longitude)
            var icon: BitmapDescriptor? = null
            val drawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_pinpoint_map)
            // The drawable is drawn into a bitmap of its intrinsic size because the marker icon is
            // built from a bitmap.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.draw(canvas)
                icon = BitmapDescriptorFactory.fromBitmap(bitmap)
            }
            googleMap.addMarker(MarkerOptions().position(latLng).icon(icon))
            // Zoom 16 centres on the pin, and disabling all gestures keeps the map static.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
            googleMap.setMinZoomPreference(11f)
            googleMap.uiSettings.setAllGesturesEnabled(false)
        }

        // Each optional section below is switched one way only (shown, or for the promo row
        // hidden), so a rebind with a smaller Bundle does not undo it.
        if (bundle.containsKey("cashbackValue")) {
            binding.cashbackLayout.visibility = View.VISIBLE
            binding.cashback.text =
                "Rp. ${BookingHelper.formatCurrency(bundle.getDouble("cashbackValue"))}"
        }

        if (bundle.containsKey("promotionCode")) {
            promotionCode = bundle.getString("promotionCode")
            binding.promoCodeLayout.visibility = View.GONE
        }

        if (bundle.getBoolean("hasHappyHour")) {
            binding.promoCodeLayout.visibility = View.GONE
        }

        rewardId = bundle.getInt("rewardID")
        // The !! requires the Bundle to carry a "time" string, and every rebind parses it again.
        time = DateUtils.parseDateTime(bundle.getString("time")!!)
        if (rewardId > 0) {
            binding.promoCodeLayout.visibility = View.GONE
        }
        surcharge = bundle.getDouble("surcharge")
        transportationCost = bundle.getDouble("transportationCost")
        // Example: rewardID 5 with amountToCollect 80000 gives totalPrice 0.0, so cash is selected
        // and the change button is hidden.
        totalPrice = if (rewardId > 0) 0.0 else bundle.getDouble("amountToCollect")
        if (totalPrice == 0.0) {
            selectPaymentMethod(PaymentMethod.CASH)
            binding.changePaymentButton.visibility = View.GONE
        } else {
            // Example with no "cardSuffix" preference: 40000 stays on cash, while 75000 selects
            // cash and then PaymentMethod.BCA_VA, and the later call wins.
            if (preferences.preferences.contains("cardSuffix") && skillId != 13) {
                selectPaymentMethod(PaymentMethod.CREDIT_CARD)
            } else {
                selectPaymentMethod(PaymentMethod.CASH)
                if (totalPrice >= 50000) {
                    selectPaymentMethod(PaymentMethod.BCA_VA)
                }
            }
        }

        // Shows the short day and month, then the time, then the short weekday in brackets,
        // upper-cased in the default locale.
        binding.bookingTime.text = "${DateUtils.formatShortDayMonth(time)}, ${DateUtils.formatTime(time)} (${DateUtils.formatWeekdayShort(time).uppercase(Locale.getDefault())})"
        binding.bookingAddress.text = address

        if (skillId == 8) {
            binding.waxingInfoLayout.visibility = View.VISIBLE
        }

        if (skillId == 13) {
            binding.healthInfoLayout.show()
            binding.cancellationInfoLayout.hide()
        }

        if (totalPrice == 0.0) {
            binding.amountToCollectTextView.text = "Rp. 0"
        } else {
            binding.amountToCollectTextView.text = "Rp. ${BookingHelper.formatCurrency(totalPrice)}"
        }

        // A new adapter is built from the Bundle on each bind, so the item list follows the latest
        // Bundle.
        binding.recyclerView.hasFixedSize()
        binding.recyclerView.adapter = OrderItemsAdapter(bundle)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Bundle.getInt gives 0 when "cancellationFee" is missing, and the cancellation text then
        // shows 0 as the fee.
        val cancellationFee = bundle.getInt("cancellationFee")
        val discount = bundle.getDouble("discount")
        if (discount > 0) {
            binding.discountLayout.visibility = View.VISIBLE
            binding.discountValue.text = "- ${BookingHelper.formatCurrency(discount)}"
        }

        // The label shows the full balance, while the value line shows "balanceUsed", which is
        // read separately.
        if (bundle.getDouble("balance") > 0) {
            binding.balanceUsedLayout.visibility = View.VISIBLE
            binding.balanceUsedTextView.text =
                "Balance (You have ${BookingHelper.formatCurrency(bundle.getDouble("balance"))})"
            binding.balanceUsedValue.text = "- ${BookingHelper.formatCurrency(bundle.getDouble("balanceUsed"))}"
        }
        if (surcharge > 0) {
            binding.surchargeLayout.visibility = View.VISIBLE
            binding.surchargeValue.text = BookingHelper.formatCurrency(surcharge)
        }
        if (transportationCost > 0) {
            binding.transportCostLayout.visibility = View.VISIBLE
            binding.transportCostValue.text = BookingHelper.formatCurrency(transportationCost)
        }

        // The role word is used in both info texts below.
        val skillName = when (skillId) {
            1 -> "stylist"
            13 -> "analyst"
            else -> "therapist"
        }

        binding.cancelInfoTextView.text =
            "Cancellation within ${BookingHelper.getTimeWindowLabel()} of booking time or after your $skillName's departure will incur a charge of Rp ${BookingHelper.formatCurrency(cancellationFee.toDouble())}"
        binding.notesInfoTextView.text = "This will be shared directly with our $skillName's"
    }

    companion object {
        /**
         * Shared by every instance of this activity. onResponse sets it true after scheduling the
         * reminder, onCreate resets it, and onPause reads it.
         */
        var reminderDisabled: Boolean = false
    }
}
