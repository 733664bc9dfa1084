/*
 * Holds the registry for the name hybrid_ab, looked up in the shared registry map at class load. A
 * missing entry is rechecked under the map's lock before a new registry is created for the field.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public final class HybridAbHolder {

    public static final HybridAbRegistry hybridAb;

    static {
        ConcurrentHashMap<String, HybridAbRegistry> registries = HybridAbRegistry.instances;
        HybridAbRegistry registry = registries.get("hybrid_ab");
        if (registry == null) {
            synchronized (registries) {
                registry = registries.get("hybrid_ab");
                if (registry == null) {
                    registry = new HybridAbRegistry();
                }
            }
        }
        hybridAb = registry;
    }
}
