/*
 * Pages in more items when a profile list's content does not fill the view. It first checks that
 * the fragment, list, user and loader exist and are attached, that no refresh is running, that
 * more data exists and that a newer page is waiting. It then marks the request, counts a retry,
 * shows the footer and starts the fetch.
 */
package app.core;

import bolts.Task;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileTabFragment;

/**
 * Requests the next page of an OtherProfileTabFragment when its list cannot
 * scroll and more items are available (at most three tries).
 */
public final class OtherProfileLoadMoreRunnable implements Runnable {
    public final OtherProfileTabFragment fragment;

    public OtherProfileLoadMoreRunnable(OtherProfileTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        OtherProfileTabFragment frag = this.fragment;
        RecyclerView recyclerView = frag.recyclerView;
        if (recyclerView == null) return;
        UserId tabUser = frag.tabUser;
        if (tabUser == null) return;
        String userId = tabUser.userId;
        if (userId == null) return;
        ProfileFeedPresenter loader = frag.feedLoader;
        if (loader == null) return;
        if (!frag.isAdded() || frag.getView() == null) return;
        if (!recyclerView.isAttachedToWindow()) return;
        if (loader.refreshing) return;

        FeedResult result = loader.store.metadata;
        // Missing metadata counts as 1, so more pages are assumed.
        boolean hasMore = (result != null ? result.getHasMore() : 1) == 1;
        if (!hasMore) return;

        // Direction 1 is down and -1 is up; any room to scroll returns early.
        if (recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1)) return;

        int loaded = frag.lastLoadedPage;
        int requested = frag.loadingPage;
        if (loaded <= requested) return;
        int retries = frag.retryCount;
        if (retries >= 3) return;

        // Setting loadingPage to loaded makes a repeat run stop at the check above until
        // lastLoadedPage advances.
        frag.loadingPage = loaded;
        frag.retryCount = retries + 1;

        boolean wasNotShowing = !frag.feedAdapter.showLoadingFooter;
        // The footer is inserted at index count, after the last item, and only when it is not
        // already shown.
        if (wasNotShowing) {
            int count = frag.feedAdapter.items.size();
            frag.feedAdapter.showLoadingFooter = true;
            frag.feedAdapter.notifyFooterInserted(count);
        }

        UserId currentTabUser = frag.tabUser;
        String secUserId = currentTabUser != null ? currentTabUser.secUserId : null;
        Task<Object> task = (Task<Object>) loader.fetchPage(userId, secUserId);
        task.continueWith(new PostOnReadyContinuation(frag));
    }
}
