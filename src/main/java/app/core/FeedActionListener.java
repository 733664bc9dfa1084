/*
 * When an animation finishes, asks the fragment's feed controller to load more items with a fixed
 * request.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;

public final class FeedActionListener implements AnimationEndCallback {
    public final FeedFragment fragment;

    public FeedActionListener(FeedFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public final void onFinished() {
        this.fragment.getFeedController().loadMore(new FeedRequest(false, 1, 0, null, 126));
    }
}
