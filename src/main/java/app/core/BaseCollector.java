/*
 * Abstract base holding a fixed SelectorConfig plus public metrics, bitrate ranges and speed
 * samples that other code fills in.
 */
package app.core;

import java.util.List;

public abstract class BaseCollector {
    public final SelectorConfig context;
    public MediaMetrics config;
    public List<? extends BitRateRange> items;
    public List<? extends BitrateSpeedInfo> hooks;

    public BaseCollector(final SelectorConfig context) {
        this.context = context;
    }
}
