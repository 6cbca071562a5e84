/*
 * Shows a partner's health check history. It loads the partner from Realm by the local id passed
 * as "partnerID" and fills the header with the photo, name and salutation. It then shows a loading
 * dialog and requests /api/health-checks, filtered by the partner's partnerId. A response is
 * parsed from its "health_checks" array into SymptomReport items and handed to a
 * HealthCheckAdapter, while an error goes to ApiHelper.handleError. Both paths dismiss the dialog.
 */
package lanbetix.salon.clientapp.presentation.bookings

import android.os.Bundle
import salon.api.ApiHelper
import com.androidnetworking.error.ANError
import app.data.Partner
import app.data.SymptomReport
import app.binding.HealthCheckIndexBinding
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.presentation.BaseActivity
import io.realm.Realm

import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

class HealthCheckIndexActivity: BaseActivity() {
    private lateinit var binding: HealthCheckIndexBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = HealthCheckIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(null, null, 10, 0, true)

        val partnerID = intent.getIntExtra("partnerID", -1)

        // copyFromRealm detaches the partner, so it stays usable after use closes the instance; if
        // no partner matches the id (including the -1 default), the !! throws.
        val partner = Realm.getDefaultInstance().use {
            it.copyFromRealm(it.where(Partner::class.java).equalTo("id", partnerID).findFirst()!!)
        }

        // capitalize only uppercases the first character, so "mr" becomes "Mr" and the rest is
        // left as it was.
        val partnerSalutation = partner.salutation.capitalize()

        UiHelper.loadImage(binding.partnerPhoto, partner.photo, true)

        binding.partnerNameTextView.text = partner.name
        binding.partnerSalutationTextView.text = partnerSalutation
        binding.subtitleTextView.text = "To ensure your safety, we monitor our $partnerSalutation health condition"

        // The dialog is shown before the request starts and is dismissed in whichever callback
        // runs, but only if it is still showing.
        val dialog = DialogHelper.createLoadingDialog(this)

        dialog.show()

        val params = ApiHelper.buildParams(this)
        // The server filter uses partnerId, which is a different field from the local "id"
        // matched above.
        params["partner"] = partner.partnerId.toString()

        ApiHelper.get("/api/health-checks", params, object: JSONObjectRequestListener {
            override fun onError(anError: ANError) {
                if (dialog.isShowing) dialog.dismiss()

                ApiHelper.handleError(this@HealthCheckIndexActivity, anError)
            }

            override fun onResponse(response: JSONObject) {
                val results = response.getJSONArray("health_checks")
                val healthChecks = ArrayList<SymptomReport>()

                // Reports are added in the order the server returns them, and the adapter shows
                // them in that order.
                for (i in 0 until results.length()) {
                    val item = results.getJSONObject(i)

                    healthChecks.add(SymptomReport.parse(item))
                }

                binding.recyclerView.adapter = HealthCheckAdapter(healthChecks)

                if (dialog.isShowing) dialog.dismiss()

            }
        })
    }
}
