// Stand-in for Qiscus chat-core's QiscusComment (chat server SDK not served): a chat message, text, reply or file.
package com.qiscus.sdk.chat.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.qiscus.sdk.chat.core.QiscusCore;
import java.util.Date;
import java.util.UUID;

public class QiscusComment implements Parcelable {
    private final long id;
    private final long roomId;
    private final String uniqueId;
    private final String message;
    private final String senderEmail;
    private final String sender;
    private final Date time;
    private final QiscusComment replyTo;

    public QiscusComment(long id, long roomId, String uniqueId, String message, String senderEmail, String sender, Date time, QiscusComment replyTo) {
        this.id = id;
        this.roomId = roomId;
        this.uniqueId = uniqueId;
        this.message = message;
        this.senderEmail = senderEmail;
        this.sender = sender;
        this.time = time;
        this.replyTo = replyTo;
    }

    public static QiscusComment generateMessage(long roomId, String message) {
        return generateReplyMessage(roomId, message, null);
    }

    public static QiscusComment generateReplyMessage(long roomId, String message, QiscusComment repliedComment) {
        QiscusAccount me = QiscusCore.hasSetupUser() ? QiscusCore.getQiscusAccount() : null;
        return new QiscusComment(0, roomId, UUID.randomUUID().toString(), message,
                me == null ? null : me.getEmail(), me == null ? null : me.getUsername(), new Date(), repliedComment);
    }

    /**
     * Here the caption is appended to the message text and the name argument is dropped; chat-core
     * instead keeps the text as just the file tag and puts the URL, caption and file name in the
     * comment's payload, with a file-attachment type.
     */
    public static QiscusComment generateFileAttachmentMessage(long roomId, String fileUrl, String caption, String name) {
        return generateMessage(roomId, "[file] " + fileUrl + " [/file]" + (caption == null || caption.isEmpty() ? "" : "\n" + caption));
    }

    public long getId() { return id; }

    public long getRoomId() { return roomId; }

    public String getUniqueId() { return uniqueId; }

    public String getMessage() { return message; }

    public String getSenderEmail() { return senderEmail; }

    public String getSender() { return sender; }

    public Date getTime() { return time; }

    public QiscusComment getReplyTo() { return replyTo; }

    public boolean isAttachment() {
        return message.startsWith("[file]") && message.contains("[/file]");
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(roomId);
        dest.writeString(uniqueId);
        dest.writeString(message);
        dest.writeString(senderEmail);
        dest.writeString(sender);
        dest.writeLong(time.getTime());
        dest.writeParcelable(replyTo, flags);
    }

    public static final Creator<QiscusComment> CREATOR = new Creator<QiscusComment>() {
        @Override public QiscusComment createFromParcel(Parcel in) {
            return new QiscusComment(in.readLong(), in.readLong(), in.readString(), in.readString(), in.readString(),
                    in.readString(), new Date(in.readLong()), in.readParcelable(QiscusComment.class.getClassLoader()));
        }

        @Override public QiscusComment[] newArray(int size) { return new QiscusComment[size]; }
    };
}
