/*
 * Shared constants for sign-in: two client keys, two builders, two scopes and two Api descriptors.
 * Each Api pairs a name with one builder and one key, so SIGN_IN_API builds through
 * SignInClientBuilder and SIGN_IN_INTERNAL_API through SignInFallbackBuilder.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public abstract class SignInApi {

    public static final Api.ClientKey SIGN_IN_CLIENT_KEY = new Api.ClientKey<>();

    /**
     * Client key for the internal sign-in client.
     */
    public static final Api.ClientKey SIGN_IN_INTERNAL_CLIENT_KEY = new Api.ClientKey<>();

    /**
     * Builder for the sign-in client.
     */
    public static final Api.AbstractClientBuilder SIGN_IN_BUILDER = new SignInClientBuilder();

    /**
     * Builder for the internal sign-in client.
     */
    static final Api.AbstractClientBuilder SIGN_IN_INTERNAL_BUILDER = new SignInFallbackBuilder();

    public static final Scope PROFILE_SCOPE = new Scope("profile");

    public static final Scope EMAIL_SCOPE = new Scope("email");

    /**
     * Declared after its builder and key, so both static fields are already initialized when this
     * Api is constructed; placing it above them would pass null.
     */
    public static final Api SIGN_IN_API = new Api("SignIn.API", SIGN_IN_BUILDER, SIGN_IN_CLIENT_KEY);

    public static final Api SIGN_IN_INTERNAL_API = new Api("SignIn.INTERNAL_API", SIGN_IN_INTERNAL_BUILDER, SIGN_IN_INTERNAL_CLIENT_KEY);
}
