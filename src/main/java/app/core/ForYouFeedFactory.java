/*
 * Shared factory for the For You feed page; each config call makes a new config with its own data
 * source, and create builds a placeholder presenter from the given adapter and config.
 */
package app.core;

public final class ForYouFeedFactory implements FeedControllerFactory {
    public static final ForYouFeedFactory INSTANCE = new ForYouFeedFactory();

    @Override
    public final FeedPageConfig getConfig() {
        return new FeedPageConfig("Foryou", new ForYouDataSource(), true, 1, LoadMode.APPEND_IF_SOURCE_OPEN, false, 32);
    }

    @Override
    public final FeedController create(FragmentHostAdapter fragmentHostAdapter, FeedPageConfig feedPageConfig) {
        return new FeedPlaceholderPresenter(fragmentHostAdapter, feedPageConfig);
    }
}
