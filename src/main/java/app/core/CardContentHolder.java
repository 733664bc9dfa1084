/*
 * Passes the binder to FeedItemViewListener's constructor, then keeps the view that the same
 * binder creates in the final view field.
 */
package app.core;

import android.view.View;

/**
 * The only item holder of the video cell's card section (the cell's own view): holds that view.
 */
public final class CardContentHolder extends FeedItemViewListener {
    public final View view;

    public CardContentHolder(ViewBinder binder) {
        super(binder);
        this.view = binder.createView();
    }
}
