/*
 * Booking is a Realm-stored salon booking that also carries the network calls made around it. The
 * companion turns server JSON into a fresh Booking, copies unreadCount and synced over from any
 * stored row with the same id, and saves it with copyToRealmOrUpdate. syncBooking fetches one
 * booking by id, throttled through a "bookingSyncTime" preference, and passes the reply to
 * parseBooking. Derived getters map the stored integers for status and payment method onto enum
 * ordinals, and isPayable and paymentEndpoint decide whether and where payWithDigitalPayment
 * posts. Results reach callers through BookingResponseHandler or BookingFinishListener callbacks.
 */
package lanbetix.salon.clientapp.models

import com.androidnetworking.interfaces.JSONObjectRequestListener
import android.app.Activity
import android.content.Context
import android.location.Location
import app.data.BookingItem
import app.data.PatientResult
import app.data.Partner
import app.data.ServiceResult
import com.androidnetworking.error.ANError
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.PaymentMethod
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import salon.api.ApiHelper
import java.util.Date
import java.util.EnumSet
import java.util.Locale

/**
 * id is the Realm primary key, so copyToRealmOrUpdate replaces the stored row with the same id
 * instead of adding a second one.
 */
open class Booking: RealmObject() {

  @PrimaryKey
  var id: Int = 0
  var code: String = ""
  var time: Date? = null
  /**
   * Holds a Status ordinal, and statusEnum indexes Status.values() with it, so any value outside
   * 0..12 makes that getter throw.
   */
  var status: Int = 0
  var partner: Partner? = null
  var address: String = "null"
  /**
   * latitude and longitude stay 0.0 when parseBooking finds a null lat or a null long in the JSON.
   */
  var latitude: Double = 0.0
  var longitude: Double = 0.0
  var items: RealmList<BookingItem>? = null
  var antigenMetadatas: RealmList<ServiceResult>? = null
  var patients: RealmList<PatientResult>? = null

  var startedAt: Date? = null
  var completedAt: Date? = null
  var expiresAt: Date? = null

  var duration: Int = 0
  var price: Double = 0.0
  var discount: Double = 0.0
  var balanceUsed: Double = 0.0
  var cancellationFee: Int = 0
  var amountToCollect: Double = 0.0
  var stampsRedemptionId: Int = 0

  var cashbackValue: Double = 0.0
  var tipAmount: Double = 0.0
  var surchargeFee: Double = 0.0
  var transportationCost: Double = 0.0

  /**
   * paymentMethod and paymentMethodPreference both hold PaymentMethod ordinals; paymentMethodName
   * reads the first, while paymentMethodEnum and paymentMethodPreferenceName read the second.
   */
  var paymentMethod: Int = 0
  var paymentMethodPreference: Int = 0
  var remark: String = ""
  var promoCode: String = ""
  /**
   * productId is filled by parseBooking from the first item's product skillID, and
   * findLatestBySkill filters on it.
   */
  var productId: Int = 0
  var rating: Int = 0

  var preferredPartner: Boolean = false
  var favoritePartner: Boolean = false

  /**
   * Server JSON never sets synced. Only saveSynced changes it here, and parseBooking carries it
   * over from the stored copy.
   */
  var synced: Boolean = false

  var paid: Boolean = false

  @Ignore
  var queryResults: RealmResults<Booking>? = null

  /**
   * A value of 0 means no room id was received, because parseBooking sets it only when the JSON
   * string is non-empty.
   */
  var qiscusRoomId: Long = 0
  var unreadCount: Int = 0

  /**
   * The index comes from the preference ordinal, not from paymentMethod, so every getter below
   * that uses paymentMethodEnum follows the preference.
   */
  val paymentMethodEnum: PaymentMethod
    get() = PaymentMethod.values()[paymentMethodPreference]

  val paymentMethodName: String
    get() = PaymentMethod.values()[paymentMethod].value

  val paymentMethodPreferenceName: String
    get() = PaymentMethod.values()[paymentMethodPreference].value

  /**
   * Declaration order matters: ordinals are what the server sends as int_status, and the queries
   * and the isPending and isPayable checks compare by that order.
   */
  enum class Status {
    NULL, NEW, ASSIGNED, ACKNOWLEDGED, PARTNER_DEPARTED, PARTNER_ARRIVED, STARTED, COMPLETED, CANCELED, REJECTED, REQUESTED, EXPIRED, LINKED
  }

  val statusEnum: Status
    get() = Status.values()[status]

  /**
   * Four methods get fixed slugs. Any other method uses its value lowercased with the default
   * locale, so a value "Gopay" would give "/api/users/payments/pay-with-gopay".
   */
  val paymentEndpoint: String
    get() {
      val path = when (paymentMethodEnum) {
        PaymentMethod.BCA_VA -> "va"
        PaymentMethod.SHOPEE_PAY -> "shopee-pay"
        PaymentMethod.MANDIRI_VIRTUAL_ACCOUNT -> "mandiri-virtual-account"
        PaymentMethod.BNI_VA -> "bni-va"
        else -> this.paymentMethodEnum.value.lowercase(Locale.getDefault())
      }

      return "/api/users/payments/pay-with-$path"
    }

  val isDigitalPayment: Boolean
    get() {
      // A new EnumSet is built on every call, and the check uses the preference-derived
      // paymentMethodEnum.
      return EnumSet.of(
        PaymentMethod.DANA,
        PaymentMethod.GOPAY,
        PaymentMethod.SHOPEE_PAY,
        PaymentMethod.OVO,
        PaymentMethod.BCA_VA,
        PaymentMethod.MANDIRI_VIRTUAL_ACCOUNT,
        PaymentMethod.BNI_VA
      ).contains(paymentMethodEnum)
    }

  /**
   * This relies on ordinal order: NULL through STARTED count as pending, while COMPLETED and every
   * later status, including REQUESTED and LINKED, do not.
   */
  val isPending: Boolean
    get() {
      return this.statusEnum < Status.COMPLETED
    }

  /**
   * Example: amountToCollect 50000 with a digital method. With productId 13, the booking is
   * payable while it is unpaid and below CANCELED, which still includes COMPLETED. With any other
   * productId, only STARTED qualifies. A zero amount or a non-digital method always gives false.
   */
  val isPayable: Boolean
    get() {
      if (this.amountToCollect == 0.0 || !this.isDigitalPayment) return false

      if (productId == 13 && !this.paid && this.statusEnum < Status.CANCELED) return true

      if (productId == 13 || this.statusEnum != Status.STARTED) return false

      return true
    }

  /**
   * url defaults to paymentEndpoint, read at call time. context must be non-null and an Activity,
   * because it is force-unwrapped and then cast to build the progress dialog.
   */
  fun payWithDigitalPayment(context: Context?, tipAmount: Int, handler: BookingResponseHandler, url: String = this.paymentEndpoint) {
    val params = ApiHelper.buildJsonParams(context!!)
    params.put("booking", this.id)
    params.put("tip_amount", tipAmount)

    val dialog = DialogHelper.createDialog(context as Activity)
    dialog.show()

    // The dialog shown above is closed in both callbacks, and only if it is still showing.
    ApiHelper.postJson(url, params, object : JSONObjectRequestListener {
      override fun onError(error: ANError) {
        if (dialog.isShowing) {
          dialog.dismiss()
        }
        handler.onError(error)
      }

      override fun onResponse(response: JSONObject) {
        // On success the handler runs before the dialog is dismissed, while onError dismisses
        // first and then calls the handler.
        handler.onSuccess(response)
        if (dialog.isShowing) {
          dialog.dismiss()
        }
      }
    })
  }

  /**
   * Only OVO uses the OVO status URL, and every other method posts to the Shopee Pay status URL.
   * No progress dialog is shown here.
   */
  fun requestPaymentStatus(context: Context, handler: BookingResponseHandler) {
    val url = if (this.paymentMethodEnum == PaymentMethod.OVO) "/api/users/payments/ovo-payment-status"
      else "/api/users/payments/shopee-pay-payment-status"

    val params = ApiHelper.buildJsonParams(context)
    params.put("booking", this.id)

    ApiHelper.postJson(url, params, object : JSONObjectRequestListener {
      override fun onError(error: ANError) {
        handler.onError(error)
      }

      override fun onResponse(response: JSONObject) {
        handler.onSuccess(response)
      }
    })
  }

  /**
   * A null argument leaves its field unchanged. The update and the write-back by id share one
   * transaction on the caller's realm, which is not closed here.
   */
  fun updateQiscusRoomData(realm: Realm, roomId: Long? = null, unreadCount: Int? = null) {
    realm.executeTransaction {
      if (roomId != null) this.qiscusRoomId = roomId
      if (unreadCount != null) this.unreadCount = unreadCount
      realm.copyToRealmOrUpdate(this)
    }
  }

  /**
   * Opens its own default Realm instance, which `use` closes after the transaction.
   */
  fun saveSynced(value: Boolean) {
    Realm.getDefaultInstance().use {realm ->
      realm.executeTransaction {
        this.synced = value
        realm.copyToRealmOrUpdate(this)
      }
    }
  }

  interface BookingResponseHandler {
    @Throws(JSONException::class)
    fun onError(error: ANError)
    fun onSuccess(json: JSONObject)
  }

  interface BookingFinishListener {
    fun onFinish()
  }

  /**
   * The companion is named repository, so its members are reachable both as Booking.x and
   * Booking.repository.x.
   */
  companion object repository {

    /**
     * Removes booking-draft keys from the "preferences" file, each through its own editor with an
     * asynchronous apply.
     */
    fun clearPreferences(context: Context) {
      val preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
      preferences.edit().remove("skillID").apply()
      preferences.edit().remove("selectedProduct").apply()
      preferences.edit().remove("address").apply()
      preferences.edit().remove("lat").apply()
      preferences.edit().remove("long").apply()
      preferences.edit().remove("time").apply()
    }

    /**
     * Returns a query that has not run yet, so callers can chain further conditions. Only
     * CANCELED, COMPLETED and EXPIRED are excluded, so NULL, REJECTED, REQUESTED and LINKED still
     * count as active.
     */
    fun queryActiveBookings(realm: Realm): RealmQuery<Booking> {
      return realm.where(Booking::class.java)
        .notEqualTo("status", Status.CANCELED.ordinal)
        .notEqualTo("status", Status.COMPLETED.ordinal)
        .notEqualTo("status", Status.EXPIRED.ordinal)
    }
    
    /**
     * Builds a fresh unmanaged Booking instead of editing the stored one, so any field the JSON
     * doesn't set would reset; for that reason unreadCount and synced are copied first. A missing
     * required key throws JSONException before anything is saved. The returned object is the
     * unmanaged instance.
     */
    fun parseBooking(json: JSONObject, listener: BookingFinishListener? = null): Booking {
      Realm.getDefaultInstance().use { realm ->
        val booking = Booking()
        val existingBooking = this.findById(json.getInt("id"), realm)

        if (existingBooking != null) {
          booking.unreadCount = existingBooking.unreadCount
          booking.synced = existingBooking.synced
        }

        booking.id = json.getInt("id")
        booking.code = json.getString("code")
        booking.time = DateUtils.parseDateTime(json.getString("time"))
        booking.status = json.getInt("int_status")

        if (!json.isNull("lat") && !json.isNull("long")) {
          booking.latitude = json.getDouble("lat")
          booking.longitude = json.getDouble("long")
        }

        // startedAt and completedAt are parsed only for completed bookings and stay null
        // otherwise.
        if (booking.status == Status.COMPLETED.ordinal) {
          booking.startedAt = if (json.isNull("started")) null else
            DateUtils.parseDateTime(json.getString("started"))

          booking.completedAt = if (json.isNull("completed")) null else
            DateUtils.parseDateTime(json.getString("completed"))
        }

        // is_paid is optional; when it is absent, paid stays false.
        if (json.has("is_paid")) {
          booking.paid = json.getBoolean("is_paid")
        }

        booking.duration = json.getInt("duration")
        booking.price = json.getDouble("price")
        booking.amountToCollect = json.getDouble("amount_to_collect")
        booking.discount = json.getDouble("discount")
        booking.balanceUsed = json.getDouble("balance_used")
        booking.address = json.getString("address")
        booking.promoCode = json.getString("promo_code")
        // optBoolean and optInt fall back to false or 0 when a key is missing, unlike the get
        // calls around them, which throw.
        booking.preferredPartner = json.optBoolean("is_preferred_partner")
        booking.favoritePartner = json.optBoolean("is_favorite_partner")
        booking.paymentMethod = json.getInt("payment_method")
        booking.rating = json.optInt("rating", 0)
        booking.cancellationFee = json.getInt("cancellation_fee")
        booking.paymentMethodPreference = json.optInt("payment_method_preference", 0)

        booking.cashbackValue = json.getDouble("cashback_value")
        booking.tipAmount = json.getDouble("tip_amount")
        booking.surchargeFee = json.getDouble("surcharge_fee")
        booking.transportationCost = json.getDouble("transportation_cost")
        booking.stampsRedemptionId = json.getInt("stamps_redemption_id")

        // Each BookingItem.parse call receives the booking under construction.
        val items = RealmList<BookingItem>()
        val jsonArray = json.getJSONArray("items")

        for (i in 0 until jsonArray.length()) {
          items.add(BookingItem.parse(jsonArray.getJSONObject(i), booking))
        }

        booking.items = items

        if (!json.isNull("partner")) {
          booking.partner = Partner.parse(json.getJSONObject("partner"), false)
        }

        // Parse productId here
        if (booking.items?.isNotEmpty()!!) {
          // The first item must carry a product for the !! to succeed; with no items, productId
          // keeps 0.
          val product = booking.items!!.first()!!.product!!
          booking.productId = product.skillID
        }

        if (!json.isNull("antigen_metadatas")) {
          booking.antigenMetadatas = ServiceResult.parseList(json.getJSONArray("antigen_metadatas"))
        }

        if (!json.isNull("patients")) {
          booking.patients = PatientResult.parseList(json.getJSONArray("patients"))
        }

        // When non-empty, the string has to be numeric, because toLong throws otherwise.
        val qiscusRoomId = json.getString("qiscus_room_id")

        if (qiscusRoomId.isNotEmpty()) {
          booking.qiscusRoomId = qiscusRoomId.toLong()
        }

        // The write uses the same instance that findById used; it is closed when the use block
        // ends.
        realm.executeTransaction {
          realm.copyToRealmOrUpdate(booking)
        }

        // The listener runs synchronously after the save and before the return.
        listener?.onFinish()

        return booking
      }
    }

    fun findById(id: Int, realm: Realm): Booking? {
      return realm.where(Booking::class.java)
        .equalTo("id", id)
        .findFirst()
    }

    /**
     * Returns the earliest booking by time whose status lies from NEW through STARTED inclusive.
     */
    fun findPendingBooking(realm: Realm): Booking? {
      return realm.where(Booking::class.java)
        .greaterThanOrEqualTo("status", Status.NEW.ordinal)
        .and()
        .lessThanOrEqualTo("status", Status.STARTED.ordinal)
        .sort("time")
        .findFirst()
    }

    fun findByCode(bookingCode: String, realm: Realm): Booking? {
      return realm.where(Booking::class.java)
        .equalTo("code", bookingCode)
        .findFirst()
    }

    /**
     * A skillId of 0 matches any product. The highest id wins, so stored ids 7, 12 and 9 return
     * the booking with id 12.
     */
    fun findLatestBySkill(skillId: Int, realm: Realm): Booking? {
      val bookings: RealmResults<Booking> = if (skillId == 0) {
        realm.where(Booking::class.java).findAll().sort("id", Sort.DESCENDING)
      } else {
        realm.where(Booking::class.java).equalTo("productId", skillId).findAll().sort("id", Sort.DESCENDING)
      }

      return if (bookings.size == 0) null else bookings.first()
    }

    /**
     * Base parameters are set first, then every additionalData key is copied over them. A key such
     * as "time" in additionalData therefore replaces the computed value. products is rebuilt from
     * the JSON array string in prefs.selectedProduct.
     */
    fun requestPreview(activity: Activity, selectedTime: Date, selectedLocation: Location, additionalData: JSONObject, filterByGender: Boolean = false, handler: BookingResponseHandler? = null) {
      val dialog = DialogHelper.createDialog(activity)
      dialog.show()

      val prefs = AppPreferences(activity)
      val params = ApiHelper.buildJsonParams(activity)
      params.put("lat", selectedLocation.latitude)
      params.put("long", selectedLocation.longitude)
      params.put("time", DateUtils.formatIso8601(selectedTime))
      params.put("products", JSONArray(prefs.selectedProduct))
      params.put("version", 2)
      params.put("address", prefs.getString("address"))
      params.put("app_version", "7.10.1")
      params.put("platform", "android")
      params.put("filter_by_gender", filterByGender)

      if (additionalData.length() != 0)  {
        val iter = additionalData.keys()
        while (iter.hasNext()) {
          val key = iter.next()
          params.put(key, additionalData[key])
        }
      }

      ApiHelper.postJson("/api/v3/bookings/preview", params, object : JSONObjectRequestListener {
        override fun onError(error: ANError) {
          // The dialog is dismissed before the optional handler runs, on both paths.
          if (dialog.isShowing) dialog.dismiss()

          handler?.onError(error)
        }

        override fun onResponse(json: JSONObject) {
          if (dialog.isShowing) {
            dialog.dismiss()
          }

          handler?.onSuccess(json)
        }
      })
    }

    /**
     * Example: a call starts at t, and a second unforced call at t+30s returns early while the
     * first is unanswered. Either callback removes the key, so the one-minute window covers only
     * requests still in flight.
     */
    fun syncBooking(context: Context?, booking: Booking, force: Boolean = false, listener: BookingFinishListener? = null) {
      val prefs = AppPreferences(context!!)

      // Unless forced, skip syncing when the last sync was less than a minute ago
      val noPrevBookingSyncTime = prefs.getLong("bookingSyncTime") == 0L

      if (!noPrevBookingSyncTime && !force) {
        val bookingSyncTime = prefs.getDate("bookingSyncTime")
        val bookingSyncTimeAndTTL = Date(bookingSyncTime.time + (1 * 60 * 1000))
        val now = Date()

        if (now.before(bookingSyncTimeAndTTL)) {
          return
        }
      }

      // The timestamp is stored before the request goes out, so calls arriving while it is in
      // flight are throttled.
      prefs.putLong("bookingSyncTime", Date().time)

      ApiHelper.get("/api/bookings/${booking.id}/", ApiHelper.buildParams(context), object : JSONObjectRequestListener {
        override fun onError(error: ANError) {
          // Clearing the key lets the next call retry at once instead of waiting out the minute.
          prefs.remove("bookingSyncTime")

          // A not-found reply drops the local copy of this booking.
          if (error.errorCode == 404) {
            Realm.getDefaultInstance().use {realm ->
              realm.executeTransaction { booking.deleteFromRealm() }
            }
          }

          // handleError runs and then the listener, whatever the error code.
          ApiHelper.handleError(context, error)
          listener?.onFinish()
        }

        override fun onResponse(json: JSONObject) {
          // parseBooking opens its own Realm, and this listener is called directly instead of
          // being passed in, so it runs after the key is cleared.
          parseBooking(json)
          prefs.remove("bookingSyncTime")
          listener?.onFinish()
        }
      })
    }
  }
}
