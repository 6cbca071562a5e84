/*
 * Parses the JSON once, in init, into one flat list of rows in which each day's header comes
 * before its times. Both kinds of row use the same layout and differ only in text, icon and click
 * handling. A tapped time is handed back according to the type of the hosting activity.
 */
package lanbetix.salon.clientapp.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderLayoutBinding
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.presentation.tabs.home.services.AlternativeTimeSelectionActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.PartnerScheduleActivity
import org.json.JSONObject
import java.util.Date

/**
 * Shows free time slots from a JSON object mapping each day ("yyyy-MM-dd") to its start times
 * (ISO strings): a header row per day, then one row per time. Tapping a time hands it back to the
 * screen that shows the list.
 */
class ScheduleAdapter(json: String, private val context: Activity) : RecyclerView.Adapter<ScheduleAdapter.RowViewHolder>() {

    /**
     * A header row holds the parsed day; a time row holds the parsed start time.
     */
    private class Row(val isHeader: Boolean, val date: Date)

    class RowViewHolder(val binding: HeaderLayoutBinding) : RecyclerView.ViewHolder(binding.rootView)

    private val rows = ArrayList<Row>()

    init {
        val schedule = JSONObject(json)
        /**
         * Keys are sorted as strings. Zero-padded year-month-day keys of equal length sort in
         * calendar order, while times keep their order within the array.
         */
        for (day in schedule.keys().asSequence().sorted()) {
            // Days whose value is not an array, or whose array is empty, add no header, so every
            // header is followed by at least one time.
            val times = schedule.optJSONArray(day) ?: continue
            if (times.length() == 0) continue
            rows.add(Row(true, DateUtils.parseDateTime(day)))
            for (i in 0 until times.length()) rows.add(Row(false, DateUtils.parseDateTime(times.getString(i))))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        return RowViewHolder(HeaderLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = rows[position]
        val binding = holder.binding
        if (row.isHeader) {
            binding.headerDateTextView.text = "${DateUtils.formatWeekdayName(row.date)}, ${DateUtils.formatLongDate(row.date)}"
            binding.headerIcon.visibility = View.VISIBLE
            // The listener is cleared because a reused holder may still carry a time row's
            // listener.
            binding.rootLayout.setOnClickListener(null)
        } else {
            binding.headerDateTextView.text = DateUtils.formatTime(row.date)
            binding.headerIcon.visibility = View.GONE
            binding.rootLayout.setOnClickListener { onTimeClick(row.date) }
        }
    }

    private fun onTimeClick(date: Date) {
        // In any other host activity a tap does nothing.
        when (context) {
            is AlternativeTimeSelectionActivity -> context.returnAlternativeTime(date)
            is PartnerScheduleActivity -> context.returnSelectedTime(date)
        }
    }
}
