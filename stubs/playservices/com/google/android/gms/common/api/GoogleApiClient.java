// Stand-in (stubs/playservices) for Play services' GoogleApiClient (play-services-base): only the two listener
// types that the first commit's app/signin builders take. Compile-only: no job reaches them.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
    }
}
