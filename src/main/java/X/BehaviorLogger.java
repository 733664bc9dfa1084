/*
 * Writes each behavior to logcat at info level under the RuntimeBehavior tag, formatted as
 * "behavior: message".
 */
package X;

import android.util.Log;

public final class BehaviorLogger {
    public static final BehaviorLogger INSTANCE = new BehaviorLogger();

    public final void logBehavior(String behavior, String message) {
        Log.i("RuntimeBehavior", behavior + ": " + message);
    }
}
