/*
 * Asks the system ActivityManager whether the device is flagged as low-RAM.
 */
package X;

import android.app.ActivityManager;
import android.content.Context;

import app.core.AppHolder;

/**
 * Low-memory mode: on a low-RAM device the optional start work is skipped.
 */
public final class LowMemoryMode {
    private LowMemoryMode() {
    }

    public static boolean isEnabled() {
        // Before the application is set there is no context to ask, so the mode reads as off.
        if (AppHolder.application == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) AppHolder.application.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }
}
