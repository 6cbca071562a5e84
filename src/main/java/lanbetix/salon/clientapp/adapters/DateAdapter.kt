/*
 * Lists today and the next seven days as selectable date cards in a RecyclerView and marks days
 * that have a happy hour. The caller sets daysOfWeek, disabledDates and dateFilters, which are
 * read each time a row is bound. Selection lives in selectedDate and selectedHolder: the first
 * bind of the matching date highlights it, and later taps move the highlight and report the new
 * date through DateClickListener.
 */
package lanbetix.salon.clientapp.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListOfDateBinding
import androidx.core.content.ContextCompat
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.show
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateAdapter(
    private val context: Context,
    date: Date?,
    private val onClickListener: DateClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Wraps a lambda so the adapter can report a tapped date, already stripped of time, to its
     * owner.
     */
    class DateClickListener(private val clickListener: (Date) -> Unit) {
        fun onDateSelected(selectedDate: Date) =
            clickListener(selectedDate)
    }

    var selectedHolder: DateViewHolder? = null
    /**
     * Stripped of time so it can equal one of the midnight entries in dates, and a null date
     * throws here.
     */
    var selectedDate = DateUtils.stripTime(date!!)
    val dates = arrayListOf<Date>()
    var dateFilters: List<ClosedRange<Date>> = arrayListOf()
    var daysOfWeek: List<Int> = arrayListOf()
    var disabledDates: List<Date> = arrayListOf()

    /**
     * Fills dates with eight midnights: today at index 0 and the seven days after it, for example
     * Monday through the following Monday.
     */
    init {
        Calendar.getInstance().also {
            it.time = DateUtils.stripTime(Date())
            dates.add(it.time)
            for (i in 0 until 7) {
                it.add(Calendar.DATE, 1)
                dates.add(it.time)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindDate(holder: DateViewHolder, position: Int) {

        val date = dates[position]

        bindHappyHourIcon(date, holder)

        holder.dayText.text = if (position == 0) "TODAY" else DateUtils.formatWeekdayShort(date).uppercase(Locale.getDefault())
        holder.dateText.text = DateUtils.formatShortDayMonth(date)

        // The null check lets only the first matching bind claim the highlight, and after that
        // selection changes only through onDateClick.
        if (selectedDate == date && selectedHolder == null) {
            selectHolder(holder)
            selectedHolder = holder
        }

        holder.card.setOnClickListener { onDateClick(date, holder, it) }
    }

    private fun bindHappyHourIcon(date: Date, holder: DateViewHolder) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Maps Calendar's Sunday=1 to Saturday=7 onto Monday=1 to Sunday=7, the numbering
        // daysOfWeek is compared against. Sunday gives 1 - 1 = 0, which becomes 7, and Friday
        // gives 6 - 1 = 5.
        val dayNumber = calendar.get(Calendar.DAY_OF_WEEK).minus(1).let { if (it == 0) 7 else it }

        if (!daysOfWeek.contains(dayNumber)) // Skip if 'Happy Hour' doesn't happen in this day
            return

        if (disabledDates.contains(date)) // Skip disabled dates
            return

        // Each range overwrites the visibility, so with several ranges the last one decides, and
        // with no ranges the icon is left as it was.
        dateFilters.forEach {
            if (it.contains(DateUtils.stripTime(date))) // The icon is only shown for dates inside the range
                holder.happyHourImage.show()
            else
                holder.happyHourImage.visibility = View.INVISIBLE
        }
    }

    private fun onDateClick(date: Date, holder: DateViewHolder, view: View) {
        selectedDate = date
        // The old holder is reset before selectedHolder is replaced, then the new card is
        // highlighted and the owner is notified.
        deselectHolder(selectedHolder)
        selectedHolder = holder
        selectHolder(selectedHolder)
        onClickListener.onDateSelected(date)
    }

    private fun selectHolder(holder: DateViewHolder?) {
        holder ?: return

        holder.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.gold))
        holder.dateText.setTextColor(Color.WHITE)
        holder.dayText.setTextColor(Color.WHITE)
        val image = ContextCompat.getDrawable(context, R.drawable.ic_happy_hour)
        // mutate gives this drawable its own state, so the white tint does not carry over to other
        // uses of ic_happy_hour, and deselectHolder loads an untinted copy.
        image!!.mutate().setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
        holder.happyHourImage.setImageDrawable(image)
    }

    private fun deselectHolder(holder: DateViewHolder?) {
        holder ?: return
        holder.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
        holder.dateText.setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
        holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.darkGray))
        val image = ContextCompat.getDrawable(context, R.drawable.ic_happy_hour)
        holder.happyHourImage.setImageDrawable(image)
    }

    override fun getItemCount() = dates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListOfDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindDate(holder as DateViewHolder, position)
    }

    inner class DateViewHolder(val binding: ListOfDateBinding) : RecyclerView.ViewHolder(binding.root) {
        val card = binding.layout
        val dayText = binding.day
        val dateText = binding.date
        val happyHourImage = binding.happyHourImageView
    }
}
