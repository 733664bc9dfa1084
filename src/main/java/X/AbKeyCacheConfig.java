/*
 * Reads the experiment once, at class initialisation; later changes to the served value are not
 * seen by this field.
 */
package X;

import app.core.ExperimentSettings;

/**
 * The AB key cache experiment ("ab_key_cache_experiment"): 1 caches the AB keys in the background.
 */
public final class AbKeyCacheConfig {
    public static int cacheMode = ExperimentSettings.getIntBySource("ab_key_cache_experiment", 0, true, 0);

    private AbKeyCacheConfig() {
    }
}
