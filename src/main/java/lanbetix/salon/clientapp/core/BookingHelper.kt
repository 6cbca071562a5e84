/*
 * Collects booking-flow helpers that turn a voucher or promotion into stored choices, send booking
 * requests, validate promo codes, build notifications and assemble the intents that open booking
 * screens or a chat message. Most functions share state through AppPreferences keys such as
 * "promoCode", "skillID", "bookingRequestID" and the stored product list. startRewardMapPicker and
 * startRebooking write "skillID" and a product list, and getStaffRole later reads "skillID" and
 * selectedProduct, so those writes must come before any read. Network calls show a loading dialog
 * first and answer through JSONObjectRequestListener callbacks, which dismiss it and then start
 * the next screen or report the error.
 */
package lanbetix.salon.clientapp.core

import com.androidnetworking.interfaces.JSONObjectRequestListener

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging

import androidx.core.app.NotificationManagerCompat
import androidx.core.app.NotificationCompat

import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.models.Product
import lanbetix.salon.clientapp.models.Promotion
import lanbetix.salon.clientapp.presentation.WebViewActivity
import lanbetix.salon.clientapp.presentation.bookings.BookingRequestActivity
import lanbetix.salon.clientapp.presentation.bookings.BookingSuccessActivity
import lanbetix.salon.clientapp.presentation.bookings.BookingSurveyActivity
import lanbetix.salon.clientapp.presentation.bookings.TimeSelectionActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.MapPickerActivity

import app.data.Voucher
import app.dialogs.ConflictActionListener
import app.dialogs.ConflictDialogFragment
import salon.api.ApiHelper

import io.realm.Realm

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import com.androidnetworking.AndroidNetworking

/**
 * Holds no state of its own; every function works only through the Context or Activity it is given
 * and the shared preferences, Realm and API helpers.
 */
object BookingHelper {

    /**
     * Receives the outcome of validatePromoCode: on success, the caller's own Bundle filled with
     * the priced fields; on failure, the server's error description.
     */
    interface PromotionListener {
        fun onPromoSuccess(data: Bundle)
        fun onPromoError(error: String)
    }

    /**
     * applyPromotion calls at most one of these per run. None is called if the card dialog is
     * declined.
     */
    interface BookingFlowListener {
        fun onSingleProductSelected()
        fun onMultipleProductsSelected()
        fun onCardSetupConfirmed()
    }

    /**
     * Reads each value from the voucher's template first and falls back to the promotion when the
     * voucher, its template or the returned value is null. The caller must then pass a non-null
     * promotion, or the !! throws.
     */
    fun applyPromotion(
        activity: Activity,
        voucher: Voucher?,
        promotion: Promotion?,
        handler: BookingFlowListener
    ) {
        val pref = AppPreferences(activity)

        val skillIdList = voucher?.voucherTemplate?.getSkillIdList() ?: promotion!!.getSkillIdList()
        val payByCard = voucher?.voucherTemplate?.isCreditCardType() ?: promotion!!.isCreditCardType()

        // The card check comes first and returns early, so no promo code is stored on this path.
        // onCardSetupConfirmed runs only if the user taps "Yes".
        if (payByCard && !UserSessionManager.hasCardSaved(activity)) {
            DialogHelper.showConfirmDialog(
                activity,
                "Your credit card is not properly setup. Do you want to setup this payment method now?",
                "",
                "Yes",
                object : DialogHelper.ConfirmCallback {
                    override fun onSuccess() {
                        handler.onCardSetupConfirmed()
                    }
                }
            )
            return
        }

        // The code comes from the voucher whenever one is given, even when the skill list came
        // from the promotion. It is stored before branching so that both the single and the
        // multiple product paths can read it.
        val promoCode = voucher?.code ?: promotion!!.getCodeText()!!
        pref.putString("promoCode", promoCode)

        // A single skill goes straight to that product. The repository clear runs before "skillID"
        // is written, so the clear cannot remove the new value. A list of two or more, or an empty
        // one, takes the multiple-products path.
        if (skillIdList!!.size == 1) {
            Booking.repository.clearPreferences(activity)
            val skillId = skillIdList[0]!!
            pref.putInt("skillID", skillId)
            handler.onSingleProductSelected()
        } else {
            handler.onMultipleProductsSelected()
        }
    }

    /**
     * Fixed text; minusTwoHours subtracts 120 minutes on its own, so changing one does not change
     * the other.
     */
    fun getTimeWindowLabel(): String {
        return "2 hours"
    }

    /**
     * Uses US formatting but swaps the grouping separator to '.', while the decimal separator
     * stays '.'. For example, 1234567.0 gives "1.234.567". Up to three fraction digits are also
     * written after a '.'.
     */
    fun formatCurrency(number: Double): String {
        val formatter = NumberFormat.getInstance(Locale.US) as DecimalFormat
        // decimalFormatSymbols returns a copy, so the changed symbols take effect only after they
        // are assigned back on the next lines.
        val symbols = formatter.decimalFormatSymbols
        symbols.groupingSeparator = '.'
        formatter.decimalFormatSymbols = symbols
        return formatter.format(number)
    }

    /**
     * Same formatting as formatCurrency. Because it is declared inside the object, callers need
     * BookingHelper as the dispatch receiver in scope, for example through with(BookingHelper).
     */
    fun Double.toCurrencyString(): String {
        val formatter = NumberFormat.getInstance(Locale.US) as DecimalFormat
        val symbols = formatter.decimalFormatSymbols
        symbols.groupingSeparator = '.'
        formatter.decimalFormatSymbols = symbols
        return formatter.format(this)
    }

    /**
     * Has a side effect: when the package has no launch intent, it opens the store page for that
     * package before returning false.
     */
    fun isAppLaunchable(context: Context, packageName: String): Boolean {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        return if (intent == null) {
            DialogHelper.openPlayStore(context, packageName)
            false
        } else {
            true
        }
    }

    /**
     * True only in RESUMED. An activity that is merely STARTED, for instance behind a
     * dialog-themed activity, returns false.
     */
    fun isActivityResumed(activity: AppCompatActivity): Boolean {
        return activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    /**
     * Failed tasks are ignored without a report. The cast expects the task to produce a String
     * token, which the FirebaseMessaging token task in refreshFcmToken does.
     */
    fun saveFcmToken(context: Context, task: Task<*>) {
        if (task.isSuccessful) {
            val token = task.result as String
            UserSessionManager.registerFcmToken(context, token)
        }
    }

    /**
     * Returns at once; registration happens later on the completion listener, and only if the
     * fetch succeeds.
     */
    fun refreshFcmToken(context: Context) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            saveFcmToken(context, task)
        }
    }

    /**
     * Defaults switch features off: bookingID 0 skips the staff photo, an empty imageUrl skips the
     * big picture, and a null timeInMillis makes the tap open an activity instead of sending a
     * broadcast.
     */
    fun showNotification(
        context: Context,
        title: String,
        body: String,
        intent: Intent,
        bookingID: Int = 0,
        imageUrl: String = "",
        timeInMillis: Long? = null
    ) {
        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The channel ID given here must match the channel created below on Android O and later,
        // or the notification is not shown there.
        val builder = NotificationCompat.Builder(context, "LANBETIX")
            .setSmallIcon(R.mipmap.notification_icon)
            .setContentTitle(title)
            .setColor(3355443)
            .setContentText(body)
            .setSound(notificationSound)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)

        // Looks up the stored booking in Realm and uses its partner's photo as the large icon. The
        // photo is downloaded synchronously on the calling thread, so the call blocks until the
        // download ends.
        if (bookingID != 0) {
            val realm = Realm.getDefaultInstance()
            val booking = Booking.repository.findById(bookingID, realm)
            if (booking != null) {
                val staff = booking.partner
                if (staff != null) {
                    val image = downloadBitmap(staff.photo)
                    builder.setLargeIcon(image)
                    realm.close()
                }
            }
        }

        // Setting this style replaces the BigTextStyle set above, so with an image the long body
        // text is no longer shown expanded.
        if (imageUrl.isNotEmpty()) {
            val bigPicture = NotificationCompat.BigPictureStyle().bigPicture(downloadBitmap(imageUrl))
            builder.setStyle(bigPicture)
        }

        // With a time, the request code is timeInMillis.hashCode(), and FLAG_CANCEL_CURRENT
        // replaces any earlier broadcast PendingIntent built for the same time. Without one, a
        // random request code gives each notification its own PendingIntent, so extras from
        // different notifications are not merged.
        val pendingIntent: PendingIntent = if (timeInMillis != null) {
            // Android 12 and later require an explicit mutability flag, so the immutable flag is
            // added only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    context,
                    timeInMillis.hashCode(),
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getBroadcast(
                    context,
                    timeInMillis.hashCode(),
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context,
                    Random().nextInt(),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getActivity(
                    context,
                    Random().nextInt(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }
        builder.setContentIntent(pendingIntent)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O. Recreating an existing channel is a no-op, so doing
        // it on every call is harmless. The ID must match the "LANBETIX" passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "LANBETIX",
                "All Notifications",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        // A random ID keeps each notification from replacing the previous one. Two calls that
        // happen to draw the same number would still overwrite each other.
        notificationManager.notify(Random().nextInt(), builder.build())
    }

    /**
     * Returns null on any IOException. A null or malformed url also ends here, because
     * MalformedURLException is an IOException. BitmapFactory gives null for data it cannot decode.
     */
    fun downloadBitmap(url: String?): Bitmap? {
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            BitmapFactory.decodeStream(connection.inputStream)
        } catch (exception: IOException) {
            exception.printStackTrace()
            null
        }
    }

    /**
     * Compares against 240 dpi, the Android high-density bucket. For example, 160 dpi gives "2x",
     * while 240 dpi and 480 dpi give "3x".
     */
    fun getImageScale(activity: Activity): String {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return if (metrics.densityDpi < 240) "2x" else "3x"
    }

    /**
     * "skillID" is always read from preferences, even when a booking is given. The product is the
     * first entry of the stored selectedProduct JSON when booking is null, otherwise the booking's
     * first item. For example, with skillID 1 and a product outside ServiceCodes.codes the result
     * is "Stylist"; the same product inside the codes gives "Therapist". context must be non-null.
     */
    fun getStaffRole(context: Context?, booking: Booking?): String {
        val pref = AppPreferences(context!!)
        val skillID = pref.getInt("skillID")
        val productID: Int = if (booking == null) {
            JSONArray(pref.selectedProduct).getJSONObject(0).getInt("product")
        } else {
            booking.items!![0]?.product!!.id
        }
        return if (skillID == 13) {
            "Analyst"
        } else if (!ServiceCodes.codes.contains(productID) && skillID == 1) {
            "Stylist"
        } else {
            "Therapist"
        }
    }

    /**
     * Returns false when notifications are off for the whole app. On Android O and later it also
     * returns false when the channel exists with IMPORTANCE_NONE. A channel that does not exist
     * counts as enabled.
     */
    fun areNotificationsEnabled(context: Context, channelID: String?): Boolean {
        var enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = notificationManager.getNotificationChannel(channelID)
            if (channel?.importance == NotificationManager.IMPORTANCE_NONE) {
                enabled = false
            }
        }
        return enabled
    }

    /**
     * Calendar rolls the day back as needed: 01:00 becomes 23:00 on the previous day. A null date
     * makes Calendar.setTime throw.
     */
    fun minusTwoHours(date: Date?): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MINUTE, -120)
        return calendar.time
    }

    /**
     * Only Wi-Fi and cellular count as online; other transports such as Ethernet return false. On
     * Android M and later it checks the active network's transports. Before M it uses NetworkInfo,
     * where a connection still being set up already counts.
     */
    fun isOnline(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo ?: return false
            val isWifi = networkInfo.type == ConnectivityManager.TYPE_WIFI && networkInfo.isConnectedOrConnecting
            val isCellular = networkInfo.type == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnectedOrConnecting
            return isWifi || isCellular
        }
    }

    /**
     * Reads the hour in the device's default time zone. Hours 0 to 5 and 22 to 23 count as
     * outside: 21:59 gives false, 22:00 gives true and 05:59 gives true.
     */
    fun isOutsideOperatingHours(date: Date): Boolean {
        val timeOnly = Calendar.getInstance()
        timeOnly.time = date
        val bookingHour = timeOnly.get(Calendar.HOUR_OF_DAY)
        return bookingHour < 6 || bookingHour >= 22
    }

    /**
     * bookingTime must be non-null. On success it stores the request details and opens
     * BookingRequestActivity. On some errors it retries itself or shows a conflict dialog, and
     * finishing the calling activity there returns a result to whoever started it.
     */
    fun createBooking(
        context: AppCompatActivity,
        bookingTime: Date?,
        bookingLat: Double?,
        bookingLong: Double?,
        bookingAddress: String?,
        partnerId: Int,
        partnerName: String = "",
        lostBookingNumber: String = "",
        forceBooking: Boolean = false,
        groupBookID: Int = -1
    ) {
        val pref = AppPreferences(context)
        val progressDialog = DialogHelper.showLoadingDialog(context)
        progressDialog.show()

        // The enum ordinal is what is sent, so reordering PaymentMethod changes the value the
        // server receives. A saved card selects CREDIT_CARD; otherwise BCA_VA is sent.
        val paymentMethodPreference: Int = if (UserSessionManager.hasCardSaved(context)) {
            PaymentMethod.CREDIT_CARD.ordinal
        } else {
            PaymentMethod.BCA_VA.ordinal
        }

        val body = ApiHelper.buildJsonParams(context)
        body.put("lat", bookingLat)
        body.put("long", bookingLong)
        body.put("address", bookingAddress)
        body.put("app_version", "7.10.1")
        body.put("platform", "android")
        body.put("items", JSONArray(pref.selectedProduct))
        // The partner field is left out for IDs of 0 or below, so the request names no specific
        // partner.
        if (partnerId > 0) {
            body.put("partner", partnerId)
        }
        body.put("force", forceBooking)
        body.put("time", DateUtils.formatIso8601(bookingTime!!))
        body.put("payment_method_preference", paymentMethodPreference)

        ApiHelper.postJson("/api/booking-requests/create", body, object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject) {
                // Both fields are required. A response missing either makes getInt or getString
                // throw inside this callback.
                val bookingRequestID = response.getInt("booking_request_id")
                val expirationTime = response.getString("expiration_date")

                pref.putInt("bookingRequestID", bookingRequestID)
                pref.putString("bookingRequestTime", DateUtils.formatIso8601(bookingTime))
                pref.putString("bookingRequestExpirationTime", expirationTime)

                // These keys are written only when non-empty, so an empty value leaves whatever an
                // earlier request stored.
                if (partnerName.isNotEmpty()) {
                    pref.putString("bookingRequestPartnerName", partnerName)
                }
                if (lostBookingNumber.isNotEmpty()) {
                    pref.putString("lostBookingNumber", lostBookingNumber)
                }

                context.startActivity(Intent(context, BookingRequestActivity::class.java))

                progressDialog.dismiss()
            }

            // An error body that is null or not JSON parses as invalid and falls through to the
            // generic handler.
            override fun onError(anError: ANError) {
                progressDialog.dismiss()
                val statusCode = anError.errorCode
                val errorBody = try {
                    JSONObject(anError.errorBody ?: "")
                } catch (exception: JSONException) {
                    ApiHelper.handleError(context, anError)
                    return
                }

                // Out-of-hours requests can be confirmed and re-sent with force = true. The retry
                // passes only the first six arguments, so partnerName, lostBookingNumber and
                // groupBookID go back to their defaults and those preferences are not written for
                // it.
                if (statusCode == 400 && errorBody.getString("error_code") == "out_of_operational_hour") {
                    val message = errorBody.getString("error_description")
                    DialogHelper.showConfirmDialog(
                        context, message, "", "Yes, Continue",
                        object : DialogHelper.ConfirmCallback {
                            override fun onSuccess() {
                                createBooking(context, bookingTime, bookingLat, bookingLong, bookingAddress, partnerId, forceBooking = true)
                            }
                        }
                    )
                } else if (errorBody.getString("error_code") == "partner_has_a_job"
                    || errorBody.getString("error_code") == "partner_already_booked"
                ) {
                    // Both partner-conflict codes lead to the same dialog, whose choices close
                    // this activity with a result for the caller.
                    val dialog = ConflictDialogFragment.create(
                        partnerId,
                        object : ConflictActionListener {
                            // Returns to the caller with the partner ID under
                            // TimeSelectionActivity.PARTNER_REQUEST_CODE. onBookAnotherTime uses result
                            // code 3 with no extras, so the caller must tell them apart by code.
                            override fun onBookSamePartner() {
                                val intent = Intent(context, TimeSelectionActivity::class.java)
                                intent.putExtra("partnerID", partnerId)
                                context.setResult(TimeSelectionActivity.PARTNER_REQUEST_CODE, intent)
                                context.finish()
                            }

                            override fun onBookAnotherTime() {
                                val intent = Intent(context, TimeSelectionActivity::class.java)
                                context.setResult(3, intent)
                                context.finish()
                            }
                        }
                    )
                    // The tag names the fragment in the activity's FragmentManager.
                    dialog.show(context.supportFragmentManager, "showPartnerAlreadyBookedDialog")
                } else {
                    // Any other error, including a 400 with a different code, goes to the shared
                    // handler.
                    ApiHelper.handleError(context, anError)
                }
            }
        })
    }

    /**
     * Stores a one-item product list with quantity 1 and that product's skill, then opens the map
     * picker with the reward ID. The product must exist locally, or the !! on the lookup throws.
     */
    fun startRewardMapPicker(context: Context, productID: Int, rewardID: Int) {
        val product = JSONObject()
        try {
            product.put("product", productID)
            product.put("quantity", 1)
        } catch (exception: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
        val pref = AppPreferences(context)
        pref.putProductList(arrayListOf(product))
        val productModel = Product.findById(productID)
        pref.putInt("skillID", productModel!!.skillID)
        val intent = Intent(context, MapPickerActivity::class.java)
        intent.putExtra("rewardID", rewardID)
        context.startActivity(intent)
    }

    /**
     * Copies each booking item's product ID and quantity into the stored product list. It also
     * stores skillID, address and coordinates, then opens time selection as an instant booking.
     * booking and its items must be non-null.
     */
    fun startRebooking(context: Context, booking: Booking?) {
        val pref = AppPreferences(context)
        val products = arrayListOf<JSONObject>()
        for (item in booking!!.items!!) {
            val product = JSONObject()
            product.put("product", item.product!!.id)
            product.put("quantity", item.quantity)
            products.add(product)
        }
        pref.putProductList(products)
        pref.putInt("skillID", booking.productId)

        val bookingLat = booking.latitude
        val bookingLong = booking.longitude

        val intent = Intent(context, TimeSelectionActivity::class.java)
        pref.putString("address", booking.address)
        pref.putDouble("lat", bookingLat)
        pref.putDouble("long", bookingLong)
        intent.putExtra("action", Action.INSTANT_BOOKING)
        context.startActivity(intent)
    }

    /**
     * Asks the server for a booking to review at most once per minute. For example, a last check
     * at 10:00:00 skips a call at 10:00:30, while 10:01:00 proceeds because it is no longer before
     * the limit. It also requires being online and logged in.
     */
    fun requestBookingReview(activity: Activity) {
        val pref = AppPreferences(activity)
        val lastTime = Date(pref.getLong("lastBookingGetReviewTime"))
        val datePlusOneMinute = Date(lastTime.time + 60000)

        if (!Date().before(datePlusOneMinute) && isOnline(activity) && UserSessionManager.isLoggedIn(activity)) {
            val params = ApiHelper.buildParams(activity)
            ApiHelper.get("/api/bookings/get-booking-to-review", params, object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    if (!response.isNull("booking")) {
                        val bookingJSON = response.getJSONObject("booking")
                        // Opens the survey only after the booking has been parsed and stored,
                        // passing the ID read from the JSON.
                        Booking.repository.parseBooking(bookingJSON, object : Booking.BookingFinishListener {
                            override fun onFinish() {
                                val intent = Intent(activity, BookingSurveyActivity::class.java)
                                intent.putExtra("bookingID", bookingJSON.getInt("id"))
                                activity.startActivityForResult(intent, 123)
                            }
                        })
                    }
                }

                // Errors are ignored; the timestamp below is written anyway, so a failed request
                // still blocks another for a minute.
                override fun onError(anError: ANError) {
                }
            })
            // Written right after the request is issued, not when it answers.
            pref.putLong("lastBookingGetReviewTime", Date().time)
        }
    }

    /**
     * Builds the preparation lines with "Do" items first, then "Don't" items. For example, do
     * ["Shower"] and don't ["Eat"] give ["<b>Do</b> Shower", "<b>Don't</b> Eat"]. It also removes
     * the "rewardID" and "lastUserSyncTime" keys before opening the success screen.
     */
    fun openBookingSuccess(
        context: Context,
        doList: JSONArray,
        dontDoList: JSONArray,
        bookingID: Int,
        action: Action?,
        averageRatingValue: Double?,
        averageRatingDisplay: String?
    ) {
        val pref = AppPreferences(context)
        val intent = Intent(context, BookingSuccessActivity::class.java)
        val preparationList = arrayListOf<String>()
        for (i in 0 until doList.length()) {
            preparationList.add("<b>Do</b> ${doList.get(i)}")
        }
        for (j in 0 until dontDoList.length()) {
            preparationList.add("<b>Don't</b> ${dontDoList.get(j)}")
        }
        intent.putExtra("bookingID", bookingID)
        intent.putExtra("preparations", preparationList)
        intent.putExtra("action", action)
        intent.putExtra("averageRating", averageRatingValue)
        intent.putExtra("averageRatingDisplay", averageRatingDisplay)
        pref.remove("rewardID")
        pref.remove("lastUserSyncTime")
        context.startActivity(intent)
    }

    /**
     * The AndroidNetworking request is only built and never executed; its url yields the full
     * address with the shared parameters and booking_id as query parameters, and the web view
     * loads it.
     */
    fun openVaccinationCertificate(context: Context, bookingID: Int) {
        val params = ApiHelper.buildParams(context)
        params["booking_id"] = bookingID.toString()
        val url = AndroidNetworking.get("https://booking-service.example/api/bookings/vaccination-certificates")
            .addQueryParameter(params)
            .setPriority(Priority.HIGH)
            .build()
            .url
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    /**
     * Composes a booking request text with staff, time, services, address and map link, plus an
     * optional booking code, and URL-encodes it into a view intent. The staff role comes from
     * getStaffRole with no booking, so it depends on the stored preferences.
     */
    fun buildWhatsAppIntent(
        date: Date,
        items: JSONArray,
        bookingLat: Double,
        bookingLong: Double,
        address: String,
        lostBookingNumber: String,
        partner: String,
        context: Context
    ): Intent {
        var staffInfo = ""
        if (partner.isNotEmpty()) {
            staffInfo = getStaffRole(context, null) + ": " + partner + "\n"
        }
        val timeText = "Time: " + DateUtils.formatShortDayMonth(date) + ", " + DateUtils.formatTime(date) + "\n"
        val productText = StringBuilder()
        // The key is taken from the first item and used for every item, so items must be non-empty
        // and share one key. Each product must also exist locally. For example, [{product: 5,
        // quantity: 2}] for a product named "Cut" gives "Service: 2x Cut, ", keeping the trailing
        // comma.
        val rootObject = items.getJSONObject(0)
        val param = if (rootObject.has("product")) "product" else "product_id"
        for (j in 0 until items.length()) {
            val product = items.getJSONObject(j)
            val productModel = Product.findById(product.getInt(param))
            productText.append(product.getInt("quantity"))
            productText.append("x ").append(productModel!!.name).append(", ")
        }
        val productInfo = "Service: " + productText + "\n"
        val addressText = "Address: $address\n"
        val location = "Location: https://www.google.com/maps/?q=loc:$bookingLat,$bookingLong"

        var text = "Hello! Could you please help me book an appointment? \n \n" + staffInfo + timeText + productInfo + addressText + location

        if (lostBookingNumber.isNotEmpty()) {
            text += "\nBooking Code: $lostBookingNumber"
        }
        val uri = Uri.parse("https://api.whatsapp.com/send?phone=620000000000&text=" + Uri.encode(text))
        return Intent(Intent.ACTION_VIEW, uri)
    }

    /**
     * promoCode itself only goes into the bundle, so params must already carry whatever the server
     * needs. Any stored "promoCode" is removed before the request, so after a failed check none is
     * left stored.
     */
    fun validatePromoCode(
        activity: Activity,
        promoCode: String,
        params: JSONObject,
        bundle: Bundle,
        handler: PromotionListener
    ) {
        val progressDialog = DialogHelper.showLoadingDialog(activity)
        progressDialog.show()
        val pref = AppPreferences(activity)
        if (pref.preferences.contains("promoCode")) {
            pref.remove("promoCode")
        }
        ApiHelper.postJson("/api/bookings/validate-promotion-code", params, object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject) {
                bundle.putString("promotionCode", promoCode)
                bundle.putDouble("price", response.getDouble("price"))
                bundle.putInt("cancellationFee", response.getInt("cancellation_fee"))
                bundle.putDouble("amountToCollect", response.getDouble("amount_to_collect"))
                bundle.putDouble("balanceUsed", response.getDouble("balance_used"))
                bundle.putDouble("discount", response.getDouble("discount"))
                bundle.putString("items", response.getJSONArray("items").toString())
                // "cashbackValue" appears in the bundle only when the response has
                // "cashback_value".
                if (response.has("cashback_value")) {
                    bundle.putDouble("cashbackValue", response.getDouble("cashback_value"))
                }
                progressDialog.dismiss()
                handler.onPromoSuccess(bundle)
            }

            // The shared handler extracts the server's description, and that text is passed to
            // onPromoError.
            override fun onError(anError: ANError) {
                progressDialog.dismiss()
                ApiHelper.handleError(activity, anError, object : ApiHelper.ErrorCallback {
                    override fun onError(errorDescription: String, errorCode: String) {
                        handler.onPromoError(errorDescription)
                    }
                })
            }
        })
    }
}
