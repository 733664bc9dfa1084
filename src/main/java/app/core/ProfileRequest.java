/*
 * Fetches one page of a profile tab synchronously and turns the result into a FeedResponse.
 * execute and send differ only in the max cursor they pass: 0 for the first page, or the request's
 * maxTime for the next one. fetch picks the posts or likes endpoint and blocks on its task. A
 * failure or an empty body becomes status 1; a page becomes status 0 with a FeedItemList.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.data.bean.FeedItemList;
import com.ss.android.ugc.aweme.minilite.homepage.profile.network.OtherProfileFeedApi;
import com.ss.android.ugc.aweme.minilite.homepage.profile.network.OtherProfileFeedItemList;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

import java.util.ArrayList;

import bolts.Task;

/**
 * The page requests of one profile tab: the author's posts or likes (repository), for the author's
 * user id and sec user id, from the mini API. Each call blocks until its request ends, so it runs
 * off the main thread; a failed request gives status 1 with its error.
 */
public final class ProfileRequest {
    public final RequestContext repository;
    public final String userId;
    public final String secUserId;

    public ProfileRequest(RequestContext repository, String userId, String secUserId) {
        this.repository = repository;
        this.userId = userId;
        this.secUserId = secUserId;
    }

    /** The first page (a refresh): the newest videos. */
    public FeedResponse execute(FeedRequest request) {
        return fetch(0L, request.count);
    }

    /** The page after the request's cursor (its maxTime: the stored max_cursor). */
    public FeedResponse send(FeedRequest request) {
        return fetch(request.maxTime, request.count);
    }

    private FeedResponse fetch(long maxCursor, int count) {
        OtherProfileFeedApi api = RetrofitFactory.getInstance().build(ApiBaseUrl.BASE_URL).retrofit
                .create(OtherProfileFeedApi.class);
        // The likes endpoint takes only userId; secUserId is sent to the posts endpoint alone.
        Task<OtherProfileFeedItemList> task = repository == RequestContext.POSTS
                ? api.fetchPostList(userId, secUserId, maxCursor, count, null)
                : api.fetchLikeList(userId, maxCursor, count);
        FeedRequests.await(task);
        if (task.isFaulted()) {
            return new FeedResponse(1, null, task.getError());
        }
        OtherProfileFeedItemList page = task.getResult();
        // A completed task with no body is also status 1, but with a null error, so a status-1
        // response may carry no cause.
        if (page == null) {
            return new FeedResponse(1, null, null);
        }
        FeedItemList list = new FeedItemList();
        // A null aweme list stays null while the status is still 0. The cursors are copied
        // unchanged; fetchPage later puts maxCursor into request.maxTime, and send passes that
        // value back here.
        list.items = page.awemeList != null ? new ArrayList<>(page.awemeList) : null;
        list.maxCursor = page.maxCursor;
        list.minCursor = page.minCursor;
        list.cursor = page.cursor;
        list.hasMore = page.hasMore;
        list.requestId = page.requestId;
        return new FeedResponse(0, list, null);
    }
}
