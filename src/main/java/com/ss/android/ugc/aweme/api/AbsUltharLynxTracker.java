/*
 * Adds three abstract recorders to the empty IUltharLynxTracker; the time unit of both longs is
 * left to callers.
 */
package com.ss.android.ugc.aweme.api;

/**
 * A Lynx page's load tracker: the page's name and when its load began and ended.
 */
public abstract class AbsUltharLynxTracker implements IUltharLynxTracker {
    public abstract void markLoadStart(long time);

    public abstract void markLoadEnd(long time);

    public abstract void setPageName(String pageName);
}
