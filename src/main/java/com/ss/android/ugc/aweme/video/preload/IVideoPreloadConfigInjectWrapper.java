/*
 * Takes a config and returns the one the player kit should use in its place.
 */
package com.ss.android.ugc.aweme.video.preload;

/**
 * Wraps the injected preload config before the player kit uses it.
 */
public interface IVideoPreloadConfigInjectWrapper {
    IVideoPreloadConfig wrap(IVideoPreloadConfig config);
}
