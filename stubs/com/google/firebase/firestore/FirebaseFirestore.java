// Stand-in for Cloud Firestore (a server): in-memory documents per collection; listeners told of added documents on the main thread.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final SecureRandom random = new SecureRandom();
    /**
     * Documents live only in process memory, whereas Cloud Firestore stores them on its server.
     */
    private final Map<String, List<QueryDocumentSnapshot>> documents = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    private final class Listener implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> callback;
        final Set<String> seen = new HashSet<>();
        boolean active = true;
        boolean started;

        Listener(Query query, EventListener<QuerySnapshot> callback) {
            this.query = query;
            this.callback = callback;
        }

        /** Reports the documents not yet reported; the first call reports even when nothing matched. */
        void deliver() {
            List<QueryDocumentSnapshot> docs;
            synchronized (FirebaseFirestore.this) {
                if (!active) return;
                docs = query.run(new ArrayList<>(documents.getOrDefault(query.path, new ArrayList<>())));
            }
            List<DocumentChange> changes = new ArrayList<>();
            // Every change is reported as an added document, while Firestore also reports modified
            // and removed ones.
            for (QueryDocumentSnapshot doc : docs) if (seen.add(doc.getId())) changes.add(new DocumentChange(doc));
            if (started && changes.isEmpty()) return;
            started = true;
            // The error is always null here, unlike Firestore, which can hand listeners errors
            // such as denied permission.
            callback.onEvent(new QuerySnapshot(docs, changes), null);
        }

        @Override
        public void remove() {
            synchronized (FirebaseFirestore.this) {
                active = false;
                listeners.remove(this);
            }
        }
    }

    public static FirebaseFirestore getInstance() { return INSTANCE; }

    public CollectionReference collection(String collectionPath) { return new CollectionReference(this, collectionPath); }

    synchronized ListenerRegistration listen(Query query, EventListener<QuerySnapshot> callback) {
        Listener listener = new Listener(query, callback);
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(listener::deliver);
        return listener;
    }

    /** Stores a copy of data under a new random id and returns the id. */
    synchronized String add(String collectionPath, Map<String, Object> data) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        documents.computeIfAbsent(collectionPath, k -> new ArrayList<>())
                .add(new QueryDocumentSnapshot(id.toString(), new LinkedHashMap<>(data)));
        Handler main = new Handler(Looper.getMainLooper());
        for (Listener listener : listeners) if (listener.query.path.equals(collectionPath)) main.post(listener::deliver);
        return id.toString();
    }
}
