/*
 * Holds a shared no-op trim source.
 */
package shared;

import app.core.MemoryTrimSource;

/**
 * Fallback-mode instances of the pipeline: a memory-trim source that registers no listener, so
 * nothing is trimmed on memory events.
 */
public final class SharedInstances {
    /**
     * The lambda ignores the listener it is given, so registering never keeps a reference to it.
     */
    public static final MemoryTrimSource defaultInstance = listener -> {
    };
}
