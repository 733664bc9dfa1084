/*
 * Only stores the feed page given at construction; it has no methods, so holding an instance keeps
 * that fragment reachable.
 */
package common;

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;

/**
 * The pager callback FeedFragment puts into LandingCallbacks.pagerCallback while its view exists:
 * it holds the feed page (nothing in the app reads the slot).
 */
public final class FeedActionCallback {
    public final FeedFragment fragment;

    public FeedActionCallback(FeedFragment fragment) {
        this.fragment = fragment;
    }
}
