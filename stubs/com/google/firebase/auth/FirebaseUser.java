// Stand-in for Firebase Auth (a sign-in service): a signed-in user, one stable uid per phone number.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) { this.uid = uid; }

    public String getUid() { return uid; }
}
