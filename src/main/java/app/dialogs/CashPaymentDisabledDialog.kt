/*
 * Shows a centred dialog telling the user that the chosen partner cannot take cash, then reports
 * the user's choice to a PopupDismissListener. newInstance sets the partner and listener fields
 * directly, and onViewCreated and both click handlers read them. The dialog must therefore come
 * from newInstance. Either button calls the matching listener method first and then dismisses.
 */
package app.dialogs

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.CashPaymentDisabledBinding
import app.data.Partner
import lanbetix.salon.clientapp.R

class CashPaymentDisabledDialog : DialogFragment() {
    private lateinit var binding: CashPaymentDisabledBinding
    private lateinit var partner: Partner
    private lateinit var handler: PopupDismissListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = CashPaymentDisabledBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog also removes itself when destroyed; the state-loss variant does not throw if
        // state has already been saved.
        this.dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()

        // On each resume the window is sized to 80% of the display width with content height, e.g.
        // a 1080 px wide display gives 864 px.
        val display = dialog!!.window!!.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = (size.x * 0.80).toInt()

        dialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The partner's salutation fills both the message and the change button label, as "Change
        // <salutation>".
        val salutationValue = partner.salutation

        binding.titleTextView.text = "Cash Payment Disabled"
        binding.contentTextView.text = "${partner.firstName} is not allowed to collect cash payments. " +
                "Please choose a different payment method to continue with this $salutationValue."
        binding.changePartnerTextView.text = "Change $salutationValue"

        binding.changePaymentButton.setOnClickListener { onDismissClicked(it) }
        binding.changePartnerButton.setOnClickListener { onChangeClicked(it) }
    }

    private fun setPartner(partner: Partner) {
        this.partner = partner
    }

    private fun setHandler(handler: PopupDismissListener) {
        this.handler = handler
    }

    /* Listeners */

    private fun onDismissClicked(view: View) {
        // The listener is told of the choice before the dialog closes.
        handler.onDismiss()
        dismiss()
    }

    private fun onChangeClicked(view: View) {
        handler.onChangeClicked()
        dismiss()
    }

    companion object {
        fun newInstance(partner: Partner, handler: PopupDismissListener): CashPaymentDisabledDialog {
            val dialog = CashPaymentDisabledDialog()
            dialog.setPartner(partner)
            dialog.setHandler(handler)

            return dialog
        }
    }
}
