/*
 * Two read paths with the same signature, so a caller picks one per request and handles the result
 * alike.
 */
package app.core;

/**
 * Where a feed page pipeline reads its pages: getLocal for a refresh from the first page, getRemote
 * for the next page.
 */
public interface FeedResultSource {
    FeedResponse getLocal(FeedRequest request);

    FeedResponse getRemote(FeedRequest request);
}
