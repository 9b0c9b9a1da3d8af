// Stand-in (stubs/playservices) for Play services' SignInClientImpl (play-services-base), a client bound to the
// Google Play services sign-in service, which is not on this machine. Compile-only: the first commit's
// app/signin builders name it; no job reaches it.
package com.google.android.gms.signin.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public class SignInClientImpl implements Api.Client {
    public static int zaa;

    public SignInClientImpl(Context context, Looper looper, boolean isMock, ClientSettings clientSettings, Bundle signInBundle,
                            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        throw new UnsupportedOperationException("Google Play services sign-in is not available here");
    }

    public static Bundle createBundleFromClientSettings(ClientSettings clientSettings) {
        throw new UnsupportedOperationException("Google Play services sign-in is not available here");
    }
}
