/*
 * Three lookups: a task for a source request, a raw list queried by two longs and keys, and a
 * result for a source key.
 */
package app.core;

import java.util.List;

/**
 * Source of preload tasks and resolved sources for the preloader.
 */
public interface PreloadSettings {
    VideoPreloadTask getPreloadTask(SourceRequest request);

    List queryTasks(long first, long second, String[] keys);

    SourceResult resolveSource(SourceKey request);
}
