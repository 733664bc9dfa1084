/*
 * The lazy supplier always returns 0, so setting.getValue() always yields 0, the "no" value.
 */
package X;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Whether the AB key cache background task runs after an AB response (0 = no). The first commit
 * names no settings key for it, so it keeps its default, 0.
 */
public final class AbKeyCacheTaskSetting {
    public static final Lazy<Integer> setting = LazyKt.lazy(() -> 0);

    private AbKeyCacheTaskSetting() {
    }
}
