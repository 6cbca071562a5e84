// Stand-in for Cloud Firestore (a server): the documents a query matches and what changed since the last one.
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {
    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes;

    QuerySnapshot(List<QueryDocumentSnapshot> documents, List<DocumentChange> changes) {
        this.documents = documents;
        this.changes = changes;
    }

    public boolean isEmpty() { return documents.isEmpty(); }

    public List<DocumentChange> getDocumentChanges() { return changes; }
}
