/*
 * Passes the local read to the repository's refresh call and the remote read to its load call,
 * returning both results unchanged.
 */
package app.core;

/**
 * 将本地与远端结果的读取转交给 FeedRepository。
 */
public final class FeedResultSourceAdapter implements FeedResultSource {

    public final FeedRepository service;

    public FeedResultSourceAdapter(FeedRepository service) {
        this.service = service;
    }

    @Override
    public final FeedResponse getLocal(FeedRequest request) {
        return service.refreshFeed(request);
    }

    @Override
    public final FeedResponse getRemote(FeedRequest request) {
        return service.loadFeed(request);
    }
}
