package app.dialogs

/**
 * Buttons of CashPaymentDisabledDialog: close it to change the payment method, or change partner.
 */
interface PopupDismissListener {
    fun onDismiss()
    fun onChangeClicked()
}
