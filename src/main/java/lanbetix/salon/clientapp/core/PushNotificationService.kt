package lanbetix.salon.clientapp.core

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import lanbetix.salon.clientapp.presentation.SplashScreenActivity

/**
 * Firebase pushes. A push about an unpaid cancellation fee only sets the flag that Home's next
 * resume reads. Any other push is shown and opens the splash with the push's data as extras, as
 * when the system shows a push itself.
 */
class PushNotificationService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        UserSessionManager.registerFcmToken(this, token)
    }

    // Firebase calls this on a worker thread, which showNotification needs for its image downloads.
    override fun onMessageReceived(message: RemoteMessage) {
        if (message.data.containsKey("unpaid_cancellation_fee_notification")) {
            AppPreferences(this).putBoolean("unpaid_cancellation_fee_notification", true)
            return
        }
        val intent = Intent(this, SplashScreenActivity::class.java)
        message.data.forEach { (key, value) -> intent.putExtra(key, value) }
        BookingHelper.showNotification(this, message.notification?.title.orEmpty(), message.notification?.body.orEmpty(), intent)
    }
}
