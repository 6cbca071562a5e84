/*
 * Hosts the card screen in one frame container. On first creation it shows the saved-card fragment
 * when preferences hold a card suffix, otherwise the card entry form; replaceFragment lets a
 * hosted fragment swap in another one later.
 */
package lanbetix.salon.clientapp.presentation.tabs.profile

import android.os.Bundle
import androidx.fragment.app.Fragment
import card.CardFormFragment
import card.CardSuffixFragment
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.presentation.BaseActivity

class CreditCardActivity : BaseActivity() {

    /**
     * Swaps the fragment in frameLayout without adding a back stack entry, so back leaves the
     * activity instead of returning to the previous fragment.
     */
    fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frameLayout, fragment)
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_card_creation)
        setupToolbar("", null, 0, 0, true)
        val fromProfileFragment = intent.getBooleanExtra("fromProfileFragment", false);
        // A stored card suffix means a card is already saved
        val fragment = if (AppPreferences(this).preferences.contains("cardSuffix")) CardSuffixFragment.newInstance(fromProfileFragment) else CardFormFragment.newInstance(fromProfileFragment)
        // On recreation the fragment manager restores the earlier fragment, so adding again here
        // would stack a second one.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragment).commit()
    }
}
