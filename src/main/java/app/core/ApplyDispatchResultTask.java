/*
 * Runs on the network executor once ProcessDispatchTask has hashed a dispatch config. It stores
 * that hash on the shared TncConfigUpdater and records in its probe state the time spent since
 * startTime.
 */
package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

public final class ApplyDispatchResultTask extends NetworkDelayedTask {
    public final TncConfigUpdater fetcher;
    public final String result;
    public final String expectedKey;
    public final long startTime;

    public ApplyDispatchResultTask(TncConfigUpdater f, String r, String key, long t) {
        fetcher = f;
        result = r;
        expectedKey = key;
        startTime = t;
    }

    @Override
    public final void run() {
        TncConfigUpdater f = fetcher;
        // Ignore results that belong to another source
        if (!TextUtils.isEmpty(expectedKey) && !expectedKey.equalsIgnoreCase(f.configStr)) {
            return;
        }
        f.lastMd5 = result;
        f.probeState.lastMd5Duration.set(SystemClock.elapsedRealtime() - startTime);
    }
}
