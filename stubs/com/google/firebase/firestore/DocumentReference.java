// Stand-in for Cloud Firestore (a server): a document path.
package com.google.firebase.firestore;

/**
 * Firebase's DocumentReference also reads, writes and listens; this one only nests collections.
 */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }
}
