package app.core;

import com.ss.android.ugc.aweme.minilite.feed.data.bean.FeedItemList;

import java.util.List;

import kotlin.Unit;

/**
 * First-page path: a good response replaces the store contents via setItems with createResult(0,
 * ...). Failures set errorCode and state 3.
 */
public final class FeedListCallback<TTaskResult, TContinuationResult> implements TaskContinuation {
    public final FeedPresenter2 loader;
    public final FeedRequest request;

    public FeedListCallback(FeedPresenter2 feedPresenter2, FeedRequest feedRequest) {
        this.loader = feedPresenter2;
        this.request = feedRequest;
    }

    @Override
    public final Object onTaskComplete(TaskResult task) {
        this.loader.loading = false;
        if (task.isFaulted()) {
            FeedPresenter2 feedPresenter2 = this.loader;
            feedPresenter2.errorCode = FeedPresenter2.findCauseCode(task.getError());
            this.loader.setState(3);
        } else {
            FeedResponse response = (FeedResponse) task.getResult();
            if (response == null || response.statusCode != 0) {
                FeedPresenter2 presenter = this.loader;
                // A null response passes null to findCauseCode, the same as a missing error field.
                presenter.errorCode = FeedPresenter2.findCauseCode(response != null ? response.error : null);
                this.loader.setState(3);
            } else {
                FeedItemList feedItemList = response.data;
                List list = feedItemList != null ? feedItemList.items : null;
                // Missing items become EmptyItemList, so setItems never receives null and an empty
                // page clears the list.
                if (list == null) {
                    list = EmptyItemList.INSTANCE;
                }
                this.loader.store.setItems(list, FeedPresenter2.createResult(0, this.request), feedItemList != null ? new ListMetadata(feedItemList.maxCursor, feedItemList.minCursor, feedItemList.requestId, feedItemList.hasMore, feedItemList.logPb) : new ListMetadata(23));
            }
        }
        return Unit.INSTANCE;
    }
}
