/*
 * Handles the reply to the happy hour details request. The loading dialog is dismissed on both
 * success and failure. On success the JSON is parsed into HappyHourSettings and stored on the
 * activity, and the activity is then asked to bind it. On failure the error goes to ApiHelper.
 */
package lanbetix.salon.clientapp.presentation.happyHour

import com.androidnetworking.interfaces.JSONObjectRequestListener
import android.app.Dialog
import com.androidnetworking.error.ANError
import org.json.JSONObject
import salon.api.ApiHelper
import app.data.HappyHourSettings

class DetailsCallback
		(

		//Instance variables
		private val dialog: Dialog,
		private val activity: HappyHourDetailsActivity

		) : JSONObjectRequestListener
{

	override fun onResponse(response: JSONObject)
	{
		if (dialog.isShowing) {
			dialog.dismiss()
		}

		// bindSettings reads the lateinit happyHourSettings, so it must be assigned before that
		// call.
		activity.happyHourSettings = HappyHourSettings.parse(response)

		activity.bindSettings()
	}

	override fun onError(anError: ANError)
	{
		//Dismiss the loading dialog box
		if (dialog.isShowing) {
			dialog.dismiss()
		}

		//Handle the error

		ApiHelper.handleError(activity, anError)
	}

}
