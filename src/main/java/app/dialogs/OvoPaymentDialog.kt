/*
 * Dialog shown after a payment request is accepted, telling the user to confirm the payment in the
 * payment app. The window is styled before the view is inflated, the width is applied on every
 * resume, and the only button closes the dialog.
 */
package app.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.OvoPaymentViewBinding
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.UiHelper

/**
 * Shown once an OVO payment request was accepted: the user confirms it in the OVO app.
 */
class OvoPaymentDialog : DialogFragment() {
    lateinit var binding: OvoPaymentViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The dialog exists by the time onCreateView runs, so these non-null assertions hold
        // there; calling them earlier would throw.
        dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestFeature has to run before any content is set on the window, which is why it comes
        // before the view is returned.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        binding = OvoPaymentViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The width is set in onResume, after the window is shown, so any size set earlier is
        // replaced; this also repeats each time the dialog resumes.
        UiHelper.setDialogWidth(dialog!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleTextView.text = "Complete Your Payment"
        binding.contentTextView.text = "Please open your OVO app and confirm the payment notification to complete this payment."
        // Closing only dismisses the dialog, and no result is passed back to the host.
        binding.dismissButton.setOnClickListener { dismiss() }
    }
}
