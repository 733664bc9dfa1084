package app.core;

import java.util.List;

public final class ListQueryHelper {

    // Calls ListFetcher.fetch, substituting an empty list when bit 2 of the mask is set
    public static Object fetchWithDefaults(ListFetcher listFetcher, String str, List items, ContinuationCallback2 callback, int mask, Object extra) {
        // Any non-null final argument is rejected, so callers must pass null.
        if (extra != null) {
            throw new UnsupportedOperationException("");
        }
        return listFetcher.fetch(str, (mask & 2) != 0 ? java.util.Collections.emptyList() : items, callback);
    }
}
