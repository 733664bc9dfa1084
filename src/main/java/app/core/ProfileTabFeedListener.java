/*
 * Registered as a feed listener for one OtherProfileTabFragment. Every page it receives is written
 * into that fragment's adapter, views and fields, so all of its effects live in fragment state.
 */
package app.core;

import android.view.View;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a profile tab's videos once its presenter has a page: the grid takes the place of the
 * loading state (a load-more page, operation 1, is appended), the footer goes, a position the
 * detail page asked for is scrolled to, and a list too short to scroll asks for the next page.
 */
public final class ProfileTabFeedListener implements FeedListener {
    public final OtherProfileTabFragment fragment;

    public ProfileTabFeedListener(OtherProfileTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFeedUpdated(List<? extends Aweme> items, FeedState page) {
        OtherProfileTabFragment tab = this.fragment;
        // Without a view the update is dropped entirely, so lastLoadedPage and pageIndex keep
        // their values.
        if (tab.getView() == null) {
            return;
        }
        tab.feedAdapter.hideLoadingFooter();
        tab.feedAdapter.setItems(page.operation, new ArrayList<Aweme>(items));
        // Pages loaded so far: a refresh is page 1, each load-more one more.
        tab.lastLoadedPage = page.operation == 0 ? 1 : tab.lastLoadedPage + 1;
        // An empty page still replaces or appends the items and hides the footer, but leaves
        // visibility, scrolling and load-more untouched.
        if (items.isEmpty()) {
            return;
        }
        if (tab.recyclerView != null) {
            tab.recyclerView.setVisibility(View.VISIBLE);
        }
        if (tab.statusView != null) {
            tab.statusView.setVisibility(View.GONE);
        }
        // pageIndex goes back to -1 after a single scroll; an index past the current item count
        // waits for a later page.
        if (tab.pageIndex >= 0 && tab.pageIndex < tab.feedAdapter.getItemCount()) {
            tab.smoothScrollToPosition(tab.pageIndex);
            tab.pageIndex = -1;
        }
        if (tab.recyclerView != null) {
            HandlerHook.viewPost(tab.recyclerView, tab.loadMoreRunnable);
        }
    }
}
