// Stand-in for Firebase (not served): base exception of the Firebase stand-ins.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) { super(message); }
}
