/*
 * Handles the result of a feed list load for ProfileFeedPresenter and replaces the stored list. It
 * clears the presenter's refreshing flag and then takes one of two paths. A faulted task, a null
 * response or a non-zero status records an error code and moves the presenter to state 3.
 * Otherwise the items and cursor metadata go into the store through setItems.
 */
package app.core;

import java.util.Collections;

import bolts.Task;

import bolts.Continuation;

import com.ss.android.ugc.aweme.minilite.feed.data.bean.FeedItemList;

import java.util.List;

import kotlin.Unit;

public final class FeedListCallback implements Continuation<FeedResponse, Unit> {
    public final ProfileFeedPresenter loader;
    public final FeedRequest request;

    public FeedListCallback(ProfileFeedPresenter presenter, FeedRequest feedRequest) {
        this.loader = presenter;
        this.request = feedRequest;
    }

    @Override
    public final Unit then(Task<FeedResponse> task) {
        // Cleared before any branch, so every outcome, success or failure, ends the refresh.
        this.loader.refreshing = false;
        if (task.isFaulted()) {
            ProfileFeedPresenter presenter = this.loader;
            presenter.errorCode = ProfileFeedPresenter.findCauseCode(task.getError());
            this.loader.setState(3);
        } else {
            FeedResponse response = task.getResult();
            if (response == null || response.status != 0) {
                ProfileFeedPresenter presenter = this.loader;
                // A null response has no error object, so findCauseCode receives null in that
                // case.
                presenter.errorCode = ProfileFeedPresenter.findCauseCode(response != null ? response.error : null);
                this.loader.setState(3);
            } else {
                FeedItemList feedItemList = response.list;
                // A missing list or null items becomes an empty list, so a successful load with no
                // data still replaces the stored items instead of skipping the update.
                List items = feedItemList != null ? feedItemList.items : null;
                if (items == null) {
                    items = Collections.emptyList();
                }
                // The 0 passed to createResult pairs with setItems here, while the append path
                // passes 1 with appendItems; with no item list a default FeedResult is stored.
                this.loader.store.setItems(items, ProfileFeedPresenter.createResult(0, this.request), feedItemList != null ? new FeedResult(feedItemList.maxCursor, feedItemList.minCursor, feedItemList.requestId, feedItemList.hasMore, feedItemList.logPb) : new FeedResult());
            }
        }
        return Unit.INSTANCE;
    }
}
