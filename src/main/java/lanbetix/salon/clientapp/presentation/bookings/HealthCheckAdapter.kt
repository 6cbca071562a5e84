/*
 * Renders a list of SymptomReport items as health report cards, using the same card binding as the
 * booking screen. For each item it hides the header, arrow, button, separator and vaccination
 * parts and forces the detail section open. Each view holder records the layout's original icons
 * and texts when it is created. bindItem then puts those defaults back for every negative finding,
 * so a recycled card does not keep a red cross from an earlier item. Each card also shows the
 * report's created date.
 */
package lanbetix.salon.clientapp.presentation.bookings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.SymptomReport
import app.binding.HealthReportCardBinding
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.hide
import lanbetix.salon.clientapp.core.show

class HealthCheckAdapter(private val healthChecks: ArrayList<SymptomReport>): RecyclerView.Adapter<HealthCheckAdapter.HealthCheckViewHolder>() {
    inner class HealthCheckViewHolder(private val binding: HealthReportCardBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * These are captured at construction, before any binding, so they hold the layout's
         * original drawables and texts for later restoring.
         */
        val defaultFeverIcon = binding.feverIcon.drawable
        val defaultDryCoughIcon = binding.dryCoughIcon.drawable
        val defaultDryCoughText: CharSequence = binding.dryCoughTextView.text
        val defaultShortnessOfBreathIcon = binding.shortnessOfBreathIcon.drawable
        val defaultShortnessOfBreathText: CharSequence = binding.shortnessOfBreathTextView.text

        fun getBinding(): HealthReportCardBinding {
            return binding
        }
    }

    /**
     * Every field is set in both the positive and the negative branch, so nothing from a
     * previously bound item carries over into a reused holder.
     */
    private fun bindItem(holder: HealthCheckViewHolder, position: Int) {
        val binding = holder.getBinding()

        val item = healthChecks[position]

        binding.vaccinationCertificateLayout.hide()
        binding.healthReportCardLabel.hide()
        binding.healthCheckArrowIcon.hide()
        binding.reportCardButtonLayout.hide()
        binding.separator.hide()
        binding.healthReportCardDetailLayout.show()
        binding.feverIcon.show()
        binding.dryCoughIcon.show()
        binding.shortnessOfBreathIcon.show()

        // A temperature of 0.0 counts as no reading and shows "Unavailable"; a reading of 37.8
        // shows as "Body temperature 37.8°C".
        binding.feverTextView.text = if (item.bodyTemperature != 0.0) {
            "Body temperature ${item.bodyTemperature}°C"
        } else {
            "Unavailable"
        }

        // The fever text above is set in every case, while the icon is a red cross for fever or a
        // zero reading and otherwise goes back to the default.
        if (item.fever || item.bodyTemperature == 0.0) binding.feverIcon.setImageResource(R.drawable.ic_health_red_cross)
        else binding.feverIcon.setImageDrawable(holder.defaultFeverIcon)

        if (item.dryCough) {
            binding.dryCoughIcon.setImageResource(R.drawable.ic_health_red_cross)
            binding.dryCoughTextView.text = "Dry Cough"
        } else {
            binding.dryCoughIcon.setImageDrawable(holder.defaultDryCoughIcon)
            binding.dryCoughTextView.text = holder.defaultDryCoughText
        }

        if (item.shortnessOfBreath) {
            binding.shortnessOfBreathIcon.setImageResource(R.drawable.ic_health_red_cross)
            binding.shortnessOfBreathTextView.text = "Shortness of Breath"
        } else {
            binding.shortnessOfBreathIcon.setImageDrawable(holder.defaultShortnessOfBreathIcon)
            binding.shortnessOfBreathTextView.text = holder.defaultShortnessOfBreathText
        }

        binding.dateTextView.show()
        binding.dateTextView.text = DateUtils.formatShortDayMonth(item.created)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthCheckViewHolder {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding = HealthReportCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return HealthCheckViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return healthChecks.size
    }

    override fun onBindViewHolder(holder: HealthCheckViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
