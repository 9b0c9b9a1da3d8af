/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase:firebase-messaging):
 * the service an app extends to receive push messages and new tokens. FirebaseMessaging.deliver()
 * hands it the messages.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    /** Sets the base context when the stand-in creates the service itself (FirebaseMessaging.deliver). */
    final void attachContext(Context context) {
        if (getBaseContext() == null) {
            attachBaseContext(context);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseMessaging.attach(this);
    }

    /** A message arrived for this app. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** The registration token of this installation changed. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
