/*
 * A single-method interface, so Java lambdas and anonymous classes can implement it.
 */
package app.core;

/**
 * Hears the feed's load-more footer asking for the next page.
 */
public interface FeedRefreshCallback {
    void onRefresh();
}
