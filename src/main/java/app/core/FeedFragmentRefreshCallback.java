/*
 * Adapts a FeedFragment to the refresh ability: isEnabled delegates to swipeToNextAweme, and
 * onRefresh starts a load through the fragment's feed controller.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;

public final class FeedFragmentRefreshCallback implements FeedPageRefreshCallback {
    public final FeedFragment fragment;

    @Override
    public final boolean isEnabled() {
        return this.fragment.swipeToNextAweme();
    }

    public FeedFragmentRefreshCallback(FeedFragment feedFragment) {
        this.fragment = feedFragment;
    }

    /**
     * A refresh already in progress is not requested a second time. Without a refresh layout, the
     * feed request is sent with no spinner shown.
     */
    @Override
    public final void onRefresh(int i) {
        FeedFragment feedFragment = this.fragment;
        FeedSwipeRefreshLayout refreshLayout = feedFragment.swipeRefresh;
        // With a layout, the spinner is switched on before the request, so this same check blocks
        // a second request until the spinner is turned off.
        if (refreshLayout != null) {
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            } else {
                return;
            }
        }
        // The source passed to onRefresh goes into the request unchanged; the other request
        // arguments are fixed.
        feedFragment.getFeedController().loadMore(new FeedRequest(false, 1, i, null, 124));
    }
}
