package app.text

import okio.Buffer
import java.io.EOFException

/**
 * True if the prefix of this buffer is likely to be printable text.
 */
fun Buffer.isPrintableText(): Boolean {
    try {
        val prefix = Buffer()
        // At most 64 bytes are copied, so a short buffer is read whole.
        val byteCount = size.coerceAtMost(64)
        copyTo(prefix, 0, byteCount)
        // Up to 16 code points are checked; a longer prefix is judged only by its start.
        for (i in 0..15) {
            if (prefix.exhausted()) {
                break // Prefix is all printable.
            }
            val codePoint = prefix.readUtf8CodePoint()
            // Tab, newline and other whitespace controls still count as printable.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (_: EOFException) {
        // The 64-byte cut can split a multi-byte character, which ends up here.
        return false // Truncated UTF-8 sequence.
    }
}
