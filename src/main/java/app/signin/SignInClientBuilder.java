/*
 * Builds the client for SIGN_IN_API. It casts the options object to SignInOptions, then returns a
 * SignInClientImpl wired with the given context, looper, settings and callbacks, plus a bundle
 * derived from those same client settings.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

final class SignInClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public Api.Client buildClient(final Context paramContext, final Looper paramLooper, final ClientSettings paramClientSettings,
                                            final Object paramObject, final com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks paramCallbacks,
                                            final com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener paramListener) {
        // A non-null options object of another type fails here with ClassCastException, while null
        // passes the cast.
        SignInOptions signInOptions = (SignInOptions) paramObject;

        return new SignInClientImpl(paramContext, paramLooper, true, paramClientSettings, SignInClientImpl.createBundleFromClientSettings(paramClientSettings), paramCallbacks, paramListener);
    }
}
