package app.core;

import com.ss.android.ugc.aweme.minilite.feed.data.bean.FeedItemList;
import com.ss.android.ugc.aweme.minilite.homepage.profile.network.OtherProfileFeedApi;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
import com.ss.android.ugc.aweme.minilite.homepage.profile.network.OtherProfileFeedItemList;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import bolts.Task;

/**
 * Fetches the first page of a profile tab (the author's posts or likes) from the mini API. Runs off
 * the main thread, blocking until the request ends; the presenter counts as loading until its
 * continuation has stored the page.
 */
public final class FeedRefreshCallable implements Callable<FeedResponse> {
    public final FeedPresenter2 presenter;
    public final String userId;
    public final String secUserId;
    public final FeedRequest request;

    public FeedRefreshCallable(FeedPresenter2 presenter, String userId, String secUserId, FeedRequest request) {
        this.presenter = presenter;
        this.userId = userId;
        this.secUserId = secUserId;
        this.request = request;
    }

    @Override
    public FeedResponse call() {
        presenter.refreshing = true;
        return fetch(presenter.getRepository(), userId, secUserId, 0L, request.count);
    }

    /**
     * One page of the author's posts or likes, from maxCursor on (0: the newest). A failed request
     * gives status 1 with its error.
     */
    public static FeedResponse fetch(RequestContext repository, String userId, String secUserId, long maxCursor,
            int count) {
        OtherProfileFeedApi api = RetrofitFactory.getInstance().build(ApiBaseUrl.BASE_URL).retrofit
                .create(OtherProfileFeedApi.class);
        Task<OtherProfileFeedItemList> task = repository == RequestContext.POSTS
                ? api.fetchPostList(userId, secUserId, maxCursor, count, null)
                : api.fetchLikeList(userId, maxCursor, count);
        FeedRequests.await(task);
        if (task.isFaulted()) {
            return new FeedResponse(1, null, task.getError());
        }
        OtherProfileFeedItemList page = task.getResult();
        if (page == null) {
            return new FeedResponse(1, null, null);
        }
        FeedItemList list = new FeedItemList();
        list.items = page.awemeList != null ? new ArrayList<>(page.awemeList) : null;
        list.maxCursor = page.maxCursor;
        list.minCursor = page.minCursor;
        list.cursor = page.cursor;
        list.hasMore = page.hasMore;
        list.requestId = page.requestId;
        return new FeedResponse(0, list, null);
    }
}
