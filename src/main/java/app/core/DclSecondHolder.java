/*
 * Item holder that builds its view once through the binder, right after the FeedItemViewListener
 * constructor has run.
 */
package app.core;

import android.view.View;

/**
 * Second item holder of the video cell's R.id.dcl section: holds the section's view.
 */
public final class DclSecondHolder extends FeedItemViewListener {
    public final View view;

    public DclSecondHolder(ViewBinder binder) {
        super(binder);
        this.view = binder.createView();
    }
}
