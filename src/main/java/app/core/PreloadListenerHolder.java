/*
 * A stateless Bolts continuation kept as one shared INSTANCE. Its then method ignores the finished
 * task and returns null, so the continued task completes with a null result.
 */
package app.core;

import bolts.Continuation;
import bolts.Task;

/**
 * The continuation FeedPlayerListener schedules 120 s after the feed's first frame (once:
 * DeviceFeatureGate.started). No file shows what it runs; it ends the delayed task.
 */
public final class PreloadListenerHolder implements Continuation<Void, Object> {
    public static final PreloadListenerHolder INSTANCE = new PreloadListenerHolder();

    @Override
    public Object then(Task<Void> task) {
        return null;
    }
}
