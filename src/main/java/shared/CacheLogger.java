/*
 * Holds the network config passed in; it has no logging methods of its own.
 */
package shared;

/**
 * The error logger of an image disk cache, reporting under Lighten's network settings.
 */
public final class CacheLogger {
    public final NetworkConfig networkConfig;

    public CacheLogger(NetworkConfig networkConfig) {
        this.networkConfig = networkConfig;
    }
}
