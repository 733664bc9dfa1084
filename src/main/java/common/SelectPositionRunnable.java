/*
 * When it runs, it hands the fragment's current holder and the stored position to onItemSelected.
 */
package common;

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;

/**
 * Retries a selection on the main looper once the pager has bound the selected page's holder.
 */
public final class SelectPositionRunnable implements Runnable {
    public final FeedFragment fragment;
    public final int position;
    public final int direction;

    public SelectPositionRunnable(FeedFragment fragment, int position, int direction) {
        this.fragment = fragment;
        this.position = position;
        this.direction = direction;
    }

    @Override
    public void run() {
        // If the list or its holder is still missing when the task runs, the selection is dropped
        // and no further retry is posted.
        if (fragment.feedList == null || fragment.feedList.currentHolder == null) {
            return;
        }
        fragment.onItemSelected(fragment.feedList.currentHolder, position);
    }
}
