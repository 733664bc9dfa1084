/*
 * Gives each Widget its own lifecycle that follows a host's. When the Widget is added as an
 * observer to a host lifecycle, each annotated method receives the host event and replays it into
 * a LifecycleRegistry the Widget owns. Observers of the Widget's own lifecycle therefore move
 * through the same states as the host.
 */
package com.bytedance.widget;

import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

public class Widget implements LifecycleObserver, LifecycleOwner {

    /**
     * The registry has this Widget as its owner and is built on first getValue, whether that comes
     * from an event or from getLifecycle.
     */
    public final Lazy lifecycleRegistry = LazyKt.lazy(() -> {
        return new LifecycleRegistry(this);
    });

    public Widget() {
        LazyKt.lazy(() -> new LifecycleRegistry(this));
    }

    private final LifecycleRegistry getLifecycleRegistry() {
        return (LifecycleRegistry) lifecycleRegistry.getValue();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void create$widget_release() {
        // Each forward advances the registry's state and notifies its observers; for example,
        // ON_CREATE moves it from INITIALIZED to CREATED.
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void start$widget_release() {
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void resume$widget_release() {
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void pause$widget_release() {
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void stop$widget_release() {
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy$widget_release() {
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public Lifecycle getLifecycle() {
        return getLifecycleRegistry();
    }
}
