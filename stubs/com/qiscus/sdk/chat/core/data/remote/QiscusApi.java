// Stand-in for Qiscus chat-core's QiscusApi (chat server and SDK not served): an in-memory chat server of users, rooms and comments.
package com.qiscus.sdk.chat.core.data.remote;

import android.net.Uri;
import androidx.core.util.Pair;
import com.qiscus.sdk.chat.core.QiscusCore;
import com.qiscus.sdk.chat.core.data.model.QiscusAccount;
import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom;
import com.qiscus.sdk.chat.core.data.model.QiscusComment;
import com.qiscus.sdk.chat.core.data.model.QiscusRoomMember;
import com.qiscus.sdk.chat.core.event.QiscusCommentReceivedEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import rx.Observable;

/**
 * Users, rooms and comments live only in this process's memory, so they reset on restart and other
 * devices never see them, unlike the real QiscusApi, which calls the Qiscus chat server over HTTP.
 */
public class QiscusApi {
    public interface ProgressListener {
        void onProgress(long total);
    }

    private static final QiscusApi INSTANCE = new QiscusApi();

    private static final class Room {
        long id; String name; String options; List<String> members = new ArrayList<>();
        final List<QiscusComment> comments = new ArrayList<>();
        final Map<String, Long> lastRead = new HashMap<>();
    }

    private final Map<String, String> keys = new HashMap<>();
    private final Map<String, String> names = new HashMap<>();
    private final Map<Long, Room> rooms = new HashMap<>();
    private long lastRoomId = 0;
    private long lastCommentId = 0;

    public static QiscusApi getInstance() {
        return INSTANCE;
    }

    private <T> Observable<T> call(Callable<T> body) {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                return body.call();
            }
        });
    }

    public Observable<QiscusAccount> loginOrRegister(String email, String password, String username) {
        return call(() -> {
            String known = keys.get(email);
            if (known != null && !known.equals(password)) throw new IllegalStateException("Unauthorized: wrong user key for " + email);
            keys.put(email, password);
            if (username != null) names.put(email, username);
            return new QiscusAccount(email, name(email));
        });
    }

    public Observable<QiscusChatRoom> chatUser(String userId, JSONObject extras) {
        return call(() -> {
            String me = me();
            for (Room r : rooms.values()) {
                if (r.members.contains(me) && r.members.contains(userId)) return view(r, me, true);
            }
            if (!names.containsKey(userId)) names.put(userId, userId);
            Room r = new Room();
            r.id = ++lastRoomId;
            r.name = name(userId);
            r.options = (extras == null ? new JSONObject() : extras).toString();
            r.members.add(me);
            if (!userId.equals(me)) r.members.add(userId);
            rooms.put(r.id, r);
            return view(r, me, true);
        });
    }

    public Observable<List<QiscusChatRoom>> getChatRooms(List<Long> roomIds, List<String> uniqueIds, boolean showMembers) {
        return call(() -> {
            if (uniqueIds != null && !uniqueIds.isEmpty()) throw new UnsupportedOperationException("rooms have no unique ids here");
            String me = me();
            List<QiscusChatRoom> found = new ArrayList<>();
            for (Long id : roomIds) {
                Room r = rooms.get(id);
                if (r != null && r.members.contains(me)) found.add(view(r, me, showMembers));
            }
            return found;
        });
    }

    public Observable<Pair<QiscusChatRoom, List<QiscusComment>>> getChatRoomWithMessages(long roomId) {
        return call(() -> {
            String me = me();
            Room r = room(roomId, me);
            QiscusChatRoom view = view(r, me, true);
            List<QiscusComment> comments = new ArrayList<>(r.comments);
            Collections.reverse(comments);
            if (!r.comments.isEmpty()) r.lastRead.put(me, lastCommentId);
            return new Pair<>(view, comments);
        });
    }

    public Observable<QiscusComment> sendMessage(QiscusComment comment) {
        return call(() -> {
            String me = me();
            Room r = room(comment.getRoomId(), me);
            QiscusComment sent = new QiscusComment(++lastCommentId, r.id, comment.getUniqueId(), comment.getMessage(),
                    me, name(me), new Date(), comment.getReplyTo());
            r.comments.add(sent);
            r.lastRead.put(me, sent.getId());
            EventBus.getDefault().post(new QiscusCommentReceivedEvent(sent)); // the realtime event every member's device gets
            return sent;
        });
    }

    /**
     * This copies the file into a local temp folder and returns a file Uri, unlike the real SDK,
     * which uploads to the Qiscus server and returns the remote URL; progress is reported once,
     * with the copied size.
     */
    public Observable<Uri> uploadFile(File file, ProgressListener progressListener) {
        return call(() -> {
            me();
            File dir = new File(System.getProperty("java.io.tmpdir"), "qiscus-uploads");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File stored = new File(dir, UUID.randomUUID() + "-" + file.getName());
            Files.copy(file.toPath(), stored.toPath());
            if (progressListener != null) progressListener.onProgress(stored.length());
            return Uri.fromFile(stored);
        });
    }

    private String me() {
        if (!QiscusCore.hasSetupUser()) throw new IllegalStateException("No Qiscus user is set");
        return QiscusCore.getQiscusAccount().getEmail();
    }

    private String name(String userId) {
        String n = names.get(userId);
        return n == null ? userId : n;
    }

    private Room room(long roomId, String me) {
        Room r = rooms.get(roomId);
        if (r == null || !r.members.contains(me)) throw new IllegalArgumentException("Room not found: " + roomId);
        return r;
    }

    private QiscusChatRoom view(Room r, String me, boolean showMembers) throws Exception {
        List<QiscusRoomMember> members = new ArrayList<>();
        if (showMembers) for (String m : r.members) members.add(new QiscusRoomMember(m, name(m)));
        Long read = r.lastRead.get(me);
        int unread = 0;
        for (QiscusComment c : r.comments) {
            if (!me.equals(c.getSenderEmail()) && (read == null || c.getId() > read)) unread++;
        }
        // Every room built here is one-to-one, so isGroup is always false; the real server marks
        // group rooms true.
        return new QiscusChatRoom(r.id, r.name, false, new JSONObject(r.options), members, unread);
    }
}
