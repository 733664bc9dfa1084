/*
 * Holds two flags that gate the change announcement: a lazily computed switch, which always yields
 * false here, and a volatile block flag read through isBlocked.
 */
package X;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Whether an AB response announces "config_changed" to the config-change listeners. The first
 * commit names no settings key for it, so it stays off; nothing blocks it.
 */
public final class ConfigChangeExperiment {
    public static final Lazy<Boolean> enabled = LazyKt.lazy(() -> Boolean.FALSE);
    /**
     * Volatile so a write on one thread is seen by readers on other threads without locking.
     */
    public static volatile boolean blocked;

    private ConfigChangeExperiment() {
    }

    public static boolean isBlocked() {
        return blocked;
    }
}
