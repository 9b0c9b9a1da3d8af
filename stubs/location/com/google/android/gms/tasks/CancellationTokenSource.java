/*
 * Stand-in for Play services' CancellationTokenSource (play-services-tasks); stubs/location.
 */
package com.google.android.gms.tasks;

public class CancellationTokenSource {
    private volatile boolean cancelled;

    private final CancellationToken token = new CancellationToken() {
        @Override
        public boolean isCancellationRequested() {
            return cancelled;
        }
    };

    public CancellationToken getToken() {
        return token;
    }

    /**
     * Only sets the flag; the real one also notifies listeners.
     */
    public void cancel() {
        cancelled = true;
    }
}
