package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;
import com.tiktok.lite.go.R;

/**
 * The home page's feed part, made by FeedService for the page that shows it.
 */
public final class FeedPresenter {
    /** The For You feed page. Created by name, the way the registry creates classes not yet in this build. */
    public static final String FYP_FEED_FRAGMENT = "com.ss.android.ugc.aweme.minilite.feed.fyp.FypFeedFragment";

    public final BaseFragment host;

    public FeedPresenter(BaseFragment host) {
        this.host = host;
    }

    /** Puts the For You feed into the host's feed container, once; nothing while the feed page is absent. */
    public void load() {
        FragmentManager fragments = host.getChildFragmentManager();
        if (fragments.findFragmentById(R.id.home_feed_container) != null) {
            return;
        }
        Fragment feed;
        try {
            feed = fragments.getFragmentFactory().instantiate(host.requireContext().getClassLoader(), FYP_FEED_FRAGMENT);
        } catch (Fragment.InstantiationException absent) {
            return;
        }
        fragments.beginTransaction().replace(R.id.home_feed_container, feed).commitAllowingStateLoss();
    }
}
