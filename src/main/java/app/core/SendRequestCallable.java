/*
 * Callable that marks the presenter as refreshing and sends the feed request through the
 * presenter's pending ProfileRequest.
 */
package app.core;

import java.util.concurrent.Callable;

public final class SendRequestCallable implements Callable<FeedResponse> {
    public final ProfileFeedPresenter owner;
    public final String secUid;
    public final String uniqueId;
    public final FeedRequest request;

    public SendRequestCallable(ProfileFeedPresenter owner, String secUid, String uniqueId, FeedRequest request) {
        this.owner = owner;
        this.secUid = secUid;
        this.uniqueId = uniqueId;
        this.request = request;
    }

    @Override
    public final FeedResponse call() {
        owner.refreshing = true;
        ProfileRequest req = owner.pendingRequest;
        // Reuses the stored request when there is one. Only when none exists is a request built
        // from these ids and stored, so later calls share it and ignore their own ids.
        if (req == null) {
            req = new ProfileRequest(owner.getRepository(), secUid, uniqueId);
            owner.pendingRequest = req;
        }
        return req.send(request);
    }
}
