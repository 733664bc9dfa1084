/*
 * isEnabled returns the volatile flag, which starts false, so a write from any thread shows on the
 * next call.
 */
package app.core;

/**
 * Whether process memory info is reused for five minutes (CompatUtils.getProcessMemoryInfoCached).
 * Off until something switches it on.
 */
public final class MemoryInfoCacheConfig {
    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
