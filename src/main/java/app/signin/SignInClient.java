/*
 * Client contract adding a sign-in start call and a result-callback setter.
 */
package app.signin;

import com.google.android.gms.common.api.Api;

public interface SignInClient extends Api.Client {
    void beginSignIn();

    void setResultCallback(com.google.android.gms.signin.internal.zae resultCallback);
}
