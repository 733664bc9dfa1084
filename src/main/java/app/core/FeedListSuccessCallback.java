package app.core;

import com.ss.android.ugc.aweme.minilite.feed.data.bean.FeedItemList;

import java.util.List;

import kotlin.Unit;

/**
 * Load-more path: a good page is appended with createResult(1, ...). A faulted task or a non-zero
 * status leaves the store untouched.
 */
public final class FeedListSuccessCallback<TTaskResult, TContinuationResult> implements TaskContinuation {
    public final FeedPresenter2 loader;
    public final FeedRequest request;

    public FeedListSuccessCallback(FeedPresenter2 feedPresenter2, FeedRequest feedRequest) {
        this.loader = feedPresenter2;
        this.request = feedRequest;
    }

    @Override
    public final Object onTaskComplete(TaskResult task) {
        // Cleared before any check, so a failed page does not leave the loader marked busy.
        this.loader.loading = false;
        if (!task.isFaulted()) {
            FeedResponse response = (FeedResponse) task.getResult();
            if (response != null && response.statusCode == 0) {
                FeedItemList feedItemList = response.data;
                List list = feedItemList != null ? feedItemList.items : null;
                if (list == null) {
                    list = EmptyItemList.INSTANCE;
                }
                ListMetadata listMetadata = feedItemList != null ? new ListMetadata(feedItemList.maxCursor, feedItemList.minCursor, feedItemList.requestId, feedItemList.hasMore, feedItemList.logPb) : new ListMetadata(23);
                // Both branches append. An empty page still passes its metadata (cursors, hasMore)
                // to the store, using the shared EmptyItemList.
                if (!list.isEmpty()) {
                    this.loader.store.appendItems(list, FeedPresenter2.createResult(1, this.request), listMetadata);
                } else {
                    this.loader.store.appendItems(EmptyItemList.INSTANCE, FeedPresenter2.createResult(1, this.request), listMetadata);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
