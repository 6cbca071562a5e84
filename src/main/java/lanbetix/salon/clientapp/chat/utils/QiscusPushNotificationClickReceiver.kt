package lanbetix.salon.clientapp.chat.utils

import af.a_2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom
import com.qiscus.sdk.chat.core.data.model.QiscusComment
import com.qiscus.sdk.chat.core.data.remote.QiscusApi
import com.qiscus.sdk.chat.core.r_2
import lanbetix.salon.clientapp.chat.view.QiscusChatRoomActivity
import q0.d_2
import rx.schedulers.Schedulers

/**
 * Opens the chat room of a comment when its push notification is tapped.
 */
class QiscusPushNotificationClickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Without a "data" extra nothing happens.
        intent.getParcelableExtra<QiscusComment>("data")?.let {
            // The room request is subscribed on the IO scheduler.
            QiscusApi.getInstance().G(it.roomId)
                .H(Schedulers.io())
                .y(a_2.b())
                .E ( { openChatRoom(context, it) },
                     { error: Throwable -> onError(error) } )
        }
    }

    companion object {
        private fun openChatRoom(context: Context, chatRoomListPair: d_2<QiscusChatRoom, *>) {
            chatRoomListPair.a.let {
                r_2.F().m(it)
                // A receiver context has no task, so NEW_TASK is needed. CLEAR_TASK makes the chat
                // room the root of the cleared task.
                context.startActivity(QiscusChatRoomActivity.createIntent(context, it).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }

        private fun onError(error: Throwable) {
        }
    }
}
