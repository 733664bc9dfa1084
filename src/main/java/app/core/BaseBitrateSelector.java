/*
 * Shared state for bitrate selectors: the rate lists, a MediaMetrics curve that configure
 * replaces, and a config fixed at construction.
 */
package app.core;

import java.util.List;

public abstract class BaseBitrateSelector implements PayloadBuilder {
    public List<? extends BitrateSpeedInfo> rateGroups;
    public List<? extends BitRateRange> rateEntries;
    public MediaMetrics curve;
    public final SelectorConfig config;

    public BaseBitrateSelector(SelectorConfig config) {
        this.config = config;
    }

    @Override
    public final void configure(MediaMetrics curve) {
        this.curve = curve;
    }
}
