/*
 * Stand-in for Play services' CancellationToken (play-services-tasks); stubs/location.
 */
package com.google.android.gms.tasks;

public abstract class CancellationToken {
    public abstract boolean isCancellationRequested();
}
