/*
 * Declares six argumentless void callbacks: start, stop, pause, resume, seek and reset.
 */
package com.ss.android.ugc.aweme.player.sdk.api;

/**
 * Strategy-center experiment service, told of each playback state change.
 */
public interface IStrategyCenterPreciseExpService {
    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onSeek();

    void onReset();
}
