/*
 * Stand-in for Play services' FusedLocationProviderClient (play-services-location). Without Google
 * Play services the fused provider cannot answer: its task fails, as the real client's does when
 * the API is unavailable. (GoogleApiAvailability reports SERVICE_MISSING, so the app uses
 * android.location instead.)
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        return Tasks.forException(new IllegalStateException("Google Play services is not available"));
    }
}
