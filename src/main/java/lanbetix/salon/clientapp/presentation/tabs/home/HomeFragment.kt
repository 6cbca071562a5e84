/*
 * Builds the salon app's home tab: a greeting, the stamp balance, a banner carousel that scrolls
 * by itself, and reminder cards for a pending booking or an unpaid gift voucher order.
 * onViewCreated opens a Realm instance and starts an async banner query whose change listener
 * rebuilds the pager. onResume redraws everything and starts several background syncs. onStop
 * stops the scroll task and detaches the listener, and onDestroyView closes the Realm, so the
 * query results must not be used after that point. The handler and runnable fields are shared
 * between startAutoScroll and onStop, and a null scrollTask means no scrolling is running.
 */
package lanbetix.salon.clientapp.presentation.tabs.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.binding.HomeFragmentBinding
import app.data.Banner
import app.data.Payment
import app.data.Skill
import app.dialogs.NotificationSettingsDialog
import app.dialogs.TermsDialog
import app.voucher.GiftVoucherOrder
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.adapters.BannerPagerAdapter
import lanbetix.salon.clientapp.adapters.ServiceAdapter
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.SyncPreferences
import lanbetix.salon.clientapp.core.UserSessionManager
import lanbetix.salon.clientapp.core.hide
import lanbetix.salon.clientapp.core.show
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.models.PopUp
import lanbetix.salon.clientapp.models.Product
import lanbetix.salon.clientapp.presentation.happyHour.HappyHourIndexActivity
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.BookingDetailsActivity
import lanbetix.salon.clientapp.presentation.tabs.cyleZo.order.details.GiftVoucherOrderDetailsActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.NotificationActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.RewardIndexActivity
import io.realm.Realm
import io.realm.RealmResults
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import com.facebook.drawee.drawable.ScalingUtils

class HomeFragment : Fragment() {
    private lateinit var binding: HomeFragmentBinding
    /**
     * Lazy because requireContext only works once the fragment is attached; the first access
     * happens in onViewCreated.
     */
    private val preferences: AppPreferences by lazy { AppPreferences(requireContext()) }

    private var scrollHandler: Handler? = null
    private var scrollTask: Runnable? = null
    private lateinit var realm: Realm

    private lateinit var banners: RealmResults<Banner>

    private fun startAutoScroll(viewPager: ViewPager) {
        // setupBannerPager runs on every resume and on every banner change, so this guard keeps a
        // second runnable from being queued while one is alive; onStop nulls the task so the next
        // resume can start a new one.
        if (scrollTask != null) return

        // The no-argument Handler uses the calling thread's looper, which is the main thread here,
        // so the runnable can touch the ViewPager directly.
        scrollHandler = Handler()
        val scrollCounter = Ref.IntRef()

        // Advances the banner pager every 3 seconds, wrapping around at the end
        scrollTask = object : Runnable {
            override fun run() {
                val pagerAdapter = viewPager.adapter

                if (pagerAdapter != null && pagerAdapter.count > 0) {
                    val count = pagerAdapter.count
                    // The counter is resynced to the page after the visible one when the user has
                    // swiped. With 3 pages and the pager on page 2, the counter becomes 3, 3 % 3
                    // selects page 0, and the counter moves on to 4. On the next tick the page is
                    // 0, so the counter is reset to 1.
                    if (scrollCounter.element != viewPager.currentItem) {
                        scrollCounter.element = viewPager.currentItem + 1
                    }

                    viewPager.setCurrentItem(scrollCounter.element++ % count, true)
                }

                // Reposts itself even when the adapter is empty, so the loop runs until onStop
                // removes it.
                scrollHandler!!.postDelayed(this, 3000)
            }
        }

        scrollHandler!!.post(scrollTask!!)
    }

    private fun openGiftVoucherOrder(voucherOrderID: Int) {
        val voucherOrderDetailsIntent = Intent(requireContext(), GiftVoucherOrderDetailsActivity::class.java).apply {
            putExtra("voucherOrderID", voucherOrderID)
        }
        startActivity(voucherOrderDetailsIntent)
    }

    private fun bindBookingReminder(binding: HomeFragmentBinding) {
        // Hidden first so that a reminder from an earlier resume does not stay on screen once no
        // pending booking exists.
        binding.bookingReminderLayout.hide()
        val pendingBooking = Booking.findPendingBooking(realm) ?: return

        binding.bookingReminderLayout.show()
        binding.bookingReminderPartnerPhoto.show()
        binding.bookingReminderWarningIcon.hide()
        binding.bookingReminderTrackButton.hide()
        binding.bookingReminderMessageButton.hide()
        binding.bookingReminderPayNowButton.hide()
        // The `!!` assumes every pending booking has a time; a null time throws here.
        val formattedDate = DateUtils.formatLongDate(pendingBooking.time!!)

        binding.bookingReminderDateTextView.text = "$formattedDate, ${DateUtils.formatTime(pendingBooking.time!!)}"
        pendingBooking.partner?.let { partner ->
            binding.bookingReminderPartnerPhoto.setImageURI(partner.photo)
            binding.bookingReminderTitleTextView.text = partner.name

            // These range checks depend on the declaration order of Booking.Status, because enum
            // comparison uses ordinals.
            if (pendingBooking.statusEnum >= Booking.Status.ASSIGNED && pendingBooking.statusEnum <= Booking.Status.PARTNER_ARRIVED) {
                // Without a chat room the message button stays hidden
                if (pendingBooking.qiscusRoomId != 0L) binding.bookingReminderMessageButton.show()
            }

            if (pendingBooking.statusEnum === Booking.Status.PARTNER_DEPARTED || pendingBooking.statusEnum === Booking.Status.PARTNER_ARRIVED) {
                binding.bookingReminderTrackButton.show()
            }
        }

        // These payment blocks run after the partner block on purpose. They overwrite the partner
        // name with a payment title and swap the photo for the warning icon.
        if (pendingBooking.isPayable && pendingBooking.statusEnum === Booking.Status.STARTED) {
            binding.bookingReminderLabel.hide()
            binding.bookingReminderPartnerPhoto.hide()
            binding.bookingReminderWarningIcon.show()
            binding.bookingReminderTitleTextView.text = "Finish your booking"
            binding.bookingReminderPayNowButton.show()
        }

        // Applies only to bookings whose productId is 13, that are unpaid, and whose status comes
        // before CANCELED in the enum.
        if (pendingBooking.productId == 13 && !pendingBooking.paid && pendingBooking.statusEnum < Booking.Status.CANCELED) {
            binding.bookingReminderLabel.hide()
            binding.bookingReminderPartnerPhoto.hide()
            binding.bookingReminderWarningIcon.show()
            binding.bookingReminderTitleTextView.text = "Waiting for payment"
            binding.bookingReminderPayNowButton.show()
        }

        // One intent is shared by all four listeners. Each button adds its own flag before
        // launching BookingDetailsActivity with the booking id and forceSync.
        val bookingDetailsActivityIntent = Intent(requireContext(), BookingDetailsActivity::class.java).apply {
            putExtra("bookingID", pendingBooking.id)
            putExtra("forceSync", true)
        }

        binding.bookingReminderInfoLayout.setOnClickListener {
            (activity as BottomNavigationActivity).selectTab(1)
            it.context.startActivity(bookingDetailsActivityIntent)
        }

        binding.bookingReminderTrackButton.setOnClickListener {
            (activity as BottomNavigationActivity).selectTab(1)
            bookingDetailsActivityIntent.putExtra("trackPartnerLocation", true)
            it.context.startActivity(bookingDetailsActivityIntent)
        }

        binding.bookingReminderMessageButton.setOnClickListener {
            (activity as BottomNavigationActivity).selectTab(1)
            bookingDetailsActivityIntent.putExtra("openChatRoom", true)
            it.context.startActivity(bookingDetailsActivityIntent)
        }

        binding.bookingReminderPayNowButton.setOnClickListener {
            (activity as BottomNavigationActivity).selectTab(1)
            bookingDetailsActivityIntent.putExtra("payNow", true)
            it.context.startActivity(bookingDetailsActivityIntent)
        }
    }

    private fun checkNotificationPermission() {
        // 30 days is passed as 43,200 minutes, the unit that shouldSync takes here.
        val shouldCheck = SyncPreferences.shouldSync(requireContext(), "notificationPermissionsLastSyncTime", TimeUnit.DAYS.toMinutes(30).toInt())

        if (shouldCheck && !BookingHelper.areNotificationsEnabled(requireContext(), "LANBETIX")) {
            // The timestamp is only written when the dialog is shown, so while notifications stay
            // enabled the check runs again on every resume.
            SyncPreferences.updateLastSyncTime(requireContext(), "notificationPermissionsLastSyncTime")
            val notificationSettingsDialog = NotificationSettingsDialog()
            notificationSettingsDialog.show(requireActivity().supportFragmentManager, "showNotifDisabledDialog")
        }
    }

    private fun setupBannerPager() {
        // A new adapter is built on each call, and the ViewPager and indicator are rebound to it,
        // so they reflect the banner data present at that moment.
        val bannerPagerAdapter = BannerPagerAdapter()

        val bannerViewPager = binding.viewPager

        if (bannerViewPager != null) {
            bannerViewPager.adapter = bannerPagerAdapter
            // Auto-scroll starts only when there are pages; a running task skips an empty pager.
            if (bannerPagerAdapter.count > 0) {
                startAutoScroll(bannerViewPager)
            }

            binding.indicator.setViewPager(bannerViewPager)
            // Registering the indicator's observer lets the page dots update if this adapter's
            // data set changes later.
            bannerPagerAdapter.registerDataSetObserver(binding.indicator.dataSetObserver)
        }
    }

    private fun bindUnpaidVoucherReminder(binding: HomeFragmentBinding) {
        binding.unpaidVoucherOrderLayout.hide()
        // Same pattern as the booking reminder: hide, then show only if GiftVoucherOrder.findNew
        // returns an order.
        val newVoucherOrder = GiftVoucherOrder.findNew(realm) ?: return

        binding.unpaidVoucherOrderLayout.show()
        binding.unpaidVoucherOrderLayout.setOnClickListener { openGiftVoucherOrder(newVoucherOrder.orderId) }
        binding.payNowVoucherOrderButton.setOnClickListener { openGiftVoucherOrder(newVoucherOrder.orderId) }
    }

    private fun loadRewardStamps() {
        UserSessionManager.syncUserDetails(requireContext(), callback = object : UserSessionManager.ResponseCallback {
            override fun onSuccess(response: JSONObject) {
                // The sync callback can arrive after the user has left this tab; without this
                // check it would write to a view that is no longer shown.
                if (!isVisible) return

                // The stamp count is read from preferences again, since the user-details sync is
                // expected to have refreshed it.
                binding.stampsTextView.text = "${preferences.getInt("numberOfStamps")} pts"

                // isNull is true both for a missing key and for a JSON null, so either case shows
                // a terms dialog that cannot be dismissed.
                if (response.isNull("date_tnc_shown")) {
                    TermsDialog().apply {
                        isCancelable = false
                    }.show(activity!!.supportFragmentManager, "showUpdateTncDialog")
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closing the Realm here also invalidates the banners results built from it; a new
        // instance is opened in the next onViewCreated.
        realm.close()
    }

    override fun onResume() {
        super.onResume()

        checkNotificationPermission()
        setupBannerPager()

        // The skills adapter is recreated on every resume and gets the host activity for its
        // callbacks.
        binding.listOfSkills.adapter = ServiceAdapter(activity as BottomNavigationActivity)

        val currentTime = Calendar.getInstance()
        // The hour is compared strictly, so 18:59 still reads "today" and 19:00 switches to
        // "tonight".
        binding.infoTextView.text = if (currentTime[Calendar.HOUR_OF_DAY] > 18) "How can we help you tonight?" else "How can we help you today?"
        // The cached stamp count is shown straight away, and loadRewardStamps replaces it once the
        // network sync returns.
        binding.stampsTextView.text = "${preferences.getInt("numberOfStamps")} pts"

        Banner.syncBanners(requireContext())
        Skill.syncSkills(requireContext())
        Product.syncProducts(requireContext())
        PopUp.syncPopUps(activity as BottomNavigationActivity)
        Payment.showUnpaidCancellationFeePopup(activity as BottomNavigationActivity)
        loadRewardStamps()

        // The reminders are rebound on every resume, so booking or voucher changes made on other
        // screens show up when the user comes back.
        bindBookingReminder(binding)
        bindUnpaidVoucherReminder(binding)
    }

    override fun onStop() {
        super.onStop()
        // The change listener is only added in onViewCreated, so after a stop and restart without
        // a new view, banner updates no longer rebuild the pager.
        banners.removeAllChangeListeners()
        scrollHandler?.let {
            // `!!` relies on scrollTask being set whenever scrollHandler exists. The handler is
            // never nulled, so a second stop with no restart in between would throw.
            it.removeCallbacks(scrollTask!!)
            scrollTask = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The Realm opened here is closed in onDestroyView. The banners query needs this
        // instance, so it is built here for each new view.
        realm = Realm.getDefaultInstance()
        // findAllAsync returns right away with results that are not yet loaded. The change
        // listener below fires when the query finishes and on later updates.
        banners = realm.where(Banner::class.java).findAllAsync()
        // Only the first space-separated word of the stored name is used, for example "Ana Maria
        // Lopez" becomes "Hi, Ana".
        val userName = preferences.getString("name").split(" ").first()

        binding.nameTextView.text = "Hi, $userName"
        binding.stampsLayout.setOnClickListener { startActivity(Intent(activity, RewardIndexActivity::class.java)) }
        binding.notificationIcon.setOnClickListener { startActivity(Intent(activity, NotificationActivity::class.java)) }
        binding.browseServicesImage.setOnClickListener { startActivity(Intent(activity, ProductGalleryActivity::class.java)) }
        binding.happyHourImage.setOnClickListener { startActivity(Intent(activity, HappyHourIndexActivity::class.java)) }
        // These placeholders fill the images until their real content loads, cropped to the view.
        binding.happyHourImage.hierarchy.setPlaceholderImage(R.drawable.happy_hour_banner, ScalingUtils.ScaleType.CENTER_CROP)
        binding.browseServicesImage.hierarchy.setPlaceholderImage(R.drawable.banner_browse_services, ScalingUtils.ScaleType.CENTER_CROP)
        binding.whatsappButton.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+620000000000")))
        }

        // Each banner load or change rebuilds the pager through setupBannerPager, and the guard in
        // startAutoScroll prevents a second scroll loop.
        banners.addChangeListener { setupBannerPager() }
    }
}
