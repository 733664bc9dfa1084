/*
 * Feed controller whose runtime FeedPageRuntimeFactory builds from the same host and page config.
 */
package app.core;

public final class ConfiguredEngine extends FeedController {

    public ConfiguredEngine(FragmentHostAdapter host, FeedPageConfig config) {
        super(host, FeedPageRuntimeFactory.INSTANCE.create(host, config));
    }
}
