/*
 * Memoises Resources.getIdentifier lookups in a concurrent map keyed by package, type and name, so
 * a repeat lookup skips the resource search.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Resource ids of this app's own package looked up by name, each looked up once: a found id never
 * changes while the app runs. Ids not found (0) are not kept.
 */
public final class ResourceIdCache {
    private static final ConcurrentHashMap<String, Integer> ids = new ConcurrentHashMap<>();

    public static int getIdentifier(String name, String defType, String defPackage) {
        // Example: name "icon", type "drawable" and package "app" give the key
        // "app:drawable/icon". A null package appears in the key as "null".
        String key = defPackage + ":" + defType + "/" + name;
        Integer cached = ids.get(key);
        if (cached != null) {
            return cached;
        }
        int id = AppContextManager.application.getResources().getIdentifier(name, defType, defPackage);
        if (id != 0) {
            ids.put(key, id);
        }
        return id;
    }
}
