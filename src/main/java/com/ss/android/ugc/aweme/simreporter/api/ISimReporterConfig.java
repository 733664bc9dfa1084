package com.ss.android.ugc.aweme.simreporter.api;

/**
 * Settings of the player kit's playback event reporter; the app sets none of its own.
 */
public interface ISimReporterConfig {
}
