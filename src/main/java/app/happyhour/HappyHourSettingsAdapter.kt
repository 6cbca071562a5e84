/*
 * Lists happy-hour promotions as tappable cards showing a thumbnail, title, date range and maximum
 * discount. Each bound row gets a click listener that opens HappyHourDetailsActivity with the
 * promotion's id under the "happyHourID" extra. The adapter reads promotions by position from the
 * ArrayList it was constructed with.
 */
package app.happyhour

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HappyHourIndexItemBinding
import app.data.HappyHourSettings
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.presentation.happyHour.HappyHourDetailsActivity

class HappyHourSettingsAdapter(listOfHappyHourSettings: java.util.ArrayList<HappyHourSettings>) : RecyclerView.Adapter<HappyHourSettingsAdapter.SettingsViewHolder>() {
    private val settings : java.util.ArrayList<HappyHourSettings> = listOfHappyHourSettings

    class SettingsViewHolder(private val binding: HappyHourIndexItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(happyHourSettings : HappyHourSettings){
            binding.apply {
                thumbnail.setImageURI(happyHourSettings.thumbnailUrl)
                titleTextView.text = happyHourSettings.title
                dateRangeTextView.text = DateUtils.formatDateRange(
                    happyHourSettings.startDate,
                    happyHourSettings.endDate
                )
                // The maximum discount is converted to Double for formatCurrency and shown as a
                // plain amount, with no currency prefix.
                highestDiscountTextView.text = "Up to ${BookingHelper.formatCurrency(
                    happyHourSettings.maximumDiscountValue.toDouble()
                )} Off"
                // The listener is replaced on each bind, so a recycled row always opens the
                // promotion it currently shows.
                container.setOnClickListener { view ->  openSettingsDetails(happyHourSettings, view)}
            }
        }

        private fun openSettingsDetails(happyHourSettings: HappyHourSettings, view: View) {
            // The activity is started from the clicked view's own context, so the holder needs no
            // Context of its own.
            val context = view.context
            val happyHourIntent = Intent(view.context, HappyHourDetailsActivity::class.java)
            happyHourIntent.putExtra("happyHourID",happyHourSettings.id)
            context.startActivity(happyHourIntent)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder = SettingsViewHolder(
        HappyHourIndexItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
    override fun getItemCount(): Int = settings.size
    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) = holder.bind(settings[position])
}
