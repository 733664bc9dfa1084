/*
 * Declares three argumentless callbacks, with no return value, for playback events.
 */
package com.ss.android.ugc.aweme.player.sdk.api;

/**
 * Player portrait service, told when playback starts, stops and is released.
 */
public interface IPortraitService {
    void onStart();

    void onStop();

    void onRelease();
}
