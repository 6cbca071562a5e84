// Stand-in for Qiscus chat-core's QiscusAccount (chat server SDK not served): the signed-in chat user.
package com.qiscus.sdk.chat.core.data.model;

public class QiscusAccount {
    private final String email;
    private final String username;

    public QiscusAccount(String email, String username) {
        this.email = email;
        this.username = username;
    }

    public String getEmail() { return email; }

    public String getUsername() { return username; }
}
