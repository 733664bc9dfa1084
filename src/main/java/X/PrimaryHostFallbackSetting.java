/*
 * Wraps the fallback host choice in a Lazy computed on first access; it always yields true, so the
 * primary host is used.
 */
package X;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Whether the client AB request goes to the primary host outside the regions AbHostRegionCheck
 * accepts. The first commit names no settings key for it: the primary host is kept.
 */
public final class PrimaryHostFallbackSetting {
    /**
     * A lazy initializer runs once, on the first read of the value.
     */
    public static final Lazy<Boolean> setting = LazyKt.lazy(() -> Boolean.TRUE);

    private PrimaryHostFallbackSetting() {
    }
}
