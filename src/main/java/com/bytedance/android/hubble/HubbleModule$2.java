package com.bytedance.android.hubble;

import X.ComponentEntry;
import X.ComponentRegistry;
import X.HubbleLog;
import X.LifecycleComponent;
import X._0Aw;
import X._0B2;
import X._2JP;

import java.util.Iterator;
import java.util.Objects;

/**
 * 将宿主的生命周期事件分发给各个Hubble组件
 */
public final class HubbleModule$2 implements _2JP {

    public ComponentRegistry registry;

    public HubbleModule$2(ComponentRegistry registry) {
        this.registry = registry;
    }

    /**
     * Replays each host event on every LifecycleComponent's own registry. Entries with a null or
     * non-lifecycle component are skipped.
     */
    @Override
    public final void onStateChanged(_0B2 source, _0Aw event) {
        Iterator iterator = this.registry.components.values().iterator();

        while (iterator.hasNext()) {
            ComponentEntry componentEntry = (ComponentEntry) iterator.next();
            if (componentEntry.component != null && componentEntry.component instanceof LifecycleComponent) {
                LifecycleComponent component = (LifecycleComponent) Objects.requireNonNull(componentEntry.component);

                // An event without a case here is not forwarded, but it is still logged below.
                switch (event) {
                    case ON_CREATE:
                        component.registry.L(_0Aw.ON_CREATE);
                        break;
                    case ON_START:
                        component.registry.L(_0Aw.ON_START);
                        break;
                    case ON_RESUME:
                        component.registry.L(_0Aw.ON_RESUME);
                        break;
                    case ON_PAUSE:
                        component.registry.L(_0Aw.ON_PAUSE);
                        break;
                    case ON_STOP:
                        component.registry.L(_0Aw.ON_STOP);
                        break;
                    case ON_DESTROY:
                        component.registry.L(_0Aw.ON_DESTROY);
                        break;
                }

                String msg = "dispatchEvent, component: " + component + ", event: " + event;
                HubbleLog.d(msg);
            }
        }

    }
}
