/*
 * Observes a lifecycle but acts only on destroy: it unregisters itself from the owner's lifecycle
 * and resets AnimationState. Every other event is a no-op.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCleaner implements LifecycleObserver3 {

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Removing itself first keeps the destroyed owner from sending this observer further
        // events.
        owner.getLifecycle().removeObserver(this);
        AnimationState.reset();
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
