/*
 * Starts a booking payment through one of several providers by calling
 * Booking.payWithDigitalPayment with a provider-specific response handler. Gojek, OVO and Shopee
 * first require their app to be launchable and otherwise do nothing. On success the handlers open
 * a virtual account screen, an in-app Dana page or an external link, mark the booking synced, or
 * simply finish. Every onError goes to ApiHelper.handleError. Whether the current screen closes
 * depends on its class being exactly PaymentActivity, so the same helpers can run from other
 * screens without finishing them.
 */
package lanbetix.salon.clientapp.core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.OvoPaymentDialog
import com.androidnetworking.error.ANError
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.PayWithDanaActivity
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.PaymentActivity
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.PaymentVAActivity
import org.json.JSONObject
import salon.api.ApiHelper

/**
 * Each pay* function sends the booking through payWithDigitalPayment with a callback that decides
 * where to go on success; the callers shown pass the same activity for every role.
 */
object BookingPaymentLauncher {
    /**
     * requestCode defaults to 0 and is handed unchanged to payWithDigitalPayment along with the
     * handler.
     */
    fun payBniVa(booking: Booking, activity: AppCompatActivity, requestCode: Int = 0) = booking.payWithDigitalPayment(activity, requestCode, BniVaCallback(activity, activity, activity))

    fun payBcaVa(booking: Booking, activity: AppCompatActivity, requestCode: Int = 0) = booking.payWithDigitalPayment(activity, requestCode, BcaVaCallback(activity, activity, activity))

    fun payMandiriVa(booking: Booking, activity: AppCompatActivity, requestCode: Int = 0) = booking.payWithDigitalPayment(activity, requestCode, MandiriVaCallback(activity, activity, activity))

    fun payWithDana(booking: Booking, activity: AppCompatActivity, requestCode: Int = 0) = booking.payWithDigitalPayment(activity, requestCode, DanaCallback(activity, activity, activity))

    fun payWithGojek(booking: Booking, activity: AppCompatActivity, requestCode: Int = 0) {
        // When the Gojek app is not launchable no request is sent and no handler runs, so the
        // caller gets no callback at all.
        if (!BookingHelper.isAppLaunchable(activity, "com.gojek.app")) {
            return
        }
        booking.payWithDigitalPayment(activity, requestCode, GopayCallback(activity, activity, activity))
    }

    fun payWithOvo(booking: Booking, activity: AppCompatActivity, requestCode: Int = 0) {
        if (!BookingHelper.isAppLaunchable(activity, "ovo.id")) {
            return
        }
        booking.payWithDigitalPayment(activity, requestCode, OvoCallback(booking, activity, activity, activity))
    }

    fun tipByCreditCard(booking: Booking, activity: AppCompatActivity, requestCode: Int) {
        // Unlike the other entries, this passes an explicit endpoint path as the fourth argument
        // and has no default requestCode.
        booking.payWithDigitalPayment(activity, requestCode, TipCreditCardCallback(activity, activity), "/api/bookings/tip-by-credit-card")
    }

    fun payWithShopee(booking: Booking, activity: AppCompatActivity, requestCode: Int = 0) {
        if (!BookingHelper.isAppLaunchable(activity, "com.shopee.id")) {
            return
        }
        booking.payWithDigitalPayment(activity, requestCode, ShopeeCallback(booking, activity, activity, activity))
    }

    class BcaVaCallback(private val activity: AppCompatActivity, private val hostActivity: AppCompatActivity, private val callerActivity: AppCompatActivity) : Booking.BookingResponseHandler {
        override fun onSuccess(response: JSONObject) {
            val intent = Intent(activity, PaymentVAActivity::class.java)
            // getString and getDouble throw JSONException if the response lacks va_number or
            // amount_to_collect, and the VA screen is then never started.
            intent.putExtra("vaNumber", response.getString("va_number"))
            intent.putExtra("amountToCollect", response.getDouble("amount_to_collect"))
            // The type travels as an enum ordinal, so reordering PaymentMethod constants changes
            // the integer sent; inserting a constant before BCA_VA would shift its value by one.
            intent.putExtra("virtualAccountType", PaymentMethod.BCA_VA.ordinal)
            hostActivity.startActivity(intent)
            // The KClass comparison is exact: a subclass of PaymentActivity does not match, so
            // such a screen stays open behind the VA screen.
            if (callerActivity::class == PaymentActivity::class) {
                hostActivity.finish()
            }
        }

        override fun onError(anError: ANError) {
            ApiHelper.handleError(activity, anError)
        }
    }

    class BniVaCallback(private val activity: AppCompatActivity, private val callerActivity: AppCompatActivity, private val finishActivity: AppCompatActivity) : Booking.BookingResponseHandler {
        override fun onSuccess(response: JSONObject) {
            val intent = Intent(activity, PaymentVAActivity::class.java)
            intent.putExtra("vaNumber", response.getString("va_number"))
            intent.putExtra("amountToCollect", response.getDouble("amount_to_collect"))
            intent.putExtra("virtualAccountType", PaymentMethod.BNI_VA.ordinal)
            activity.startActivity(intent)
            // The single-branch when acts as an if; only a PaymentActivity caller is finished, and
            // any other caller stays in the back stack.
            when {
                callerActivity::class == PaymentActivity::class -> {
                    finishActivity.finish()
                }
            }
        }

        override fun onError(anError: ANError) {
            ApiHelper.handleError(activity, anError)
        }
    }

    class DanaCallback(private val activity: AppCompatActivity, private val hostActivity: AppCompatActivity, private val callerActivity: AppCompatActivity) : Booking.BookingResponseHandler {
        override fun onSuccess(response: JSONObject) {
            // Dana opens inside the app through PayWithDanaActivity with the server url, whereas
            // Gojek and Shopee hand their url to an external ACTION_VIEW intent.
            activity.startActivity(Intent(hostActivity, PayWithDanaActivity::class.java).apply {
                putExtra("url", response.getString("url"))
            })
            when {
                callerActivity::class == PaymentActivity::class -> {
                    // RESULT_OK is set before finish, so an activity that started PaymentActivity
                    // for a result receives RESULT_OK as soon as the Dana screen is opened.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
        }

        override fun onError(anError: ANError) {
            // Dana reports errors through hostActivity, whereas the VA handlers use their first
            // constructor argument.
            ApiHelper.handleError(hostActivity, anError)
        }
    }

    class GopayCallback(private val activity: AppCompatActivity, private val callerActivity: AppCompatActivity, private val errorActivity: AppCompatActivity) : Booking.BookingResponseHandler {
        override fun onSuccess(response: JSONObject) {
            // The url is handed to whichever app resolves the ACTION_VIEW intent, and no result
            // comes back to this activity.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(response.getString("url"))))
            when {
                callerActivity::class == PaymentActivity::class -> {
                    activity.finish()
                }
            }
        }

        override fun onError(anError: ANError) {
            ApiHelper.handleError(errorActivity, anError)
        }
    }

    class MandiriVaCallback(private val activity: AppCompatActivity, private val hostActivity: AppCompatActivity, private val callerActivity: AppCompatActivity) : Booking.BookingResponseHandler {
        override fun onSuccess(response: JSONObject) {
            val intent = Intent(activity, PaymentVAActivity::class.java)
            // Mandiri supplies bill_key instead of va_number, reused under the vaNumber extra,
            // plus a biller_code that the other VA handlers do not send.
            intent.putExtra("vaNumber", response.getString("bill_key"))
            intent.putExtra("billerCode", response.getString("biller_code"))
            intent.putExtra("amountToCollect", response.getDouble("amount_to_collect"))
            intent.putExtra("virtualAccountType", PaymentMethod.MANDIRI_VIRTUAL_ACCOUNT.ordinal)
            hostActivity.startActivity(intent)
            if (callerActivity::class == PaymentActivity::class) {
                hostActivity.finish()
            }
        }

        override fun onError(anError: ANError) {
            ApiHelper.handleError(activity, anError)
        }
    }

    class OvoCallback(private val booking: Booking, private val hostActivity: AppCompatActivity, private val resultActivity: AppCompatActivity, private val errorActivity: AppCompatActivity) : Booking.BookingResponseHandler {
        override fun onSuccess(response: JSONObject) {
            // The booking is marked synced first and no url is opened. The decision uses
            // hostActivity's class: a PaymentActivity is finished with RESULT_OK, while any other
            // screen shows OvoPaymentDialog instead.
            booking.saveSynced(true)
            if (hostActivity::class == PaymentActivity::class) {
                resultActivity.setResult(Activity.RESULT_OK)
                resultActivity.finish()
            } else {
                OvoPaymentDialog().show(hostActivity.supportFragmentManager, "showOvoPaymentDialog")
            }
        }

        override fun onError(anError: ANError) {
            ApiHelper.handleError(errorActivity, anError)
        }
    }

    class ShopeeCallback(private val booking: Booking, private val hostActivity: AppCompatActivity, private val callerActivity: AppCompatActivity, private val errorActivity: AppCompatActivity) : Booking.BookingResponseHandler {
        override fun onSuccess(response: JSONObject) {
            // The booking is saved as synced before the Shopee redirect, so it stays marked even
            // if opening redirect_url_app throws.
            booking.saveSynced(true)
            hostActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(response.getString("redirect_url_app"))))
            when {
                callerActivity::class == PaymentActivity::class -> {
                    hostActivity.finish()
                }
            }
        }

        override fun onError(anError: ANError) {
            ApiHelper.handleError(errorActivity, anError)
        }
    }

    class TipCreditCardCallback(private val activity: AppCompatActivity, private val errorActivity: AppCompatActivity) : Booking.BookingResponseHandler {
        override fun onSuccess(response: JSONObject) {
            // No response field is read; success only reports RESULT_OK to whoever started this
            // activity for a result, then closes it.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        override fun onError(anError: ANError) {
            ApiHelper.handleError(errorActivity, anError)
        }
    }
}
