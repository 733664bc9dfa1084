// Stand-in for TTNet's store-region manager (TTNet is not published): the region cookie and init region it keeps
// and the TNC version it counts. The store-region feature is off here, so no region cookie is stored or sent, and
// report() has no region server to tell.
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class ConfigReporter {
    private static final ConfigReporter INSTANCE = new ConfigReporter();

    public volatile boolean storeRegionEnabled;
    public volatile boolean initRegionDone;
    public volatile String appInitRegion;
    public volatile String regionCookie;
    public final AtomicInteger tncVersion = new AtomicInteger(0);
    public final AtomicInteger regionUpdateCount = new AtomicInteger(0);

    public static ConfigReporter getInstance() {
        return INSTANCE;
    }

    /** The stored region cookie, or null when none is stored. */
    public String loadCookie() {
        return this.regionCookie;
    }

    public void report() {
    }

    public void reportRegionUpdate() {
    }
}
