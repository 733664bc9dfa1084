/*
 * Holds static preload tuning values and a per-instance enabled flag; the set-based constructor
 * stores only the flag.
 */
package app.core;

import java.util.Set;

public final class PreloadConfig {
    public static int configQuality = 1;
    public static int stepCount = 10;

    public final boolean enabled;

    // 位 1 置位时使用默认值 false
    public PreloadConfig(boolean enabled, int defaultsMask) {
        // Example: mask 3 forces false, while mask 2 keeps the passed value.
        this.enabled = (defaultsMask & 1) != 0 ? false : enabled;
    }

    public PreloadConfig(boolean enabled, Set<String> includeSet, Set<String> excludeSet, Set<String> prefetchSet, Set<String> bypassSet) {
        this.enabled = enabled;
    }
}
