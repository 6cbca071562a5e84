/*
 * Hosts the referral screen as a single fragment under a flat toolbar with an up button. onCreate
 * inflates the layout, sets up the action bar, and on a first launch only adds a ReferralFragment
 * into the frame layout.
 */
package lanbetix.salon.clientapp.presentation.tabs.profile.invitation

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivityInvitationBinding
import lanbetix.salon.clientapp.core.UiHelper
import app.referral.ReferralFragment

class InvitationActivity : AppCompatActivity() {

    lateinit var binding: ActivityInvitationBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInvitationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Zero elevation removes the action bar's shadow, so it sits flush with the content below.
        supportActionBar!!.elevation = 0f
        UiHelper.setupToolbar(this, supportActionBar!!, "", true)

        // A recreated screen already holds its restored fragment.
        if (savedInstanceState != null) return

        // The fragment is added once, into the frame layout's id, with no back-stack entry.
        val referralFragment = ReferralFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(binding.frameLayout.id,referralFragment)
        transaction.commit()
    }

    /**
     * The up arrow is handled as a back press, and super still runs for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }


}
