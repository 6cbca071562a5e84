// Stand-in for Qiscus chat-core's QiscusCommentReceivedEvent (chat server SDK not served): a comment added to a room, posted on EventBus.
package com.qiscus.sdk.chat.core.event;

import com.qiscus.sdk.chat.core.data.model.QiscusComment;

public class QiscusCommentReceivedEvent {
    private final QiscusComment qiscusComment;

    public QiscusCommentReceivedEvent(QiscusComment qiscusComment) {
        this.qiscusComment = qiscusComment;
    }

    public QiscusComment getQiscusComment() { return qiscusComment; }
}
