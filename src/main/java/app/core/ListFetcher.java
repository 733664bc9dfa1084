package app.core;

import java.util.List;

/**
 * Both methods take the same key, list and callback for a List<String> result.
 */
public interface ListFetcher {
    Object fetch(String str, List<String> list, ContinuationCallback2<? super List<String>> continuationCallback2);

    Object fetchCached(String str, List<String> list, ContinuationCallback2<? super List<String>> continuationCallback2);
}
