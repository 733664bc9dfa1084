/*
 * Sets out what each API client must offer: connecting with a request, disconnecting, and
 * reporting its connection state, plus sign-in support, required scopes, available features and
 * diagnostic dumps. ClientBuilder.build calls providesSignIn on each client it creates and rejects
 * a second client that returns true.
 */
package app.core;

import android.content.Intent;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.io.PrintWriter;
import java.util.Set;

public interface ApiClient {
    Set<Scope> getRequiredScopes();

    void connect(ClientRequest request);

    void disconnect();

    void disconnect(String str);

    void dump(String str, PrintWriter printWriter);

    Feature[] getAvailableFeatures();

    String getEndpointPackageName();

    String getLastDisconnectMessage();

    int getMinApkVersion();

    void getRemoteService(AccountProvider accountProvider, Set<Scope> set);

    Intent getSignInIntent();

    boolean isConnected();

    boolean isConnecting();

    void onUserSignOut(SignOutHolder signOutHolder);

    boolean providesSignIn();

    boolean requiresGooglePlayServices();

    boolean requiresSignIn();
}
