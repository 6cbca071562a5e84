/*
 * Shows the confirmation screen for a finished booking, which it looks up in the default Realm by
 * the "bookingID" extra. Product id 13 takes a short path: it shows the laboratory layout, points
 * the button at tab 1 of BottomNavigationActivity, stores the booking id in preferences and stops.
 * Any other booking fills the regular layout with the confirmed time, the rating passed in the
 * extras, the partner's name, photo and health card, and the preparation notes. The Realm opened
 * in onCreate is held in a field until onDestroy closes it, and the back button does nothing.
 */
package lanbetix.salon.clientapp.presentation.bookings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BookingSuccessBinding
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.adapters.StringListAdapter
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.FirebaseRemoteConfig
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.BaseActivity
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity
import androidx.core.text.HtmlCompat
import io.realm.Realm

class BookingSuccessActivity: BaseActivity() {
    private lateinit var binding: BookingSuccessBinding
    /**
     * Opened in onCreate and closed in onDestroy; the booking read from it is a live Realm object,
     * so the instance must stay open while the click listeners that capture it can still run.
     */
    private lateinit var realm: Realm

    /**
     * The antigen row is shown only when there is a partner, the partner has a last antigen date
     * and the remote flag is on; otherwise the row keeps the visibility set in the layout.
     */
    private fun showAntigenDate(booking: Booking) {
        val partner = booking.partner ?: return

        val lastCheckDate = partner.lastAntigenDate ?: return

        if (!FirebaseRemoteConfig.isAntigenCheckEnabled()) return

        binding.healthStatusLayout.lastAntigenCheckLayout.visibility = View.VISIBLE

        binding.healthStatusLayout.antigenCheckTextView.text = HtmlCompat.fromHtml("Antigen Tested on <b>${DateUtils.formatShortDayMonth(lastCheckDate)}</b>", HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    /**
     * Without a partner or a health check, the card root is left as it was. A body temperature of
     * exactly 0.0 counts as no reading: it gets the red cross and "Unavailable", even when
     * fever is true.
     */
    private fun showHealthStatus(booking: Booking) {
        val partner = booking.partner ?: return
        val healthCheck = partner.healthCheck ?: return

        val healthCheckCardLayout = binding.healthStatusLayout
        // The card root is made visible only once both the partner and its health check exist.
        healthCheckCardLayout.root.visibility = View.VISIBLE

        // Only positive findings replace icon and text; negative ones keep the layout's defaults,
        // which works because this screen binds the card once.
        if (healthCheck.fever || healthCheck.bodyTemperature == 0.0) {
            healthCheckCardLayout.feverIcon.setImageResource(R.drawable.ic_health_red_cross)
            healthCheckCardLayout.feverTextView.text = if (healthCheck.bodyTemperature == 0.0) "Unavailable" else "Fever"
        }

        if (healthCheck.dryCough) {
            healthCheckCardLayout.dryCoughIcon.setImageResource(R.drawable.ic_health_red_cross)
            healthCheckCardLayout.dryCoughTextView.text = "Dry Cough"
        }

        if (healthCheck.shortnessOfBreath) {
            healthCheckCardLayout.shortnessOfBreathIcon.setImageResource(R.drawable.ic_health_red_cross)
            healthCheckCardLayout.shortnessOfBreathTextView.text = "Shortness of Breath"
        }

        // The partner was already checked for null at the top, and the certificate row is shown
        // only when the partner is vaccinated and the remote flag is on; otherwise it is hidden.
        if (booking.partner!!.isVaccinated && FirebaseRemoteConfig.isPartnerVaccineEnabled()) {
            healthCheckCardLayout.vaccinationCertificateLayout.visibility = View.VISIBLE
            healthCheckCardLayout.viewCertificateVaccineLayout.setOnClickListener {
                // The certificate is opened by booking id, not partner id.
                BookingHelper.openVaccinationCertificate(it.context, booking.id)
            }
        } else healthCheckCardLayout.vaccinationCertificateLayout.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BookingSuccessBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        // Default target for the button; the laboratory path replaces this listener.
        binding.submitButton.setOnClickListener {
            startActivity(
                Intent(this, BottomNavigationActivity::class.java)
            )
        }

        realm = Realm.getDefaultInstance()

        // A missing extra gives -1, and if the repository returns null for the id, the !! on the
        // next line throws NullPointerException; the booking must also have a time set.
        val bookingID = intent.getIntExtra("bookingID", -1)

        val booking = Booking.repository.findById(bookingID, realm)!!
        val bookingTime = booking.time!!
        val formattedTime = "${DateUtils.formatShortDayMonth(bookingTime)} at ${DateUtils.formatTime(bookingTime)}"

        // This return skips everything below: title, rating, partner details, health card and
        // preparation notes.
        if (booking.productId == 13) {
            binding.laboratoryBookingLayout.visibility = View.VISIBLE
            binding.submitButtonTextView.text = "PAY NOW"

            binding.submitButton.setOnClickListener {
                BottomNavigationActivity.start(this, 1)
            }

            AppPreferences(this).putInt("laboratoryBookingSuccessID", booking.id)

            return
        }

        binding.regularBookingLayout.visibility = View.VISIBLE
        binding.titleTextView.text = "CONFIRMED, $formattedTime"

        // The rating row appears only when the display string is non-empty; the rating itself is
        // printed with Double.toString, so 4.5 shows as "4.5".
        val averageRating = intent.getDoubleExtra("averageRating", 0.0)
        val averageRatingDisplay = intent.getStringExtra("averageRatingDisplay") ?: ""

        if (averageRatingDisplay.isNotEmpty()) {
            binding.ratingLayout.visibility = View.VISIBLE
            binding.partnerRatingTextView.text = averageRating.toString()
            binding.averageRatingDisplayTextView.text = "($averageRatingDisplay)"
        }

        val partner = booking.partner

        partner?.let {
            // The name is uppercased and split on single spaces, and only the first piece is
            // shown, so "first second" becomes "FIRST"; an empty name still yields one empty
            // piece, so index 0 exists.
            val partnerName = partner.name.uppercase().split(" ")

            binding.partnerNameTextView.text = partnerName[0]

            if (partner.photo != null) {
                UiHelper.loadImage(binding.partnerPhoto, partner.photo, true)
            }

            showHealthStatus(booking)
            showAntigenDate(booking)

            // Passes the partner's local id, which HealthCheckIndexActivity matches against the
            // Realm "id" field.
            binding.healthStatusLayout.reportCardButtonLayout.setOnClickListener {
                val intent = Intent(this, HealthCheckIndexActivity::class.java)
                intent.putExtra("partnerID", partner.id)
                startActivity(intent)
            }

            val healthCheckCardLayout = binding.healthStatusLayout

            // Toggles the detail section by reading its current visibility: when it was visible,
            // it becomes GONE with a down arrow; otherwise it becomes VISIBLE with an up arrow.
            healthCheckCardLayout.healthReportCardLayout.setOnClickListener {
                val healthReportCardLayoutVisible = healthCheckCardLayout.healthReportCardDetailLayout.visibility == View.VISIBLE

                healthCheckCardLayout.healthReportCardDetailLayout.visibility = if (healthReportCardLayoutVisible) View.GONE else View.VISIBLE

                if (healthReportCardLayoutVisible) {
                    healthCheckCardLayout.healthCheckArrowIcon.setImageResource(R.drawable.ic_arrow_down)
                } else {
                    healthCheckCardLayout.healthCheckArrowIcon.setImageResource(R.drawable.ic_arrow_up)
                }
            }

            if (partner.strNumber.isNotEmpty()) {
                binding.strNumberTextView.visibility = View.VISIBLE
                binding.strNumberTextView.text = "STR No. ${partner.strNumber}"
            }
        }

        val preparations = intent.getStringArrayListExtra("preparations")

        // With no preparations, or a null list, the "see you" image takes the place of the notes
        // list.
        if (preparations == null || preparations.size == 0) {
            binding.notesLayout.visibility = View.GONE
            binding.seeYouImageLayout.visibility = View.VISIBLE
        } else {
            binding.notesLayout.visibility = View.VISIBLE
            binding.seeYouImageLayout.visibility = View.GONE
            binding.recyclerView.adapter = StringListAdapter(preparations)
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    override fun onDestroy() {
        super.onDestroy()
        // Objects read from this instance, including the booking, are no longer usable after this
        // call.
        realm.close()
    }
}
