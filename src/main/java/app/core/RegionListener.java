package app.core;

/**
 * Listener interface for region callbacks.
 */
public interface RegionListener {
    /**
     * Called when the region changes.
     */
    void onRegionChanged();
}
