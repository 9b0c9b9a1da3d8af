/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging),
 * whose token comes from Google's servers. The token here is made on this device and kept in the
 * app's preferences; nothing is sent off the machine. deliver() hands a message to the app's
 * messaging service, as the Firebase client does when a push arrives.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.UUID;

public class FirebaseMessaging {
    /** The action the app's messaging service declares in its manifest intent filter. */
    public static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    private static final String PREFS = "firebase_messaging_stand_in";
    private static final String TOKEN_KEY = "token";

    private static FirebaseMessaging instance;
    private static Context appContext;

    private FirebaseMessaging() {}

    /** Called by the messaging service stand-in when it is created: the application context. */
    static synchronized void attach(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Installs the context the token is kept in (the Firebase client reads it from its provider). */
    public static synchronized void initialize(Context context) {
        attach(context);
    }

    /** The registration token of this installation, made once and kept. */
    public Task<String> getToken() {
        Context context = currentContext();
        if (context == null) {
            return Tasks.forException(new IllegalStateException("FirebaseMessaging is not initialized"));
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(TOKEN_KEY, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(TOKEN_KEY, token).apply();
        }
        return Tasks.forResult(token);
    }

    /** Forgets the token; the next getToken() makes a new one. */
    public Task<Void> deleteToken() {
        Context context = currentContext();
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(TOKEN_KEY).apply();
        }
        return Tasks.forResult(null);
    }

    /**
     * Hands a received message to the app's messaging service: the service the manifest registers
     * for MESSAGING_EVENT is created, given the message and destroyed again.
     */
    public void deliver(Context context, RemoteMessage message) {
        Context app = context.getApplicationContext();
        attach(app);
        Intent intent = new Intent(MESSAGING_EVENT).setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) {
            throw new IllegalStateException("no service is registered for " + MESSAGING_EVENT);
        }
        String className = services.get(0).serviceInfo.name;
        FirebaseMessagingService service;
        try {
            service = (FirebaseMessagingService) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
        service.attachContext(app);
        service.onCreate();
        try {
            service.onMessageReceived(message);
        } finally {
            service.onDestroy();
        }
    }

    /**
     * The application context: the one FirebaseInitProvider handed over, or else the process's
     * application (where providers are not installed, e.g. under Robolectric).
     */
    private static synchronized Context currentContext() {
        if (appContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    appContext = ((Context) app).getApplicationContext();
                }
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return appContext;
    }
}
