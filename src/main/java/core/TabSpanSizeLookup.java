/*
 * A span-size lookup bound to one OtherProfileTabFragment; it asks the fragment's feedAdapter for
 * the view type at each position.
 */
package core;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileTabFragment;

/**
 * The profile grid's cells take one of its three columns; the loading footer takes the full row.
 */
public final class TabSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final OtherProfileTabFragment fragment;

    public TabSpanSizeLookup(OtherProfileTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // View type 1 spans all 3 columns and any other type takes 1; the 3 assumes a grid of
        // three spans.
        return fragment.feedAdapter.getItemViewType(position) == 1 ? 3 : 1;
    }
}
