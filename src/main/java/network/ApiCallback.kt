// The app's response listener for JSON calls: onSuccess or onResponse receives the body, onError the failure.
package network

import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

interface ApiCallback : JSONObjectRequestListener {
    fun onSuccess(response: JSONObject) {}

    override fun onResponse(response: JSONObject) = onSuccess(response)
}
