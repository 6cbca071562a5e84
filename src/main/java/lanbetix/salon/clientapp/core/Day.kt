package lanbetix.salon.clientapp.core

/**
 * Names of the happy-hour days, numbered Monday = 1 to Sunday = 7.
 */
object Day {
    private val names = arrayOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")

    fun getDisplayName(day: Int): String = names[day - 1]
}
