/*
 * Handles a refresh request: it pulls new data when the controller reports the network blocked,
 * otherwise it refreshes the state view.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;

public final class FeedRefreshListener implements FeedRefreshCallback {
    public final FeedFragment fragment;

    public FeedRefreshListener(FeedFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public final void onRefresh() {
        // The blocked case returns after the pull, so the state view is refreshed only in the
        // other case and only if it exists.
        if (this.fragment.getFeedController().isNetworkBlocked()) {
            FeedController controller = this.fragment.getFeedController();
            controller.pull(new FeedRequest(false, 2, 0, null, 118), true, null);
            return;
        }
        StateView stateView = this.fragment.stateView;
        if (stateView != null) {
            stateView.refresh();
        }
    }
}
