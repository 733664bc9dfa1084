package com.ss.android.ugc.aweme.video.preload;

/**
 * The preload configuration the host app gives the player kit.
 */
public interface IVideoPreloadConfig {
}
