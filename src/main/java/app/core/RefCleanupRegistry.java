/*
 * Holds a static reference queue and key map. Loading the class registers a ReferenceCleanupTask
 * with CleanupRegistrar once.
 */
package app.core;

import com.tiktok.ttm.ttmparam.container.TTMContainer;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;

public final class RefCleanupRegistry {
    public static final ReferenceQueue<TTMContainer> refQueue = new ReferenceQueue<>();
    public static final ConcurrentHashMap<ReferenceKey, Boolean> refMap = new ConcurrentHashMap<>();

    static {
        CleanupRegistrar.register(new ReferenceCleanupTask());
    }
}
