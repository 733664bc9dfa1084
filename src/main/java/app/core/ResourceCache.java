/*
 * Holds one process-wide on/off switch in an AtomicBoolean, off until set. The private constructor
 * blocks instances.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the network resource cache is on; NetworkInitTask turns it on for release (not debuggable) builds.
 */
public final class ResourceCache {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    private ResourceCache() {
    }
}
