/*
 * Preload settings source that answers every lookup with null, shared as one instance; callers
 * must treat null as no task, no task list and no source.
 */
package app.core;

import java.util.List;

public final class NullPreloadSource implements PreloadSettings {
    public static final NullPreloadSource INSTANCE = new NullPreloadSource();

    @Override
    public VideoPreloadTask getPreloadTask(SourceRequest request) {
        return null;
    }

    @Override
    public List queryTasks(long first, long second, java.lang.String[] keys) {
        return null;
    }

    @Override
    public SourceResult resolveSource(SourceKey request) {
        return null;
    }
}
