/*
 * Holds one scene's views in a concurrent map; when the GC clears a soft reference, its entry
 * stays in the map with a null referent.
 */
package X;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The reusable kit views of one scene, by view key; soft references, so the GC may clear them.
 */
public final class ReusePool {
    public final Map<String, SoftReference<PreloadableKitView>> views = new ConcurrentHashMap<>();
}
