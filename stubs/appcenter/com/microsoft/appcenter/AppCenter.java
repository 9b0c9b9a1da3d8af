/*
 * Stand-in for Microsoft App Center's AppCenter (com.microsoft.appcenter:appcenter), which sends
 * analytics to Microsoft's servers and is not served here. It keeps what the app sets, in memory,
 * and sends nothing.
 */
package com.microsoft.appcenter;

public final class AppCenter {
    private static String userId;
    private static CustomProperties customProperties = new CustomProperties();

    private static boolean started;
    private static final java.util.List<Class<?>> services = new java.util.ArrayList<>();

    private AppCenter() {}

    /** Starts the given services (Analytics, Crashes) for the app; here they only record that they run. */
    public static synchronized void start(android.app.Application application, String appSecret, Class<?>... startServices) {
        if (application == null || appSecret == null || appSecret.isEmpty()) {
            throw new IllegalArgumentException("application and app secret are required");
        }
        started = true;
        for (Class<?> service : startServices) {
            if (!services.contains(service)) services.add(service);
        }
    }

    public static synchronized boolean isConfigured() {
        return started;
    }

    /** The services started so far. */
    public static synchronized java.util.List<Class<?>> getStartedServices() {
        return new java.util.ArrayList<>(services);
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setCustomProperties(CustomProperties properties) {
        customProperties = properties;
    }

    public static CustomProperties getCustomProperties() {
        return customProperties;
    }
}
