/*
 * Writes creation-tool messages to the Android log at info level under one fixed tag.
 */
package app.layout;

import android.util.Log;

/**
 * The creation tools' log lines.
 */
public final class AppLog {
    private static final String TAG = "CreativeTool";

    private AppLog() {
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
