/*
 * Process-wide set of recorded feature names.
 */
package shared;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Names of the governance features that have run in this process.
 */
public final class FeatureUsage {
    /**
     * A concurrent key set, so record may run on any thread; recording a name a second time
     * changes nothing.
     */
    public static final Set<String> used = ConcurrentHashMap.newKeySet();

    private FeatureUsage() {
    }

    public static void record(String feature) {
        used.add(feature);
    }
}
