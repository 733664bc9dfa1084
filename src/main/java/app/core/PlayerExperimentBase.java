/*
 * Gives the player-experiment interface a neutral base: numeric values are 0, most flags are
 * false, and the lifecycle hooks do nothing. Of the hooks, only onPrepare, onDestroy, onSeek,
 * onLoop, onBufferUpdate and onRetry can be overridden; the rest are final and stay empty for
 * every subclass. The value methods are not final, so subclasses can replace them one by one.
 */
package app.core;

import com.ss.android.ugc.aweme.video.config.IPlayerExperiment;

/**
 * Base class for player experiments. Methods are no-ops or return
 * default values; subclasses override individual methods.
 */
public class PlayerExperimentBase implements IPlayerExperiment {

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isForceEnabled() {
        return false;
    }

    @Override
    public float getScale() {
        return 0.0f;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isVariantB() {
        // Decided by type alone: true for instances of NoOpPlayerExperiment or its subclasses,
        // false for all other instances.
        return this instanceof NoOpPlayerExperiment;
    }

    @Override
    public final void onCreate() {
        // no-op
    }

    @Override
    public void onPrepare() {
        // no-op
    }

    @Override
    public final void onResume() {
        // no-op
    }

    @Override
    public final void onStop() {
        // no-op
    }

    @Override
    public final void onPause() {
        // no-op
    }

    @Override
    public void onDestroy() {
        // no-op
    }

    @Override
    public final void onRelease() {
        // no-op
    }

    @Override
    public void onSeek() {
        // no-op
    }

    @Override
    public final void onFinish() {
        // no-op
    }

    @Override
    public void onLoop() {
        // no-op
    }

    @Override
    public void onBufferUpdate() {
        // no-op
    }

    @Override
    public void onRetry() {
        // no-op
    }

    @Override
    public final void onError() {
        // no-op
    }

    @Override
    public final void onSwitch() {
        // no-op
    }

    @Override
    public final void onConfigChanged() {
        // no-op
    }

    @Override
    public final void onQualityChanged() {
        // no-op
    }

    @Override
    public final void onSourceChanged() {
        // no-op
    }

    @Override
    public boolean isDefaultEnabled() {
        // Unlike the other flags in this class, this one defaults to true.
        return true;
    }
}
