/*
 * Maps voucher order status codes to named states; fromValue throws NoSuchElementException on any
 * unlisted code.
 */
package lanbetix.salon.clientapp.models.giftVoucher

enum class VoucherOrderStatusEnum(val value: Int) {
    NEW(10),
    COMPLETED(20),
    CANCELED(30),
    EXPIRED(40);
    
    companion object {
        fun fromValue(value: Int): VoucherOrderStatusEnum {
            return values().first { it.value == value }
        }
    }
}
