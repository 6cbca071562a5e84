package app.text

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Turns an HTML string into styled text for a TextView.
 */
object HtmlUtils {
    fun fromHtml(source: String, flags: Int): Spanned = HtmlCompat.fromHtml(source, flags)
}
