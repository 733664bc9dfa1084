/*
 * Joins the parts with single spaces into one info line. A null or empty extra adds no trailing
 * space, so the result reads like "Activity Main onCreate".
 */
package X;

import android.util.Log;

/** Logs a lifecycle step of an app component: its kind, its class name, the callback and any extra text. */
public final class LifecycleLogger {
    private LifecycleLogger() {
    }

    public static void log(String type, String name, String event, String extra) {
        Log.i("ComponentLifecycle", type + " " + name + " " + event + (extra == null || extra.isEmpty() ? "" : " " + extra));
    }
}
