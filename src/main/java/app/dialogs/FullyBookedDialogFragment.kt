/*
 * Explains that a booking could not be made at the requested time and offers three choices: close,
 * find someone else, or open a WhatsApp rebooking intent. create packs the coordinates, time, lost
 * booking number and server message into the arguments bundle. Every private property reads that
 * bundle or AppPreferences again on each access, so nothing is cached. The dialog also dismisses
 * itself when paused or destroyed.
 */
package app.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.binding.PopupViewBinding
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.UiHelper
import org.json.JSONArray
import java.util.Date

class FullyBookedDialogFragment: DialogFragment() {

    private lateinit var binding: PopupViewBinding

    private val address: String
        get() = preferences.getString("address")
    /**
     * The time is parsed again on every access. The !! throws if the bundle has no time string,
     * and only create puts one there.
     */
    private val time: Date
        get() = DateUtils.parseDateTime(arguments?.getString("time")!!)
    private val errorDescription: String
        get() = arguments?.getString("errorDescription") ?: "Something Wrong."
    private val cachedSalons: JSONArray
        get() = JSONArray(AppPreferences(requireContext()).selectedProduct)
    /**
     * getDouble already returns 0.0 for a missing key, so the elvis only applies when arguments is
     * null.
     */
    private val latitude: Double
        get() = arguments?.getDouble("latitude") ?: 0.0
    private val longitude: Double
        get() = arguments?.getDouble("longitude") ?: 0.0
    private val lostBookingNumber: String
        get() = arguments?.getString("lostBookingNumber") ?: ""
    /**
     * Each access builds a new AppPreferences and needs an attached activity, so address can only
     * be read while the fragment is attached.
     */
    private val preferences: AppPreferences
        get() = AppPreferences(requireActivity())

    companion object {
        fun create(
            latitude: Double,
            longitude: Double,
            date: String,
            lostBookingNumber: String,
            serverMessage: String
        ): FullyBookedDialogFragment {
            return FullyBookedDialogFragment().apply {
                arguments = Bundle().apply {
                    putDouble("latitude", latitude)
                    putDouble("longitude", longitude)
                    putString("time", date)
                    putString("lostBookingNumber", lostBookingNumber)
                    putString("errorDescription", serverMessage)
                }
                // Back presses and outside taps do not close the dialog. Only the buttons or the
                // lifecycle dismissals below do.
                isCancelable = false
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onFindSomeoneClicked(view: View) {
        // The cast throws a ClassCastException if the host activity is not an AppCompatActivity.
        BookingHelper.createBooking(
            activity as AppCompatActivity,
            time,
            latitude,
            longitude,
            address,
            -1,
            lostBookingNumber = lostBookingNumber
        )
        dismiss()
    }

    private fun onRebookClicked(view: View) {
        // This does not dismiss here. Starting the external activity normally pauses the host, and
        // onPause then dismisses the dialog.
        startActivity(
            BookingHelper.buildWhatsAppIntent(
                time,
                cachedSalons,
                latitude,
                longitude,
                address,
                lostBookingNumber,
                "",
                context = requireContext()
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window is configured before inflating. The title feature must be requested before
        // content is attached, and the transparent background lets the layout's own shape show.
        dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        binding = PopupViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
    }

    override fun onPause() {
        super.onPause()
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first sentence is kept: "Slot taken. Try later." becomes "Slot taken", and the
        // default "Something Wrong." becomes "Something Wrong". Text with no period is kept whole.
        binding.contentTextView.text = errorDescription.substringBefore(".")

        if (BookingHelper.isOutsideOperatingHours(time)) {
            binding.titleTextView.text = "Out of Operating Hours"
        } else {
            binding.titleTextView.text = "Fully Booked"
        }

        binding.actionButton.setBackgroundResource(R.drawable.button_enable)
        binding.actionTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.actionTextView.text = "Change Booking Time"

        with (binding) {
            // The layout is shared with other popups, so each optional part is set explicitly: the
            // photo and the plain dismiss button are hidden, and the three actions are shown.
            photo.visibility = View.GONE
            actionButton.visibility = View.VISIBLE
            dismissButton.visibility = View.GONE
            findSomeoneButton.visibility = View.VISIBLE
            whatsAppButton.visibility = View.VISIBLE
            footerLayout.setPadding(UiHelper.dpToPx(requireContext(), 20), UiHelper.dpToPx(requireContext(), 10), UiHelper.dpToPx(requireContext(), 20), UiHelper.dpToPx(requireContext(), 10))
        }

        binding.actionButton.setOnClickListener(this::onCloseClicked)
        binding.findSomeoneButton.setOnClickListener(this::onFindSomeoneClicked)
        binding.whatsAppButton.setOnClickListener(this::onRebookClicked)
    }

}
