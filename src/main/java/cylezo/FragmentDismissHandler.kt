package cylezo

import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity

class FragmentDismissHandler(private val fragment: GiftVoucherFragment) : DismissDialogFragment.OnDismissListener {
    override fun onDismiss() {
        // The cast requires the fragment to be hosted by a BottomNavigationActivity; any other
        // host throws.
        val activity = fragment.requireActivity() as BottomNavigationActivity
        // Switch to the fourth tab of the bottom navigation.
        val menuItem = activity.menu.getItem(3)
        activity.selectFragment(menuItem)
    }

}
