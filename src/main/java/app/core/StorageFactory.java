/*
 * Zero-argument function returning a new CacheStore built from a freshly constructed CacheConfig,
 * with null and 6 as its other constructor arguments.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StorageFactory extends Lambda implements Function0 {
    public StorageFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        final CacheConfig cacheConfig = new CacheConfig();
        return new CacheStore<>(cacheConfig, null, 6);
    }
}
