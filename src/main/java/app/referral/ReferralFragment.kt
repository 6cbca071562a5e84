/*
 * Shows the user's referral code and credit, lets them share an invite message or open the
 * referral page, and refreshes the credit from the server at most every six hours. onCreateView
 * inflates the binding. onActivityCreated then creates the preferences, starts the sync, and fills
 * the views from stored values. Because the sync is asynchronous, the text first shows the stored
 * credit and may be replaced when the response arrives. The sync time is written only after a
 * successful response.
 */
package app.referral

import com.androidnetworking.interfaces.JSONObjectRequestListener
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.InvitationFragmentBinding
import com.androidnetworking.error.ANError
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import org.json.JSONObject
import java.util.Date
import salon.api.ApiHelper

class ReferralFragment : Fragment() {
    /**
     * Both values are lateinit and are assigned in onActivityCreated before the click listeners
     * that read them are attached.
     */
    private lateinit var referralCode: String
    private lateinit var referralCredit: String
    private lateinit var preferences: AppPreferences

    private lateinit var binding: InvitationFragmentBinding

    private fun shareReferral(view: View){
        // Embeds the code and formatted credit read in onActivityCreated, so a credit refreshed
        // later by the sync does not appear here until the fragment is recreated.
        val shareMessage = "Hey there, I recently got pampered at home. I loved the comfort of staying at my own home and the result was amazing!\n\n" +
                "You can try Hair, Nails, Massage, and Creambath services with my promo code $referralCode to get Rp. $referralCredit off on your first booking. " +
                "Download Pamperly app from https://homecare.example/app\n" +
                "\n" +
                "Read terms and condition: https://homecare.example/referral-code"
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        shareIntent.type = "text/plain"
        // Wrapped in a chooser so the user picks the target app each time.
        startActivity(Intent.createChooser(shareIntent,"Share via"))
    }
    private fun openReferralPage(view: View){
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://homecare.example/referral-code"))
        )
    }
    fun syncReferralCredit(){
        val lastSyncTime = preferences.getLong("lastReferralSyncTime")

        val newDate = Date(Date(lastSyncTime).time + 21600000) //add six hrs time to the last sync

        val currentTime = Date() // get the current time
        if (currentTime.after(newDate)){ //if current time is greater than last sync time + six hrs then fetch the referral credit from the server again
            ApiHelper.get("/api/etc/get-refferal-credit", ApiHelper.buildParams(requireActivity()), object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    // The field must hold a numeric string; a missing or non-numeric value throws
                    // here, before the credit or sync time is stored.
                    val refCredit = response.getString("referral_credit").toLong()
                    preferences.putLong("referralCredit", refCredit) // store it
                    val formattedCredit = BookingHelper.formatCurrency(preferences.getLong("referralCredit").toDouble())
                    // The view is touched only while the fragment is visible; the stored credit is
                    // kept either way.
                    if (isVisible){ val string = "Send your referral code to friends and give them Rp. $formattedCredit discount." +
                            " You will also get Rp. $formattedCredit for each friend you invite."
                        binding.referralCreditTextView.text = string}

                    // Written after the credit is stored, so an error response (ignored below)
                    // leaves the old sync time and the next call retries.
                    preferences.putDate("lastReferralSyncTime", Date()) // update last sync time to current time
                }

                override fun onError(anError: ANError) {}
            })
        }
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must be assigned before syncReferralCredit, which reads and writes through it.
        preferences = AppPreferences(requireActivity()) //get the saved data
        syncReferralCredit()
        referralCode = preferences.getString("referralCode")
        // Read right after the sync starts, so this is the previously stored credit, not the one
        // being fetched.
        referralCredit = BookingHelper.formatCurrency(preferences.getLong("referralCredit").toDouble())

        binding.promoCodeText.text = referralCode //set referral credits, promo codes
        val str = "Give your friends Rp. $referralCredit to enjoy our services at their homes. " +
                "When they use our service for the first time, you'll also get Rp. $referralCredit worth of credits."
        binding.referralCreditTextView.text = str

        //setup listeners for url and share button
        binding.inviteButton.setOnClickListener { view -> shareReferral(view) }
        binding.freeCredits.setOnClickListener{ view -> openReferralPage(view)}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created here before onActivityCreated runs, which is what allows that method and the
        // sync callback to use the binding.
        binding = InvitationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

}
