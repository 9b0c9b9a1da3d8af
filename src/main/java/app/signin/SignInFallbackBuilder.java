/*
 * Builder behind SIGN_IN_INTERNAL_API. It passes the options object to LifecycleHolder.hold, reads
 * SignInClientImpl.zaa, then executes throw null, which the JVM turns into a NullPointerException
 * for whoever called buildClient.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

import lifecycle.LifecycleHolder;

final class SignInFallbackBuilder extends Api.AbstractClientBuilder {

    @Override
    public Api.Client buildClient(final Context paramContext, final Looper paramLooper, final ClientSettings paramClientSettings,
                              Object paramObject, final com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks paramCallbacks,
                              final com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener paramListener) {
        // Runs before the throw, so the options object still reaches the holder.
        LifecycleHolder.hold(paramObject);
        int implValue = SignInClientImpl.zaa;
        // This builder never yields a client; it always fails.
        throw null;
    }
}
