/*
 * Builds the static SignIn.API at class load from a ClientFactory and a ClientBuilder2.
 */
package app.core;

import com.google.android.gms.common.api.Scope;

public final class SignInApi {
    public static final Api<DefaultKey> API;
    public static final ClientFactory CLIENT_KEY;

    static {
        ClientBuilder2 builder = new ClientBuilder2<>();
        new ClientBuilder2<>();
        ClientFactory factory = new ClientFactory();
        CLIENT_KEY = factory;
        new SignInOptionsHelper();
        new Scope(1, "profile");
        new Scope(1, "email");
        // The factory passed here is the same instance stored in CLIENT_KEY.
        API = new Api<>("SignIn.API", factory, builder);
    }
}
