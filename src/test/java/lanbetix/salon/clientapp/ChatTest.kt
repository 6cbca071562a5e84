/*
 * Robolectric tests of the two chat paths. The partner room runs on the Qiscus SDK and is reached
 * from booking details and from its push click receiver. The older ChatActivity is reached through
 * the splash screen from a launch intent that carries a chatkit room extra. newInstall clears the
 * chat user before every test. Tests then sign in, book, create or link a room on the chat server,
 * send and receive messages, and read them back from the laid-out list.
 */
package lanbetix.salon.clientapp

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qiscus.sdk.chat.core.QiscusCore
import com.qiscus.sdk.chat.core.data.remote.QiscusApi
import lanbetix.salon.clientapp.chat.utils.QiscusPushNotificationClickReceiver
import lanbetix.salon.clientapp.chat.view.QiscusChatRoomActivity
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.BookingDetailsActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Button
import android.widget.ImageButton
import com.stfalcon.chatkit.messages.MessageInput
import io.realm.Realm
import lanbetix.salon.clientapp.activities.chat.ChatActivity
import lanbetix.salon.clientapp.models.Booking
import java.io.File
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * With the user cleared, QiscusCore.hasSetupUser turns true only once the app signs in to chat
     * by itself.
     */
    @Before
    fun newInstall() = QiscusCore.clearUser() // a new install has no chat user yet

    /**
     * The list binds no rows until it is measured and laid out, so a fixed 1080 by 1920 frame is
     * applied first. Only rows fitting that frame are returned, and each row view is cast to
     * TextView.
     */
    private fun messages(room: android.app.Activity): List<String> {
        val list = room.findViewById<RecyclerView>(R.id.recyclerview)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    /** The partner chat of a booking opens from its details and from its push receiver; sent and received messages show. */
    @Test
    fun chatWithTheBookingsPartner() {
        AppDriver.signIn("Chat User")
        val success = AppDriver.book()
        val bookingId = success.intent.getIntExtra("bookingID", 0)
        // Submitting the success screen leads to the tab host; the await confirms that the chat
        // user exists before any room is made.
        success.findViewById<View>(R.id.submitButton).performClick()
        AppDriver.next(success) // the tab host signs the user in to the chat server once a booking is active
        AppDriver.await { QiscusCore.hasSetupUser() }
        // The salon's server opens the booking's room with its partner on the chat server.
        val (code, partner) = Realm.getDefaultInstance().use { Booking.findById(bookingId, it)!!.let { b -> b.code to b.partner!!.let { p -> Triple(p.partnerId, p.name, p.photo) } } }
        // The room is created for partner-<partnerId>, with the partner's name and photo and the
        // booking code as options; the title check below reads the name back.
        val room = QiscusApi.getInstance().chatUser("partner-${partner.first}", JSONObject()
            .put("partner_name", partner.second).put("partner_photo", partner.third).put("booking_code", code))
            .toBlocking().single()
        // The link is made on the server only; the app sees it after a sync.
        AppDriver.server.linkChatRoom(bookingId, room.id)

        val booking = Intent(app, BookingDetailsActivity::class.java).putExtra("bookingID", bookingId)
        // A details start with forceSync pulls the booking until the room ID is in Realm. That
        // screen is then finished, so the chat is opened from a plain details start.
        val synced = AppDriver.start(Intent(booking).putExtra("forceSync", true))
        AppDriver.await { Realm.getDefaultInstance().use { Booking.findById(bookingId, it)!!.qiscusRoomId } == room.id }
        synced.finish()
        val details = AppDriver.start(booking)
        details.findViewById<View>(R.id.messageLayout).performClick()
        // awaitNext gives the QiscusChatRoomActivity started by the details screen.
        val chat = AppDriver.awaitNext(details, QiscusChatRoomActivity::class.java)
        assertEquals(partner.second, chat.findViewById<TextView>(R.id.tvTitle).text.toString())
        chat.findViewById<EditText>(R.id.field_message).setText("Please bring the hair dryer")
        chat.findViewById<View>(R.id.button_send).performClick()
        AppDriver.await { messages(chat) == listOf("Please bring the hair dryer") }
        // The partner answers from their phone while the room is open.
        val client = QiscusCore.getQiscusAccount().email
        // The listener ignores success and rethrows any error, so a failed sign-in fails the test.
        val login = object : QiscusCore.SetUserListener {
            override fun onSuccess(qiscusAccount: com.qiscus.sdk.chat.core.data.model.QiscusAccount) = Unit
            override fun onError(throwable: Throwable) = throw throwable
        }
        // Signs in as the partner, posts one message and blocks until it is sent, then signs the
        // client back in; each password here is the user ID followed by -pass.
        QiscusCore.setUser("partner-${partner.first}", "partner-${partner.first}-pass").save(login)
        QiscusApi.getInstance().sendMessage(com.qiscus.sdk.chat.core.data.model.QiscusComment.generateMessage(room.id, "On my way")).toBlocking().single()
        QiscusCore.setUser(client, "$client-pass").save(login)
        // The open room must show the partner's message after the client's own, without being
        // reopened.
        AppDriver.await { messages(chat) == listOf("Please bring the hair dryer", "On my way") }
        chat.finish()

        // A tap on the chat's push notification opens the same room, with the message sent before.
        val comment = QiscusApi.getInstance().getChatRoomWithMessages(room.id).toBlocking().single().second.first()
        // The receiver is triggered by an explicit broadcast, and the activity it starts is read
        // from the application's shadow inside the await.
        app.sendBroadcast(Intent(app, QiscusPushNotificationClickReceiver::class.java).putExtra("data", comment))
        var pushed: Intent? = null
        AppDriver.await { shadowOf(app).nextStartedActivity?.also { pushed = it } != null }
        assertEquals(QiscusChatRoomActivity::class.java.name, pushed!!.component!!.className)
        val reopened = AppDriver.start(pushed!!)
        AppDriver.await { messages(reopened) == listOf("Please bring the hair dryer", "On my way") }
    }

    /**
     * Collects the views of the given type in the subtree depth first; a matching view is returned
     * without searching its children.
     */
    private fun <T : View> views(view: View, type: Class<T>): List<T> =
        if (type.isInstance(view)) listOf(type.cast(view)) else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList()

    /** The older partner chat, opened from its push as the splash screen does: a text, then a cropped photo. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat decodes the cropped photo with ImageDecoder
    fun olderPartnerChat() {
        // The backend URL property is saved and written back after the steps even if they throw;
        // when it was unset, nothing is restored.
        val backend = System.getProperty("salon.backend.url") // this graphics mode runs in its own sandbox, with its own backend
        try { olderPartnerChatSteps() } finally { backend?.let { System.setProperty("salon.backend.url", it) } }
    }

    private fun olderPartnerChatSteps() {
        AppDriver.signIn("Old Chat User")
        val bookingId = AppDriver.book().intent.getIntExtra("bookingID", 0)
        val partner = Realm.getDefaultInstance().use { Booking.findById(bookingId, it)!!.partner!!.id }
        // The user's ID stored at sign-in builds the room ID client-<user>_partner-<partner> that
        // the splash screen reads from the chatkit extra.
        val userId = app.getSharedPreferences("preferences", 0).getInt("id", 0)
        val push = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra("chatkit", JSONObject().put("roomId", "client-${userId}_partner-$partner").toString())
        val splash = AppDriver.start(push)
        // For a partner stored on the device, the splash screen goes straight to ChatActivity.
        val chat = AppDriver.next(splash) as ChatActivity
        val input = chat.findViewById<MessageInput>(R.id.input)
        input.inputEditText.setText("Is 10 o'clock fine?")
        // The send button is found by its content description among the input's image buttons.
        views(input, ImageButton::class.java).first { it.contentDescription == "Send" }.performClick()
        val list = chat.findViewById<RecyclerView>(R.id.messagesList)
        AppDriver.await { list.adapter!!.itemCount == 1 }

        // Attach starts a crop screen for a result. That screen is then started from the request's
        // intent, so its own image request can be answered.
        views(input, ImageButton::class.java).first { it.contentDescription == "Attach" }.performClick()
        val cropRequest = shadowOf(chat).nextStartedActivityForResult
        val cropper = AppDriver.start(cropRequest.intent)
        // A 40 by 30 PNG is written to the cache directory and returned as the picked image.
        val photo = File(app.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val pick = shadowOf(cropper).nextStartedActivityForResult
        shadowOf(cropper).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        views(cropper.window.decorView, Button::class.java).first { it.text == "Send" }.performClick()
        // The cropper's result code and intent are forwarded to the chat screen by hand, as
        // Robolectric does not pass results between these activities itself.
        shadowOf(chat).receiveResult(cropRequest.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        AppDriver.await { list.adapter!!.itemCount == 2 }
        val texts = views(list, TextView::class.java).map { it.text.toString() }
        assert(texts.contains("Is 10 o'clock fine?")) { texts }
        // The photo message shows as a text containing chat-images, matched by substring.
        assert(texts.any { it.contains("chat-images") }) { texts }
    }

    /** A chat push for a partner this phone doesn't store (no booking with them yet) opens the tab host. */
    @Test
    fun chatPushForAPartnerNotStoredOpensTheTabHost() {
        AppDriver.signIn("Push User")
        val push = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra("chatkit", JSONObject().put("roomId", "client-${app.getSharedPreferences("preferences", 0).getInt("id", 0)}_partner-1").toString())
        val splash = AppDriver.start(push)
        // started(splash) gives the intent the splash screen started, and only its target class is
        // checked.
        assertEquals(lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity::class.java.name, AppDriver.started(splash).component!!.className)
    }

    /** A room whose booking this device doesn't know closes with the "can't continue" alert. */
    @Test
    fun roomOfAnUnknownBookingCloses() {
        // Signs in to chat through the SDK alone, with no booking synced on this device, so the
        // room's booking_code matches nothing stored.
        QiscusCore.setUser("client-unknown-booking", "client-unknown-booking-pass").save(object : QiscusCore.SetUserListener {
            override fun onSuccess(qiscusAccount: com.qiscus.sdk.chat.core.data.model.QiscusAccount) = Unit
            override fun onError(throwable: Throwable) = throw throwable
        })
        val room = QiscusApi.getInstance().chatUser("partner-1002", JSONObject()
            .put("partner_name", "Dewi Lestari").put("partner_photo", "").put("booking_code", "SL-unknown")).toBlocking().single()
        // The alert appears as the room opens; its positive button must leave the activity
        // finishing, checked after idle.
        val chat = AppDriver.start(QiscusChatRoomActivity.createIntent(app, room))
        val alert = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Sorry, you can't continue this chat. Please refresh your app.", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
        assert(chat.isFinishing)
    }
}
