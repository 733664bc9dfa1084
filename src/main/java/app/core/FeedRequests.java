/*
 * Bridges FeedRequest and the bolts-based FeedApi. fetch starts the call and returns its Task, and
 * await blocks until that task is done. toResponse then maps the finished task to a FeedResponse.
 * The three are meant to run in that order on a thread that may block.
 */
package app.core;

import bolts.Task;

import com.ss.android.ugc.aweme.minilite.feed.data.bean.FeedItemList;
import com.ss.android.ugc.aweme.minilite.feed.data.bean.RecRequestBody;
import com.ss.android.ugc.aweme.minilite.feed.model.network.FeedApi;

/**
 * Sends a FeedRequest to the For You endpoint and turns the finished task into a FeedResponse.
 */
public final class FeedRequests {
    /**
     * The body carries no client features, as RecRequestProvider sends while its mode is off.
     */
    public static Task<FeedItemList> fetch(FeedApi api, FeedRequest request) {
        // maxTime fills the slot before cursor, and count follows them; every other argument is a
        // fixed zero, empty string or null.
        return api.fetchRecommendFeedWithRec(0, 0, request.maxTime, request.cursor, request.count, null, null, 0.0,
                request.pullType, "", "", null, null, null, 0, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, new RecRequestBody(null, null), 0, null);
    }

    /**
     * Blocks the calling thread until the task finishes. An interrupt returns early with the task
     * possibly unfinished, which toResponse then reports as status 1.
     */
    public static void await(Task<?> task) {
        try {
            task.waitForCompletion();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException cleared, so callers
            // further up still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * A missing or failed task, or a page whose status_code is not 0, gives status 1.
     */
    public static FeedResponse toResponse(Task<FeedItemList> task) {
        // Checked first so that an unfinished task, for example after an interrupted await, is
        // never asked for its result.
        if (task == null || !task.isCompleted()) {
            return new FeedResponse(1, null, null);
        }
        if (task.isFaulted()) {
            return new FeedResponse(1, null, task.getError());
        }
        FeedItemList list = task.getResult();
        if (list == null || list.status_code != 0) {
            return new FeedResponse(1, list, null);
        }
        return new FeedResponse(0, list, null);
    }
}
