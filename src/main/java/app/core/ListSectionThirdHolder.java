/*
 * The constructor stores binder.createView's result in a final field that lasts for the holder's
 * lifetime.
 */
package app.core;

import android.view.View;

/**
 * Third item holder of the video cell's side list section (R.id.dqz): holds the section's view.
 */
public final class ListSectionThirdHolder extends FeedItemViewListener {
    public final View view;

    public ListSectionThirdHolder(ViewBinder binder) {
        super(binder);
        this.view = binder.createView();
    }
}
