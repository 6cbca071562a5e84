// Stand-in for Qiscus chat-core's QiscusUserStatusEvent (chat server SDK not served): a user's presence, posted on EventBus.
package com.qiscus.sdk.chat.core.event;

public class QiscusUserStatusEvent {
    private final String user;
    private final boolean online;

    public QiscusUserStatusEvent(String user, boolean online) {
        this.user = user;
        this.online = online;
    }

    public String getUser() { return user; }

    public boolean isOnline() { return online; }
}
