/*
 * Immutable carrier built by FeedRequests.toResponse. With status 1, list is still present when
 * the page's own status_code was nonzero, and error is set only for a faulted task.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.data.bean.FeedItemList;

/**
 * Outcome of a feed fetch: status 0 with the page, or status 1 with the error.
 */
public final class FeedResponse {
    public final int status;
    public final FeedItemList list;
    public final Throwable error;

    public FeedResponse(int status, FeedItemList list, Throwable error) {
        this.status = status;
        this.list = list;
        this.error = error;
    }
}
