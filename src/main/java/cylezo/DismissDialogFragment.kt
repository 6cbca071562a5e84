/*
 * Shows a non-cancelable dialog with no title bar, built from a view binding, and reports its
 * closing to a listener supplied by the caller. The factory stores the listener and onCreateView
 * inflates the layout. onViewCreated wires the action button, whose click dismisses the dialog and
 * then calls the listener. onResume resizes the window through UiHelper every time the dialog
 * returns to the foreground.
 */
package cylezo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.GiftVoucherRedeemSuccessBinding
import lanbetix.salon.clientapp.core.UiHelper

class DismissDialogFragment : DialogFragment() {

    companion object Factory {

        fun newInstance(completionHandler: OnDismissListener): DismissDialogFragment {
            return DismissDialogFragment().apply {
                // Back press and outside taps cannot close the dialog. The action button is the
                // only exit, and it runs the handler whenever one is set.
                isCancelable = false
                handler = completionHandler
            }
        }
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    private lateinit var handler: OnDismissListener
    private lateinit var binding: GiftVoucherRedeemSuccessBinding

    private fun handleCloseClick(fragment: DismissDialogFragment, view: View) {
        fragment.dismiss()
        // The handler is set only by the factory. A dialog that the system recreates through the
        // no-argument constructor has no handler, so this check skips the callback instead of
        // letting lateinit throw.
        if (fragment::handler.isInitialized) {
            fragment.getHandler().onDismiss()
        }
    }

    private fun getHandler(): OnDismissListener = handler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = GiftVoucherRedeemSuccessBinding.inflate(inflater)
        return binding.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        UiHelper.setDialogWidth(dialog!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener { view1 -> handleCloseClick(this, view1) }
    }
}
