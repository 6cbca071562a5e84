/*
 * Routes the app launch to one screen and finishes itself. A gopay-callback deep link opens
 * booking details for its booking_id with forceSync set; otherwise a signed-in user goes to the
 * chat when a chatkit extra names a stored partner, else to the tab host, and a signed-out user
 * goes to login options.
 */
package lanbetix.salon.clientapp.presentation

import android.content.Intent
import android.os.Bundle

import app.data.Partner
import io.realm.Realm
import lanbetix.salon.clientapp.activities.chat.ChatActivity
import lanbetix.salon.clientapp.adapters.PreferredPartnersAdapter
import lanbetix.salon.clientapp.core.UserSessionManager
import lanbetix.salon.clientapp.presentation.auth.LoginOptionActivity
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.BookingDetailsActivity

import org.json.JSONObject

class SplashScreenActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every branch below assigns it, so startActivity always gets an intent.
        var mainIntent: Intent? = null

        var scheme = intent.data

        if (scheme != null && scheme.getHost() == "gopay-callback") {
            mainIntent = Intent(this, BookingDetailsActivity::class.java)
            mainIntent!!.putExtra("forceSync", true)
            // booking_id must be present and numeric, or !! throws NullPointerException or toInt
            // throws NumberFormatException.
            mainIntent!!.putExtra("bookingID", scheme.getQueryParameter("booking_id")!!.toInt())
        } else if (UserSessionManager.isLoggedIn(this)) {
            var chatkitJson = intent.getStringExtra("chatkit")
            if (chatkitJson != null) {
                mainIntent = Intent(this, ChatActivity::class.java)
                // The chatkit extra must be JSON with a roomId key, or getString throws
                // JSONException.
                // The room is "client-<id>_partner-<partner id>"; the chat reads that partner from the stored bookings,
                // and a partner not stored leads to the tab host, as a signed-in start does.
                val partner = Realm.getDefaultInstance().use { realm -> realm.where(Partner::class.java).equalTo("id", JSONObject(chatkitJson).getString("roomId").substringAfterLast("-").toInt()).findFirst()
                    ?.let { PreferredPartnersAdapter.PreferredPartner(it.name, it.photo, it.averageRating, it.partnerId, false, it.salutation, it.id) } }
                if (partner != null) mainIntent!!.putExtra("partner", partner) else mainIntent = Intent(this, BottomNavigationActivity::class.java)
            } else {
                mainIntent = Intent(this, BottomNavigationActivity::class.java)
            }
        } else {
            mainIntent = Intent(this, LoginOptionActivity::class.java)
        }

        startActivity(mainIntent)
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // return here.
        finish()
    }
}
