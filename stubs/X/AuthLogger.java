package X;

import android.util.Log;

/**
 * Plain stand-in for the lobby sign-in SDK's error logger: errors go to the Android log.
 */
public final class AuthLogger {
    public static final AuthLogger logger = new AuthLogger();

    public void logError(String error) {
        Log.e("Lobby", error);
    }
}
