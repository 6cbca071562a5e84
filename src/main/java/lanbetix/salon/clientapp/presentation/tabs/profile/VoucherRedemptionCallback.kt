/*
 * Receives the result of the pregenerated-voucher redemption POST started by
 * RewardDetailsActivity.redeem. Both outcomes first dismiss the loading dialog. On error it passes
 * the failure to ApiHelper.handleError. On success it stores the new stamp balance, drops
 * lastUserSyncTime, and shows a VoucherRedeemedDialog with the voucher image and the saved email.
 */
package lanbetix.salon.clientapp.presentation.tabs.profile

import android.app.Dialog
import salon.api.ApiHelper
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.androidnetworking.error.ANError
import app.dialogs.VoucherRedeemedDialog
import org.json.JSONObject

class VoucherRedemptionCallback constructor(
    val dialog: Dialog,
    val activity: RewardDetailsActivity
) : JSONObjectRequestListener {
    override fun onError(anError: ANError) {
        dialog.dismiss()
        ApiHelper.handleError(activity, anError)
    }

    override fun onResponse(response: JSONObject) {
        dialog.dismiss()
        val customer = response.getJSONObject("customer")
        val stampsRemaining = customer.getInt("stamps_remaining")
        // Replaces the locally stored stamp balance with the server's stamps_remaining value.
        activity.preferences.putInt(
            "numberOfStamps",
            stampsRemaining
        )
        activity.preferences.remove("lastUserSyncTime")
        val reward = response.getJSONObject("reward")
        val extraData = reward.getJSONObject("extra_data")
        // image_url is optional in extra_data; when it is absent, the dialog gets an empty string.
        var imageUrl = ""
        if (extraData.has("image_url")) {
            imageUrl = extraData.getString("image_url")
        }
        val fragmentManager = activity.supportFragmentManager
        VoucherRedeemedDialog.factory
            .create(
                imageUrl,
                activity.preferences.getString("email")
            )
            .show(
                fragmentManager,
                "showVoucherRedemptionPopUp"
            )
        // Runs the dialog's pending fragment transaction straight away instead of leaving it
        // queued.
        fragmentManager.executePendingTransactions()
    }
}
