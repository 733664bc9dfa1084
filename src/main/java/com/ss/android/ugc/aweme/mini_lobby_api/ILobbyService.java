/*
 * Login-provider contract: initialise with a context, prepare or log in through a provider named
 * by a string, check whether an activity is the authorising one, and toggle five independent
 * one-tap options, each with a boolean.
 */
package com.ss.android.ugc.aweme.mini_lobby_api;

import android.app.Activity;
import android.content.Context;

public interface ILobbyService {
    void initialize(Context context);

    void prepareProvider(String provider);

    boolean isAuthorizeActivity(Activity activity);

    void ensureFacebookProvider();

    void loginWithProvider(String provider);

    void setOneTapEnabled(boolean enabled);

    void setOneTapAutoSignIn(boolean enabled);

    void setOneTapRetry(boolean enabled);

    void setOneTapPrompt(boolean enabled);

    void setOneTapSilent(boolean enabled);

    boolean isGoogleAvailable();
}
