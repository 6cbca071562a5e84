package network

import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

/**
 * The app's response listener for JSON calls: onSuccess or onResponse receives the body, onError
 * the failure.
 */
interface ApiCallback : JSONObjectRequestListener {
    fun onSuccess(response: JSONObject) {}

    override fun onResponse(response: JSONObject) = onSuccess(response)
}
