/*
 * lazyOf wraps an already known value, so seriesEnabled.getValue() does no work and always yields
 * false.
 */
package app.layout;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Mini drama switches. seriesEnabled: the series (drama) tab is on; no file names its setting key or
 * value, so it is off.
 */
public final class MiniDramaSettings {
    public static final Lazy<Boolean> seriesEnabled = LazyKt.lazyOf(false);

    private MiniDramaSettings() {
    }
}
