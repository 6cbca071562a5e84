// Stand-in for Firebase Auth (a sign-in service): issues a random 6-digit code per verification and logs it.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import com.google.firebase.FirebaseException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneAuthProvider {
    private static final String TAG = "PhoneAuthProvider";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Pending> PENDING = new ConcurrentHashMap<>();

    private static final class Pending {
        final String phoneNumber;
        final String code;
        final long expiresAt;

        Pending(String phoneNumber, String code, long expiresAt) {
            this.phoneNumber = phoneNumber;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        String number = options.phoneNumber.replaceAll("[\\s-]", "");
        if (!number.matches("\\+[1-9][0-9]{6,14}")) {
            FirebaseException e = new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER",
                    "The format of the phone number provided is incorrect. Please enter the phone number in E.164 format.");
            main.post(() -> options.callbacks.onVerificationFailed(e));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        PENDING.put(verificationId, new Pending(number, code, SystemClock.elapsedRealtime() + options.timeoutMillis));
        // No SMS is sent in this stub; the code appears only in the log, whereas Firebase Auth
        // texts it to the number.
        Log.i(TAG, "Verification code for " + number + ": " + code);
        // onVerificationCompleted is never called here, while Firebase Auth can call it on instant
        // verification or automatic code retrieval.
        main.post(() -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The user the credential proves, consuming its verification; else the reason it fails. */
    static FirebaseUser verify(PhoneAuthCredential credential) throws FirebaseAuthInvalidCredentialsException {
        Pending pending = credential.verificationId == null ? null : PENDING.get(credential.verificationId);
        if (pending == null) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID",
                    "The verification ID used to create the phone auth credential is invalid.");
        }
        if (SystemClock.elapsedRealtime() > pending.expiresAt) {
            PENDING.remove(credential.verificationId);
            throw new FirebaseAuthInvalidCredentialsException("ERROR_SESSION_EXPIRED",
                    "The sms code has expired. Please re-send the verification code to try again.");
        }
        if (!pending.code.equals(credential.smsCode)) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                    "The sms verification code used to create the phone auth credential is invalid.");
        }
        PENDING.remove(credential.verificationId);
        // The uid is a hash of the phone number, the same on every run, whereas Firebase Auth's
        // server assigns it.
        String uid = UUID.nameUUIDFromBytes(("phone:" + pending.phoneNumber).getBytes()).toString().replace("-", "");
        return new FirebaseUser(uid);
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {}
    }

    public static class ForceResendingToken {
        ForceResendingToken() {}
    }
}
