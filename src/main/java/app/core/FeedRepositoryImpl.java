/*
 * Fetches feed pages through a FeedApi from FeedApiFactory and blocks until the fetch task
 * finishes. It then converts the task into a FeedResponse and stores the string "0" in Keva under
 * the request id. refreshFeed differs only in zeroing the cursor and max time first.
 */
package app.core;

import bolts.Task;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.minilite.feed.data.bean.FeedItemList;
import com.ss.android.ugc.aweme.minilite.feed.model.network.FeedApi;

public final class FeedRepositoryImpl implements FeedRepository {
    public final FeedApi feedApi;

    public FeedRepositoryImpl() {
        this.feedApi = FeedApiFactory.create();
    }

    @Override
    public FeedResponse loadFeed(FeedRequest request) {
        Task<FeedItemList> taskFetch = FeedRequests.fetch(this.feedApi, request);
        // A null task skips the wait, but it is still passed to toResponse.
        if (taskFetch != null) {
            FeedRequests.await(taskFetch);
        }
        FeedResponse response = FeedRequests.toResponse(taskFetch);
        // e.g. request id 42 stores "0" under the key "42".
        int i = request.id;
        ((Keva) KevaHolder.kevaLazy.getValue()).storeString(String.valueOf(i), "0");
        return response;
    }

    @Override
    public FeedResponse refreshFeed(FeedRequest request) {
        // Zeroing both paging fields makes the request start from the beginning regardless of
        // earlier paging.
        request.cursor = 0L;
        request.maxTime = 0L;
        Task<FeedItemList> taskFetch = FeedRequests.fetch(this.feedApi, request);
        if (taskFetch != null) {
            FeedRequests.await(taskFetch);
        }
        FeedResponse response = FeedRequests.toResponse(taskFetch);
        int i = request.id;
        ((Keva) KevaHolder.kevaLazy.getValue()).storeString(String.valueOf(i), "0");
        return response;
    }
}
