/*
 * A single void call with no inputs, so each implementation carries its own settings.
 */
package com.ss.android.ugc.playerkit.cache;

/**
 * The video cache's configuration step, run before the cache is used (VideoCacheUtils).
 */
public interface IVideoCacheConfig {
    void configure();
}
