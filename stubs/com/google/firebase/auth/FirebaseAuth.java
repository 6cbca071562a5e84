// Stand-in for Firebase Auth (a sign-in service): phone sign-in against the codes PhoneAuthProvider issued.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public void signOut() { }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        try {
            FirebaseUser user = PhoneAuthProvider.verify(credential);
            return Tasks.<AuthResult>forResult(() -> user);
        } catch (FirebaseAuthInvalidCredentialsException e) {
            return Tasks.forException(e);
        }
    }
}
