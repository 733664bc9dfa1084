/*
 * Forwards each host lifecycle event to every registered component that is a LifecycleComponent,
 * passing the same event to that component's own registry and then logging the dispatch.
 * Components of other types are skipped, and the component map is read afresh on every event.
 */
package com.bytedance.android.hubble;

import X.ComponentEntry;
import X.ComponentRegistry;
import X.HubbleLog;
import X.LifecycleComponent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Iterator;
import java.util.Objects;

/**
 * 将宿主的生命周期事件分发给各个Hubble组件
 */
public final class HubbleModule$2 implements LifecycleEventObserver {

    public ComponentRegistry registry;

    public HubbleModule$2(ComponentRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Dispatch follows the iteration order of the registry's components map.
        Iterator iterator = this.registry.components.values().iterator();

        while (iterator.hasNext()) {
            ComponentEntry componentEntry = (ComponentEntry) iterator.next();
            if (componentEntry.component != null && componentEntry.component instanceof LifecycleComponent) {
                LifecycleComponent component = (LifecycleComponent) Objects.requireNonNull(componentEntry.component);

                // ON_ANY matches no case and is not forwarded, but the dispatch line is still
                // logged for it.
                switch (event) {
                    case ON_CREATE:
                        component.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                        break;
                    case ON_START:
                        component.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                        break;
                    case ON_RESUME:
                        component.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                        break;
                    case ON_PAUSE:
                        component.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                        break;
                    case ON_STOP:
                        component.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                        break;
                    case ON_DESTROY:
                        component.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                        break;
                }

                String msg = "dispatchEvent, component: " + component + ", event: " + event;
                HubbleLog.d(msg);
            }
        }

    }
}
