/*
 * Mutable holder of playback and network settings with no logic. codecType, displayMode, audioMode
 * and bitrateMode start at -1, cacheTtl at 3, and the rest at zero or false.
 */
package app.core;

public final class GearSettings {
    public int codecType = -1;
    public int displayMode = -1;
    public int audioMode = -1;
    public long cacheTtl = 3L;
    public final long[] bufferRanges = new long[2];
    public int bitrateMode = -1;
    public int bufferMode;
    public long maxBitrate;
    public boolean adaptiveEnabled;
    public int prefetchCount;
    public int segmentSize;
    public int startupTimeout;
    public int retryCount;
    public int networkTimeout;
    public int maxConnections;
    public int cacheSize;
    public int probeSize;
}
