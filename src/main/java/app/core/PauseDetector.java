/*
 * Times a stage from its last reset and flags pauses and stops that happen within a short
 * threshold. reset stamps the start and clears state, and markPauseStart stamps a pause. The
 * check, stop and end hooks act only after a pause was marked and while still inside the
 * threshold. flushPendingEvent reports a saved short-pause event only once that window has passed.
 */
package app.core;

import java.util.Arrays;

public final class PauseDetector extends LifecycleStage {
    public long pauseStartTime;
    public long startTime;
    public String pendingEvent;
    public PauseDetector(LifecycleGroup lifecycle) {
        super(lifecycle);
    }

    @Override
    public final void reset() {
        startTime = System.currentTimeMillis();
        pauseStartTime = 0;
        pendingEvent = null;
    }

    public final boolean isShortPause() {
        // Example: started at 1000 ms with a 500 ms threshold, a call at 1400 gives true and one
        // at 1600 gives false.
        return System.currentTimeMillis() - startTime < shortThresholdMs;
    }

    @Override
    public final void markPauseStart() {
        pauseStartTime = System.currentTimeMillis();
    }

    @Override
    public final void checkShortPause() {
        // Zero means no pause was marked since reset.
        if (pauseStartTime > 0 && isShortPause()) {
            pendingEvent = "Short-Pause";
        }
    }

    @Override
    public final void flushPendingEvent() {
        String event = pendingEvent;
        // The saved event waits until the short window is over; it is not cleared here, so a later
        // flush reports it again.
        if (event != null && !isShortPause()) {
            report(event);
        }
    }

    @Override
    public final void logShortPauseStop() {
        // Same guard as checkShortPause, but it dispatches through PlayerDispatcher instead of
        // saving an event.
        if (pauseStartTime > 0 && isShortPause()) {
            new StageLogEvent();
            Arrays.copyOf(new Object[]{stageName}, 1);
            PlayerDispatcher.dispatch();
        }
    }

    @Override
    public final void onShortStop() {
        if (pauseStartTime > 0 && isShortPause()) {
            report("Short-Stop");
        }
    }

    @Override
    public final void logShortPauseEnd() {
        if (pauseStartTime > 0 && isShortPause()) {
            new StageLogEvent();
            Arrays.copyOf(new Object[]{stageName}, 1);
            PlayerDispatcher.dispatch();
        }
    }

}
