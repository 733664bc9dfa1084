/*
 * Holds thread-shared lists and one flag. The fields are final, so an update changes the contents
 * of a list rather than replacing it.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** Request-log settings from the TNC config: headers to drop, skipped hosts/paths, opaque data. */
public final class LogConfig {
    /**
     * Copy-on-write lists let readers iterate while another thread updates the config, and each
     * iteration sees a fixed snapshot.
     */
    public final CopyOnWriteArrayList<String> headerRemoveList = new CopyOnWriteArrayList<>();
    /**
     * Starts false.
     */
    public final AtomicBoolean opaqueDataEnabled = new AtomicBoolean(false);
    public final CopyOnWriteArrayList<String> skipWildcharHosts = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<String> skipPaths = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<String> skipCookiePaths = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<String> skipCookieWildcharHosts = new CopyOnWriteArrayList<>();
}
