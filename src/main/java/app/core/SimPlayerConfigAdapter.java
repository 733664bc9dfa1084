/*
 * PlayerConfigFlags implementation that returns fixed values. The ISimPlayerConfig passed in is
 * stored but never read, so every answer is the same whatever the configuration holds.
 */
package app.core;

import com.ss.android.ugc.aweme.video.config.ISimPlayerConfig;

import java.util.Arrays;
import java.util.List;

public final class SimPlayerConfigAdapter implements PlayerConfigFlags {
    public final ISimPlayerConfig config;

    public SimPlayerConfigAdapter(ISimPlayerConfig config) {
        this.config = config;
    }

    @Override
    public List getBitrateLevels() {
        // The list has one entry, 1000.0. Arrays.asList makes it fixed-size, so callers cannot add
        // or remove levels.
        return Arrays.asList(new Double[]{1000.0});
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isCacheEnabled() {
        // Caching and hardware decoding are reported as off, while every other boolean flag here
        // reports true.
        return false;
    }

    @Override
    public boolean isAbrEnabled() {
        return true;
    }

    @Override
    public boolean isSeekOptimized() {
        return true;
    }

    @Override
    public int getMaxRetryCount() {
        return 204800;
    }

    @Override
    public boolean isPreloadEnabled() {
        return true;
    }

    @Override
    public boolean isHardwareDecodeEnabled() {
        return false;
    }

    @Override
    public int getBufferSizeKb() {
        return 90;
    }
}
