// Stand-in for Qiscus chat-core's QiscusUserStatusEvent (chat server SDK not served): a user's presence, posted on EventBus.
package com.qiscus.sdk.chat.core.event;

import java.util.Date;

public class QiscusUserStatusEvent {
    private final String user;
    private final boolean online;
    private final Date lastActive;

    public QiscusUserStatusEvent(String user, boolean online, Date lastActive) {
        this.user = user;
        this.online = online;
        this.lastActive = lastActive;
    }

    public String getUser() { return user; }

    public boolean isOnline() { return online; }

    public Date getLastActive() { return lastActive; }
}
