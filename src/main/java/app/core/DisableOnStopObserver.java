/*
 * Calls set(false) on its setter for every lifecycle event it receives, without checking which
 * event it is.
 */
package app.core;

public final class DisableOnStopObserver implements LifecycleStateObserver {
    public final StateSetter callback;

    public DisableOnStopObserver(final StateSetter setter) {
        callback = setter;
    }

    @Override
    public final void onStateChanged(LifecycleHost source, LifecycleEvent event) {
        callback.set(false);
    }
}
