package app.core;

/**
 * Supplies the page config and builds a FeedLoader2 for a given host and config.
 */
public interface SessionProvider {

    FeedPageConfig getConfig();

    FeedLoader2 create(FragmentHostAdapter host, FeedPageConfig config);

}
