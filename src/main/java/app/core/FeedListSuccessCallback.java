/*
 * Handles the result of a follow-up feed load for ProfileFeedPresenter and appends to the stored
 * list. The refreshing flag is cleared in every case. Unlike the replacing path, a faulted task, a
 * null response or a non-zero status leaves the store and error state untouched. On status 0 the
 * items, possibly none, are appended together with the cursor metadata.
 */
package app.core;

import java.util.Collections;

import bolts.Task;

import bolts.Continuation;

import com.ss.android.ugc.aweme.minilite.feed.data.bean.FeedItemList;

import java.util.List;

import kotlin.Unit;

public final class FeedListSuccessCallback implements Continuation<FeedResponse, Unit> {
    public final ProfileFeedPresenter loader;
    public final FeedRequest request;

    public FeedListSuccessCallback(ProfileFeedPresenter presenter, FeedRequest feedRequest) {
        this.loader = presenter;
        this.request = feedRequest;
    }

    @Override
    public final Unit then(Task<FeedResponse> task) {
        // Cleared before the checks, so a failed load still ends the refresh even though nothing
        // else reports the failure.
        this.loader.refreshing = false;
        if (!task.isFaulted()) {
            FeedResponse response = task.getResult();
            if (response != null && response.status == 0) {
                FeedItemList feedItemList = response.list;
                List items = feedItemList != null ? feedItemList.items : null;
                if (items == null) {
                    items = Collections.emptyList();
                }
                // Metadata is built even for an empty page, so the cursors and the has-more flag
                // from the response still reach the store.
                FeedResult listMetadata = feedItemList != null ? new FeedResult(feedItemList.maxCursor, feedItemList.minCursor, feedItemList.requestId, feedItemList.hasMore, feedItemList.logPb) : new FeedResult();
                // Both branches call appendItems with createResult(1, request); an empty page
                // passes a fresh empty list.
                if (!items.isEmpty()) {
                    this.loader.store.appendItems(items, ProfileFeedPresenter.createResult(1, this.request), listMetadata);
                } else {
                    this.loader.store.appendItems(Collections.emptyList(), ProfileFeedPresenter.createResult(1, this.request), listMetadata);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
