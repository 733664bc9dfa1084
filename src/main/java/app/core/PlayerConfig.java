/*
 * Mutable set of player options, with nested retry, buffer, header and cache-settings objects. ABR
 * and preload default to true and the log level to 1. maxTasks is fixed at 30 and keepAlive at
 * true. Nested objects and lists start null until assigned.
 */
package app.core;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.List;

public final class PlayerConfig {

    public Context context;
    public boolean enableAbr = true;
    public boolean enablePreload = true;
    public boolean enableDebug;
    public PreloadNetClient cacheSettings;
    public PlayerRetryConfig retryConfig;
    public PlayerBufferConfig bufferConfig;
    public PlayerHeaderHolder headerHolder;
    public PlayerEngineType engineType;
    public boolean enableHardware;
    public boolean enableSeek;
    public int preloadSize;
    public int preloadCount;
    public int cacheDuration;
    public int surfaceMode;
    public HeaderProvider headerProvider;
    public int maxCacheSize;
    public int prepareTimeout;
    public int logLevel = 1;
    public final int maxTasks = 30;
    public int sampleCount;
    public int bufferCount;
    public int bufferBytes;
    public int decodeThreads;
    public final boolean keepAlive = true;
    public int bitrateLevel;
    public List<PlayerCallback> extraCallbacks;
    /**
     * Raw SparseArray keyed by int, so readers must cast each value to its stored type.
     */
    public SparseArray sparseSettings;
    public SparseIntArray sparseIntSettings;
}
