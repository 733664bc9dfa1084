package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A feed page's plays (FeedFragment.entryStore): its CacheEntry2 records keyed by group id.
 */
public final class PlayEntryStore {
    public final Map<String, CacheEntry2> entries = new LinkedHashMap<>();
}
