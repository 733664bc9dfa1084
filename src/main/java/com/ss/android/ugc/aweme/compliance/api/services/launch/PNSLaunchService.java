/*
 * Declares three read-only counter getters returning long and one writer, recordVideoView, keyed
 * by the viewed item's id.
 */
package com.ss.android.ugc.aweme.compliance.api.services.launch;

/**
 * Launch and video-view counters that compliance features read (each view count capped at 200).
 */
public interface PNSLaunchService {
    long getUserVvCount();

    long getVvCount();

    void recordVideoView(String id);

    long getLaunchCount();
}
