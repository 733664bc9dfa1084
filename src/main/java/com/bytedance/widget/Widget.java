package com.bytedance.widget;

import kotlin.Lazy;
import X.LazyInitializer;
import kotlin.LazyKt;
import androidx.lifecycle.Lifecycle;
import X.LifecycleEvent;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import X.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Acts as its own lifecycle owner and replays each event it observes on its host into its own
 * registry, so observers of the widget get the host's events in the same order.
 */
public class Widget implements LifecycleObserver, LifecycleOwner {

    /**
     * Built on first access; getLifecycle and every forwarded event share this one registry.
     */
    public final Lazy lifecycleRegistry = LazyKt.lazy(() -> {
        return new LifecycleRegistry(this);
    });

    public Widget() {
        LazyKt.lazy(new LazyInitializer(this, 30));
    }

    private final LifecycleRegistry getLifecycleRegistry() {
        return (LifecycleRegistry) lifecycleRegistry.getValue();
    }

    @OnLifecycleEvent(LifecycleEvent.ON_CREATE)
    public final void create$widget_release() {
        getLifecycleRegistry().handleLifecycleEvent(LifecycleEvent.ON_CREATE);
    }

    @OnLifecycleEvent(LifecycleEvent.ON_START)
    public final void start$widget_release() {
        getLifecycleRegistry().handleLifecycleEvent(LifecycleEvent.ON_START);
    }

    @OnLifecycleEvent(LifecycleEvent.ON_RESUME)
    public final void resume$widget_release() {
        getLifecycleRegistry().handleLifecycleEvent(LifecycleEvent.ON_RESUME);
    }

    @OnLifecycleEvent(LifecycleEvent.ON_PAUSE)
    public final void pause$widget_release() {
        getLifecycleRegistry().handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
    }

    @OnLifecycleEvent(LifecycleEvent.ON_STOP)
    public final void stop$widget_release() {
        getLifecycleRegistry().handleLifecycleEvent(LifecycleEvent.ON_STOP);
    }

    @OnLifecycleEvent(LifecycleEvent.ON_DESTROY)
    public final void destroy$widget_release() {
        getLifecycleRegistry().handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
    }

    @Override
    public Lifecycle getLifecycle() {
        return getLifecycleRegistry();
    }
}
