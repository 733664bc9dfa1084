/*
 * Generic callbacks: the start callback and the extra-info lookup each take a state of type T and
 * an int level.
 */
package app.core;

import java.util.Map;

/**
 * Network fetcher of the image pipeline, told when a fetch of state T starts and completes.
 */
public interface MemoryTrimmer<T> {
    Map<String, String> getExtraInfo(T state, int level);

    void onFetchCompleted();

    void onFetchStarted(T state, int level);
}
