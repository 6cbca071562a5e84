/*
 * Fetches a booking's ETA from the server and hands it to a callback as a string. fetchEta sends
 * an authenticated GET to the booking's calculate-eta endpoint. EtaResponseListener passes the
 * response's "duration" field to the EtaCallback on success, or null on a network error.
 */
package app.data

import android.content.Context
import salon.api.ApiHelper
import com.androidnetworking.error.ANError
import lanbetix.salon.clientapp.models.Booking
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

object EtaService {

    class EtaResponseListener(private val completionHandler: EtaCallback) :  JSONObjectRequestListener {

        override fun onError(anError: ANError) {
            completionHandler.onResult(null)
        }

        override fun onResponse(response: JSONObject) {
            // If "duration" is missing, getString throws, so onResult is never reached instead of
            // receiving null.
            completionHandler.onResult(response.getString("duration"))
        }
    }

    interface EtaCallback {
        fun onResult(result: String?)
    }

    fun fetchEta(context: Context, booking: Booking, completionHandler: EtaCallback) {
        val params = ApiHelper.buildParams(context)
        ApiHelper.get(
            "/api/bookings/" + booking.id + "/calculate-eta",
            params,
            EtaService.EtaResponseListener(completionHandler)
        )
    }
}
