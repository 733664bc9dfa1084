/*
 * Non-final, so a subclass can override applyCutoutMode with its own window changes.
 */
package app.core;

import android.view.Window;

/**
 * Applies the display cutout mode to a window; the base leaves the window unchanged.
 */
public class WindowHelper {
    public void applyCutoutMode(Window window) {
    }
}
