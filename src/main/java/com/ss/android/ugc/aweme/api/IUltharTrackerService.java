package com.ss.android.ugc.aweme.api;

/**
 * Page-load tracking service (UltharTrackerImpl). Its tracker factories wait for the tracker classes.
 */
public interface IUltharTrackerService {
    boolean isTrackerEnabled();
}
