/*
 * Pairs an on/off check with a per-page tracker factory; callers must null-check the tracker
 * before recording load times with it.
 */
package com.ss.android.ugc.aweme.api;

/**
 * Page-load tracking service (UltharTrackerImpl). Its tracker factories wait for the tracker classes.
 */
public interface IUltharTrackerService {
    boolean isTrackerEnabled();

    /** A tracker for a page on engine, or null. */
    AbsUltharLynxTracker createTracker(X.TrackerEngine engine, String pageName);
}
