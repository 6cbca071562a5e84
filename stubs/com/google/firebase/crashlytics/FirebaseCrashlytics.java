// Stand-in for Firebase Crashlytics (a Google service): reports go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void recordException(Throwable throwable) { Log.w("FirebaseCrashlytics", "non-fatal", throwable); }

    public void setUserId(String identifier) { Log.d("FirebaseCrashlytics", "user id " + identifier); }
}
