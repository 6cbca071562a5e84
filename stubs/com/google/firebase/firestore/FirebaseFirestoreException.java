// Stand-in for Cloud Firestore (a server): error handed to snapshot listeners.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    public FirebaseFirestoreException(String message) { super(message); }
}
