// Stand-in (stubs/playservices) for Play services' Scope (play-services-basement). Compile-only: the first
// commit's app/signin plumbing declares its scopes with it; no job reaches it.
package com.google.android.gms.common.api;

public final class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }
}
