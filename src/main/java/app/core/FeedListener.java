package app.core;

/**
 * Receives each FeedEvent published to this listener.
 */
public interface FeedListener {
    void onFeedEvent(FeedEvent event);
}
