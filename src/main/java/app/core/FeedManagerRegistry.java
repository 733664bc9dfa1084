/*
 * Maps each page key to one FeedChannel, created on first request and cleared and dropped on
 * release. Both methods lock the registry instance around the shared static LinkedHashMap.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FeedManagerRegistry {
    public static final FeedManagerRegistry INSTANCE;

    public static final Map<String, FeedChannel> feeds;

    public final synchronized void release(String pageKey) {
        // An unknown key does nothing. A known one is removed from the map before its items are
        // cleared.
        FeedChannel manager = FeedManagerRegistry.feeds.remove(pageKey);
        if (manager == null) {
            return;
        }
        manager.clearItems();
    }

    public final synchronized FeedChannel getOrCreate(String pageKey) {
        Map<String, FeedChannel> map = FeedManagerRegistry.feeds;
        FeedChannel manager = map.get(pageKey);
        if (manager == null) {
            FeedChannel newManager = new FeedChannel(pageKey);
            map.put(pageKey, newManager);
            manager = newManager;
        }
        return manager;
    }

    static {
        INSTANCE = new FeedManagerRegistry();
        feeds = new LinkedHashMap<>();
    }
}
