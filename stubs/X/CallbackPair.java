package X;

import android.app.Activity;

/**
 * Plain stand-in for the lobby sign-in SDK's pending login: the provider name and the activity
 * that waits for its result.
 */
public final class CallbackPair {
    public final String provider;
    public final Activity activity;

    public CallbackPair(String provider, Activity activity) {
        this.provider = provider;
        this.activity = activity;
    }
}
