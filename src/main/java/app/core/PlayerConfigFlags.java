package app.core;

import java.util.List;

/**
 * Read-only contract for player switches and limits: ABR, preload, cache, hardware decode, seek
 * and debug toggles, retry count, buffer size and bitrate levels.
 */
public interface PlayerConfigFlags {

    public boolean isAbrEnabled();

    public boolean isPreloadEnabled();

    public boolean isCacheEnabled();

    public int getMaxRetryCount();

    public boolean isHardwareDecodeEnabled();

    public List<Double> getBitrateLevels();

    public boolean isSeekOptimized();

    public boolean isDebugEnabled();

    public int getBufferSizeKb();

    public boolean isEnabled();
}
