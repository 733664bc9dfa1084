/*
 * Base for status bar controllers over a Window. Subclasses decide light or dark appearance, and
 * the two helpers set or clear bits in the decor view's system UI visibility without touching the
 * other bits.
 */
package app.core;

import android.view.Window;

/**
 * Adds the status bar appearance, kept in the decor view system UI flags.
 */
public abstract class StatusBarBase extends BarsBehaviorBase {
    public StatusBarBase(Window window, ViewHost host) {
        super(window, host);
    }

    public abstract boolean isLightStatusBar();

    public abstract void setLightStatusBar(boolean lightStatusBar);

    /**
     * ORs the bits in, so flags already set stay set; current 0x100 with flags 0x2000 gives
     * 0x2100.
     */
    public final void addSystemUiFlags(int flags) {
        android.view.View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }

    /**
     * ANDs with the complement, so only the given bits go; 0x2100 with flags 0x2000 leaves 0x100.
     */
    public final void clearSystemUiFlags(int flags) {
        android.view.View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flags);
    }
}
