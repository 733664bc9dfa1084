/*
 * Two feed fetch operations of the same shape, each turning a FeedRequest into a FeedResponse.
 */
package app.core;

public interface FeedRepository {
    FeedResponse loadFeed(FeedRequest request);

    FeedResponse refreshFeed(FeedRequest request);
}
