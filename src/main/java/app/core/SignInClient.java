/*
 * Holds the context, handler, settings and scopes needed to build a sign-in client on demand.
 * ApiClientConnection.connect builds signInApi through clientBuilder with this object as both its
 * callbacks and its failure listener, then sets callbacks to a ClientConnector. Sign-in responses
 * are posted to the handler, a suspension disconnects signInApi, and a failure is forwarded to the
 * connector.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

public final class SignInClient extends SignInResultHandler implements ConnectionCallbacks2, ConnectionFailedListener2 {

    /**
     * Every instance builds its sign-in client through this one shared factory.
     */
    public static final ClientFactory clientFactory = SignInApi.CLIENT_KEY;

    public final Context context;

    public final ApiBuilder<? extends ClientEventSink, DefaultKey> clientBuilder;

    public ClientEventSink signInApi;

    public final Handler handler;
    public final ClientSettings settings;
    public final Set<Scope> scopes;
    public ClientCallbacks callbacks;

    public SignInClient(Context context, LooperHandler handler, ClientSettings settings) {
        this.context = context;
        this.handler = handler;
        this.settings = settings;
        this.scopes = settings.scopes;
        this.clientBuilder = clientFactory;
    }

    @Override
    public final void onSignInResponse(zak response) {
        // Posting moves the handling of the response onto this handler's thread instead of the
        // calling thread.
        handler.post(new AccountResolveRunnable(this, response));
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // signInApi must already be set by connect() before this callback arrives.
        signInApi.onEvent(this);
    }

    @Override
    public final void onConnectionSuspended(int reason) {
        signInApi.disconnect();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        ((ClientConnector) callbacks).reportSignInFailure(connectionResult);
    }
}
