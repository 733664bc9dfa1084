/*
 * Writes each step message to the platform log at info level, with the step name as the tag.
 */
package X;

import android.util.Log;

/**
 * Log of the creation tool's shooting and saving steps (tag = the step, e.g. "shooting_first_frame").
 */
public final class SaveLogger {
    private SaveLogger() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
