/*
 * Shows one booking, read from Realm by its "bookingID" extra, and keeps the screen in step with
 * it. onCreate loads the booking, syncs it through Booking.repository and registers an async Realm
 * query whose change listener calls refreshBookingViews, which rebuilds every section from the
 * current booking. For a synced booking, fetchBookingStatus asks for the payment status and,
 * through startPolling, repeats about every three seconds on a main-thread Handler until the
 * status is Completed or an error ends it; onPause cancels the pending poll. A payment method
 * change goes through a lazily built bottom sheet, a POST, a Realm write and a redraw. Paying
 * opens PaymentActivity or BookingPaymentLauncher, and results come back through onActivityResult.
 */
package lanbetix.salon.clientapp.presentation.tabs.bookings.details

import com.androidnetworking.interfaces.JSONObjectRequestListener
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.androidnetworking.error.ANError
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qiscus.sdk.chat.core.QiscusCore
import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom
import lanbetix.salon.clientapp.adapters.BookingItemAdapter
import lanbetix.salon.clientapp.chat.view.QiscusChatRoomActivity
import lanbetix.salon.clientapp.core.Action
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingPaymentLauncher
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.FirebaseRemoteConfig
import lanbetix.salon.clientapp.core.PaymentMethod
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.core.UserSessionManager
import lanbetix.salon.clientapp.core.applyRegularFont
import lanbetix.salon.clientapp.core.applySemiBoldFont
import lanbetix.salon.clientapp.core.hide
import lanbetix.salon.clientapp.core.show
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.BaseActivity
import lanbetix.salon.clientapp.presentation.bookings.HealthCheckIndexActivity
import lanbetix.salon.clientapp.presentation.bookings.TimeSelectionActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.CreditCardActivity
import lanbetix.salon.clientapp.R
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.Date
import java.util.Locale
import salon.api.ApiHelper
import repository.QiscusChatRoomRepository
import repository.QiscusChatRoomRepositoryImpl
import callback.ResultCallback
import q.rorbin.badgeview.QBadgeView
import app.dialogs.OvoPaymentDialog
import app.binding.BookingDetailsBinding
import app.binding.HealthReportCardBinding
import app.binding.PaymentMethodDialogBinding
import app.data.Partner
import org.json.JSONObject

class BookingDetailsActivity : BaseActivity() {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     * openPaymentScreen passes 0 for any method other than DANA and OVO, which lands in the final
     * else branch there.
     */
    private val creditCardRequestCode = 1
    private val danaRequestCode = 2
    private val ovoRequestCode = 3

    /**
     * Managed Realm object from the realm field below, so it is only readable while that Realm is
     * open; refreshBookingViews checks isValid before reading it. It stays uninitialized when
     * onCreate returns early, which onResume checks for.
     */
    private lateinit var booking: Booking

    /**
     * Selected payment method as the UI shows it. It starts as booking.paymentMethodEnum and is
     * replaced only after the server accepts a change in changePaymentMethod.
     */
    private lateinit var paymentMethodPreference: PaymentMethod

    private lateinit var binding: BookingDetailsBinding

    /**
     * Inflated once in onCreate and reused by the lazy dialog, by updatePaymentMethodSelection and
     * by the dismiss listener.
     */
    private lateinit var paymentMethodDialogBinding: PaymentMethodDialogBinding

    /**
     * Built on first access, which reads booking.productId and paymentMethodPreference, so it must
     * not be touched before onCreate has loaded the booking.
     */
    private val paymentMethodDialog by lazy {
        createPaymentMethodDialog()
    }

    /**
     * The pending status poll. startPolling replaces both fields each time it schedules, and
     * onPause removes only the runnable held here.
     */
    private var statusPollRunnable: Runnable? = null
    private var pollHandler: Handler? = null

    private lateinit var badgeView: QBadgeView

    private lateinit var loadingIndicator: Dialog
    private lateinit var qiscusChatRoomRepository: QiscusChatRoomRepository

    /**
     * Kept so onDestroy can remove its change listener before closing the Realm.
     */
    private var bookingResults: RealmResults<Booking>? = null

    /**
     * Default Realm instance opened in onCreate and closed in onDestroy; booking and
     * bookingResults belong to it.
     */
    private lateinit var realm: Realm

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both bindings are inflated before setContentView; the dialog binding is attached to the
        // sheet only later, in createPaymentMethodDialog.
        binding = BookingDetailsBinding.inflate(layoutInflater)
        paymentMethodDialogBinding = PaymentMethodDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        qiscusChatRoomRepository = QiscusChatRoomRepositoryImpl()
        badgeView = QBadgeView(this)
        realm = Realm.getDefaultInstance()
        // The loading dialog and the Realm are created before any early return, so onDestroy can
        // always use them.
        loadingIndicator = DialogHelper.createLoadingDialog(this)

        setupToolbar(
            null,
            binding.scrollView,
            10,
            0,
            false
        )

        binding.howToPayLayout.setOnClickListener {
            onHowToPayClick(it)
        }

        // A missing extra also yields 0, so it takes the same not-found path.
        val bookingId = intent.getIntExtra("bookingID", 0)


        if (bookingId == 0) {
            DialogHelper.showAlertThen(
                "Booking not found.",
                this,
                object : DialogHelper.ConfirmCallback {
                    override fun onSuccess() {
                        finish()
                    }
                })

            // Returning here leaves booking uninitialized; the alert callback finishes the
            // activity.
            return
        }
        // A lookup that returns null shows its own alert and returns, again leaving booking unset.
        booking = Booking.repository.findById(bookingId, realm) ?: run {
            DialogHelper.showAlertThen(
                "Sorry, booking not found. Please try again or contact our support.",
                this,
                object : DialogHelper.ConfirmCallback {
                    override fun onSuccess() {
                        finish()
                    }
                })

            return
        }

        // Runs with forceSync false unless the intent carries a true forceSync extra; the listener
        // redraws the views when the sync finishes.
        syncBooking()

        // Must be assigned before refreshBookingViews or the payment sheet run, since both read
        // this lateinit field.
        paymentMethodPreference = booking.paymentMethodEnum

        // Only a booking already marked synced has its payment status requested and, through
        // fetchBookingStatus, polled.
        if (booking.synced) {
            fetchBookingStatus()
        }

        // The async query delivers its first result later and then fires again on every change to
        // this booking's row. Each time it calls onBookingChanged, which redraws everything.
        bookingResults = realm.where(Booking::class.java)
            .equalTo("id", bookingId)
            .findAllAsync().apply {
                addChangeListener(RealmChangeListener { result ->
                    onBookingChanged(result)
                })
            }

        // Draws the screen at once from the loaded booking instead of waiting for the async query.
        refreshBookingViews()

        binding.refreshLayout.apply {
            setColorSchemeColors(ContextCompat.getColor(this@BookingDetailsActivity, R.color.gold))
            setOnRefreshListener {
                onRefresh(this)
            }
        }

        // At most one of these three launch actions runs, checked in this order. Each removes its
        // extra, so later reads of this intent do not see it again.
        if (intent.getBooleanExtra("payNow", false)) {
            intent.removeExtra("payNow")

            // For productId 13, the chosen wallet or virtual account is opened directly through
            // payWithSelectedMethod; any other product goes to PaymentActivity.
            if (booking.productId != 13) {
                openPaymentScreen()
            } else {
                payWithSelectedMethod()
            }
        } else if (intent.getBooleanExtra("openChatRoom", false)) {
            intent.removeExtra("openChatRoom")
            openChatRoom()
        } else if (intent.getBooleanExtra("trackPartnerLocation", false)) {
            intent.removeExtra("trackPartnerLocation")
            openTrackPartnerLocation()
        }
    }

    /**
     * The results themselves are ignored; the redraw reads the booking field, which is the same
     * Realm row.
     */
    private fun onBookingChanged(results: RealmResults<Booking>) {
        refreshBookingViews()
    }

    /**
     * The spinner is turned off in the sync listener's onFinish.
     */
    private fun onRefresh(layout: SwipeRefreshLayout) {
        layout.isRefreshing = true

        syncBooking(true)
    }

    /**
     * A "forceSync" intent extra, when present, overrides the forceSync argument, so a
     * pull-to-refresh uses the extra's value; without the extra the argument is used. Each finish
     * stops the refresh spinner if it is running and then redraws.
     */
    private fun syncBooking(forceSync: Boolean = false) {
        Booking.repository.syncBooking(
            this,
            booking,
            intent.getBooleanExtra("forceSync", forceSync),
            object : Booking.BookingFinishListener {
                override fun onFinish() {
                    binding.refreshLayout.apply {
                        if (isRefreshing) {
                            isRefreshing = false
                        }
                    }

                    refreshBookingViews()
                }
            }
        )
    }

    /**
     * The change listener is removed before the Realm it belongs to is closed. bookingResults is
     * still null when onCreate returned early, hence the safe call.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (loadingIndicator.isShowing) {
            loadingIndicator.dismiss()
        }

        bookingResults?.removeAllChangeListeners()

        realm.close()
    }

    /**
     * Only the pending poll is cancelled. onResume calls syncBooking but not fetchBookingStatus,
     * so polling starts again only when fetchBookingStatus is next called.
     */
    override fun onPause() {
        super.onPause()

        pollHandler?.apply {
            statusPollRunnable?.let {
                removeCallbacks(it)
            }
        }
    }

    /**
     * The isInitialized check skips all work when onCreate returned without a booking. The unread
     * count is only fetched for a favorite partner's booking that has a chat room.
     */
    override fun onResume() {
        super.onResume()

        if (::booking.isInitialized) {
            syncBooking()

            if (booking.favoritePartner && booking.partner != null && booking.qiscusRoomId != 0L) {
                loadChatRoomUnread()
            }
        }
    }

    /**
     * Needs an assigned partner. Its partnerId, not its id, is passed as "partnerID".
     */
    private fun openTrackPartnerLocation() {
        if (booking.partner == null) {
            DialogHelper.showAlert(
                "Partner not found.",
                this
            )
            return
        }

        val intent = Intent(this, TrackPartnerLocationActivity::class.java)
        intent.putExtra("partnerID", booking.partner!!.partnerId)
        startActivity(intent)
    }

    /**
     * Rebuilds the whole screen from the current booking. It is called repeatedly: from onCreate,
     * the Realm listener, each sync finish, a payment method change and activity results. Click
     * listeners and the item adapter are set again on every call.
     */
    private fun refreshBookingViews() {
        val binding = binding

        // A deleted row or a closed Realm makes the managed booking invalid, and reading it then
        // would throw, so nothing is redrawn.
        if (!booking.isValid) return

        booking.partner?.let { partner ->
            // show avatar and partner's name
            binding.partnerNameTextView.text = partner.name.uppercase(Locale.getDefault())

            partner.photo?.also { url ->
                UiHelper.loadImage(binding.partnerPhoto, url, true)
            }

            // The health and antigen sections are bound only when a partner is present.
            bindAntigenTestInfo()
            bindHealthCheck()

            val healthBinding = binding.healthStatusBinding
            healthBinding.reportCardButtonLayout.setOnClickListener {
                onHealthCheckClick(this, partner)
            }
            healthBinding.healthReportCardLayout.setOnClickListener {
                toggleHealthReportDetails(healthBinding)
            }

            if (partner.strNumber.isNotEmpty()) {
                binding.strNumberTextView.visibility = View.VISIBLE
                binding.strNumberTextView.text = "STR No. " + partner.strNumber
            }

            // show or hide the track live location button
            val status = booking.statusEnum
            // Tracking is offered only while the partner has departed or arrived.
            if (status == Booking.Status.PARTNER_DEPARTED || status == Booking.Status.PARTNER_ARRIVED) {
                binding.trackLayout.visibility = View.VISIBLE
            } else {
                binding.trackLayout.visibility = View.GONE
            }

            // hide the chat button when the booking has no chat room
            // or the booking status is started
            if (booking.qiscusRoomId == 0L || booking.statusEnum == Booking.Status.STARTED) {
                binding.messageLayout.visibility = View.GONE
            }
        }

        // when have a partner assigned to this booking,
        // show partner's card
        if (booking.partner != null) {
            // booking.status is compared with an enum ordinal, so every status declared before
            // CANCELED in Booking.Status keeps the partner card visible.
            if (booking.status < Booking.Status.CANCELED.ordinal) {
                binding.partnerLayout.visibility = View.VISIBLE
                binding.partnerSeparator.visibility = View.VISIBLE
            } else {
                binding.partnerLayout.visibility = View.GONE
                binding.partnerSeparator.visibility = View.GONE
            }
        } else {
            binding.partnerLayout.visibility = View.GONE
            binding.partnerSeparator.visibility = View.GONE
        }

        // A completed booking hides the contact section and shows the payment summary. The tip
        // button appears only for a credit card payment with no tip yet.
        if (booking.statusEnum == Booking.Status.COMPLETED) {
            binding.contactWrapper.visibility = View.GONE

            binding.paymentLayout.visibility = View.VISIBLE
            binding.paymentMethodWrapper.text = booking.paymentMethodName

            // A rating of 0 counts as no rating, so the rating row is left as it was.
            if (booking.rating != 0) {
                binding.ratingLayout.visibility = View.VISIBLE
                binding.ratingBar.rating = booking.rating.toFloat()
            }

            if (booking.paymentMethod == PaymentMethod.CREDIT_CARD.ordinal) {
                if (booking.tipAmount == 0.0) {
                    binding.tipPartnerButton.show()
                    binding.tipPartnerButtonTextView.text =
                        "Tip Your ${booking.partner?.salutation ?: "Partner"}"
                } else {
                    binding.tipPartnerButton.hide()
                }
            } else {
                binding.tipPartnerButton.hide()
            }
        }

        // show or hide change time & action buttons
        // only when booking is pending
        if (booking.status < Booking.Status.PARTNER_DEPARTED.ordinal) {
            binding.changeTimeButton.visibility = View.VISIBLE
            binding.actionLayout.visibility = View.VISIBLE
        } else {
            binding.changeTimeButton.visibility = View.GONE
            binding.actionLayout.visibility = View.GONE
        }

        if (booking.productId == 8) {
            binding.waxingAttentionTextView.visibility = View.VISIBLE
        }

        binding.titleTextView.text = "Booking ${booking.code}"
        // booking.time must be non-null here. The label joins short day-month, time and the
        // uppercased short weekday, in that order.
        binding.timeTextView.text = DateUtils.formatShortDayMonth(booking.time!!)+", "+
                DateUtils.formatTime(booking.time!!)+" ("+DateUtils.formatWeekdayShort(booking.time!!).uppercase(Locale.getDefault())+")"

        binding.addressTextView.text = booking.address

        binding.cancellationNotesTextView.text = "Cancelation within " +
                "${BookingHelper.getTimeWindowLabel()} of booking time will incur a charge of Rp. " +
                BookingHelper.formatCurrency(booking.cancellationFee.toDouble())

        // A new adapter is created on each redraw from booking.items, which must be non-null.
        binding.recyclerView.adapter = BookingItemAdapter(booking.items!!)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // if have patient's test result data, show the Laboratory Results button
        booking.patients?.let { patients ->
            if (patients.isNotEmpty() &&
                booking.statusEnum == Booking.Status.COMPLETED) {

                // Shown only for a completed booking with at least one patient. When patients is
                // null, neither branch runs and the button keeps its previous visibility.
                binding.laboratoryResultsButton.visibility = View.VISIBLE
            } else {
                binding.laboratoryResultsButton.visibility = View.GONE
            }
        }

        binding.bookingNumberLayout.setOnClickListener {
            onCopyBookingNumber(it)
        }

        // Runs after the change-time block above because, for a paid productId 13 booking, it
        // hides changeTimeButton and actionLayout again.
        bindPaymentSection(binding)

        bindPriceBreakdown(binding)
    }

    /**
     * Passes partner.id, whereas openTrackPartnerLocation passes partnerId.
     */
    private fun onHealthCheckClick(context: Context, partner: Partner) {
        // show Health Check Index Page to this partner
        val healthCheckIntent = Intent(context, HealthCheckIndexActivity::class.java)
        healthCheckIntent.putExtra("partnerID", partner.id)
        startActivity(healthCheckIntent)
    }

    /**
     * Reads the current visibility to decide. An expanded detail block collapses with a down
     * arrow; a collapsed one expands with an up arrow.
     */
    private fun toggleHealthReportDetails(healthBinding: HealthReportCardBinding) {
        val isExpanded = healthBinding.healthReportCardDetailLayout.visibility == View.VISIBLE

        healthBinding.healthReportCardDetailLayout.visibility = if (isExpanded) View.GONE else View.VISIBLE

        if (isExpanded) {
            healthBinding.healthCheckArrowIcon.setImageResource(R.drawable.ic_arrow_down)
        } else {
            healthBinding.healthCheckArrowIcon.setImageResource(R.drawable.ic_arrow_up)
        }
    }

    /**
     * The clip label is empty; only booking.code is copied.
     */
    fun onCopyBookingNumber(v: View) {
        val copyManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val copiedData = ClipData.newPlainText("", booking.code)
        copyManager.setPrimaryClip(copiedData)

        Toast.makeText(v.context, "Booking Number Copied", Toast.LENGTH_SHORT).show()
    }

    /**
     * Each optional row is hidden when its amount is exactly 0.0 and otherwise shown with the
     * formatted value. Discount and used balance get a leading "- ".
     */
    private fun bindPriceBreakdown(binding: BookingDetailsBinding) {
        val price = booking.price
        val total = booking.amountToCollect
        val tipAmount = booking.tipAmount
        val discount = booking.discount
        val cashbackAmount = booking.cashbackValue
        val balanceUsed = booking.balanceUsed
        val surchargeFee = booking.surchargeFee
        val transportationCost = booking.transportationCost

        if (surchargeFee == 0.0) {
            binding.surchargeLayout.hide()
        } else {
            binding.surchargeLayout.show()
            binding.surchargeTextView.text = BookingHelper.formatCurrency(surchargeFee)
        }

        if (transportationCost == 0.0) {
            binding.transportCostLayout.hide()
        } else {
            binding.transportCostLayout.show()
            binding.transportCostTextView.text = BookingHelper.formatCurrency(transportationCost)
        }

        if (tipAmount == 0.0) {
            binding.tipAmountLayout.hide()
        } else {
            binding.tipAmountLayout.show()
            binding.tipAmountTextView.text = BookingHelper.formatCurrency(tipAmount)
        }

        if (discount == 0.0) {
            binding.discountLayout.hide()
        } else {
            binding.discountLayout.show()
            binding.discountTextView.text = "- " + BookingHelper.formatCurrency(discount)
        }

        // show the subtotal and the used balance only when balance was used
        if (balanceUsed == 0.0) {
            binding.subtotalSeparator.hide()
            binding.subtotalLayout.hide()
            binding.balanceUsedLayout.hide()
        } else {
            binding.subtotalSeparator.show()
            binding.subtotalLayout.show()
            // The subtotal is price plus tip. With price 150000, tip 10000 and balance 50000, the
            // subtotal shows 160000 and the balance row shows minus 50000.
            binding.subtotalTextView.text = BookingHelper.formatCurrency(price + tipAmount)

            binding.balanceUsedLayout.show()
            binding.balanceUsedTextView.text = "- " + BookingHelper.formatCurrency(balanceUsed)
        }

        if (booking.stampsRedemptionId != 0) {
            binding.totalTextView.text = "(Redemption)"
        } else {
            // The tip is added on top of amountToCollect. Collecting 100000 with a 10000 tip shows
            // "Rp" followed by 110000 as formatted by BookingHelper. A nonzero stampsRedemptionId
            // replaces the amount with "(Redemption)".
            binding.totalTextView.text = "Rp" + BookingHelper.formatCurrency(total + tipAmount)
        }

        if (cashbackAmount == 0.0) {
            binding.cashbackLayout.hide()
        } else {
            binding.cashbackLayout.show()
            binding.cashbackTextView.text = "Rp" + BookingHelper.formatCurrency(cashbackAmount)
        }
    }

    /**
     * Shows the method from the paymentMethodPreference field rather than from the booking, so an
     * accepted change appears before Realm delivers it.
     */
    private fun bindPaymentSection(binding: BookingDetailsBinding) {
        // bind the payment method name
        binding.paymentMethodTextView.text = paymentMethodPreference.value

        // only show payment method change widget when not finished
        if (booking.amountToCollect == 0.0) {
            // With no amount to collect, only the no-payment note is shown; the method picker and
            // its separator are left as they were.
            binding.noPaymentNeededTextView.visibility = View.VISIBLE
        } else {
            // Statuses before COMPLETED in enum order can still change the method; later ones hide
            // the picker and its separator.
            if (booking.status < Booking.Status.COMPLETED.ordinal) {
                binding.paymentMethodLayout.visibility = View.VISIBLE
            } else {
                binding.paymentMethodLayout.visibility = View.GONE
                binding.paymentSeparator.visibility = View.GONE
            }
        }

        // For a payable digital payment, the pay button and how-to-pay link are shown. productId
        // 13 pays directly with the selected method, while other products open PaymentActivity.
        if (booking.isDigitalPayment) {
            if (booking.isPayable) {
                binding.infoPaymentLayout.visibility = View.GONE
                binding.payNowButton.visibility = View.VISIBLE
                binding.howToPayLayout.visibility = View.VISIBLE
                binding.howToPaySeparator.visibility = View.VISIBLE

                if (booking.productId == 13) {
                    binding.payNowButton.setOnClickListener {
                        onPayButtonClick(it)
                    }
                } else {
                    binding.payNowButton.setOnClickListener {
                        onPayAtPartnerClick(it)
                    }
                }

            } else {
                binding.infoPaymentLayout.visibility = View.VISIBLE
                hideHealthCheckDetails(binding)
            }
        } else {
            binding.infoPaymentLayout.visibility = View.GONE
            hideHealthCheckDetails(binding)
        }

        // A paid productId 13 booking overrides the choices above. All change and action controls
        // are hidden and the payment summary is shown instead.
        if (booking.productId == 13) {
            if (booking.paid) {
                binding.infoPaymentLayout.visibility = View.GONE
                hideHealthCheckDetails(binding)

                binding.changePaymentButton.visibility = View.GONE
                binding.changeTimeButton.visibility = View.GONE
                binding.actionLayout.visibility = View.GONE
                binding.paymentMethodLayout.visibility = View.GONE
                binding.paymentSeparator.visibility = View.GONE

                binding.paymentLayout.visibility = View.VISIBLE
                binding.paymentMethodWrapper.text = booking.paymentMethodName
            }
        }
    }

    /**
     * Hides the pay button and the how-to-pay row with its separator.
     */
    private fun hideHealthCheckDetails(binding: BookingDetailsBinding) {
        binding.payNowButton.visibility = View.GONE
        binding.howToPayLayout.visibility = View.GONE
        binding.howToPaySeparator.visibility = View.GONE
    }

    fun onPayButtonClick(view: View) {
        payWithSelectedMethod()
    }

    fun onPayAtPartnerClick(view: View) {
        openPaymentScreen()
    }

    /**
     * Dispatches on the stored Int booking.paymentMethodPreference, not on the
     * paymentMethodPreference field. Credit card, cash or any other value matches no branch, and
     * nothing is launched.
     */
    private fun payWithSelectedMethod() {
        when (booking.paymentMethodPreference) {
            PaymentMethod.DANA.ordinal -> {
                BookingPaymentLauncher.payWithDana(booking, this)
            }

            PaymentMethod.GOPAY.ordinal -> {
                BookingPaymentLauncher.payWithGojek(booking, this)
            }

            PaymentMethod.OVO.ordinal -> {
                BookingPaymentLauncher.payWithOvo(booking, this)
            }

            PaymentMethod.SHOPEE_PAY.ordinal -> {
                BookingPaymentLauncher.payWithShopee(booking, this)
            }

            PaymentMethod.BCA_VA.ordinal -> {
                BookingPaymentLauncher.payBcaVa(booking, this)
            }

            PaymentMethod.MANDIRI_VIRTUAL_ACCOUNT.ordinal -> {
                BookingPaymentLauncher.payMandiriVa(booking, this)
            }

            PaymentMethod.BNI_VA.ordinal -> {
                BookingPaymentLauncher.payBniVa(booking, this)
            }
        }
    }

    private fun fetchBookingStatus() {
        // Taken before the request so that startPolling can subtract the request's duration from
        // the next delay.
        val start = Date() // start time

        // Any status other than New clears the synced flag. Completed stops polling and forces a
        // sync unless the activity is finishing; every other status, New included, schedules
        // another poll.
        booking.requestPaymentStatus(
            this,
            object : Booking.BookingResponseHandler {
                override fun onSuccess(response: JSONObject) {
                    val bookingStatus = response.getString("status")

                    if (bookingStatus != "New") {
                        booking.saveSynced(false)
                    }

                    if (bookingStatus == "Completed") {
                        booking.saveSynced(false)

                        if (!this@BookingDetailsActivity.isFinishing) {
                            Booking.repository.syncBooking(this@BookingDetailsActivity, booking, true)
                        }
                    } else {
                        startPolling(start)
                    }
                }

                // A body that is not JSON ends handling silently, as does any error code other
                // than the two below; in those cases polling stops.
                override fun onError(anError: ANError) {
                    val errorBody = anError.errorBody
                    val errorObject = runCatching { JSONObject(errorBody) }.getOrNull() ?: return

                    if (errorObject.has("error_code")) {
                        when (errorObject["error_code"]) {
                            "transaction_not_found" -> {
                                // Clears the synced flag and does not poll again.
                                booking.saveSynced(false)
                                // the alert message comes from the server
                                DialogHelper.showAlert(errorObject.getString("error_description"), this@BookingDetailsActivity)
                            }

                            "lock_aquisition_error" -> {
                                // poll the status again later
                                startPolling(start)
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Aims for one poll about every 3000 ms, measured from the request start. A request that took
     * 1200 ms waits 1800 ms more; one that took 3500 ms is polled again at once.
     */
    private fun startPolling(start: Date) {
        val end = Date()

        var offset = end.time-start.time
        offset = if (offset > 3000) 0 else 3000-offset

        // A new Handler and Runnable are made per poll and overwrite the fields. onPause cancels
        // the latest one, which is the pending one, since each poll is scheduled only from the
        // previous reply.
        pollHandler = Handler(Looper.getMainLooper())

        statusPollRunnable = Runnable {
            refreshBookingStatus()
        }

        pollHandler!!.postDelayed(statusPollRunnable!!, offset)
    }

    /**
     * Attaches the badge to the chat button and shows booking.unreadCount.
     */
    private fun updateChatBadge() {
        badgeView.bindTarget(binding.messageLayout)
            .setBadgeGravity(8388661) // top | end
            .setGravityOffset(8.0f, -1.0f, true)
            .setBadgeNumber(booking.unreadCount)
    }

    /**
     * Fetches the room for the booking's single room id. The reply is dropped unless the activity
     * is still resumed, and a failure is ignored.
     */
    private fun loadChatRoomUnread() {
        qiscusChatRoomRepository.fetchRooms(
            listOf(booking.qiscusRoomId),
            object : ResultCallback<List<QiscusChatRoom>> {
                override fun onSuccess(data: List<QiscusChatRoom>) {
                    if (!BookingHelper.isActivityResumed(this@BookingDetailsActivity)) return

                    // Only one id was requested, so the first room is taken.
                    val chatRoom: QiscusChatRoom = data.first()

                    // Stores the count on the booking first, since updateChatBadge reads
                    // booking.unreadCount.
                    booking.updateQiscusRoomData(realm, unreadCount = chatRoom.unreadCount)

                    // The fetched room is also stored in the Qiscus data store.
                    QiscusCore.getDataStore().addOrUpdate(chatRoom)

                    updateChatBadge()
                }

                override fun onFailure(throwable: Throwable) {
                }
            }
        )
    }

    /**
     * Shows the loader while fetching the room, then opens QiscusChatRoomActivity with it. On
     * failure it shows the error's message, or the E02 text when there is none.
     */
    private fun openChatRoom() {
        FirebaseRemoteConfig.fetchAndActivate()

        // Both a chat room and FirebaseRemoteConfig.isChatEnabled() returning true are required. The E01 and
        // E02 suffixes tell the missing-room or flag case apart from a failed fetch.
        if (booking.qiscusRoomId != 0L && FirebaseRemoteConfig.isChatEnabled()) {
            // show loading indicator
            loadingIndicator.show()

            qiscusChatRoomRepository.fetchRooms(
                listOf(booking.qiscusRoomId),
                object : ResultCallback<List<QiscusChatRoom>> {
                    override fun onSuccess(data: List<QiscusChatRoom>) {
                        // dismiss the loading indicator
                        if (loadingIndicator.isShowing) loadingIndicator.dismiss()

                        val chatRoom: QiscusChatRoom = data.first()

                        // Stores the room locally before opening the chat screen with it.
                        QiscusCore.getDataStore().addOrUpdate(chatRoom)

                        this@BookingDetailsActivity.startActivity(
                            QiscusChatRoomActivity.createIntent(
                                this@BookingDetailsActivity,
                                chatRoom)
                        )
                    }

                    override fun onFailure(throwable: Throwable) {
                        if (loadingIndicator.isShowing) loadingIndicator.dismiss()

                        DialogHelper.showAlert(
                            throwable.message ?: "Something's wrong, please try again later! -- E02",
                            this@BookingDetailsActivity
                        )
                    }
                }
            )
        } else {
            DialogHelper.showAlert(
                "Something's wrong, please try again later! -- E01",
                this
            )
        }
    }

    /**
     * Each selector below forwards one fixed method to changePaymentMethod.
     */
    fun selectDana(v: View?) {
        changePaymentMethod(PaymentMethod.DANA)
    }

    fun selectGopay(v: View?) {
        changePaymentMethod(PaymentMethod.GOPAY)
    }

    fun selectOvo(v: View?) {
        changePaymentMethod(PaymentMethod.OVO)
    }

    fun selectShopeePay(v: View?) {
        changePaymentMethod(PaymentMethod.SHOPEE_PAY)
    }

    fun selectBcaVa(v: View?) {
        changePaymentMethod(PaymentMethod.BCA_VA)
    }

    fun selectMandiriVa(v: View?) {
        changePaymentMethod(PaymentMethod.MANDIRI_VIRTUAL_ACCOUNT)
    }

    fun selectBniVa(v: View?) {
        changePaymentMethod(PaymentMethod.BNI_VA)
    }

    fun selectCash(v: View?) {
        changePaymentMethod(PaymentMethod.CASH)
    }

    /**
     * Without a saved card, confirming sends the user to CreditCardActivity; a RESULT_OK from
     * there comes back in onActivityResult and applies CREDIT_CARD. Declining leaves the selection
     * unchanged.
     */
    fun onCreditCardClick(dialog: BottomSheetDialog, v: View?) {
        if (!UserSessionManager.hasCardSaved(this)) {
            DialogHelper.showConfirm(
                this,
                "Your credit card is not properly setup. Do you want to setup this payment method now?",
                "",
                "Yes",
                object : DialogHelper.ConfirmCallback {
                    override fun onSuccess() {
                        dialog.dismiss()

                        val intent = Intent(this@BookingDetailsActivity, CreditCardActivity::class.java)
                        startActivityForResult(intent, creditCardRequestCode)
                    }
                }
            )

            return
        }

        changePaymentMethod(PaymentMethod.CREDIT_CARD)
    }

    /**
     * Posts the new method's ordinal and the booking id. Only after a successful response is the
     * choice written to Realm, to the field and to the screen; picking the current method just
     * closes the sheet.
     */
    private fun changePaymentMethod(method: PaymentMethod) {
        if (paymentMethodPreference === method) {
            paymentMethodDialog.dismiss()
            return // we don't have anything to do, because user has same selection
        }

        loadingIndicator.show()

        // The offline check runs after the loader is shown, so it must dismiss the loader itself
        // before returning.
        if (!BookingHelper.isOnline(this)) {
            DialogHelper.showAlert(
                "No Network Connection Available",
                this
            )

            if (loadingIndicator.isShowing) {
                loadingIndicator.dismiss()
            }

            return
        }

        val json = ApiHelper.buildJsonParams(this)
        json.put("payment_method_preference", method.ordinal)
        json.put("booking", booking.id)

        ApiHelper.post(
            "/api/bookings/modify-payment-method",
            json,
            object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    // The managed booking can only be changed inside a Realm write transaction.
                    realm.executeTransaction {
                        booking.paymentMethodPreference = method.ordinal
                    }

                    binding.paymentMethodTextView.text = method.value

                    // Set before paymentMethodDialog.dismiss below, because the dismiss listener
                    // redraws the sheet's check marks from this field.
                    paymentMethodPreference = method

                    refreshBookingViews()

                    if (loadingIndicator.isShowing) {
                        loadingIndicator.dismiss()
                    }

                    paymentMethodDialog.dismiss()
                }

                override fun onError(anError: ANError) {
                    if (loadingIndicator.isShowing) {
                        loadingIndicator.dismiss()
                    }

                    // Dismissing redraws the sheet from the unchanged field.
                    paymentMethodDialog.dismiss()

                    ApiHelper.handleError(this@BookingDetailsActivity, anError)
                }
            }
        )
    }

    /**
     * Chooses the request code from the selected method so that onActivityResult can react: DANA
     * syncs, OVO shows OvoPaymentDialog, and anything else redraws.
     */
    private fun openPaymentScreen() {
        var requestCode = 0

        when (paymentMethodPreference) {
            PaymentMethod.DANA -> requestCode = danaRequestCode

            PaymentMethod.OVO -> requestCode = ovoRequestCode

            else -> requestCode = 0
        }

        val intent = Intent(this@BookingDetailsActivity, PaymentActivity::class.java)
        intent.putExtra("bookingID", booking.id)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Assembled once through the lazy delegate. Each row calls its selector, and a dismiss redraws
     * the selection marks.
     */
    private fun createPaymentMethodDialog(): BottomSheetDialog {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val binding = paymentMethodDialogBinding

        dialog.setContentView(binding.root)

        updatePaymentMethodSelection(paymentMethodDialogBinding)

        binding.danaLayout.setOnClickListener { v -> selectDana(v) }
        binding.gopayLayout.setOnClickListener { v -> selectGopay(v) }
        binding.ovoLayout.setOnClickListener { v -> selectOvo(v) }
        binding.shopeepayLayout.setOnClickListener { v -> selectShopeePay(v) }
        binding.bcaVaLayout.setOnClickListener { v -> selectBcaVa(v) }
        binding.mandiriVaLayout.setOnClickListener { v -> selectMandiriVa(v) }
        binding.bniVaLayout.setOnClickListener { v -> selectBniVa(v) }

        binding.cashLayout.setOnClickListener { v -> selectCash(v) }

        binding.ccLayout.setOnClickListener { v -> onCreditCardClick(dialog, v) }

        dialog.setOnDismissListener { onPaymentSheetDismissed(it) }

        // hide the credit card and cash payment methods for this product
        if (booking.productId == 13) {
            binding.othersLabel.hide()
            binding.ccSeparator.hide()
            binding.ccLayout.hide()
            binding.cashLayout.hide()
        }

        return dialog
    }

    /**
     * Derives one flag per method from paymentMethodPreference. One row is bold and checked, or
     * none if the field holds a method not listed here.
     */
    private fun updatePaymentMethodSelection(binding: PaymentMethodDialogBinding) {
        val isDana = paymentMethodPreference == PaymentMethod.DANA
        val isGopay = paymentMethodPreference == PaymentMethod.GOPAY
        val isOvo = paymentMethodPreference == PaymentMethod.OVO
        val isShopeePay = paymentMethodPreference == PaymentMethod.SHOPEE_PAY
        val isBcaVa = paymentMethodPreference == PaymentMethod.BCA_VA
        val isMandiriVa = paymentMethodPreference == PaymentMethod.MANDIRI_VIRTUAL_ACCOUNT
        val isBniVa = paymentMethodPreference == PaymentMethod.BNI_VA
        val isCreditCard = paymentMethodPreference == PaymentMethod.CREDIT_CARD
        val isCash = paymentMethodPreference == PaymentMethod.CASH

        // the selected method gets a semi-bold label and a check mark
        if (isDana) binding.danaTextView.applySemiBoldFont() else binding.danaTextView.applyRegularFont()
        binding.danaCheckedImageView.visibility = if (isDana) View.VISIBLE else View.GONE

        if (isGopay) binding.gopayTextView.applySemiBoldFont() else binding.gopayTextView.applyRegularFont()
        binding.gopayCheckedImageView.visibility = if (isGopay) View.VISIBLE else View.GONE

        if (isOvo) binding.ovoTextView.applySemiBoldFont() else binding.ovoTextView.applyRegularFont()
        binding.ovoCheckedImageView.visibility = if (isOvo) View.VISIBLE else View.GONE

        if (isShopeePay) binding.shopeepayTextView.applySemiBoldFont() else binding.shopeepayTextView.applyRegularFont()
        binding.shopeePayCheckedImageView.visibility = if (isShopeePay) View.VISIBLE else View.GONE

        if (isBcaVa) binding.bcaVaTextView.applySemiBoldFont() else binding.bcaVaTextView.applyRegularFont()
        binding.bcaVaCheckedImageView.visibility = if (isBcaVa) View.VISIBLE else View.GONE

        if (isMandiriVa) binding.mandiriVaTextView.applySemiBoldFont() else binding.mandiriVaTextView.applyRegularFont()
        binding.mandiriVaCheckedImageView.visibility = if (isMandiriVa) View.VISIBLE else View.GONE

        if (isBniVa) binding.bniVaTextView.applySemiBoldFont() else binding.bniVaTextView.applyRegularFont()
        binding.bniVaCheckedImageView.visibility = if (isBniVa) View.VISIBLE else View.GONE

        if (isCreditCard) binding.ccTextView.applySemiBoldFont() else binding.ccTextView.applyRegularFont()
        binding.ccCheckedImageView.visibility = if (isCreditCard) View.VISIBLE else View.GONE

        if (isCash) binding.cashTextView.applySemiBoldFont() else binding.cashTextView.applyRegularFont()
        binding.cashCheckedImageView.visibility = if (isCash) View.VISIBLE else View.GONE
    }

    /**
     * Runs on every dismissal: after a successful change, after an error, or when the user closes
     * the sheet.
     */
    fun onPaymentSheetDismissed(dialog: DialogInterface) {
        updatePaymentMethodSelection(paymentMethodDialogBinding)
    }

    private fun showChangeTimeTooLate() {
        DialogHelper.showAlert(
            "Booking can only be changed ${BookingHelper.getTimeWindowLabel()}" +
                " before time of appointment. Please contact +62800-555-0100 for further information.",
            this@BookingDetailsActivity
        )
    }

    /**
     * Called by the poll runnable; it starts the next status request.
     */
    private fun refreshBookingStatus() {
        fetchBookingStatus()
    }

    /**
     * Only RESULT_OK is handled; cancelled or failed results do nothing.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (requestCode == danaRequestCode) {
                // sync the booking to get its recent status
                Booking.repository.syncBooking(this, booking, true)
                // Redraws at once without waiting for the sync, which has no listener here. If the
                // sync writes the booking into Realm, the change listener from onCreate redraws
                // again.
                refreshBookingViews()
            } else if (requestCode == ovoRequestCode) {
                val ovoPaymentDialog = OvoPaymentDialog()
                ovoPaymentDialog.show(supportFragmentManager, "showOvoPaymentDialog")
            } else if (requestCode == creditCardRequestCode) {
                this.changePaymentMethod(PaymentMethod.CREDIT_CARD)
            } else {
                refreshBookingViews()
            }
        }
    }

    /**
     * Shows the health card only when the partner has a health check. Only failing items are
     * changed here: each gets a red-cross icon and its label.
     */
    private fun bindHealthCheck() {
        if (booking.partner == null) return
        if (booking.partner!!.healthCheck == null) return

        val binding = binding.healthStatusBinding
        binding.root.visibility = View.VISIBLE

        val partner = booking.partner!!
        val healthCheck = partner.healthCheck!!

        // A temperature of exactly 0.0 counts as missing. Fever false with 0.0 shows Unavailable;
        // fever true with 36.5 shows Fever.
        if (healthCheck.fever || healthCheck.bodyTemperature == 0.0) {
            binding.feverIcon.setImageResource(R.drawable.ic_health_red_cross)
            binding.feverTextView.text = if (healthCheck.bodyTemperature == 0.0) "Unavailable" else "Fever"
        }

        if (healthCheck.dryCough) {
            binding.dryCoughIcon.setImageResource(R.drawable.ic_health_red_cross)
            binding.dryCoughTextView.text = "Dry Cough"
        }

        if (healthCheck.shortnessOfBreath) {
            binding.shortnessOfBreathIcon.setImageResource(R.drawable.ic_health_red_cross)
            binding.shortnessOfBreathTextView.text = "Shortness of Breath"
        }

        // The certificate link needs both a vaccinated partner and FirebaseRemoteConfig.isPartnerVaccineEnabled()
        // returning true.
        if (partner.isVaccinated && FirebaseRemoteConfig.isPartnerVaccineEnabled()) {
            binding.vaccinationCertificateLayout.visibility = View.VISIBLE

            binding.viewCertificateVaccineLayout.setOnClickListener {
                openVaccinationCertificate(it)
            }
        } else {
            binding.vaccinationCertificateLayout.visibility = View.GONE
        }
    }

    private fun openVaccinationCertificate(view: View) {
        BookingHelper.openVaccinationCertificate(view.context, booking.id)
    }

    /**
     * Opens the how-to-pay page in whatever app handles ACTION_VIEW for it.
     */
    fun onHowToPayClick(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://salon.example/howtopay")))
    }

    private fun bindAntigenTestInfo() {
        val lastAntigenCheckDate = booking.partner?.lastAntigenDate ?: return

        // Nothing is shown without a last antigen date or when FirebaseRemoteConfig.isAntigenCheckEnabled() is false.
        if (FirebaseRemoteConfig.isAntigenCheckEnabled()) {
            binding.healthStatusBinding.lastAntigenCheckLayout.visibility = View.VISIBLE
            binding.healthStatusBinding.antigenCheckTextView.text = HtmlCompat.fromHtml(
                "Antigen Tested on <b>${DateUtils.formatShortDayMonth(lastAntigenCheckDate)}</b>",
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }
    }

    fun bookingCancelLayoutOnClick(view: View) {
        val intent = Intent(this, BookingCancelationActivity::class.java)
        intent.putExtra("bookingID", booking.id)
        startActivity(intent)
    }

    fun callLayoutOnClick(view: View) {
        val intent = Intent(Intent.ACTION_DIAL)
        // The partner is force-unwrapped, so this must only run while a partner is assigned.
        intent.data = Uri.parse("tel:" + booking.partner!!.mobileNumber)
        startActivity(intent)
    }

    fun changeTimeButtonOnClick(view: View) {
        // It is too late once the current time is after the date BookingHelper.minusTwoHours
        // returns for booking.time. The alert then replaces the time picker.
        if (Date().after(BookingHelper.minusTwoHours(booking.time))) {
            showChangeTimeTooLate()
            return
        }

        // The booking's productId is stored under "skillID" in AppPreferences before
        // TimeSelectionActivity opens.
        AppPreferences(this).putInt("skillID", booking.productId)

        val intent = Intent(this, TimeSelectionActivity::class.java)
        intent.putExtra("bookingID", booking.id)
        intent.putExtra("action", Action.CHANGE_TIME)
        startActivity(intent)
    }

    fun importantTextOnClick(view: View) {
        val intent = Intent(this, ThingsToKnowActivity::class.java)
        intent.putExtra("bookingID", booking.id)
        startActivity(intent)
    }

    fun laboratoryResultsButtonOnClick(view: View) {
        val intent = Intent(this, LaboratoryResultsActivity::class.java)
        intent.putExtra("bookingID", booking.id)
        startActivity(intent)
    }

    fun messageLayoutOnClick(view: View) {
        openChatRoom()
    }

    fun paymentMethodOnClick(view: View) {
        paymentMethodDialog.show()
    }

    /**
     * Tipping reuses openPaymentScreen, so its request code also follows the selected method.
     */
    fun tipPartnerButtonOnClick(view: View) {
        openPaymentScreen()
    }

    fun trackLayoutOnClick(view: View) {
        openTrackPartnerLocation()
    }
}
