// Stand-in for Cloud Firestore (a server): snapshot callback.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
