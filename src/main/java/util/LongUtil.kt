// The smaller of two Long values.
package util

object LongUtil {
    fun min(a: Long, b: Long): Long = minOf(a, b)
}
