/*
 * Handles the save-card reply for CardFormFragment. On success it stores the returned token,
 * suffix and expiry plus a brand label in the fragment's preferences, closes the loading dialog
 * and navigates by the fragment's fromProfileFragment argument; on error it closes the dialog and
 * passes the error to ApiHelper.
 */
package card

import android.app.Activity
import android.app.Dialog
import com.androidnetworking.error.ANError
import lanbetix.salon.clientapp.presentation.tabs.profile.CreditCardActivity
import org.json.JSONObject
import com.androidnetworking.interfaces.JSONObjectRequestListener
import salon.api.ApiHelper

class SaveCardListener(private val fragment: CardFormFragment, private val fullCardNumber: String, private val loadingDialog: Dialog) : JSONObjectRequestListener {

    override fun onError(error: ANError) {
        loadingDialog.dismiss()
        // Needs the fragment still attached, since its context is forced non-null.
        ApiHelper.handleError(fragment.context!!, error)
    }

    override fun onResponse(result: JSONObject) {
        val prefs = fragment.preferences
        // Values come from the server response, not from what was sent.
        prefs.putString("cardSuffix", result.getString("card_suffix"))
        prefs.putString("cardToken", result.getString("card_token"))
        prefs.putInt("expirationMonth", result.getInt("expiration_month"))
        prefs.putInt("expirationYear", result.getInt("expiration_year"))

        // Card brand is derived from the leading digits of the card number
        val cardType = when {
            // Reads the masked card from Midtrans; e.g. a string starting 53 is stored as
            // Mastercard, and JCB prefixes fall to Other.
            fullCardNumber[0] == '4' -> "VISA"
            fullCardNumber[0] == '5' && fullCardNumber[1] in '1'..'5' -> "Mastercard"
            else -> "Other"
        }
        prefs.putString("creditCardType", cardType)

        loadingDialog.dismiss()

        // Without arguments it stops after saving, with no navigation.
        val fromProfile = fragment.arguments?.getBoolean("fromProfileFragment") ?: return

        if (fromProfile) {
            // The host must be a CreditCardActivity for this cast.
            val suffixFragment = CardSuffixFragment.newInstance(fromProfile)
            (fragment.activity as CreditCardActivity).replaceFragment(suffixFragment)
        } else {
            fragment.activity!!.setResult(Activity.RESULT_OK)
            fragment.activity!!.finish()
        }
    }
}
