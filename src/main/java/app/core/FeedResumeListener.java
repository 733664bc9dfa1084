/*
 * Marks the pager ready and replays one pending scan: it refreshes the adapter, selects the saved
 * item and reports the selection to the fragment.
 */
package app.core;

import androidx.viewpager.widget.PagerAdapter;

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;

public final class FeedResumeListener implements FeedResumeCallback {
    public final FeedFragment fragment;

    public FeedResumeListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPendingLoad() {
        this.fragment.pagerReady = true;
        // The pending scan is cleared before use so it is applied only once; a later call with
        // nothing pending only sets the ready flag.
        if (this.fragment.pendingScan != null) {
            ScanState state = this.fragment.pendingScan;
            this.fragment.pendingScan = null;
            FeedFragment feedFragment = this.fragment;
            if (state == null) {
                return;
            }
            PagerAdapter pagerAdapter = feedFragment.feedList;
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
            AwemePagerAdapter feedList = feedFragment.feedList;
            if (feedList != null) {
                feedList.selectItem(state.index, state.count);
            }
            AwemePagerAdapter currentList = feedFragment.feedList;
            // The selection is reported even without an adapter, in that case with a null holder
            // and the saved index.
            feedFragment.onItemSelected(currentList != null ? currentList.currentHolder : null, state.index);
        }
    }
}
