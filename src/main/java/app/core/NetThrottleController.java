package app.core;

import com.bytedance.ttnet.throttle.TTNetThrottle;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the URL sets throttled through [TTNetThrottle], one per throttle flag.
 */
public final class NetThrottleController {

    // ---- Constants -------------------------------------------------------------------

    // Reusable empty array for toArray calls.
    public static final String[] EMPTY_ARRAY = new String[0];

    // ---- Per-URL values --------------------------------------------------------------

    public final Map<String, Integer> counters = new ConcurrentHashMap<>();

    // ---- URL set registries ----------------------------------------------------------

    /** URL sets for the throttle flags 1, 2, 4 and 8. */
    public Set<String> flag1Urls = new CopyOnWriteArraySet<>();
    /**
     * Each set's name matches the single-bit flag passed with it in stopThrottle.
     */
    public Set<String> flag2Urls = new CopyOnWriteArraySet<>();
    public Set<String> flag4Urls = new CopyOnWriteArraySet<>();
    public Set<String> flag8Urls = new CopyOnWriteArraySet<>();

    public long lastStopTime = -1;

    // ---- API ------------------------------------------------------------------------

    /** Stops throttling for the URLs of each set, passing the set's flag. */
    public final void stopThrottle() {
        // Each toArray takes a snapshot, so URLs added during the call are not stopped; an empty
        // set passes an empty array.
        TTNetThrottle.stop(flag1Urls.toArray(EMPTY_ARRAY), 1);
        TTNetThrottle.stop(flag2Urls.toArray(EMPTY_ARRAY), 2);
        TTNetThrottle.stop(flag4Urls.toArray(EMPTY_ARRAY), 4);
        TTNetThrottle.stop(flag8Urls.toArray(EMPTY_ARRAY), 8);
    }

}
