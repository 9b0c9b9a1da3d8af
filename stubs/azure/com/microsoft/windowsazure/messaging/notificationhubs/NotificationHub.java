/*
 * Stand-in for Azure Notification Hubs' NotificationHub (com.microsoft.azure:notification-hubs-android-sdk),
 * which registers the device with an Azure hub and is not served here. It keeps the hub, the
 * listener and the tags the app sets, in memory, and sends nothing off this machine. deliver()
 * hands a received message to the listener, as the SDK does when a push arrives.
 */
package com.microsoft.windowsazure.messaging.notificationhubs;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class NotificationHub {
    private static NotificationListener listener;
    private static Application application;
    private static String hubName;
    private static String connectionString;
    private static final Set<String> tags = new LinkedHashSet<>();

    private NotificationHub() {}

    public static synchronized void start(Application app, String hub, String connection) {
        if (app == null || hub == null || hub.isEmpty() || connection == null || connection.isEmpty()) {
            throw new IllegalArgumentException("application, hub name and connection string are required");
        }
        application = app;
        hubName = hub;
        connectionString = connection;
    }

    public static synchronized boolean isStarted() {
        return application != null;
    }

    public static synchronized String getHubName() {
        return hubName;
    }

    public static synchronized void setListener(NotificationListener notificationListener) {
        listener = notificationListener;
    }

    public static synchronized boolean addTag(String tag) {
        return tags.add(tag);
    }

    public static synchronized boolean removeTag(String tag) {
        return tags.remove(tag);
    }

    /** A copy of the device's tags, so that callers may remove tags while going through it. */
    public static synchronized Iterable<String> getTags() {
        return new ArrayList<>(tags);
    }

    public static synchronized void clearTags() {
        tags.clear();
    }

    /** Hands a received message to the listener the app set (nothing happens without one). */
    public static void deliver(Context context, NotificationMessage message) {
        NotificationListener current;
        synchronized (NotificationHub.class) {
            current = listener;
        }
        if (current != null) {
            current.onPushNotificationReceived(context, message);
        }
    }
}
