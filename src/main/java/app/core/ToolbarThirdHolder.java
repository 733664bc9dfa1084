/*
 * Wraps the view the binder creates during construction, so each holder owns one freshly built
 * view for its whole life.
 */
package app.core;

import android.view.View;

/**
 * Third item holder of the video cell's toolbar section (R.id.djl): holds the section's view.
 */
public final class ToolbarThirdHolder extends FeedItemViewListener {
    public final View view;

    public ToolbarThirdHolder(ViewBinder binder) {
        super(binder);
        this.view = binder.createView();
    }
}
