// Stand-in for Firebase Cloud Messaging's service (a Google service): the app's subclass gets new tokens and pushes.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) { }

    public void onMessageReceived(RemoteMessage message) { }

    @Override
    public final IBinder onBind(Intent intent) { return null; }
}
