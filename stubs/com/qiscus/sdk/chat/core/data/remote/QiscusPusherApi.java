// Stand-in for Qiscus chat-core's QiscusPusherApi (realtime MQTT server not served): presence subscriptions answered from the in-memory chat server.
package com.qiscus.sdk.chat.core.data.remote;

import com.qiscus.sdk.chat.core.QiscusCore;
import com.qiscus.sdk.chat.core.event.QiscusUserStatusEvent;
import java.util.HashSet;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;

public class QiscusPusherApi {
    private static final QiscusPusherApi INSTANCE = new QiscusPusherApi();

    private final Set<String> presenceSubscriptions = new HashSet<>();

    public static QiscusPusherApi getInstance() {
        return INSTANCE;
    }

    public void subscribeUserOnlinePresence(String userId) {
        synchronized (presenceSubscriptions) {
            presenceSubscriptions.add(userId);
        }
        // Online is true only for the signed-in user's own id, unlike the real SDK, which reports
        // each user's status from its realtime server.
        boolean online = QiscusCore.hasSetupUser() && userId.equals(QiscusCore.getQiscusAccount().getEmail());
        EventBus.getDefault().post(new QiscusUserStatusEvent(userId, online));
    }

    public void unsubscribeUserOnlinePresence(String userId) {
        synchronized (presenceSubscriptions) {
            presenceSubscriptions.remove(userId);
        }
    }
}
