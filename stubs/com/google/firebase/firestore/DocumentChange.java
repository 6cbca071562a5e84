// Stand-in for Cloud Firestore (a server): a document a snapshot reports as added (documents are only ever added here).
package com.google.firebase.firestore;

public class DocumentChange {
    private final QueryDocumentSnapshot document;

    DocumentChange(QueryDocumentSnapshot document) { this.document = document; }

    public QueryDocumentSnapshot getDocument() { return document; }
}
