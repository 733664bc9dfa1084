/*
 * Retries the feed's first-page load when the button in the empty view is tapped.
 */
package common;

import android.view.View;

import app.core.FeedRequest;

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;

/**
 * The retry button of the feed's empty view: asks the feed controller for the first page again,
 * as the page's own first request does.
 */
public final class EmptyRetryClickListener implements View.OnClickListener {
    public final FeedFragment fragment;

    public EmptyRetryClickListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Builds a new request each tap with the same values as the page's first load, so the
        // controller treats a retry as a fresh start from the top.
        fragment.getFeedController().loadMore(new FeedRequest(false, 0, 0, null, 124));
    }
}
