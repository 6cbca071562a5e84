/*
 * Shows a non-cancelable prompt offering help with a booking request, and reports which of its two
 * buttons was tapped to a BookingListener. create builds the fragment and stores the listener. The
 * view is inflated without a title bar, and each resume sets the width through UiHelper. Each
 * button first dismisses the dialog and then calls one listener method.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.ContactConciergeViewBinding
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.UiHelper

class BookingRequestDialog : DialogFragment() {
    interface BookingListener {
        fun onDismiss()
        fun onCancel()
    }

    lateinit var binding: ContactConciergeViewBinding
    private lateinit var handler: BookingListener

    companion object Factory {
        /**
         * With isCancelable false, back presses and outside taps do not close the dialog, so the
         * buttons are the only exit. handler is assigned only here, so instances must come from
         * create.
         */
        fun create(completionHandler: BookingListener): BookingRequestDialog {
            val dialog = BookingRequestDialog()
            dialog.isCancelable = false
            dialog.handler = completionHandler
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ContactConciergeViewBinding.inflate(inflater, container, false)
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

        binding.contentTextView.text =
            "We will assist you in requesting a\n booking with your favorite ${
                BookingHelper.getStaffRole(
                    context,
                    null
                )
            }"
        // The contact button leads to handler.onCancel, and the dismiss button leads to
        // handler.onDismiss.
        binding.contactButton.setOnClickListener { onCancelClick(it) }
        binding.dismissButton.setOnClickListener { onConfirmClick(it) }
    }

    fun onConfirmClick(mComponent: View) {
        this.dismiss()
        this.handler.onDismiss()
    }

    fun onCancelClick(mComponent: View) {
        this.dismiss()
        this.handler.onCancel()
    }
}
