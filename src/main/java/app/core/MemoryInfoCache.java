/*
 * Two separate volatile statics that start at zero and null. No lock ties them together.
 */
package app.core;

import android.os.Debug;

/**
 * The process memory infos last fetched, and when (System.currentTimeMillis).
 */
public final class MemoryInfoCache {
    public static volatile long lastUpdateTime;
    public static volatile Debug.MemoryInfo[] cachedInfos;
}
