package com.aldatix.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * The stand-in API server (stubs/server) shared by the tests: one per JVM, on a free port of
 * 127.0.0.1. get() starts it and points the app at it through the system properties that
 * ConnectionManager reads when the Application is created, so call it from a static initializer
 * or @BeforeClass of each test class.
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {}

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("edaf.baseUrl", server.baseUrl());
            System.setProperty("edaf.notificationUrl", server.notificationBaseUrl());
            System.setProperty("edaf.directionsUrl", server.directionsUrl());
        }
        return server;
    }

    /**
     * Runs the main looper until cond holds (replies of the server arrive on Volley's threads and
     * are posted to the main looper), at most 10 s; fails otherwise.
     */
    public static void awaitUntil(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10_000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (true) {
            main.idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            // lets tasks posted with a short delay run, then gives the other threads time
            main.idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
