/*
 * Builds its view once from the binder, after passing that binder to the superclass constructor.
 */
package app.core;

import android.view.View;

/**
 * Third item holder of the video cell's R.id.div section: holds the section's view.
 */
public final class MultiSectionThirdHolder extends FeedItemViewListener {
    public final View view;

    public MultiSectionThirdHolder(ViewBinder binder) {
        super(binder);
        this.view = binder.createView();
    }
}
