/*
 * Holds the screen's Context, keeping that context reachable for as long as the holder is.
 */
package X;

import android.content.Context;

/**
 * The search view of one screen, bound to its context.
 */
public final class SearchViewHolderImpl implements SearchViewHolder {
    public final Context context;

    public SearchViewHolderImpl(Context context) {
        this.context = context;
    }
}
