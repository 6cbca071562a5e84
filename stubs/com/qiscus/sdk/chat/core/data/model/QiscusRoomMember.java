// Stand-in for Qiscus chat-core's QiscusRoomMember (chat server SDK not served): a member of a chat room.
package com.qiscus.sdk.chat.core.data.model;

public class QiscusRoomMember {
    private final String email;
    private final String username;

    public QiscusRoomMember(String email, String username) {
        this.email = email;
        this.username = username;
    }

    public String getEmail() { return email; }

    public String getUsername() { return username; }
}
