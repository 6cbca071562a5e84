package util

/**
 * The smaller of two Long values.
 */
object LongUtil {
    fun min(a: Long, b: Long): Long = minOf(a, b)
}
