/*
 * Holds no state, so its callbacks may come in any order, repeat, or never come, all with no
 * effect.
 */
package app.core;

/**
 * The session NoOpSessionTracker hands out: every session callback does nothing.
 */
public final class NoOpSessionCallback implements SessionCallback {
    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void end() {
    }
}
