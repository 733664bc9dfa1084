/*
 * Keeps one play counter in an AtomicInteger and sets it back to 0 on reset, login and logout.
 */
package com.ss.android.ugc.aweme.feed.recommend.impl;

import com.ss.android.ugc.aweme.IFeedPlayNumService;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the feed videos played by the current user; a login or logout starts a new count.
 */
public final class FeedPlayNumServiceImpl implements IFeedPlayNumService {
    /**
     * Atomic, so a set and a read from different threads see a whole int.
     */
    public final AtomicInteger playNum = new AtomicInteger();

    @Override
    public final void reset() {
        playNum.set(0);
    }

    @Override
    public final void onLogin() {
        // Login and logout both go through reset(), so each new account starts counting from 0.
        reset();
    }

    @Override
    public final void onLogout() {
        reset();
    }
}
