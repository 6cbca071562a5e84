package formatting

import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Number formatting: a price without needless decimals, and rounding of pixel sizes.
 */
object PriceFormatter {
    fun format(value: Double): String = NumberFormat.getInstance(Locale.US).format(value)

    fun roundToInt(value: Float): Int = value.roundToInt()
}
