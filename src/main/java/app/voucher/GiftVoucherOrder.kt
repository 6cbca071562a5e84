/*
 * Keeps gift voucher orders as Realm records and syncs them with the server. Each companion
 * request method sends a call through ApiHelper with one of the nested listener classes. For
 * fetch, add and cancel, that listener turns the JSON reply into orders with parseOrder, upserts
 * them into the default Realm in a transaction, and then reports to the caller's OrderCallback.
 * The pay listener skips parsing and storage. Status and payment method are stored as plain ints
 * and turned into enums only when read.
 */
package app.voucher

import android.content.Context
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.models.giftVoucher.VoucherOrderStatusEnum
import lanbetix.salon.clientapp.models.giftVoucher.VoucherPaymentMethodEnum
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import salon.api.ApiHelper
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

/**
 * Every constructor parameter has a default, so GiftVoucherOrder() works as the no-argument
 * constructor that Realm needs and that parseOrder uses before filling each field.
 */
open class GiftVoucherOrder(
    orderId: Int = 0,
    createdTime: Date = Date(),
    number: String = "",
    giftVoucher: GiftVoucher? = null,
    quantity: Int = 0,
    price: Double = 0.0,
    status: Int = 0,
    expirationTime: Date = Date(),
    paymentMethod: Int = 0,
    recipientEmail: String = ""
) : RealmObject() {
    /**
     * Primary key: copyToRealmOrUpdate replaces the stored row that has the same orderId instead
     * of adding a second one.
     */
    @PrimaryKey
    @JvmField
    var orderId = 0

    @JvmField
    var createdTime = Date()

    @JvmField
    var number = ""

    @JvmField
    var giftVoucher: GiftVoucher? = null

    @JvmField
    var quantity = 0

    @JvmField
    var price = 0.0

    /**
     * The field name is used as the string "statusInt" in findNew's query, so renaming it means
     * changing that query too.
     */
    @JvmField
    var statusInt = 0

    @JvmField
    var expirationTime = Date()

    /**
     * Holds an ordinal, an index into VoucherPaymentMethodEnum.values(), not a server-side code.
     */
    @JvmField
    var paymentMethod = 0

    @JvmField
    var recipientEmail = ""

    /**
     * The constructor arguments reach the fields only through the open setters, so any override of
     * a setter also runs during construction.
     */
    init {
        setOrderId(orderId)
        setCreatedTime(createdTime)
        setNumber(number)
        setGiftVoucher(giftVoucher)
        setQuantity(quantity)
        setPrice(price)
        setStatus(status)
        setExpirationTime(expirationTime)
        setPaymentMethod(paymentMethod)
        setRecipientEmail(recipientEmail)
    }

    fun assignCreatedTime(createdTime: Date) {
        this.setCreatedTime(createdTime)
    }
    fun assignExpirationTime(expirationTime: Date) {
        this.setExpirationTime(expirationTime)
    }

    fun assignNumber(number: String) {
        this.setNumber(number)
    }

    fun assignRecipientEmail(recipientEmail: String) {
        this.setRecipientEmail(recipientEmail)
    }

    fun getNumber(): String {
        return this.number
    }

    /**
     * The stored int is used directly as an array index, so a value outside 0 until values().size
     * throws ArrayIndexOutOfBoundsException instead of returning a default.
     */
    fun getPaymentMethod(): VoucherPaymentMethodEnum {
        return VoucherPaymentMethodEnum.values().get(this.paymentMethod)
    }

    fun getPrice(): Double {
        return this.price
    }

    fun getQuantity(): Int {
        return this.quantity
    }

    fun getRecipientEmail(): String {
        return this.recipientEmail
    }

    /**
     * Unlike getPaymentMethod, which indexes by ordinal, this maps the stored int through the
     * enum's fromValue.
     */
    fun getStatus(): VoucherOrderStatusEnum {
        return VoucherOrderStatusEnum.fromValue(this.statusInt)
    }

    open fun setCreatedTime(createdTime: Date) {
        this.createdTime = createdTime
    }

    open fun setExpirationTime(expirationTime: Date) {
        this.expirationTime = expirationTime
    }

    open fun setGiftVoucher(giftVoucher: GiftVoucher?) {
        this.giftVoucher = giftVoucher
    }

    open fun setOrderId(orderId: Int) {
        this.orderId = orderId
    }

    open fun setNumber(number: String) {
        this.number = number
    }

    open fun setPaymentMethod(paymentMethod: Int) {
        this.paymentMethod = paymentMethod
    }

    open fun setPrice(price: Double) {
        this.price = price
    }

    open fun setQuantity(quantity: Int) {
        this.quantity = quantity
    }

    open fun setRecipientEmail(recipientEmail: String) {
        this.recipientEmail = recipientEmail
    }

    open fun setStatus(status: Int) {
        this.statusInt = status
    }


    /**
     * The assign methods only forward to the matching open setters; parseOrder fills a fresh order
     * through them.
     */
    fun assignGiftVoucher(giftVoucher: GiftVoucher?) {
        setGiftVoucher(giftVoucher)
    }

    fun assignOrderId(orderId: Int) {
        setOrderId(orderId)
    }

    fun assignPaymentMethod(paymentMethod: Int) {
        setPaymentMethod(paymentMethod)
    }

    fun assignPrice(price: Double) {
        setPrice(price)
    }

    fun assignQuantity(quantity: Int) {
        setQuantity(quantity)
    }

    fun assignStatus(status: Int) {
        setStatus(status)
    }

    fun getCreatedTime(): Date {
        return this.createdTime
    }

    fun getExpirationTime(): Date {
        return this.expirationTime
    }

    fun getGiftVoucher(): GiftVoucher? {
        return this.giftVoucher
    }

    fun getOrderId(): Int {
        return this.orderId
    }

    /**
     * The companion is named OrderApi, and api simply returns the companion itself.
     */
    companion object OrderApi {
        val api: OrderApi get() = this
        /**
         * Returns null when no stored order has the NEW status value. The query runs on the Realm
         * passed in, so that instance must be open on the calling thread.
         */
        fun findNew(realm: Realm): GiftVoucherOrder? {
            return realm.where(GiftVoucherOrder::class.java).equalTo("statusInt", VoucherOrderStatusEnum.NEW.value).findFirst() as GiftVoucherOrder?
        }

        class FetchOrdersCallback(private val completionHandler: OrderCallback) : JSONObjectRequestListener {
            @Throws(JSONException::class)
            override fun onError(anError: ANError) {
                completionHandler.onError(anError)
            }

            override fun onResponse(response: JSONObject) {
                // An empty array still leads to an empty transaction and onSuccess with an empty
                // list. A missing key makes getJSONArray throw JSONException.
                val ordersJson = response.getJSONArray("voucher_orders")
                val orders = ArrayList<GiftVoucherOrder>()
                for (i in 0 until ordersJson.length()) {
                    orders.add(parseOrder(ordersJson.getJSONObject(i)))
                }

                // use closes the Realm instance after the transaction. The list handed to
                // onSuccess holds the parsed objects, not the managed copies Realm stores.
                Realm.getDefaultInstance().use { realm -> realm.executeTransaction { realm.copyToRealmOrUpdate(orders) } }
                completionHandler.onSuccess(orders)
            }

        }

        class AddOrderCallback(private val completionHandler: OrderCallback) : JSONObjectRequestListener {
            @Throws(JSONException::class)
            override fun onError(anError: ANError) {
                completionHandler.onError(anError)
            }

            override fun onResponse(response: JSONObject) {
                // The new order is stored before the caller hears of it, and the caller gets both
                // the raw reply and the parsed order.
                val order = parseOrder(response)
                Realm.getDefaultInstance().use { realm -> realm.executeTransaction { realm.copyToRealmOrUpdate(order) } }
                completionHandler.onOrderReceived(response, order)
            }

        }

        class FetchOrderCallback(private val completionHandler: OrderCallback) : JSONObjectRequestListener {
            @Throws(JSONException::class)
            override fun onError(anError: ANError) {
                completionHandler.onError(anError)
            }

            override fun onResponse(response: JSONObject) {
                val order = parseOrder(response)
                Realm.getDefaultInstance().use { realm -> realm.executeTransaction { realm.copyToRealmOrUpdate(order) } }
                // Unlike add and cancel, no raw response is passed here, only the parsed order.
                completionHandler.onOrderReceived(null, order)
            }

        }

        class CancelOrderCallback(private val completionHandler: OrderCallback) : JSONObjectRequestListener {
            @Throws(JSONException::class)
            override fun onError(anError: ANError) {
                completionHandler.onError(anError)
            }

            override fun onResponse(response: JSONObject) {
                val order = parseOrder(response)
                Realm.getDefaultInstance().use { realm -> realm.executeTransaction { realm.copyToRealmOrUpdate(order) } }
                completionHandler.onOrderReceived(response, order)
            }

        }

        /**
         * Neither parses the reply nor writes to Realm. It hands back the same order object given
         * to payOrder, unchanged, along with the raw reply.
         */
        class PayOrderCallback(private val completionHandler: OrderCallback, private val giftVoucherOrder: GiftVoucherOrder) : JSONObjectRequestListener {
            @Throws(JSONException::class)
            override fun onError(anError: ANError) {
                completionHandler.onError(anError)
            }

            override fun onResponse(response: JSONObject) {
                completionHandler.onOrderReceived(response, giftVoucherOrder)
            }

        }

        /**
         * Fills a new unmanaged order from one JSON object. Every key read with getInt, getString,
         * getDouble or getJSONObject must be present, or JSONException is thrown before anything
         * is stored.
         */
        fun parseOrder(data: JSONObject): GiftVoucherOrder {
            val order = GiftVoucherOrder()
            order.assignOrderId(data.getInt("id"))
            order.assignCreatedTime(DateUtils.parseDateTime(data.getString("created_time")))
            order.assignNumber(data.getString("number"))
            order.assignGiftVoucher(GiftVoucher.fromJson(data.getJSONObject("gift_voucher_data")))
            order.assignQuantity(data.getInt("quantity"))
            order.assignPrice(data.getDouble("price"))
            order.assignStatus(data.getInt("status"))
            // An absent payment_method falls back to the BCA_VA ordinal, so such orders read back
            // as BCA_VA.
            order.assignPaymentMethod(data.optInt("payment_method", VoucherPaymentMethodEnum.BCA_VA.ordinal))
            order.assignExpirationTime(DateUtils.parseDateTime(data.getString("expiration_time")))
            // isNull is true both for a missing key and for JSON null, so in either case the email
            // stays at its default.
            if (!data.isNull("recipient_email")) {
                order.assignRecipientEmail(data.getString("recipient_email"))
            }
            return order
        }

        fun fetchOrders(context: Context, completionHandler: OrderCallback) {
            // GET request with only the common query parameters from buildParams;
            // FetchOrdersCallback stores the result and calls onSuccess.
            ApiHelper.get("/api/gift-vouchers/orders", ApiHelper.buildParams(context), FetchOrdersCallback(completionHandler))
        }

        fun fetchOrder(context: Context, orderId: Int, completionHandler: OrderCallback) {
            ApiHelper.get("/api/gift-vouchers/orders/$orderId", ApiHelper.buildParams(context), FetchOrderCallback(completionHandler))
        }

        fun createOrder(
            context: Context,
            giftVoucherId: Int,
            quantity: Int,
            recipientEmail: String,
            completionHandler: OrderCallback
        ) {
            // The order fields are added to the base JSON parameters built for this context.
            val params = ApiHelper.buildJsonParams(context)
            params.put("gift_voucher", giftVoucherId)
            params.put("quantity", quantity)
            params.put("recipient_email", recipientEmail)

            ApiHelper.postJson("/api/gift-vouchers/orders/add/", params, AddOrderCallback(completionHandler))
        }

        fun cancelOrder(context: Context, orderId: Int, completionHandler: OrderCallback) {
            val params = ApiHelper.buildJsonParams(context)
            // Only the order id is sent; the reply is parsed and stored like a fetched order.
            params.put("voucher_order", orderId)

            ApiHelper.postJson("/api/gift-vouchers/orders/cancel/", params, CancelOrderCallback(completionHandler))
        }

        fun payOrder(context: Context, giftVoucherOrder: GiftVoucherOrder, paymentMethod: Int, completionHandler: OrderCallback) {
            val params = ApiHelper.buildJsonParams(context)
            params.put("voucher_order", giftVoucherOrder.getOrderId())

            // The path suffix comes from the payment ordinal. SHOPEEPAY gives
            // "/api/users/payments/pay-with-shopee-pay", OVO gives "pay-with-ovo", and any other
            // value, BCA_VA included, gives "pay-with-va". The paymentMethod argument picks the
            // endpoint only; it is not written into params or onto the order.
            val endpoint = "/api/users/payments/pay-with-" +
                (if (paymentMethod == VoucherPaymentMethodEnum.SHOPEEPAY.ordinal) "shopee-pay" else if (paymentMethod == VoucherPaymentMethodEnum.OVO.ordinal) "ovo" else "va")
            ApiHelper.postJson(endpoint, params, PayOrderCallback(completionHandler, giftVoucherOrder))
        }
    }

    /**
     * Only onError must be implemented. onSuccess is called only for fetchOrders, and
     * onOrderReceived for fetch, add, cancel and pay of a single order.
     */
    interface OrderCallback {
        @Throws(JSONException::class)
        fun onError(anError: ANError)
        fun onSuccess(giftVoucherOrders: ArrayList<GiftVoucherOrder>) {}
        fun onOrderReceived(response: JSONObject? = null, giftVoucherOrder: GiftVoucherOrder? = null) {}
    }
}
