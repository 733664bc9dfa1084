/*
 * Static wrapper that writes debug lines under a fixed tag.
 */
package X;

import android.util.Log;

/**
 * Hubble's debug log.
 */
public final class HubbleLog {
    private HubbleLog() {
    }

    public static void d(String msg) {
        Log.d("Hubble", msg);
    }
}
