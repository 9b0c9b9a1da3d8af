/*
 * Stand-in for Play services' ConnectionResult (play-services-base): the status codes that
 * GoogleApiAvailability answers with. Play services is not on this machine (stubs/location).
 */
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {}
}
