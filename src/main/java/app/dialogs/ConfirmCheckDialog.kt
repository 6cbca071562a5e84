/*
 * Shows a non-cancelable notice whose proceed button closes it and notifies a DismissListener, but
 * only once a checkbox is ticked. Tapping the checkbox row flips the box and swaps the proceed
 * button's drawable between an enabled look and a disabled look. Tapping proceed while the box is
 * unchecked opens an alert through DialogHelper instead. That alert is kept in alertDialog so that
 * onDestroy can close it together with the fragment.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.binding.CovidReminderBinding
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UiHelper

class ConfirmCheckDialog : DialogFragment() {

    interface DismissListener {
        fun onDismiss()
    }

    lateinit var binding: CovidReminderBinding
    private lateinit var handler: DismissListener
    /**
     * Holds the latest warning shown by onProceedClick. It stays null until the first unchecked
     * proceed tap and is replaced on each later one.
     */
    var alertDialog: AlertDialog? = null

    companion object Factory {
        fun newInstance(completionHandler: DismissListener): ConfirmCheckDialog {
            val dialog = ConfirmCheckDialog()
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
        binding = CovidReminderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
        alertDialog?.dismiss()
    }

    open override fun onResume() {
        super.onResume()
        UiHelper.setDialogWidth(dialog!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.checkboxLayout.setOnClickListener { onCheckToggle(binding, it) }
        binding.dismissButton.setOnClickListener { onProceedClick(binding, it) }
    }

    fun onCheckToggle(binding: CovidReminderBinding, mComponent: View) {
        // The whole row is the tap target, so the checkbox state is flipped here. The drawable set
        // below only changes appearance: the button stays clickable either way.
        binding.checkboxButton.isChecked = !binding.checkboxButton.isChecked
        binding.dismissButton.background =
            if (binding.checkboxButton.isChecked) ContextCompat.getDrawable(
                requireContext(),
                R.drawable.button_enable
            ) else ContextCompat.getDrawable(requireContext(), R.drawable.button_disable)
    }

    fun onProceedClick(binding: CovidReminderBinding, mComponent: View) {

        // A tap while unchecked, for example before the row was ever touched, shows the warning
        // and leaves this dialog open without calling the listener.
        if (!binding.checkboxButton.isChecked) {
            val context = requireContext()
            alertDialog =
                DialogHelper.showAlert("Please check the checkbox to proceed", context);
        } else {
            this.dismiss()
            this.handler.onDismiss()
        }
    }
}
