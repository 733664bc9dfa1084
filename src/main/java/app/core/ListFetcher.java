/*
 * Declares two list lookups, fetch and fetchCached, each taking a path and a string list and
 * completing through a continuation callback.
 */
package app.core;

import java.util.List;

public interface ListFetcher {
    Object fetch(String path, List<String> list, ContinuationCallback2<? super List<String>> continuation);

    Object fetchCached(String path, List<String> list, ContinuationCallback2<? super List<String>> continuation);
}
