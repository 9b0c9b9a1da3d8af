// Stand-in (stubs/playservices) for Play services' Api (play-services-base; served, but its classes clash with the
// stand-ins in stubs/location). Compile-only: the first commit's app/signin plumbing declares its Api here; no job
// reaches it. Only the members that code uses.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public final class Api<O> {
    private final String name;
    private final AbstractClientBuilder<?, O> clientBuilder;
    private final ClientKey<?> clientKey;

    public <C extends Client> Api(String name, AbstractClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public interface Client {
    }

    public interface ApiOptions {
        interface Optional extends ApiOptions {
        }
    }

    public static final class ClientKey<C extends Client> {
        public ClientKey() {
        }
    }

    public abstract static class AbstractClientBuilder<T extends Client, O> {
        public T buildClient(Context context, Looper looper, ClientSettings clientSettings, O apiOptions,
                             GoogleApiClient.ConnectionCallbacks connectedListener,
                             GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }
}
