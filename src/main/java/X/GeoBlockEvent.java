/*
 * Listener contract that says by its type which list it joins.
 */
package X;

/**
 * A geo-blocking listener registered with IGeoBlockingService.registerListener: its type (1-based)
 * picks the listener list it joins.
 */
public interface GeoBlockEvent {
    int getType();
}
