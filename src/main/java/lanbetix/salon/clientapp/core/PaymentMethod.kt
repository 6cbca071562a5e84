/*
 * Maps each payment method to its display text, with NULL holding an empty string.
 */
package lanbetix.salon.clientapp.core

enum class PaymentMethod(val value: String) {
    NULL(""),
    CASH("Cash"),
    CREDIT_CARD("Credit Card"),
    BANK_TRANSFER("Bank Transfer"),
    DANA("DANA"),
    GOPAY("GoPay"),
    BCA_VA("BCA Virtual Account"),
    OVO("OVO"),
    SHOPEE_PAY("ShopeePay/SPayLater"),
    REDEMPTION("Redemption"),
    LANBETIX_BALANCE("Lanbetix Balance"),
    MANDIRI_VIRTUAL_ACCOUNT("Mandiri Virtual Account"),
    QRIS("QRIS"),
    BNI_VA("BNI Virtual Account");

    companion object {
        fun getValueByOrdinal(ordinal: Int): String? {
            // Ordinals follow declaration order, so 0 returns the empty NULL text, 13 returns the
            // BNI text and any other number returns null.
            return values().firstOrNull { it.ordinal == ordinal }?.value
        }
    }
}
