/*
 * Holds no fields and reads nothing from outside, so its answers never change and any instance can
 * stand in for another, across threads too.
 */
package app.core;

/**
 * Every callback does nothing. Values are fixed: force-enabled, scale -12, mode 1.
 */
public final class FixedPlayerExperiment extends PlayerExperimentBase {
    @Override
    public final void onConfigChanged() {
    }

    @Override
    public final boolean isForceEnabled() {
        return true;
    }

    @Override
    public final void onSeek() {
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final float getScale() {
        return -12.0f;
    }

    @Override
    public final int getMode() {
        return 1;
    }
}
