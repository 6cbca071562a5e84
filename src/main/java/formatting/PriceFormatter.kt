package formatting

import java.text.NumberFormat
import java.util.Locale

/**
 * Number formatting: a price without needless decimals.
 */
object PriceFormatter {
    fun format(value: Double): String = NumberFormat.getInstance(Locale.US).format(value)
}
