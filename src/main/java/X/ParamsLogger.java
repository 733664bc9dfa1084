/*
 * A process-wide singleton that writes warnings through android.util.Log.
 */
package X;

import android.util.Log;

/**
 * The logger of AppLog's params module: messages go to the Android log, formatted with their args.
 */
public final class ParamsLogger {
    private static final ParamsLogger INSTANCE = new ParamsLogger();
    private static final String TAG = "AppLogParams";

    public static ParamsLogger get() {
        return INSTANCE;
    }

    public void w(String tag, String message, Object... args) {
        // A null tag falls back to "AppLogParams". String.format runs only when args are given, so
        // a lone "%" with no args is logged as written.
        Log.w(tag != null ? tag : TAG, args.length == 0 ? message : String.format(message, args));
    }
}
