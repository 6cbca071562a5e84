// Stand-in for Qiscus chat-core's QiscusDataStore (SDK not served): the local cache of chat rooms.
package com.qiscus.sdk.chat.core.data.local;

import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom;
import java.util.HashMap;
import java.util.Map;

public class QiscusDataStore {
    private final Map<Long, QiscusChatRoom> rooms = new HashMap<>();

    public synchronized void addOrUpdate(QiscusChatRoom chatRoom) {
        rooms.put(chatRoom.getId(), chatRoom);
    }

    public synchronized void clear() {
        rooms.clear();
    }
}
