package ranges

import java.util.Date

/**
 * A closed range of dates (start and end included), as the date filters use it.
 */
typealias DateRange = ClosedRange<Date>

object DateRanges {
    fun create(start: Date, end: Date): DateRange = start..end
}
