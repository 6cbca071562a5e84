// Stand-in for Qiscus chat-core's QiscusChatRoom (chat server SDK not served): a room with its options and members.
package com.qiscus.sdk.chat.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are set once by the constructor and there are no setters, unlike chat-core's
 * QiscusChatRoom, which is mutable and also carries more, such as the avatar URL and the last
 * comment.
 */
public class QiscusChatRoom implements Parcelable {
    private final long id;
    private final String name;
    private final boolean group;
    private final JSONObject options;
    private final List<QiscusRoomMember> member;
    private final int unreadCount;

    public QiscusChatRoom(long id, String name, boolean group, JSONObject options, List<QiscusRoomMember> member, int unreadCount) {
        this.id = id;
        this.name = name;
        this.group = group;
        this.options = options;
        this.member = member;
        this.unreadCount = unreadCount;
    }

    public long getId() { return id; }

    public String getName() { return name; }

    public boolean isGroup() { return group; }

    public JSONObject getOptions() { return options; }

    public List<QiscusRoomMember> getMember() { return member; }

    public int getUnreadCount() { return unreadCount; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(group ? 1 : 0);
        dest.writeString(options.toString());
        dest.writeInt(member.size());
        for (QiscusRoomMember m : member) {
            dest.writeString(m.getEmail());
            dest.writeString(m.getUsername());
        }
        dest.writeInt(unreadCount);
    }

    public static final Creator<QiscusChatRoom> CREATOR = new Creator<QiscusChatRoom>() {
        @Override public QiscusChatRoom createFromParcel(Parcel in) {
            long id = in.readLong();
            String name = in.readString();
            boolean group = in.readInt() == 1;
            JSONObject options;
            try {
                options = new JSONObject(in.readString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            int n = in.readInt();
            List<QiscusRoomMember> members = new ArrayList<>();
            for (int i = 0; i < n; i++) members.add(new QiscusRoomMember(in.readString(), in.readString()));
            return new QiscusChatRoom(id, name, group, options, members, in.readInt());
        }

        @Override public QiscusChatRoom[] newArray(int size) { return new QiscusChatRoom[size]; }
    };
}
