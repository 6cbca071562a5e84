package repository

import callback.ResultCallback
import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom
import com.qiscus.sdk.chat.core.data.remote.QiscusApi
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Fetches the rooms from the Qiscus API on the IO scheduler and answers on the main thread.
 */
class QiscusChatRoomRepositoryImpl : QiscusChatRoomRepository {
    override fun fetchRooms(roomIds: List<Long>, callback: ResultCallback<List<QiscusChatRoom>>) {
        QiscusApi.getInstance().getChatRooms(roomIds, emptyList(), true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onSuccess(it) }, { callback.onFailure(it) })
    }
}
