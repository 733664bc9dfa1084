/*
 * A static volatile switch. isEnabled reads it directly, so a write on one thread is seen by later
 * reads on others.
 */
package app.core;

/**
 * The experiment group of the network-info cache: caching applies when it or NetworkCacheSettings
 * is on. Off until something switches it on.
 */
public final class NetworkCacheExperiment {
    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
