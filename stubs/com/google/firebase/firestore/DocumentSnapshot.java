// Stand-in for Cloud Firestore (a server): a stored document's id and fields (dotted paths read nested maps).
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = Collections.unmodifiableMap(data);
    }

    public String getId() { return id; }

    public Object get(String field) {
        Object value = data;
        for (String part : field.split("\\.")) {
            if (!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }

    public Date getDate(String field) { return (Date) get(field); }
}
