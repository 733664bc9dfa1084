/*
 * Calls binder.createView in the constructor and keeps that view in a final field, so the holder
 * never swaps its view.
 */
package app.core;

import android.view.View;

/**
 * Fourth item holder of the video cell's side list section (R.id.dqz): holds the section's view.
 */
public final class ListSectionFourthHolder extends FeedItemViewListener {
    public final View view;

    public ListSectionFourthHolder(ViewBinder binder) {
        super(binder);
        this.view = binder.createView();
    }
}
