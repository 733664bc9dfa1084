/*
 * A single volatile slot, so a write from any thread is seen by all readers.
 */
package app.core;

import android.net.NetworkInfo;

/**
 * The active network info last fetched by CompatUtils.getActiveNetworkInfoCached.
 */
public final class NetworkInfoCache {
    public static volatile NetworkInfo cachedInfo;
}
