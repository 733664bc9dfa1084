/*
 * Ties a FeedChannel to a lifecycle owner so that the channel is torn down when the owner is
 * destroyed; the other lifecycle events do nothing.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public final class EntryLifecycleObserver implements LifecycleObserver3 {
    public final FeedChannel entry;

    public EntryLifecycleObserver(FeedChannel entry) {
        this.entry = entry;
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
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
    public final void onStart(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // On destroy the channel's items are cleared, this observer unregisters itself so it acts
        // only once, and the channel's registry entry is removed by its pageKey.
        this.entry.clearItems();
        lifecycleOwner.getLifecycle().removeObserver(this);
        String pageKey = this.entry.pageKey;
        FeedManagerRegistry.feeds.remove(pageKey);
    }
}
