/*
 * Holds a strong reference to its FeedFragment. While it sits in the static slot, that fragment
 * stays reachable until the slot is cleared.
 */
package common;

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;

/**
 * The landing page's swipe callback FeedFragment puts into LandingCallbacks.landingCallback while
 * consent is pending: it holds the feed page (nothing in the app reads the slot).
 */
public final class LandingSwipeCallback {
    public final FeedFragment fragment;

    public LandingSwipeCallback(FeedFragment fragment) {
        this.fragment = fragment;
    }
}
