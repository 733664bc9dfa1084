/*
 * Keeps a running flag that start and stop switch. Each refresh that arrives while the flag is on
 * stamps its wall-clock time, and a refresh before start or after stop leaves the stamp unchanged.
 */
package com.ss.android.ugc.aweme.incentive;

import com.bytedance.touchpoint.api.service.IIncentiveSparkService;

/**
 * Runs the incentive page's container; a refresh counts only while it runs.
 */
public final class IncentiveSparkServiceImpl implements IIncentiveSparkService {
    public volatile boolean running;
    /**
     * Milliseconds since the epoch of the last counted refresh, and zero until the first one.
     */
    public volatile long lastRefreshTime;

    @Override
    public final void refresh() {
        if (running) {
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void start() {
        running = true;
    }

    @Override
    public final void stop() {
        running = false;
    }
}
