/*
 * Handles a click on a chat push notification. It reads the QiscusComment from the "data" extra
 * and fetches that comment's room with its messages on the IO scheduler. Back on the main thread,
 * it stores the room in the Qiscus data store and opens the chat room screen. When the extra is
 * absent nothing happens.
 */
package lanbetix.salon.clientapp.chat.utils

import rx.android.schedulers.AndroidSchedulers
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom
import com.qiscus.sdk.chat.core.data.model.QiscusComment
import com.qiscus.sdk.chat.core.data.remote.QiscusApi
import com.qiscus.sdk.chat.core.QiscusCore
import lanbetix.salon.clientapp.chat.view.QiscusChatRoomActivity
import androidx.core.util.Pair
import rx.schedulers.Schedulers

class QiscusPushNotificationClickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.getParcelableExtra<QiscusComment>("data")?.let {
            QiscusApi.getInstance().getChatRoomWithMessages(it.roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ( { openChatRoom(context, it) },
                     { error: Throwable -> onError(error) } )
        }
    }

    companion object {
        /**
         * Only the room, the first element of the pair, is used; the second element is ignored.
         */
        private fun openChatRoom(context: Context, chatRoomListPair: Pair<QiscusChatRoom, *>) {
            chatRoomListPair.first.let {
                QiscusCore.getDataStore().addOrUpdate(it)
                // NEW_TASK is needed because the context here is not an activity, and CLEAR_TASK
                // clears the existing task so the chat room is its only screen.
                context.startActivity(QiscusChatRoomActivity.createIntent(context, it).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }

        private fun onError(error: Throwable) {
        }
    }
}
