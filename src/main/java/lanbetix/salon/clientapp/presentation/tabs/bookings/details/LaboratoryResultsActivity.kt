/*
 * Shows the patient data of one booking in a list. It opens a Realm instance for the screen's
 * lifetime, finds the booking by the "bookingID" extra and hands its patients to a
 * PatientDataAdapter.
 */
package lanbetix.salon.clientapp.presentation.tabs.bookings.details

import android.os.Bundle
import lanbetix.salon.clientapp.adapters.PatientDataAdapter
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.BaseActivity
import io.realm.Realm
import app.binding.LaboratoryResultsBinding

class LaboratoryResultsActivity : BaseActivity() {

    private lateinit var realm: Realm
    private lateinit var binding: LaboratoryResultsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        realm = Realm.getDefaultInstance()
        binding = LaboratoryResultsBinding.inflate(layoutInflater)

        setContentView(binding.getRoot())
        setupToolbar(null, null, 10, 0, false)

        val bookingId = intent.getIntExtra("bookingID", -1)
        // A missing extra gives -1; if no booking is found, onCreate returns with no adapter set,
        // and onDestroy still closes the Realm.
        val booking = Booking.repository.findById(bookingId, realm) ?: return
        // Throws if the booking's patients list is null.
        val patients = booking.patients!!

        binding.recyclerView.setAdapter(PatientDataAdapter(patients))
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }
}
