/*
 * A single volatile static flag, false until set, that any thread reads through isEnabled.
 */
package app.core;

/**
 * Whether this launch preloads; drawn by CommonPreloadTask.
 */
public final class PreloadSwitch {
    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
