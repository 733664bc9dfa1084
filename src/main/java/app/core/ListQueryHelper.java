package app.core;

import java.util.List;

public final class ListQueryHelper {

    // Calls ListFetcher.fetch, substituting an empty list when bit 2 of the mask is set
    public static Object fetchWithDefaults(ListFetcher listFetcher, String str, List list, ContinuationCallback2 continuationCallback2, int i, Object obj) {
        // Any non-null final argument is rejected, so callers must pass null.
        if (obj != null) {
            throw new UnsupportedOperationException("");
        }
        return listFetcher.fetch(str, (i & 2) != 0 ? java.util.Collections.emptyList() : list, continuationCallback2);
    }
}
