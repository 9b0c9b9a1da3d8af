package com.aldatix.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.aldatix.EdafApplication;
import com.aldatix.managers.ConnectionManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * The stand-in API server (stubs/server) shared by the tests: one per JVM, on a free port of
 * 127.0.0.1. get() starts it and points the app at it through the system properties that
 * ConnectionManager reads when the Application is created. Call it from @BeforeClass (or a static
 * field initializer) of each test class; Robolectric creates the first test's Application before
 * the test instance, so then the running Application is pointed at the server too.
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
            // called from a test instance's field initializer, the first test's Application already
            // read the properties: point it at the server now
            EdafApplication app = EdafApplication.getInstance();
            if (app != null) {
                ConnectionManager.configure(app);
            }
        }
        return server;
    }

    /**
     * Runs the main looper until cond holds (replies of the server arrive on Volley's threads and
     * are posted to the main looper), at most 30 s; fails otherwise.
     */
    public static void awaitUntil(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 30_000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (true) {
            main.idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 30 s");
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
