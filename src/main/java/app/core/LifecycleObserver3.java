/*
 * Splits LifecycleEventObserver's single onStateChanged callback into six named methods; none has
 * a default, so implementers must provide all six, even if some are empty.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle observer with one callback per event.
 */
public interface LifecycleObserver3 extends LifecycleEventObserver {
    void onCreate(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    @Override
    default void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Each event reaches exactly one method with the same owner; every case breaks, so nothing
        // falls through.
        switch (event) {
            case ON_CREATE:
                onCreate(owner);
                break;
            case ON_START:
                onStart(owner);
                break;
            case ON_RESUME:
                onResume(owner);
                break;
            case ON_PAUSE:
                onPause(owner);
                break;
            case ON_STOP:
                onStop(owner);
                break;
            case ON_DESTROY:
                onDestroy(owner);
                break;
            // Reached only for ON_ANY, the one remaining Lifecycle.Event constant, which is
            // ignored.
            default:
                break;
        }
    }
}
