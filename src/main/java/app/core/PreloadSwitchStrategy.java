/*
 * Counts first-frame events and, past a flag-set count, starts delayed IO in the data loader once.
 * From then on it copies the bitrate-enabled setting into PreloadState.bitrateSet, which
 * PreloadStrategy reads.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

/**
 * 预加载开关策略，控制是否可以预加载
 */
public final class PreloadSwitchStrategy extends PlayerStrategy2 {

    public PreloadSwitchStrategy(StrategyContext sceneContext) {
        super(sceneContext);
    }

    @Override
    public boolean isPreloadEnabled() {
        return ((Boolean) PlayerFeatureFlags.preloadEnabledFlag.getValue()).booleanValue();
    }

    @Override
    public String getName() {
        return "PreloadSwitchStrategy";
    }

    @Override
    public List<String> getEventNames() {
        return Arrays.asList("PlayerCallback_FIRST_FRAME");
    }

    @Override
    public void onEvent(Object data, String eventName) {
        // The hash check runs first and equals confirms the match.
        if (eventName.hashCode() == -288279931 && eventName.equals("PlayerCallback_FIRST_FRAME")) {
            PreloadState.firstFrameCount++;
            // Triggers once: with a threshold of 3, the fourth first frame starts delayed IO and
            // sets delayedIoTriggered so later frames skip this.
            if (!PreloadState.delayedIoTriggered && 
                    PreloadState.firstFrameCount > ((Number) PlayerFeatureFlags.delayedIoFrameThreshold.getValue()).intValue()) {
                PreloadState.delayedIoTriggered = true;
                DataLoaderHolder.loader.startDelayedIo();
                EventReporter9.getInstance().report(null, "TRIGGER_DELAYED_IO_PRELOAD");
            }
            
            // Re-read on each first frame after delayed IO until it is true; once true, it stays
            // set.
            if (PreloadState.delayedIoTriggered && !PreloadState.bitrateSet) {
                DataLoaderHolder.loader.getClass();
                PreloadState.bitrateSet = FeatureFlags6.instance.bitrateEnabled;
            }
        }
    }
}
