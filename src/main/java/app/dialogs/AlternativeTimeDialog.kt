/*
 * Shows a dialog for a requested booking time that cannot be taken. It offers up to two nearby
 * slots with their partners, an alternative product, and a way to pick another time. All data
 * arrives as strings in the arguments Bundle set by create, and each getter re-reads and re-parses
 * that Bundle on every access, so nothing parsed is cached. onViewCreated fills or hides each
 * section from those values. The click handlers hand the choice back through the shared
 * TimeSelectionActivity reference, which create or onAttach must have set first.
 */
package app.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.TimeSuggestionDialogBinding
import com.google.firebase.analytics.FirebaseAnalytics
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.presentation.bookings.TimeSelectionActivity
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class AlternativeTimeDialog : DialogFragment() {
    private lateinit var binding: TimeSuggestionDialogBinding

    /**
     * Parsed again on each read; the "date" argument must be present, as the !! throws on null.
     */
    private val date: Date
        get() = DateUtils.parseDateTime(requireArguments().getString("date")!!)

    /**
     * An empty string means no suggestion and yields null; a null argument throws at the !! rather
     * than meaning none.
     */
    private val earlierTimeSuggestion: JSONObject?
        get() { val data = requireArguments().getString("earlierTimeSuggestion")!!
            return if(data.isNotEmpty()) JSONObject(data) else null }

    private val laterTimeSuggestion: JSONObject?
        get() { val data = requireArguments().getString("laterTimeSuggestion")!!
            return if(data.isNotEmpty()) JSONObject(data) else null }

    private val alternativeProduct: JSONObject?
        get() { val data = requireArguments().getString("alternativeProduct")!!
            return if(data.isNotEmpty()) JSONObject(data) else null }

    /**
     * Only valid when earlierTimeSuggestion is non-null; otherwise the !! throws.
     */
    private val earlierRequestTime: Date
        get() = DateUtils.parseDateTime(earlierTimeSuggestion?.getString("request_time")!!)

    private val laterRequestTime: Date
        get() = DateUtils.parseDateTime(laterTimeSuggestion?.getString("request_time")!!)

    private val earlierPartner: JSONObject?
        get() = earlierTimeSuggestion?.getJSONObject("partner")

    private val laterPartner: JSONObject?
        get() = laterTimeSuggestion?.getJSONObject("partner")

    /**
     * Each access builds a new AppPreferences, and analytics looks up FirebaseAnalytics again;
     * both need the fragment attached, as requireContext throws otherwise.
     */
    private val preferences: AppPreferences
        get() = AppPreferences(requireContext())

    private val analytics: FirebaseAnalytics
       get() = FirebaseAnalytics.getInstance(requireContext())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Refreshes the shared activity reference whenever the dialog attaches to a
        // TimeSelectionActivity, so a re-created activity replaces the one passed to create.
        if(context is TimeSelectionActivity) {
            setTimeSelectionActivity(context)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window styling happens before inflation; requestFeature only takes effect before the
        // window's content is set.
        dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)

        binding = TimeSuggestionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        // The title gives the requested time in HH:mm, e.g. 21:30. It then says whether
        // BookingHelper treats that time as outside operating hours or as fully booked.
        binding.titleTextView.text = if(BookingHelper.isOutsideOperatingHours(date)) {
            "${timeFormat.format(date)} is Out of Operating Hours"
        } else {
            "${timeFormat.format(date)} is Fully Booked"
        }

        if(earlierTimeSuggestion != null) {
            val date1 = dateFormat.format(earlierRequestTime)
            val time1 = timeFormat.format(earlierRequestTime)

            binding.date1TextView.text = "$date1 at "
            binding.time1TextView.text = time1

            val partner = earlierPartner!!

            binding.firstPartnerNameTextView.text = partner.getString("name")

            // The photo is loaded only when the key holds a non-null JSON value; otherwise the
            // picture keeps its layout default.
            if(!partner.isNull("photo")) {
                val photo = partner.getString("photo")
                UiHelper.loadImage(binding.firstPartnerPicture, photo, true)
            }
        } else {
            binding.earlierSuggestionLayout.visibility = View.GONE
        }

        if(laterTimeSuggestion != null) {
            val date2 = dateFormat.format(laterRequestTime)
            val time2 = timeFormat.format(laterRequestTime)

            binding.date2TextView.text = "$date2 at "
            binding.time2TextView.text = time2

            val partner = laterPartner!!

            binding.secondPartnerNameTextView.text = partner.getString("name")

            if(!partner.isNull("photo")) {
                val photo = partner.getString("photo")
                UiHelper.loadImage(binding.secondPartnerPicture, photo, true)
            }
        } else {
            binding.laterSuggestionLayout.visibility = View.GONE
        }

        // Subtitle wording follows how many suggestions are shown. Two give the plural text and
        // show lineView, none hides the subtitle and line2View, and one gives the singular text.
        if(earlierTimeSuggestion != null && laterTimeSuggestion != null) {
            binding.subTitleTextView.text = "These time slots are still available"
            binding.lineView.visibility = View.VISIBLE
        } else if(earlierTimeSuggestion == null && laterTimeSuggestion == null) {
            binding.subTitleTextView.visibility = View.GONE
            binding.line2View.visibility = View.GONE
        } else {
            binding.subTitleTextView.text = "This time slot is still available"
        }

        if(alternativeProduct != null) {
            val product = alternativeProduct!!

            // The price gets an IDR prefix and BookingHelper's currency formatting of the "price"
            // double; a missing "price" or "name" throws JSONException.
            binding.alternativeProductPrice.text = "IDR ${BookingHelper.formatCurrency(product.getDouble("price"))}"
            binding.alternativeProductName.text = product.getString("name")
        } else {
            binding.alternativeProductLayout.visibility = View.GONE
        }

        binding.actionButtonEarlierSuggestion.setOnClickListener { onEarlierClicked(it) }
        binding.actionButtonLaterSuggestion.setOnClickListener { onLaterClicked(it) }
        binding.actionAlternativeProduct.setOnClickListener { onAddAlternativeClicked(it) }
        binding.actionButtonDifferentTime.setOnClickListener { onOtherOptionClicked(it) }
    }

    private fun setTimeSelectionActivity(activity: TimeSelectionActivity) {
        timeSelectionActivity = activity
    }

    /* Listeners */

    private fun onEarlierClicked(view: View) {
        // Each handler logs the same event name, told apart only by selected_option. This one then
        // books the earlier slot with that suggestion's partner_id before closing.
        val params = Bundle()
        params.putString("selected_option", "earlier")
        analytics.logEvent("nearest_alternative_time_displayed", params)

        timeSelectionActivity.bookOrChangeTime(
            earlierRequestTime,
            earlierPartner!!.getInt("partner_id")
        )

        dismiss()
    }

    private fun onLaterClicked(view: View) {
        val params = Bundle()
        params.putString("selected_option", "later")
        analytics.logEvent("nearest_alternative_time_displayed", params)

        timeSelectionActivity.bookOrChangeTime(laterRequestTime, laterPartner!!.getInt("partner_id"))
        dismiss()
    }

    private fun onAddAlternativeClicked(view: View) {
        // Takes the quantity of the first stored selected product and replaces the whole stored
        // list with one entry for the alternative product. An empty stored array makes
        // getJSONObject(0) throw. Example: stored [{product 5, quantity 2}] with alternative id 9
        // becomes [{product 9, quantity 2}].
        val products = JSONArray(preferences.selectedProduct)

        val product = JSONObject()
        product.put("product", alternativeProduct!!.getInt("id"))
        product.put("quantity", products.getJSONObject(0).getInt("quantity"))

        val productList = ArrayList<JSONObject>()
        productList.add(product)

        preferences.putProductList(productList)

        // Keeps the originally requested date and passes no partner, unlike the suggestion
        // handlers.
        timeSelectionActivity.bookOrChangeTime(date, null)
    }

    private fun onOtherOptionClicked(view: View) {
        val params = Bundle()
        params.putString("selected_option", "other_option")
        analytics.logEvent("nearest_alternative_time_displayed", params)

        // The alternative-times view opens only when at least one suggestion exists; with none,
        // the dialog just closes.
        if(earlierTimeSuggestion != null || laterTimeSuggestion != null) {
            timeSelectionActivity.openAlternativeTimes()
        }

        dismiss()
    }

    companion object {
        /**
         * One shared reference for every instance, replaced by each create call and each attach
         * to a TimeSelectionActivity.
         */
        private lateinit var timeSelectionActivity: TimeSelectionActivity

        /**
         * Stores the activity in the shared reference and packs every value as a string argument
         * under the keys the getters read.
         */
        fun create(activity: TimeSelectionActivity, date: String, earlierTimeSuggestion: String?, laterTimeSuggestion: String?, alternativeProduct: String?): AlternativeTimeDialog {
            val dialog = AlternativeTimeDialog()
            dialog.setTimeSelectionActivity(activity)

            val args = Bundle()
            args.putString("date", date)
            args.putString("earlierTimeSuggestion", earlierTimeSuggestion)
            args.putString("laterTimeSuggestion", laterTimeSuggestion)
            args.putString("alternativeProduct", alternativeProduct)
            dialog.arguments = args

            return dialog
        }
    }
}
