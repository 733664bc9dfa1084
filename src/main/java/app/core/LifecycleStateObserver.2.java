/*
 * Mirrors a lifecycle into the shared StartedStateHolder: ON_START sets started to true, ON_STOP
 * sets it to false, and every other event leaves it unchanged.
 */
package app.core;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final StartedStateHolder holder;

    public LifecycleStateObserver(StartedStateHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent) {
        StartedStateHolder target = this.holder;
        if (lifecycleEvent == LifecycleEvent.ON_START) {
            target.started = true;
        } else if (lifecycleEvent == LifecycleEvent.ON_STOP) {
            target.started = false;
        }
    }
}
