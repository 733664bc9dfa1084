/*
 * Checks how the lifecycle service registers and looks up listeners. Registering the same global
 * observer twice keeps one entry, and a second instance of a listener class is not added either.
 * Listeners returned for a lifecycle type come in global, scene, then type order. Scene and type
 * listeners are filled directly through the service's sceneListeners and keyListeners maps.
 */
package com.bytedance.pumbaa.hybrid.governance.api.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import X.GlobalObserver;
import X.LifecycleListener;
import X.LifecycleType;
import X.Scene;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class HybridLifecycleServiceImplTest {

    /**
     * Empty marker listeners; only identity and order are compared.
     */
    static final class Global implements LifecycleListener {
    }

    static final class PerScene implements LifecycleListener {
    }

    static final class PerType implements LifecycleListener {
    }

    @Test
    public void oneObserverPerClassAndListenersInGlobalSceneTypeOrder() {
        HybridLifecycleServiceImpl service = new HybridLifecycleServiceImpl();
        GlobalObserver first = new GlobalObserver() {
        };
        service.register(first);
        // The second registration of the same object adds nothing, so the lookup returns one
        // entry.
        service.register(first);
        assertEquals(1, service.getLifecycles(new Scene("web")).size());

        Scene scene = new Scene("web");
        LifecycleType type = new LifecycleType(scene);
        Global global = new Global();
        service.register(global);
        // A second Global instance is not kept, since the list below holds only the first one.
        service.register(new Global());
        PerScene perScene = new PerScene();
        PerType perType = new PerType();
        service.sceneListeners.put(scene, Collections.singletonList(perScene));
        service.keyListeners.put(type, Collections.singletonList(perType));

        List<LifecycleListener> listeners = service.getLifecyclesByType(type);
        assertEquals(Arrays.asList(global, perScene, perType), listeners);
        // A type for another scene still gets the global listener first.
        assertSame(global, service.getLifecyclesByType(new LifecycleType(new Scene("lynx"))).get(0));
    }
}
