package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileTabFragment;

/**
 * Refreshes the feed adapter of an OtherProfileTabFragment while it still has a view.
 */
public final class OtherProfileRefreshRunnable implements Runnable {
    public final OtherProfileTabFragment fragment;

    public OtherProfileRefreshRunnable(OtherProfileTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Does nothing once the fragment is detached or its view is gone.
        if (fragment.isAdded() && fragment.getView() != null) {
            fragment.feedAdapter.refresh();
        }
    }
}
