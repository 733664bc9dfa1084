package app.core;

import android.view.View;

/**
 * Third item holder of the video cell's side list section (R.id.dqz): holds the section's view.
 */
public final class ListSectionThirdHolder extends FeedListener2 {
    public final View view;

    public ListSectionThirdHolder(ViewBinder binder) {
        super(binder);
        this.view = binder.createView();
    }
}
