/*
 * A tracker that reports itself as never enabled and owns a lifecycle recorder, an engagement
 * timer and a task holder, each built with this holder; it creates a main-looper handler only when
 * first needed.
 */
package app.core;

import android.os.Looper;

/**
 * Holds the main-thread handler and related trackers.
 */
public final class ScreenHandlerHolder extends BaseTracker {

    public MainHandler mainHandler;
    public final PageLifecycleRecorder lifecycleRecorder = new PageLifecycleRecorder(this);
    public final EngagementTimer durationTimer = new EngagementTimer(this);
    public final TaskHolder pageCounter = new TaskHolder(this);

    public ScreenHandlerHolder(AppContext6 handler) {
        super(handler);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * Creates the handler on the first call only; later calls keep the existing one.
     */
    public final void ensureMainHandler() {
        checkThread();
        if (mainHandler == null) {
            mainHandler = new MainHandler(Looper.getMainLooper());
        }
    }
}
