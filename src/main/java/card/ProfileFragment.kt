/*
 * Builds the profile tab from values cached in AppPreferences and routes each row to a screen, a
 * web page or an action. Every onResume binds the cached values at once. It then asks
 * UserSessionManager to sync user details and binds again if the sync succeeds while the fragment
 * is visible. bindProfile also reattaches every click listener, so each bind leaves the same
 * handlers in place. Logout confirms, checks connectivity and posts to the logout endpoint, then
 * ends the local session on success or on a 403.
 */
package card

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.androidnetworking.interfaces.JSONObjectRequestListener
import app.binding.ProfileFragmentBinding
import com.androidnetworking.error.ANError
import androidx.core.app.NotificationManagerCompat
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UserSessionManager
import lanbetix.salon.clientapp.presentation.tabs.profile.CreditCardActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.PreferredPartnersActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.ProfileActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.RewardIndexActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.invitation.InvitationActivity
import org.json.JSONObject
import salon.api.ApiHelper
import java.text.SimpleDateFormat
import java.util.Locale

class ProfileFragment : Fragment() {
    private var _binding: ProfileFragmentBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView throws.
     */
    private val binding get() = _binding!!
    /**
     * Assigned on every bindProfile call rather than once, so it is first initialised by the first
     * onResume.
     */
    private lateinit var preferences: AppPreferences

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Binding first shows the cached values without waiting for the network sync below.
        bindProfile(binding)
        fetchProfile()
    }

    companion object

    private fun onAvatarClicked(view: View) {
        openProfileForResult()
    }

    private fun onProfileHeaderClicked(view: View) {
        openProfileForResult()
    }

    private fun onPreferredPartnersClicked(view: View) {
        val intent = Intent(activity, PreferredPartnersActivity::class.java)
        startActivity(intent)
    }

    private fun onRewardsClicked(view: View) {
        val intent = Intent(context, RewardIndexActivity::class.java)
        startActivity(intent)
    }

    private fun onCreditCardClicked(view: View) {
        val intent = Intent(context, CreditCardActivity::class.java)
        intent.putExtra("fromProfileFragment", true)
        startActivity(intent)
    }

    private fun onLogoutClicked(view: View) {
        logout()
    }

    private fun onSettingsClicked(view: View) {
        openAppSettings()
    }

    private fun onEditClicked(view: View) {
        openProfileForResult()
    }

    private fun onPersonalInfoClicked(view: View) {
        openProfileForResult()
    }

    private fun onContactClicked(view: View) {
        val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://homeservice.example/contact"))
        startActivity(myIntent)
    }

    private fun onRateAppClicked(view: View) {
        // The market scheme with this app's package name asks whichever installed app handles that
        // scheme to open the listing.
        val myIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + requireContext().packageName)
        )
        startActivity(myIntent)
    }

    private fun onTermsClicked(view: View) {
        val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://homeservice.example/terms-of-service"))
        startActivity(myIntent)
    }

    private fun onFaqClicked(view: View) {
        val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://homeservice.example/faq"))
        startActivity(myIntent)
    }

    private fun onInvitationClicked(view: View) {
        startActivity(Intent(requireContext(), InvitationActivity::class.java))
    }

    private fun onInviteFriendClicked(view: View) {
        startActivity(Intent(requireContext(), InvitationActivity::class.java))
    }

    private fun openProfileForResult() {
        // Four profile rows share this launch with request code 3. onResume rebinds when the user
        // comes back, whatever the result.
        startActivityForResult(Intent(context, ProfileActivity::class.java), 3)
    }

    private fun logout() {
        DialogHelper.showConfirmDialog(
            requireContext(),
            "Are you sure you want to logout?",
            "Logout",
            "Logout",
            object : DialogHelper.ConfirmCallback {
                override fun onSuccess() {
                    // The check runs before the progress dialog and the request, so an offline
                    // user only sees a toast and stays logged in.
                    if (!BookingHelper.isOnline(requireActivity())) {
                        DialogHelper.showToast("No Network Connection Available", requireActivity())
                        return
                    }
                    // The activity is captured once so that both callbacks can use it even if the
                    // fragment has been detached when the response arrives.
                    val hostActivity = requireActivity()
                    val progressDialog = DialogHelper.showProgressDialog(hostActivity)
                    progressDialog.show()
                    ApiHelper.postJson("/api/auth/logout", ApiHelper.buildJsonParams(requireActivity()), object : JSONObjectRequestListener {
                        override fun onResponse(response: JSONObject) {
                            progressDialog.dismiss()
                            UserSessionManager.logout(hostActivity)
                        }

                        override fun onError(error: ANError) {
                            progressDialog.dismiss()
                            // A 403 still ends the local session. Any other error leaves the user
                            // logged in and goes to the shared error handler.
                            if(error.errorCode == 403) {
                                UserSessionManager.logout(hostActivity)
                            }
                            else {
                                ApiHelper.handleError(hostActivity, error)
                            }
                        }
                    })
                }
            }
        )
    }

    /**
     * Reads every displayed field from preferences on each call, so it gives the same result
     * whether it runs before or after the sync.
     */
    private fun bindProfile(binding: ProfileFragmentBinding) {
        preferences = AppPreferences(requireContext())
        // The prompt to turn on notifications is visible only while notifications are disabled for
        // the app.
        val mngr = NotificationManagerCompat.from(requireContext())
        val areNotificationsEnabled = mngr.areNotificationsEnabled();
        val stamps = preferences.getInt("numberOfStamps")
        val credits = preferences.getDouble("balance")
        val mobileNumber = preferences.getString("mobileNumber")
        val email = preferences.getString("email")
        val name = preferences.getString("name")
        val birthday = preferences.getLong("birthday")
        val gender = preferences.getString("gender")
        binding.nameTextView.text = name
        binding.mobileNumberTextView.text = mobileNumber
        // The balance is shown as "Rp. " followed by BookingHelper's formatted amount.
        binding.balanceTextView.text = "Rp. ${BookingHelper.formatCurrency(credits)}"
        binding.notificationEnabledLayout.visibility = if (!areNotificationsEnabled) View.VISIBLE else View.GONE
        binding.appVersionTextView.text = "App Version  : 7.10.1, Build Number : 252"
        // Each guard below leaves the view's existing text when its check fails. The checks are:
        // stamps must be above -1, email must not be empty, birthday must not be 0, and gender
        // must be "m" or "f".
        if (stamps > -1)
            binding.numberOfStampsTextView.text = stamps.toString()
        if (email != "")
            binding.emailTextView.text = email
        if (birthday != 0L) {
            binding.birthdayTextView.text =
                SimpleDateFormat("dd MMM yyyy",Locale.US).format(birthday)
        }
        if (gender == "m") {
            binding.genderIcon.setImageResource(R.drawable.ic_profile_male)
            binding.genderTextView.text = "Male"
        }
        else if (gender == "f") {
            binding.genderIcon.setImageResource(R.drawable.ic_profile_female)
            binding.genderTextView.text = "Female"
        }
        // setOnClickListener replaces any previous listener, so repeated binds do not stack
        // handlers.
        binding.editLayout.setOnClickListener { onAvatarClicked(it) }
        binding.emailLayout.setOnClickListener { onProfileHeaderClicked(it) }
        binding.birthdayLayout.setOnClickListener { onEditClicked(it) }
        binding.genderLayout.setOnClickListener { onPersonalInfoClicked(it) }
        binding.contactLayout.setOnClickListener { onContactClicked(it) }
        binding.rateLayout.setOnClickListener { onRateAppClicked(it) }
        binding.tosLayout.setOnClickListener { onTermsClicked(it) }
        binding.faqLayout.setOnClickListener { onFaqClicked(it) }
        binding.invitationLayout.setOnClickListener { onInvitationClicked(it) }
        binding.freeCredits.setOnClickListener { onInviteFriendClicked(it) }
        binding.preferredPartnersLayout.setOnClickListener { onPreferredPartnersClicked(it) }
        binding.redeemStampsLayout.setOnClickListener { onRewardsClicked(it) }
        binding.creditCardLayout.setOnClickListener { onCreditCardClicked(it) }
        binding.logoutButton.setOnClickListener { onLogoutClicked(it) }
        binding.turnOnNotifButton.setOnClickListener { onSettingsClicked(it) }
    }

    private fun fetchProfile() {
        UserSessionManager.syncUserDetails(requireContext(), 1, object : UserSessionManager.ResponseCallback {
            override fun onSuccess(response: JSONObject) {
                // The sync can finish after the user has left the tab; this check stops a rebind
                // while the fragment is not visible.
                if (!isVisible) return
                bindProfile(binding)
            }
        })
    }

    private fun openAppSettings() {
        var intent: Intent
        try {
            intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package: URI selects this app's details page in the system settings.
            intent.data = Uri.parse("package:lanbetix.salon.clientapp")
        } catch (e: ActivityNotFoundException) {
            intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
        }
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        startActivity(intent)
    }
}
