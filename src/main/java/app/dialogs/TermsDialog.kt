/*
 * Tells the user about updated terms and records on the server that the notice was shown. Both
 * buttons end in markTncShown: the learn-more button first opens the terms page in a browser,
 * while the dismiss button goes straight to it. markTncShown posts to the API and dismisses right
 * away without waiting for the reply.
 */
package app.dialogs

import com.androidnetworking.interfaces.JSONObjectRequestListener
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.UpdateTncDialogBinding
import com.androidnetworking.error.ANError
import lanbetix.salon.clientapp.core.UiHelper
import org.json.JSONObject
import salon.api.ApiHelper

class TermsDialog : DialogFragment() {
    lateinit var binding: UpdateTncDialogBinding

    /**
     * Both callbacks discard their input, so neither a server response nor a network error reaches
     * the user or changes the dialog.
     */
    private class TncCallback : JSONObjectRequestListener {
        override fun onResponse(response: JSONObject) {
            // ignore
        }

        override fun onError(anError: ANError) {
            // ignore
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = UpdateTncDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
    }

    open override fun onResume() {
        super.onResume()
        UiHelper.setDialogWidth(dialog!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.learnMoreButton.setOnClickListener { openTermsLink(it) }
        binding.dismissButton.setOnClickListener { closeOnClick(it) }
    }

    fun openTermsLink(mComponent: View) {
        val browserIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/terms-of-service"))
        startActivity(browserIntent)
        markTncShown()
    }

    fun closeOnClick(mComponent: View) {
        markTncShown()
    }

    fun markTncShown() {
        val context = requireContext()
        ApiHelper.postJson(
            "/api/users/save-date-tnc-shown",
            ApiHelper.buildJsonParams(context),
            TncCallback()
        )
        dismiss()
    }
}
