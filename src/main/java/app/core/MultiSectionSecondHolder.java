/*
 * Keeps the view the binder creates, after the superclass is set up with the same binder.
 */
package app.core;

import android.view.View;

/**
 * Second item holder of the video cell's R.id.div section: holds the section's view.
 */
public final class MultiSectionSecondHolder extends FeedItemViewListener {
    public final View view;

    public MultiSectionSecondHolder(ViewBinder binder) {
        super(binder);
        this.view = binder.createView();
    }
}
