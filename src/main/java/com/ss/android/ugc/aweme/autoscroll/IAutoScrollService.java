/*
 * Reports whether auto scroll is running, takes a scroll state, and releases the service.
 */
package com.ss.android.ugc.aweme.autoscroll;

public interface IAutoScrollService {
    boolean isAutoScrolling();

    void release();

    void setScrollState(int state);
}
