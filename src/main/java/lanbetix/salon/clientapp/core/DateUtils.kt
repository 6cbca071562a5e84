/*
 * Converts between java.util.Date and text and resets date fields through Calendar. Each call
 * builds a fresh SimpleDateFormat or Calendar, so calls share no state. Most formatters fix
 * Locale.US for English names, while parsing, the ISO formatter and the full-date formatter use
 * the device locale, and every one uses the default time zone.
 */
package lanbetix.salon.clientapp.core

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    /** Strip the month/day/year parts of a date */
    fun stripDate(date: Date): Date {
        val calendar = Calendar.getInstance().apply { time = date }
        // Calendar is lenient by default, so zero values are not rejected but are normalised into
        // neighbouring fields when time is read back.
        calendar[Calendar.DAY_OF_MONTH] = 0
        calendar[Calendar.MONTH] = 0
        calendar[Calendar.YEAR] = 0
        return calendar.time
    }

    /** Strip the time parts of a date */
    fun stripTime(date: Date): Date {
        val calendar = Calendar.getInstance().apply { time = date }
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    /** Convert String to date
     */
    fun parseDateTime(datetimeString: String): Date {
        val formatDate = SimpleDateFormat("yyyy-MM-dd")
        // Text containing T is read as date and time, any other text as date only, which gives
        // midnight of that day in the default time zone.
        val format = if (datetimeString.contains("T"))
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        else formatDate

        // The replaced string is not used; parse ignores trailing text anyway
        if (datetimeString.contains("."))
            datetimeString.replace(datetimeString.substring(19, 26), "")

        // parse throws ParseException when the start of the text does not match the pattern; the
        // !! only covers the nullable platform return type.
        return format.parse(datetimeString)!!
    }

    fun formatDateRange(startDate: Date, endDate: Date): String {
        var dateRange = ""

        val cal1 = Calendar.getInstance().apply { time = startDate }
        val startDay = cal1.get(Calendar.DAY_OF_MONTH)
        val startYear = cal1.get(Calendar.YEAR)
        val startMonth = formatMonthName(startDate)

        val cal2 = Calendar.getInstance().apply { time = endDate }
        val endDay = cal2.get(Calendar.DAY_OF_MONTH)
        val endYear = cal2.get(Calendar.YEAR)
        val endMonth = formatMonthName(endDate)

        dateRange = "$startDay - $endDay $endMonth $endYear"
        // Months are compared by name alone, so a start and end in the same named month of
        // different years still get the short form showing only the end year.
        if (startMonth != endMonth) {
            dateRange = if (startMonth != endMonth && startYear != endYear) {
                "$startDay $startMonth $startYear - $endDay $endMonth $endYear"
            } else
                "$startDay $startMonth - $endDay $endMonth $endYear"
        }
        return dateRange
    }

    fun formatShortDayMonth(date: Date): String = SimpleDateFormat("dd MMM", Locale.US).format(date)

    fun formatWeekdayShort(date: Date): String = SimpleDateFormat("EEE", Locale.US).format(date)

    fun formatLongDate(date: Date, includeYear: Boolean = false): String {
        return if (includeYear)
            SimpleDateFormat("dd MMMM yyyy", Locale.US).format(date)
        else
            SimpleDateFormat("dd MMMM", Locale.US).format(date)
    }

    fun formatWeekdayName(date: Date): String = SimpleDateFormat("EEEE", Locale.US).format(date)

    fun formatMonthName(date: Date): String = SimpleDateFormat("MMMM", Locale.US).format(date)

    fun formatTime(date: Date): String = SimpleDateFormat("HH:mm", Locale.US).format(date)

    fun formatIso8601(date: Date): String {
        val value = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(date)
        // Pattern Z writes offsets such as +0700; inserting a colon before the last two characters
        // turns that into +07:00.
        return StringBuffer(value)
            .insert(value.length - 2, ':')
            .toString()
    }

    fun formatFullDate(date: Date?): String {
        val formatter = SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.getDefault())
        // A null date throws NullPointerException here.
        return formatter.format(date!!)
    }
}
