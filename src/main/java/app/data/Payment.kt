/*
 * Parses a payment JSON object, with its nested booking, into an immutable Payment. It also
 * decides whether to fetch and show a dialog for an unpaid cancellation fee. That dialog path runs
 * in a fixed order: the popup throttle check, then a stored preference flag, then a network
 * request. Only a successful response that holds at least one payment shows the dialog and records
 * it as shown.
 */
package app.data

import androidx.appcompat.app.AppCompatActivity
import salon.api.ApiHelper
import com.androidnetworking.error.ANError
import app.dialogs.PaymentVaDialog
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.SyncPreferences
import lanbetix.salon.clientapp.models.Booking
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONException
import org.json.JSONObject

data class Payment(
    val id: Int,
    val status: Int,
    val type: Int,
    val purpose: Int,
    val value: Double,
    val booking: Booking
) {
    companion object {
        @Throws(JSONException::class)
        fun parse(data: JSONObject): Payment {

            val paymentId = data.getInt("id")
            val paymentStatus = data.getInt("status")
            val paymentType = data.getInt("type")
            val paymentPurpose = data.getInt("purpose")
            val paymentValue = data.getDouble("value")
            val bookingData = data.getJSONObject("booking")

            return Payment(
                paymentId,
                paymentStatus,
                paymentType,
                paymentPurpose,
                paymentValue,
                Booking.parseBooking(bookingData)
            )
        }

        fun showUnpaidCancellationFeePopup(activity: AppCompatActivity) {

            val preferences = AppPreferences(activity)

            // Checked first, so a throttled popup costs no preference read and no network call.
            if (!SyncPreferences.canShowPopup(activity, "popupCancellationFee", 1))
                return
            if (preferences.getBoolean(
                    "unpaid_cancellation_fee_notification"
                )
            ) {
                ApiHelper.get(
                    "/api/users/payments/get-unpaid-cancellation-fee/",
                    ApiHelper.buildParams(activity),
                    object : JSONObjectRequestListener {
                        @Throws(JSONException::class)
                        override fun onResponse(response: JSONObject) {
                            val paymentArray =
                                response.getJSONArray("unpaid_cancellation_fee_payments")
                            // isNull is also true for an index past the end, so an empty array
                            // returns here without showing anything. Only the first payment is
                            // ever shown.
                            if (paymentArray.isNull(0)) return
                            val payment = parse(paymentArray.getJSONObject(0))
                            var paymentVaDialog = PaymentVaDialog.newInstance(payment)
                            val ft = activity.supportFragmentManager.beginTransaction()
                            ft.add(
                                paymentVaDialog,
                                paymentVaDialog.tag
                            )
                            // commitAllowingStateLoss lets the dialog be added even if the
                            // activity has already saved its state. The risk is that the dialog is
                            // lost if the state is later restored.
                            ft.commitAllowingStateLoss()
                            // Marked only after the dialog has been added, so a failed request or
                            // an empty result leaves the popup eligible the next time.
                            SyncPreferences.markPopupShown(activity, "popupCancellationFee")
                        }

                        // Errors are ignored, so nothing is shown and nothing is marked.
                        override fun onError(anError: ANError) {

                        }
                    })
            }
        }
    }
}
