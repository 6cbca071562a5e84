package repository

import callback.ResultCallback
import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom

/**
 * Loads Qiscus chat rooms by id and hands them to a ResultCallback on the main thread.
 */
interface QiscusChatRoomRepository {
    fun fetchRooms(roomIds: List<Long>, callback: ResultCallback<List<QiscusChatRoom>>)
}
