package app.core;

import java.util.concurrent.Callable;

/**
 * Fetches the next page of a profile tab, after the request's cursor (its maxTime, the stored
 * max_cursor). Runs off the main thread; the presenter counts as loading until its continuation
 * has appended the page.
 */
public final class LoginInterceptor implements Callable<FeedResponse> {
    public final FeedPresenter2 presenter;
    public final String userId;
    public final String secUserId;
    public final FeedRequest request;

    public LoginInterceptor(FeedPresenter2 presenter, String userId, String secUserId, FeedRequest request) {
        this.presenter = presenter;
        this.userId = userId;
        this.secUserId = secUserId;
        this.request = request;
    }

    @Override
    public FeedResponse call() {
        presenter.refreshing = true;
        return FeedRefreshCallable.fetch(presenter.getRepository(), userId, secUserId, request.maxTime, request.count);
    }
}
