/*
 * Hosts the app's five bottom tabs, putting a new fragment into the root layout each time a tab is
 * chosen and giving the chosen item its filled icon. onCreate opens a Realm instance and shows the
 * home tab, which intent extras can then replace. It also watches an async query of active
 * bookings. Each change to that query, and each resume, redraws a count badge on the second menu
 * item and, if any booking is active, signs the user in to Qiscus once. The Realm instance stays
 * open until onDestroy, which removes the listeners before closing it.
 */
package lanbetix.salon.clientapp.presentation.tabs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.snackbar.Snackbar
import com.qiscus.sdk.chat.core.data.model.QiscusAccount
import com.qiscus.sdk.chat.core.QiscusCore
import chat.UserIdFormatter
import app.bookings.BookingsFragment
import cylezo.GiftVoucherFragment
import card.ProfileFragment
import app.vouchers.VoucherFragment
import app.binding.BottomNavigationBinding
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.OpenedFrom
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.BaseActivity
import lanbetix.salon.clientapp.presentation.bookings.BookingRequestActivity
import lanbetix.salon.clientapp.presentation.tabs.home.HomeFragment
import io.realm.Realm
import io.realm.RealmResults
import q.rorbin.badgeview.QBadgeView

class BottomNavigationActivity : BaseActivity(), Animation.AnimationListener {

    private lateinit var realm: Realm

    lateinit var menu: Menu
    private lateinit var badgeView: QBadgeView
    private lateinit var binding: BottomNavigationBinding
    private lateinit var preferences: AppPreferences

    /**
     * Lazy so the query only runs on first use, after onCreate has set realm; reading it earlier
     * would hit an uninitialised lateinit. findAllAsync fills in later, so size can be 0 until the
     * first load, which then fires the change listener.
     */
    private val activeBookings: RealmResults<Booking> by lazy {
        Booking.queryActiveBookings(realm).findAllAsync()
    }

    /**
     * Shows the "message" extra as a snackbar only when a child screen returns RESULT_OK with
     * data; any other result, or a missing extra, shows nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val message = data.getStringExtra("message")
                message?.let { Snackbar.make(binding.rootLayout, it, Snackbar.LENGTH_LONG).show() }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        realm = Realm.getDefaultInstance()
        binding = BottomNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferences = AppPreferences(this)
        badgeView = QBadgeView(this)
        menu = binding.bottomNavigation.menu
        binding.bottomNavigation.selectedItemId = R.id.home
        // Home is shown first; the extras below can each run another replace transaction, so the
        // last matching one decides the visible tab.
        selectFragment(menu.getItem(0))

        // Any nonzero stored bookingRequestID opens the booking request screen on top of the tabs.
        if (preferences.getInt("bookingRequestID") != 0) {
            startActivity(Intent(this, BookingRequestActivity::class.java))
        }

        if (intent.getBooleanExtra("showCancelNotification", false)) {
            Snackbar.make(binding.rootLayout, "Booking has been canceled.", Snackbar.LENGTH_LONG).show()
        }

        if (intent.hasExtra("tabID")) {
            // tabID is passed straight to getItem as a menu position, with no range check.
            selectFragment(menu.getItem(intent.getIntExtra("tabID", 0)))
        }

        if (intent.getBooleanExtra("toProfileFragment", false)) {
            // Position 4 is the item resetIcons gives the profile icon; this check runs after
            // tabID, so it wins when both extras are set.
            selectFragment(menu.getItem(4))
        }

        // Attached after the initial selection, so setting selectedItemId above does not trigger
        // onTabSelected.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { onTabSelected(it) }
        activeBookings.addChangeListener { onActiveBookingsChanged(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed before the Realm they depend on is closed.
        activeBookings.removeAllChangeListeners()
        realm.close()
    }

    override fun onResume() {
        super.onResume()
        updateBadge()
    }

    /**
     * Returning false stops the view from marking the item itself; selectFragment has already
     * checked it and set its icon.
     */
    private fun onTabSelected(item: MenuItem): Boolean {
        selectFragment(item)
        return false
    }

    private fun onActiveBookingsChanged(newActiveBookings: RealmResults<Booking>) {
        updateBadge()
    }

    /**
     * Every icon is reset first, then only the chosen one is filled. For example, R.id.payment
     * gives a VoucherFragment opened from BOTTOM_NAVIGATION_ACTIVITY and the filled vouchers icon.
     * An id not matched below leaves fragment null, so the icons are reset but no fragment
     * changes.
     */
    fun selectFragment(item: MenuItem) {
        var fragment: Fragment? = null

        resetIcons()
        item.isChecked = true

        when (item.itemId) {
            R.id.home -> {
                fragment = HomeFragment()
                item.setIcon(R.drawable.ic_home_filled)
            }
            R.id.free_credits -> {
                fragment = GiftVoucherFragment()
                item.setIcon(R.drawable.ic_gift_vouchers_filled)
            }
            R.id.my_bookings -> {
                fragment = BookingsFragment()
                item.setIcon(R.drawable.ic_bookings_filled)
            }
            R.id.payment -> {
                fragment = VoucherFragment.newInstance(OpenedFrom.BOTTOM_NAVIGATION_ACTIVITY)
                item.setIcon(R.drawable.ic_vouchers_filled)
            }
            R.id.profile -> {
                fragment = ProfileFragment()
                item.setIcon(R.drawable.ic_profile_filled)
            }
        }

        showFragment(fragment)
    }

    private fun showFragment(fragment: Fragment?) {
        fragment ?: return

        // A new instance replaces whatever is in rootLayout, so a tab's fragment state is not kept
        // between visits; commit runs the transaction asynchronously.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.rootLayout, fragment)
            commit()
        }
    }

    /**
     * Positions are fixed: 0 home, 1 bookings, 2 gift vouchers, 3 vouchers, 4 profile. These must
     * match the menu order.
     */
    private fun resetIcons() {
        menu.getItem(0).setIcon(R.drawable.ic_home)
        menu.getItem(1).setIcon(R.drawable.ic_bookings)
        menu.getItem(2).setIcon(R.drawable.ic_gift_vouchers)
        menu.getItem(3).setIcon(R.drawable.ic_vouchers)
        menu.getItem(4).setIcon(R.drawable.ic_profile)
    }

    /**
     * Assumes the navigation view's first child is its BottomNavigationMenuView. The badge goes on
     * item view 1 and shows the active booking count, for example 2 active bookings give "2".
     */
    private fun updateBadge() {
        val menuView = binding.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
        menuView.getChildAt(1).also {
            badgeView
                .bindTarget(it)
                .setBadgeGravity(Gravity.TOP or Gravity.END)
                .setGravityOffset(15F, 1F, true)
                .setBadgeNumber(activeBookings.size)
        }

        if (activeBookings.isNotEmpty()) {
            loginQiscus()
        }
    }

    /**
     * Returns early once a Qiscus user is set, so repeated badge updates do not sign in again. The
     * id comes from the stored "id" run through UserIdFormatter, and the password is that id with
     * "-pass" appended.
     */
    private fun loginQiscus() {
        if (QiscusCore.hasSetupUser()) {
            return
        }

        val id = UserIdFormatter.format(preferences.getInt("id"))
        val fullName = preferences.getString("name")

        QiscusCore.setUser(id, "$id-pass")
            .withUsername(fullName)
            .save(QiscusLoginCallback())
    }

    /**
     * Switches tabs by menu position through the same path as a tap, without the position range
     * check.
     */
    fun selectTab(position: Int) {
        val menuItem = menu.getItem(position)
        selectFragment(menuItem)
    }

    override fun onAnimationEnd(animation: Animation) = Unit

    override fun onAnimationRepeat(animation: Animation) = Unit

    override fun onAnimationStart(animation: Animation) = Unit

    // Sends the app to the background instead of closing this screen
    override fun onBackPressed() {
        // The activity is not finished here, so onDestroy and realm.close do not run on back
        // press.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    class QiscusLoginCallback : QiscusCore.SetUserListener {

        override fun onSuccess(qiscusAccount: QiscusAccount) {

        }

        override fun onError(throwable: Throwable) {

        }
    }

    companion object {

        /**
         * With FLAG_ACTIVITY_CLEAR_TOP and the default launch mode, an existing instance and
         * everything above it are replaced by a new one, so onCreate reads the tabID extra again.
         */
        fun start(activity: Activity, tabId: Int) {
            activity.startActivity(Intent(activity, BottomNavigationActivity::class.java).also {
                it.putExtra("tabID", tabId)
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        }
    }
}
