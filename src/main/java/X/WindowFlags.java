/*
 * Holds one constant and cannot be instantiated; the value comes straight from
 * WindowManager.LayoutParams.
 */
package X;

import android.view.WindowManager;

/** Window flags the status bar helper can add. */
public final class WindowFlags {
    /** Full screen: the status bar is hidden. */
    public static final int FLAG_HIDE_STATUS_BAR = WindowManager.LayoutParams.FLAG_FULLSCREEN;

    private WindowFlags() {
    }
}
