/*
 * Shows a non-cancelable message with a single close button. create stores the text in the
 * fragment's arguments, so it survives recreation. getErrorDescription reads it back and falls
 * back to "Something Wrong." when the argument is absent.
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
import app.binding.OutOfCoverageDialogBinding
import lanbetix.salon.clientapp.R

class ErrorDialog : DialogFragment() {
    lateinit var binding: OutOfCoverageDialogBinding

    companion object Factory {
        /// Creates a non-cancelable instance showing the given error description.
        fun create(errorDescription: String): ErrorDialog {
            val dialog = ErrorDialog()
            val bundle = Bundle()
            bundle.putString("errorDescription", errorDescription)
            dialog.arguments = bundle
            dialog.isCancelable = false
            return dialog
        }
    }

    fun getErrorDescription(): String {
        return arguments?.getString("errorDescription") ?: "Something Wrong."
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The window gets an animation style, a transparent background and no title before the
        // layout is inflated. requestFeature has to precede the dialog's content view, and the
        // transparent background leaves only the layout's own drawing visible.
        dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        binding = OutOfCoverageDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause keeps the dialog from reappearing after the user leaves the screen.
        // The state-loss variant tolerates state that has already been saved.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.contentTextView.text = getErrorDescription()
        binding.dismissButton.setOnClickListener { onCloseClick(it) }
    }

    fun onCloseClick(mComponent: View) {
        this.dismiss()
    }
}
