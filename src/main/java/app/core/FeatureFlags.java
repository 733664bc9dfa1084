/*
 * Exposes the start-up flag mask: LiteSpOptConfig computes it on first access, and later calls
 * reuse that value.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Start-up switches read from the cold-start AB values.
 */
public final class FeatureFlags {
    /** The "lite_sp_opt_exp" bits: 0x1 lets SharedPrefsProvider use the replacement store, 0x80 raises QueuedWork's thread. */
    public static final Lazy spOptFlags = LazyKt.lazy(new LiteSpOptConfig());

    private FeatureFlags() {
    }

    public static int getFlags() {
        // The Lazy is untyped, so its value is cast to Number and narrowed to int.
        return ((Number) spOptFlags.getValue()).intValue();
    }
}
