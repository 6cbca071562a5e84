/*
 * Checks layout and touch handling by rendering real screens and comparing each view's window
 * position with the window's bounds. check walks a view tree, and tap sends a down and up pair at
 * a view's centre. opens combines the two for a screen started from the tab host, then finishes
 * that screen so the host is in front for the next call. The single test signs up a new number,
 * visits every bottom tab, then opens the screens reached from the home tab.
 */
package lanbetix.salon.clientapp

import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A phone of 360 by 740 dp, walked by touch from the first screen: sign-in, registration, the five tabs and the
 * screens the home tab opens. On each screen every shown control and text has a size and lies on the screen (or in
 * a view that scrolls), and each control walked through is reached by a touch at its centre.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest {
    /**
     * Views without an id are named by their class, so a failure message still points at a view;
     * getResourceEntryName gives the id's name without its package.
     */
    private fun name(view: View) = if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)

    /**
     * Views under any of these may lie outside the window, because they can be scrolled into
     * sight.
     */
    private fun scrolls(view: View) = view is android.widget.ScrollView || view is androidx.core.widget.NestedScrollView ||
        view is RecyclerView || view is android.widget.HorizontalScrollView || view is androidx.viewpager.widget.ViewPager

    /** Every shown control and text under [root] has a size and, unless something scrolls it, lies within [root]. */
    private fun check(root: View, screen: String) {
        // The window starts at the origin with the root's size, the same origin
        // getLocationInWindow uses. At xhdpi, 360 by 740 dp is 720 by 1480 px: a view at x 700
        // that is 40 px wide ends at 740 and fails unless an ancestor scrolls.
        val window = Rect(0, 0, root.width, root.height)
        fun walk(view: View, scrolled: Boolean) {
            // Returning here also skips the children, so nothing under a hidden or gone parent is
            // checked.
            if (view.visibility != View.VISIBLE) return
            if (view.isClickable || (view as? TextView)?.text?.isNotBlank() == true) {
                val at = IntArray(2).also { view.getLocationInWindow(it) }
                assertTrue("$screen: ${name(view)} is 0 px", view.width > 0 && view.height > 0)
                assertTrue("$screen: ${name(view)} is off the screen", scrolled || window.contains(Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)))
            }
            // Once any ancestor scrolls, scrolled stays true for the rest of that subtree.
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), scrolled || scrolls(view))
        }
        walk(root, false)
    }

    /** Scrolls [view] into sight and touches its centre, as a finger would, on the window of [root]. */
    private fun tap(view: View, root: View = view.rootView) {
        assertTrue("${name(view)} is not shown", view.isShown)
        // With immediate true, the ancestors scroll without animation; the frame then lays out the
        // new position before the location is read.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        AppDriver.frame()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // The centre must fall within the root's width and height, or no touch could reach it.
        assertTrue("${name(view)} is 0 px or off the screen", view.width > 0 && view.height > 0 && x < root.width && y < root.height)
        val time = SystemClock.uptimeMillis()
        // The events are dispatched from the root, so normal hit testing decides which view
        // receives them; both use the same down and event time and a touchscreen source.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) root.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0).also { it.source = android.view.InputDevice.SOURCE_TOUCHSCREEN })
        AppDriver.idle()
    }

    /** Taps [id] on [host] and checks the screen it opens, which must be [type]. */
    private fun opens(host: Activity, id: Int, type: Class<out Activity>, from: View = host.window.decorView) {
        // from narrows the lookup to a subtree such as a list row, while the host's decor view
        // stays the window the touch is sent to.
        tap(from.findViewById(id), host.window.decorView)
        val screen = AppDriver.awaitNext(host)
        assertEquals(type, screen.javaClass)
        AppDriver.frame()
        check(screen.window.decorView, type.simpleName)
        // Finishing the opened screen brings the host back in front for the next opens.
        screen.finish()
    }

    @Test
    fun everyScreenWithinThreeTouchesOfTheStartShowsItsControlsAndTakesTheirTouches() {
        val launcher = AppDriver.launcher()
        // When the launcher starts no other screen, the launcher is itself the sign-in screen.
        val login = AppDriver.next(launcher) ?: launcher
        check(login.window.decorView, "sign-in")
        val mobile = AppDriver.mobile()
        login.findViewById<EditText>(R.id.mobileNumber).setText(mobile)
        tap(login.findViewById(R.id.nextButton))
        val registration = AppDriver.awaitNext(login)
        check(registration.window.decorView, "registration")
        // The wait ends once the server has issued a code for this number; that code is then typed
        // in.
        AppDriver.await { AppDriver.server.lastCode("+62$mobile") != null }
        registration.findViewById<EditText>(R.id.nameText).setText("Test User")
        registration.findViewById<EditText>(R.id.codeText).setText(AppDriver.server.lastCode("+62$mobile"))
        tap(registration.findViewById(R.id.submitButton))
        val tabs = AppDriver.awaitNext(registration, lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity::class.java) as FragmentActivity
        // Home comes last, so the home tab is showing for the opens below, which use its views.
        for (tab in listOf(R.id.my_bookings, R.id.free_credits, R.id.payment, R.id.profile, R.id.home)) {
            tap(tabs.findViewById(tab))
            AppDriver.frame()
            // The selected item must be the tab that was touched, which shows the touch reached
            // it.
            assertEquals(tab, tabs.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
            check(tabs.window.decorView, name(tabs.findViewById(tab)))
        }
        val skills = tabs.findViewById<RecyclerView>(R.id.listOfSkills)
        // The skills list fills later, and its first row exists only after the frame that follows.
        AppDriver.await { (skills.adapter?.itemCount ?: 0) > 0 }
        AppDriver.frame()
        opens(tabs, R.id.contentLayout, lanbetix.salon.clientapp.presentation.tabs.home.services.ProductSelectionActivity::class.java, skills.getChildAt(0))
        opens(tabs, R.id.notificationIcon, lanbetix.salon.clientapp.presentation.tabs.profile.NotificationActivity::class.java)
        opens(tabs, R.id.stampsLayout, lanbetix.salon.clientapp.presentation.tabs.profile.RewardIndexActivity::class.java)
        opens(tabs, R.id.browseServicesImage, lanbetix.salon.clientapp.presentation.tabs.home.ProductGalleryActivity::class.java)
        opens(tabs, R.id.happyHourImage, lanbetix.salon.clientapp.presentation.happyHour.HappyHourIndexActivity::class.java)
    }
}
