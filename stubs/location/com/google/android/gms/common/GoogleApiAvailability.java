/*
 * Stand-in for Play services' GoogleApiAvailability (play-services-base). There is no Google
 * Play services here, so it answers SERVICE_MISSING and the app takes its android.location path.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
