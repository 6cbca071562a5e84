// Stand-in for Firebase Auth (a sign-in service): what verifyPhoneNumber needs.
package com.google.firebase.auth;

import android.app.Activity;
import java.util.concurrent.TimeUnit;

public class PhoneAuthOptions {
    final String phoneNumber;
    final long timeoutMillis;
    final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

    private PhoneAuthOptions(Builder b) {
        phoneNumber = b.phoneNumber;
        timeoutMillis = b.timeoutMillis;
        callbacks = b.callbacks;
    }

    public static Builder newBuilder(FirebaseAuth auth) { return new Builder(); }

    public static class Builder {
        private String phoneNumber;
        private long timeoutMillis = 60_000L;
        private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

        public Builder setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; return this; }

        public Builder setTimeout(Long timeout, TimeUnit unit) { this.timeoutMillis = unit.toMillis(timeout); return this; }

        /**
         * The activity is ignored in this stub, while Firebase Auth keeps it in the options.
         */
        public Builder setActivity(Activity activity) { return this; }

        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) { this.callbacks = callbacks; return this; }

        /**
         * The token is ignored here, while Firebase Auth uses it to resend a code to the same
         * number.
         */
        public Builder setForceResendingToken(PhoneAuthProvider.ForceResendingToken token) { return this; }

        public PhoneAuthOptions build() {
            if (phoneNumber == null || callbacks == null) throw new NullPointerException("phone number and callbacks are required");
            return new PhoneAuthOptions(this);
        }
    }
}
