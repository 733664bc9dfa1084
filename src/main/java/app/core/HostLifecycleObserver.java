/*
 * Forwards the destroy event of a lifecycle owner to a FragmentLifecycleBinder and then stops
 * observing; the other events do nothing.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public final class HostLifecycleObserver implements LifecycleObserver3 {
    public final FragmentLifecycleBinder host;

    public HostLifecycleObserver(FragmentLifecycleBinder host) {
        this.host = host;
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        // getClass here only fails with NullPointerException if host is null; create does nothing
        // else.
        host.getClass();
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {

    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {

    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {

    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // The binder is told first and the observer then removes itself, so it reacts to only one
        // destroy.
        this.host.onStateChanged(lifecycleOwner);
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {

    }
}
