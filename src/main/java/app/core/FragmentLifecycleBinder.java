package app.core;

import androidx.lifecycle.LifecycleOwner;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

// Subscribes a host to its fragment's lifecycle. onStateChanged is an empty
// hook that subclasses may override.
public class FragmentLifecycleBinder {
    public final FragmentHostAdapter host;

    /**
     * Registers the observer only when both fragment and lifecycle are non-null; otherwise this
     * binder never receives lifecycle callbacks.
     */
    public FragmentLifecycleBinder(FragmentHostAdapter host) {
        this.host = host;
        HostLifecycleObserver observer = new HostLifecycleObserver(this);
        Fragment fragment = host.fragment;
        if (fragment != null) {
            Lifecycle lifecycle = fragment.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(observer);
            }
        }
    }

    public void onStateChanged(LifecycleOwner owner) {
    }
}
