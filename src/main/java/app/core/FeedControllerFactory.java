/*
 * Pairs a default page config with a builder, so a controller can be made from that config or from
 * another one.
 */
package app.core;

/**
 * Supplies the page config and builds a FeedController for a given host and config.
 */
public interface FeedControllerFactory {

    FeedPageConfig getConfig();

    FeedController create(FragmentHostAdapter host, FeedPageConfig config);

}
