/*
 * Handles the reply to the happy hour list request. After dismissing the loading dialog, it shows
 * the empty layout when the reply has no happy_hours key. Otherwise it parses each array entry
 * into HappyHourSettings and writes them all to the default Realm in one transaction. A single
 * happy hour skips the list: this screen is finished and the details screen is opened for its id.
 * Any other count, zero included, shows the recycler view with those items; errors go to
 * ApiHelper.
 */
package lanbetix.salon.clientapp.presentation.happyHour

import com.androidnetworking.interfaces.JSONObjectRequestListener
import android.app.Dialog
import android.content.Intent
import app.data.HappyHourSettings
import app.happyhour.HappyHourSettingsAdapter
import com.androidnetworking.error.ANError
import lanbetix.salon.clientapp.core.hide
import lanbetix.salon.clientapp.core.show
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONObject
import salon.api.ApiHelper

class IndexCallback
  (

  //Instance variables
  private val dialog: Dialog,
  private val activity: HappyHourIndexActivity

) : JSONObjectRequestListener
{

  override fun onResponse(response: JSONObject)
  {
    if (dialog.isShowing) {
      dialog.dismiss()
    }

    val responseContainsHappyHours = response.has("happy_hours")
    if (!responseContainsHappyHours) {
      with (activity.binding) {
        emptyLayout.show()
      }

      return
    }

    val happyHoursJSONArray : JSONArray = response.getJSONArray("happy_hours")
    val numItems = happyHoursJSONArray.length()

    val happyHours = ArrayList<HappyHourSettings>()

    for (i in 0.until(numItems)) {

      val happyHourJSON : JSONObject = happyHoursJSONArray.getJSONObject(i)

      val happyHourItem = HappyHourSettings.parse(happyHourJSON)
      happyHours.add(happyHourItem)
    }



    var mrealm: Realm = Realm.getDefaultInstance()


    // use closes this separate Realm instance once the block ends, after the transaction has run.
    // copyToRealmOrUpdate inserts new rows or overwrites those with a matching primary key.
    mrealm.use {
      it.executeTransaction {
        mrealm.copyToRealmOrUpdate(happyHours)
      }
    }


    if (happyHours.size == 1) {
      // finish() is called before startActivity, so this list screen is no longer in the back
      // stack when the details screen opens.
      activity.finish()
      activity.startActivity(
        Intent(activity, HappyHourDetailsActivity::class.java).apply {
          putExtra("happyHourID", happyHours.get(0).id)
        }
      )
      return
    }


    with (activity.binding) {
      emptyLayout.hide()
      recyclerView.show()
    }


    activity.binding.recyclerView.adapter = HappyHourSettingsAdapter(happyHours)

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
