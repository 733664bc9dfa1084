/*
 * Makes the window's system bars reappear transiently after a swipe, using the window's insets
 * controller, which needs API 30 or later.
 */
package app.core;

import android.view.Window;
import android.view.WindowInsetsController;

public class WindowBarsBehavior extends BarsBehaviorBase {
    public WindowBarsBehavior(Window window, ViewHost host) {
        super(window, host);
    }

    @Override
    public final void applyBarsBehavior() {
        this.window.getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
