/*
 * Shows the card saved on this device and lets the user remove it. When the view is created, it
 * reads the card type, suffix and expiry from AppPreferences into the layout. At the same time it
 * asks UserSessionManager to sync user details, and it clears the stored card fields if the
 * response reports no payment data. Removal passes through a confirmation dialog, a progress
 * dialog and a delete-card POST. Success, or a 403 or 404 error, clears the same five preference
 * keys. Success also swaps in CardFormFragment when the fragment was created with the
 * fromProfileFragment flag set.
 */
package card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.androidnetworking.interfaces.JSONObjectRequestListener
import app.binding.FragmentCreditCardDetailsBinding
import com.androidnetworking.error.ANError
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UserSessionManager
import lanbetix.salon.clientapp.presentation.tabs.profile.CreditCardActivity
import org.json.JSONObject
import salon.api.ApiHelper

class CardSuffixFragment : Fragment() {
    private var _binding: FragmentCreditCardDetailsBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView has assigned it throws.
     */
    private val binding get() = _binding!!
    private lateinit var preferences: AppPreferences

    companion object {
        @JvmStatic
        fun newInstance(fromProfileFragment: Boolean): CardSuffixFragment {
            return CardSuffixFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("fromProfileFragment", fromProfileFragment)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreditCardDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferences = AppPreferences(requireContext())
        // The sync runs asynchronously, so the fields below are bound from whatever is cached now.
        // A later clear removes the stored values but does not rewrite these views.
        fetchPaymentStatus()
        binding.creditCardType.text = preferences.getString("creditCardType")
        binding.creditCardSuffix.text = preferences.getString("cardSuffix")
        // For example, a stored year of 2027 and month 3 give the text "3/27"; the month is not
        // zero-padded.
        val year = preferences.getInt("expirationYear").toString()
        // Expiry shown as month/last two digits of the year
        binding.creditCardExp.text = "${preferences.getInt("expirationMonth")}/${year.substring(year.length - 2)}"
        binding.deleteButton.setOnClickListener { view ->
            onRemoveCardClicked(view)
        }
    }

    private fun onRemoveCardClicked(view: View) {
        DialogHelper.showConfirmDialog(
            requireContext(),
            "Are you sure want to remove this payment method?",
            "",
            "Yes",
            object : DialogHelper.ConfirmCallback {
                override fun onSuccess() {
                    // The dialog is shown before the request and dismissed in both callbacks, so
                    // every outcome closes it.
                    val progressDialog = DialogHelper.showProgressDialog(requireActivity())
                    progressDialog.show()
                    ApiHelper.postJson("/api/payments/delete-card", ApiHelper.buildJsonParams(requireContext()), object : JSONObjectRequestListener {
                        override fun onResponse(response: JSONObject) {
                            // Local card fields are dropped only after the server answers the
                            // delete without error.
                            clearCardPreferences()
                            progressDialog.dismiss()
                            arguments?.let { bundle ->
                                val fromProfileFragment = bundle.getBoolean("fromProfileFragment")
                                if (fromProfileFragment) {
                                    // The cast requires the host to be CreditCardActivity and
                                    // throws for any other host. When the flag is false, the
                                    // fragment stays on screen after the delete.
                                    val fragment =  CardFormFragment.newInstance(fromProfileFragment)
                                    (requireActivity() as CreditCardActivity).replaceFragment(fragment)
                                }
                            }
                        }

                        override fun onError(error: ANError) {
                            progressDialog.dismiss()
                            // On 403 or 404 the local card fields are cleared just as on success;
                            // any other error code keeps them.
                            if (error.errorCode == 403 || error.errorCode == 404) {
                                clearCardPreferences()
                            }
                            // context is null once the fragment is detached, so in that case the
                            // shared error handler is skipped instead of throwing.
                            context?.let { ApiHelper.handleError(it, error) }
                        }
                    })
                }
            }
        )
    }

    /**
     * Removes the five keys that make up the cached card, including the token as well as the
     * display fields.
     */
    private fun clearCardPreferences() {
        preferences.remove("creditCardType")
        preferences.remove("cardSuffix")
        preferences.remove("cardToken")
        preferences.remove("expirationMonth")
        preferences.remove("expirationYear")
    }

    private fun fetchPaymentStatus() {
        UserSessionManager.syncUserDetails(requireContext(), 5, object : UserSessionManager.ResponseCallback {
            override fun onSuccess(response: JSONObject) {
                // optBoolean reads a missing has_payment_data key as false, so a response without
                // it also clears the card.
                if (!response.optBoolean("has_payment_data")) {
                    clearCardPreferences()
                }
            }
        })
    }
}
