/*
 * Callable that marks the presenter as refreshing, creates a ProfileRequest for the given user
 * ids, stores it as the pending request and executes the feed request.
 */
package app.core;

import java.util.concurrent.Callable;

public final class ExecuteRequestCallable implements Callable<FeedResponse> {
    public final ProfileFeedPresenter owner;
    public final String secUid;
    public final String uniqueId;
    public final FeedRequest request;

    public ExecuteRequestCallable(ProfileFeedPresenter owner, String secUid, String uniqueId, FeedRequest request) {
        this.owner = owner;
        this.secUid = secUid;
        this.uniqueId = uniqueId;
        this.request = request;
    }

    @Override
    public final FeedResponse call() {
        owner.refreshing = true;
        // Any existing pending request is replaced here, never reused.
        ProfileRequest req = new ProfileRequest(owner.getRepository(), secUid, uniqueId);
        owner.pendingRequest = req;
        return req.execute(request);
    }
}
