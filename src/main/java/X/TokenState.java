package X;

import android.content.Context;

/**
 * One-tap login token state of the screen that starts the auto login: the context the provider
 * token is read with.
 */
public final class TokenState {
    public final Context context;

    public TokenState(Context context) {
        this.context = context;
    }
}
