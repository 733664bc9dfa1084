/*
 * Lifecycle observer that, on ON_DESTROY, removes its subscriber key from the shared map it was
 * given. If that leaves the map empty, it drops the type's entry from EventBus.subscribers.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

public final class ScopedCacheEntry implements LifecycleObserver {
    public final ConcurrentHashMap cache;
    public final Subscriber key;
    public final Type type;

    public ScopedCacheEntry(ConcurrentHashMap cache, Subscriber key, Type type) {
        this.cache = cache;
        this.key = key;
        this.type = type;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.cache.remove(this.key);
        // Checked after the removal, so the last subscriber to go clears the type.
        if (this.cache.isEmpty()) {
            EventBus.subscribers.remove(this.type);
        }
    }
}
