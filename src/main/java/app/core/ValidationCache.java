/*
 * Shared manifest cache, keyed by request context and then by package directory; both shown
 * accesses synchronize on lock, since WeakHashMap is not thread-safe.
 */
package app.core;

import java.util.Map;
import java.util.WeakHashMap;

public final class ValidationCache {
    public static final ValidationCache INSTANCE = new ValidationCache();
    public static final Object lock = new Object();
    public static final WeakHashMap<ValidationRequestContext, Map<String, GeckoManifest>> cache = new WeakHashMap<>();
}
