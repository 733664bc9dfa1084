/*
 * Background job run with a cookie cache and an app context. On its first run for a cache in
 * delayed cold-start mode, it flushes the cookies buffered before init. Then, in the main process
 * with sync and wrapping both enabled, it either schedules a WebView cookie import or reports the
 * stored stats of the last sync. The choice depends on the stored result and the retry interval.
 * Finally it clears the cookie store's preferences file whenever a context is present.
 */
package app.core;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.keva.Keva;

import java.net.URI;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class CookieSyncTask implements Runnable {
    public final Context appContext;
    public final CookieCache syncTarget;

    @Override // java.lang.Runnable
    public final void run() {
        CookieCache syncTarget2 = this.syncTarget;
        Context context = this.appContext;
        // Flush the cookies buffered before the delayed initialization
        flushPending:
        {
            // compareAndSet lets this block run at most once per cache even if the task runs
            // again; the duration is measured from the cache's creation time.
            if (syncTarget2.syncStarted.compareAndSet(false, true)
                    && syncTarget2.initTiming == CookieInitTiming.COLD_START_DELAY_INIT) {
                syncTarget2.initDurationMs = System.currentTimeMillis() - syncTarget2.createdAtMs;
                try {
                    ConcurrentHashMap<URI, List<String>> pendingCookies = syncTarget2.pendingCookies;
                    // Flush and clear happen under the map's lock, so code locking the same map
                    // sees it either before the flush or after the clear.
                    synchronized (pendingCookies) {
                        if (syncTarget2.pendingCookies.isEmpty()) {
                            // An empty buffer leaves the block at once, which also skips the final
                            // flush.
                            break flushPending;
                        }
                        syncTarget2.flushCookies(true, syncTarget2.pendingCookies, true);
                        syncTarget2.pendingCookies.clear();
                    }
                    // Runs outside the lock, and only after a non-empty buffer was flushed.
                    syncTarget2.flush("", true);
                } catch (Throwable unused) {
                }
            }
        }
        CookieInitTiming initTiming = syncTarget2.initTiming;
        // Without a context, neither the sync decision nor the preferences clear happens.
        if (context != null) {
            CookieConfig config = CookieConfigHolder.instance;
            if (!config.repo.getBoolean("cookie_sync_disabled", false)
                    && !config.repo.getBoolean("cookie_wrap_disabled", false)
                    && ProcessUtils.isMainProcessByProcessFlag(context)) {
                Keva keva = CookieDbUtils.keva;
                int i2 = keva.getInt("cookie_sync_result", -1);
                long j = keva.getLong("cookie_last_sync_time", -1L);
                String string;
                // When the stored result is 6, no import is scheduled and the stored stats are
                // reported.
                if (i2 != 6) {
                    long j2 = config.repo.getLong("cookie_sync_retry_s", 3600L);
                    // Retries when no sync time is stored or the interval has passed. With the
                    // default 3600 s, a sync 30 minutes ago gives 1,800,000 ms, which is less than
                    // 3,600,000 ms, so stats are reported instead. A scheduled import starts after
                    // cookie_sync_delay_ms, 60000 ms by default.
                    if (j < 0 || System.currentTimeMillis() - j >= j2 * 1000) {
                        ExecutorHolder.scheduler.schedule(new WebViewCookieImportTask(context, initTiming),
                                config.repo.getLong("cookie_sync_delay_ms", 60000L), TimeUnit.MILLISECONDS);
                    } else {
                        string = keva.getString("cookie_synced_error", null);
                        CookieDbUtils.reportStats(j, true, keva.getLong("cookie_sync_cost_ms", -1L), i2, keva.getLong("cookie_sync_count", -1L), keva.getInt("cookie_db_path_index", -1), string);
                    }
                } else {
                    string = keva.getString("cookie_synced_error", null);
                    CookieDbUtils.reportStats(j, true, keva.getLong("cookie_sync_cost_ms", -1L), i2, keva.getLong("cookie_sync_count", -1L), keva.getInt("cookie_db_path_index", -1), string);
                }
            }
            try {
                String str = CookieStore.storageTag;
                // Falls back to a fixed file name when no storage tag is set.
                if (str == null) {
                    str = "cookieStore";
                }
                // Cleared on every run with a context, whichever sync branch was taken; failures
                // are ignored.
                SharedPref.from(context, 4, str).edit().clear().apply();
            } catch (Throwable unused) {
            }
        }
    }

    public CookieSyncTask(CookieCache cookieCache, Context context) {
        this.syncTarget = cookieCache;
        this.appContext = context;
    }
}
