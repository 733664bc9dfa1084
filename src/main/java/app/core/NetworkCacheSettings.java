/*
 * A static volatile switch, read unsynchronised by isEnabled, so a write from any thread is
 * visible to later calls.
 */
package app.core;

/**
 * The settings switch of the network-info cache: caching applies when it or NetworkCacheExperiment
 * is on. Off until something switches it on.
 */
public final class NetworkCacheSettings {
    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
