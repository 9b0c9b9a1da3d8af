// Stand-in (stubs/playservices) for Play services' ClientSettings (play-services-basement): a parameter type of
// the first commit's app/signin builders. Compile-only: no job reaches it.
package com.google.android.gms.common.internal;

public final class ClientSettings {
}
