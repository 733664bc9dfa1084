/*
 * On each downward scroll of a grid, first checks that the last visible position is within the
 * last span-count items. It then checks that the tab's loader and user are ready and not
 * refreshing, and that more pages may exist. Only then does it show the footer if needed and call
 * fetchPage.
 */
package app.core;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileTabFragment;

/**
 * Asks a profile tab for its next page when the grid is scrolled down to its last row, unless a
 * page is loading or the author has no more videos; the loading footer shows meanwhile.
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final OtherProfileTabFragment fragment;

    public LoadMoreScrollListener(OtherProfileTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        OtherProfileTabFragment tab = this.fragment;
        int itemCount = tab.feedAdapter.items.size();
        // With 30 items and 3 spans, positions 27 and above pass, and 26 or lower returns.
        if (layoutManager.findLastVisibleItemPosition() < itemCount - layoutManager.getSpanCount()) {
            return;
        }
        ProfileFeedPresenter loader = tab.feedLoader;
        UserId user = tab.tabUser;
        if (loader == null || user == null || user.userId == null || loader.refreshing) {
            return;
        }
        FeedResult result = loader.store.metadata;
        // A null result, before any page has loaded, does not block the request; only a known
        // hasMore other than 1 does.
        if (result != null && result.getHasMore() != 1) {
            return;
        }
        // The flag keeps repeated scroll events from inserting the footer twice.
        if (!tab.feedAdapter.showLoadingFooter) {
            tab.feedAdapter.showLoadingFooter = true;
            tab.feedAdapter.notifyFooterInserted(itemCount);
        }
        loader.fetchPage(user.userId, user.secUserId);
    }
}
