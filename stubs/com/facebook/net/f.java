// Stand-in for the TTNet image fetcher of ByteDance's Fresco fork (com.facebook.net; TTNet is not in this build): it keeps the fetch callbacks the pipeline gives a fetcher and reports how long the last fetch took.
package com.facebook.net;

import android.os.SystemClock;

import app.core.MemoryTrimmer;

import java.util.Collections;
import java.util.Map;

import shared.TrimState;

public class f implements MemoryTrimmer<TrimState> {
    private volatile long fetchStartUptime;
    private volatile long lastFetchMs = -1;

    @Override
    public Map<String, String> getExtraInfo(TrimState state, int level) {
        return lastFetchMs < 0 ? null : Collections.singletonMap("fetch_time", String.valueOf(lastFetchMs));
    }

    @Override
    public void onFetchCompleted() {
        lastFetchMs = SystemClock.uptimeMillis() - fetchStartUptime;
    }

    @Override
    public void onFetchStarted(TrimState state, int level) {
        fetchStartUptime = SystemClock.uptimeMillis();
    }
}
