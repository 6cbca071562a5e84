/*
 * A plain Dialog with two NumberPickers, one for a two-digit month and one for a two-digit year.
 * It reports the choice to a DateSelectedListener when done is tapped. onCreate fills in the
 * labels and ranges, and the close button dismisses without calling the listener.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.ValidThruDialogBinding

class MonthYearPickerDialog(
    context: Context,
    private var startYear: Int,
    private var selectedMonth: Int,
    private var selectedYear: Int,
    private val handler: DateSelectedListener
) : Dialog(context) {
    private val monthNames = arrayOfNulls<String>(12)
    private val years = arrayOfNulls<String>(8)
    lateinit var binding: ValidThruDialogBinding

    interface DateSelectedListener {
        fun onDateSelected(month: Int, year: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ValidThruDialogBinding.inflate(layoutInflater)
        this.setContentView(binding.root)

        for (i in 0 until 12)
            monthNames[i] = String.format("%02d", i + 1)

        binding.months.minValue = 1
        binding.months.maxValue = 12
        binding.months.displayedValues = monthNames
        binding.months.value = selectedMonth

        // Builds eight consecutive labels from the last two digits of startYear, advancing
        // startYear in place. For a startYear ending in 24, the labels run from "24" to "31", so
        // the range 24..31 holds exactly the eight displayed values. selectedYear and the reported
        // year use these same two-digit numbers.
        for (i in 0 until 8) {
            years[i] = startYear.toString().takeLast(2)
            startYear++
        }

        binding.years.minValue = years.first()!!.toInt()
        binding.years.maxValue = years.last()!!.toInt()
        binding.years.displayedValues = years
        binding.years.value = selectedYear

        binding.doneButton.setOnClickListener { onConfirmClick(binding, it) }
        binding.closeButton.setOnClickListener { onCancelClick(it) }
    }

    fun onConfirmClick(binding: ValidThruDialogBinding, mComponent: View) {
        selectedMonth = binding.months.value
        selectedYear = binding.years.value
        handler.onDateSelected(selectedMonth, selectedYear)
        dismiss()
    }

    fun onCancelClick(mComponent: View) {
        dismiss()
    }
}
