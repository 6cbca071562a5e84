package lanbetix.salon.clientapp.core

/**
 * The screen a voucher or promotion list was opened from, passed between screens as an Int.
 */
enum class OpenedFrom(val value: Int) {
    BOTTOM_NAVIGATION_ACTIVITY(0),
    PROMOTION_ACTIVITY(1),
    HOME_BANNER_ADAPTER(2);

    companion object {
        // An unknown value, like a missing extra (0), reads as the voucher tab.
        fun fromValue(value: Int): OpenedFrom = entries.firstOrNull { it.value == value } ?: BOTTOM_NAVIGATION_ACTIVITY
    }
}
