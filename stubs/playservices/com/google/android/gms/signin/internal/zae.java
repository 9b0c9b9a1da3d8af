// Stand-in (stubs/playservices) for Play services' sign-in callbacks interface (play-services-base, named zae
// there): a parameter type of the first commit's app/signin/SignInClient. Compile-only: no job reaches it.
package com.google.android.gms.signin.internal;

public interface zae {
}
