/*
 * A one-shot task built on a TaskContext whose onStart does nothing.
 */
package app.core;

public final class NoopSessionTracker extends BaseOneShotTask {

    public NoopSessionTracker(TaskContext handler) {
        super(handler);
    }

    @Override
    public final void onStart() {
        // Noop
    }
}
