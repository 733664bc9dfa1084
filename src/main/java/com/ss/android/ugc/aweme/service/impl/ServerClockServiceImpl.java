/*
 * Derives server time from the device clock plus a shared volatile offset, in milliseconds or in
 * whole seconds.
 */
package com.ss.android.ugc.aweme.service.impl;

import com.ss.android.ugc.aweme.language.IServerClockService;

/**
 * The server's clock, kept as an offset from the device clock.
 */
public final class ServerClockServiceImpl implements IServerClockService {
    public volatile long offsetMillis;

    @Override
    public final int getServerTime() {
        // Truncates the offset-adjusted milliseconds to whole seconds: 12,999 ms gives 12.
        return (int) (currentTimeMillis() / 1000L);
    }

    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }
}
