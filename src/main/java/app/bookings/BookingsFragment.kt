/*
 * Shows the user's bookings as a list split into active and previous sections, read from a local
 * Realm database. onViewCreated opens the Realm and preferences, then either jumps to the details
 * screen for a pending booking ID or, at most once a minute, fetches bookings from the server and
 * passes each one to Booking.parseBooking. renderBookings builds header, promo and booking rows
 * for BookingAdapter, or shows an empty layout with a referral message. It runs on each resume and
 * after a sync. The realm field is usable only between onViewCreated and onDestroyView.
 */
package app.bookings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.androidnetworking.interfaces.JSONObjectRequestListener
import app.binding.BookingFragmentBinding
import com.androidnetworking.error.ANError
import lanbetix.salon.clientapp.adapters.BookingAdapter
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.BookingDetailsActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.invitation.InvitationActivity
import io.realm.Realm
import io.realm.Sort
import org.json.JSONObject
import q.rorbin.badgeview.QBadgeView
import salon.api.ApiHelper
import java.util.Date

class BookingsFragment : Fragment() {

    private lateinit var binding : BookingFragmentBinding
    /**
     * Opened in onViewCreated and closed in onDestroyView; renderBookings relies on it being open.
     */
    private lateinit var realm: Realm
    private  var badgeView: QBadgeView? = null
    private lateinit var preferences : AppPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = BookingFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        realm.close()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the list picks up changes made while the screen was hidden,
        // such as a sync that finished after the user left.
        renderBookings(binding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        realm = Realm.getDefaultInstance()
        preferences = AppPreferences(requireActivity())
        badgeView = QBadgeView(requireActivity())

        // A nonzero stored ID means a booking has just succeeded, so the details screen opens with
        // forceSync. The key is removed so this happens only once, and the return skips the sync
        // below for this view creation.
        preferences.getInt("laboratoryBookingSuccessID").takeIf { it != 0 }?.let {
            val bookingDetailsIntent = Intent(context, BookingDetailsActivity::class.java)
            bookingDetailsIntent.putExtra("bookingID", it)
            bookingDetailsIntent.putExtra("forceSync", true)
            startActivity(bookingDetailsIntent)
            preferences.remove("laboratoryBookingSuccessID")
            return
        }

        // Limits syncing to once a minute: with a stored time t ms, the request is skipped until t
        // + 60000 ms.
        val lastBookingSyncTime = Date(preferences.getLong("lastBookingSyncTime"))
        val expiryTime = Date(lastBookingSyncTime.time + 60 * 1000)
        if (Date().before(expiryTime)) {
            return
        }

        ApiHelper.get("/api/bookings/sync", ApiHelper.buildParams(requireActivity()), object: JSONObjectRequestListener {
            override fun onResponse(response: JSONObject) {
                val bookings = response.getJSONArray("bookings")

                // An empty array leaves the list untouched but still refreshes the sync time
                // below.
                if (bookings.length() > 0) {
                    for (i in 0 until bookings.length()) {
                        val subResponse = bookings.getJSONObject(i)
                        Booking.parseBooking(subResponse)
                    }

                    // The response can arrive after the user has left the screen; isVisible stops
                    // a hidden view from being redrawn.
                    if (isVisible) {
                        renderBookings(binding)
                    }
                }

                preferences.putLong("lastBookingSyncTime", Date().time)
            }

            override fun onError(anError: ANError) {

            }
        })
    }

    private fun openInvitation(view: View?) {
        startActivity(Intent(requireContext(), InvitationActivity::class.java))
    }

    private fun renderBookings(binding: BookingFragmentBinding) {
        val activeBookings = Booking.queryActiveBookings(realm).findAll()
            .sort("time", Sort.DESCENDING)

        val previousBookings = Realm.getDefaultInstance().use { realm ->
            realm.where(Booking::class.java)
                .`in`("status", arrayOf(Booking.Status.COMPLETED.ordinal, Booking.Status.CANCELED.ordinal))
                .findAll()
                .sort("time", Sort.DESCENDING)
        }

        // When both groups are empty, the content list is hidden and the referral credit is shown
        // instead.
        if (activeBookings.size <= 0 && previousBookings.size <= 0) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.emptyBookingText.text = "Get Rp ${BookingHelper.formatCurrency(preferences.getLong("referralCredit").toDouble())} discount for your next booking by referring this app to your friends."
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE

            // Collate the orders into a single list
            val bookingList = ArrayList<BookingAdapter.ListItem>()

            // Rows use type 2 for section headers, type 3 for the referral promo and type 1 for
            // bookings, which carry the Booking and null text. The active section always gets a
            // header, and the promo appears only when that section is empty.
            if (activeBookings.size > 0) {
                bookingList.add(BookingAdapter.ListItem(null, 2, "ACTIVE BOOKINGS"))
            } else {
                bookingList.add(BookingAdapter.ListItem(null, 2, "NO ACTIVE BOOKINGS"))
                bookingList.add(BookingAdapter.ListItem(null, 3, "Share this app with your friends & get Rp ${BookingHelper.formatCurrency(preferences.getLong("referralCredit").toDouble())} off your next booking!"))
            }

            for (booking in activeBookings) {
                bookingList.add(BookingAdapter.ListItem(booking, 1, null))
            }

            // The previous section gets a header only when it has rows.
            if (previousBookings.size > 0) {
                bookingList.add(BookingAdapter.ListItem(null, 2, "PREVIOUS BOOKINGS"))
            }

            for (booking in previousBookings) {
                bookingList.add(BookingAdapter.ListItem(booking, 1, null))
            }

            binding.recyclerView.adapter = BookingAdapter(bookingList)
        }

        binding.referButton.setOnClickListener { v -> openInvitation(v) }
    }
}
