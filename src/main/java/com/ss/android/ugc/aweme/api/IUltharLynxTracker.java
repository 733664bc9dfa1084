package com.ss.android.ugc.aweme.api;

/**
 * A hybrid page's load tracker, as a page's Spark context keys it.
 */
public interface IUltharLynxTracker {
}
