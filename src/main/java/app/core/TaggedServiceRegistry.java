/*
 * A two-level static lookup: a tag selects a registry, and a class selects the service object
 * stored in that registry. Both levels are ConcurrentHashMaps, so get and put can be called from
 * any thread.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public final class TaggedServiceRegistry {
    /**
     * One registry per tag, each mapping a class to its service object.
     */
    public static final ConcurrentHashMap<String, TaggedServiceRegistry> registries = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Class, Object> services = new ConcurrentHashMap<>();

    public TaggedServiceRegistry() {
        new ConcurrentHashMap<>();
    }

    /**
     * Returns null when the tag has no registry or the class has no entry; the cast is unchecked.
     */
    public static <T> T get(Class<T> serviceClass, String tag) {
        // ConcurrentHashMap rejects null keys, so a null tag throws NullPointerException here.
        TaggedServiceRegistry registry = registries.get(tag);
        return registry != null ? (T) registry.services.get(serviceClass) : null;
    }

    /**
     * The first put for a tag creates that tag's registry.
     */
    public static void put(String tag, Class cls, Object service) {
        TaggedServiceRegistry registry = registries.get(tag);
        if (registry == null) {
            registry = new TaggedServiceRegistry();
            registries.put(tag, registry);
        }
        // A second put for the same tag and class replaces the earlier service. A null class or
        // service throws NullPointerException, because the map does not accept nulls.
        registry.services.put(cls, service);
    }
}
