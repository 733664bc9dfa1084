/*
 * Lifecycle observer tied to one AwemeViewHolder. Only onDestroy acts; the other callbacks are
 * deliberately empty.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

/**
 * Follows the page lifecycle for one feed item holder: when the page is destroyed the holder lets go
 * of its listeners and leaves the page's component tree.
 */
public final class AwemeEventHelper implements LifecycleObserver3 {
    public final AwemeViewHolder holder;

    public AwemeEventHelper(AwemeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // The holder is released first, so its listeners are dropped while this observer is still
        // registered.
        holder.release();
        // Removing itself stops the lifecycle from keeping this observer, and through it the
        // holder, after the page is destroyed; the lifecycle library allows removal during
        // dispatch.
        owner.getLifecycle().removeObserver(this);
    }
}
