// Stand-in for Firebase Cloud Messaging's RemoteMessage (a Google service): a push read from the extras it arrives
// with, its notification's fields under "gcm.n.", its data the other string extras.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) { this.extras = extras; }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            if (!key.startsWith("gcm.") && extras.get(key) instanceof String) data.put(key, extras.getString(key));
        }
        return data;
    }

    public Notification getNotification() {
        return extras.containsKey("gcm.n.title") || extras.containsKey("gcm.n.body") ? new Notification(extras) : null;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(Bundle extras) {
            title = extras.getString("gcm.n.title");
            body = extras.getString("gcm.n.body");
        }

        public String getTitle() { return title; }

        public String getBody() { return body; }
    }
}
