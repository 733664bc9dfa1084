/*
 * Two static copy-on-write lists, so listeners can be added on any thread while others iterate
 * without locking or ConcurrentModificationException.
 */
package X;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The geo-blocking listeners registered through GeoBlockingService: the primary ones (type 1) and
 * the secondary ones (type 2).
 */
public final class GeoBlockReporter {
    public static final List<GeoBlockEvent> primaryListeners = new CopyOnWriteArrayList<>();
    public static final List<GeoBlockEvent> secondaryListeners = new CopyOnWriteArrayList<>();
}
