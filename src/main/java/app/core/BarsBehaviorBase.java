/*
 * A base that holds a window and its view host; subclasses override applyBarsBehavior, which does
 * nothing here.
 */
package app.core;

import android.view.Window;

/**
 * Window insets controller for a window; the base leaves the system bars behaviour as it is.
 */
public class BarsBehaviorBase {
    public final Window window;
    public final ViewHost host;

    public BarsBehaviorBase(Window window, ViewHost host) {
        this.window = window;
        this.host = host;
    }

    public void applyBarsBehavior() {
    }
}
