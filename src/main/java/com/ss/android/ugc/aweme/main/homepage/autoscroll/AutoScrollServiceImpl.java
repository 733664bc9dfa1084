/*
 * Tracks a scroll state and derives an auto-scrolling flag from it: any state other than
 * STATE_IDLE (0) counts as scrolling.
 */
package com.ss.android.ugc.aweme.main.homepage.autoscroll;

import com.ss.android.ugc.aweme.autoscroll.IAutoScrollService;

public final class AutoScrollServiceImpl implements IAutoScrollService {
    public static final int STATE_IDLE = 0;
    public volatile int scrollState = STATE_IDLE;
    public volatile boolean autoScrolling;

    @Override
    public final boolean isAutoScrolling() {
        return autoScrolling;
    }

    @Override
    public final void release() {
        autoScrolling = false;
        scrollState = STATE_IDLE;
    }

    @Override
    public final void setScrollState(int state) {
        scrollState = state;
        // For example, setScrollState(2) makes isAutoScrolling true, and setScrollState(0) makes
        // it false again.
        autoScrolling = state != STATE_IDLE;
    }
}
