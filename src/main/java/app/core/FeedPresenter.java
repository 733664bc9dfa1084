/*
 * Attaches the For You feed fragment to the host fragment's child container when asked.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;
import com.ss.android.ugc.aweme.minilite.feed.fyp.FypFeedFragment;
import com.tiktok.lite.go.R;

/**
 * The home page's feed part, made by FeedService for the page that shows it.
 */
public final class FeedPresenter {
    public final BaseFragment host;

    public FeedPresenter(BaseFragment host) {
        this.host = host;
    }

    /** Puts the For You feed page into the host's feed container, once. */
    public void load() {
        FragmentManager fragments = host.getChildFragmentManager();
        // A fragment already in the container, whether restored or added earlier, ends the call,
        // so repeated loads never stack a second feed.
        if (fragments.findFragmentById(R.id.home_feed_container) != null) {
            return;
        }
        Fragment feed = new FypFeedFragment();
        // commitAllowingStateLoss lets this run even after the host has saved its state, though
        // the change may then be lost on restore.
        fragments.beginTransaction().replace(R.id.home_feed_container, feed).commitAllowingStateLoss();
    }
}
