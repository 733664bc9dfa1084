/*
 * Installs a CookieHandlerImpl as the JVM-wide default CookieHandler. The handler wraps the
 * WebView CookieManager unless syncDisabled is set. Installing or finding the handler counts down
 * initLatch, so threads in getCookieManager stop waiting. The two init entry points share one
 * install routine. initCookieSync also prepares CookieSyncManager, and if it fails on a background
 * thread of the main process it retries on the main thread. PlayerStats seekCount and seekTimeMs
 * receive System.nanoTime() stamps at the start and end of installation.
 */
package app.core;

import android.content.Context;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.ttnet.TTNetInit;

import java.net.CookieHandler;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import handler.AsyncTraceHandler;

public final class CookieInitializer {
    public static final Object lock = new Object();
    /**
     * When set, getCookieManager returns null without touching WebView.
     */
    public static final AtomicBoolean cookieManagerFailed = new AtomicBoolean(false);
    /**
     * Count of 1. One countDown, from markInitCompleted or from a waiter in getCookieManager,
     * opens it for good.
     */
    public static final CountDownLatch initLatch = new CountDownLatch(1);
    /**
     * Selects INIT_V2_DISABLE_COOKIE_MGR mode and skips every CookieManager.getInstance call.
     */
    public static final AtomicBoolean syncDisabled = new AtomicBoolean(false);

    public static void reportInitFailure(String message, CookieInitCallback callback) {
        // Does nothing unless cookie event reporting is enabled in the shared cookie config.
        if (!CookieConfigHolder.instance.repo.getBoolean("cookie_event_report_enabled", false)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("init", "failed");
            json.put("exception", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getClass() throws NullPointerException for a null callback, which makes a non-null
        // callback a precondition.
        callback.getClass();
        TTNetInit.getTTNetDepend();
    }

    public static CookieManager getCookieManager() {
        synchronized (lock) {
            try {
                // Serialized by lock, so callers wait one at a time, each up to 5000 ms, for
                // installation to finish.
                initLatch.await(5000L, TimeUnit.MILLISECONDS);
                // After a waiter times out, this countDown opens the latch, so later callers no
                // longer block even if installation never completed.
                initLatch.countDown();
            } catch (Exception e) {
            }
        }
        // Returns null in three cases: the failure flag is set, sync is disabled, or CookieManager
        // throws.
        if (cookieManagerFailed.get()) {
            return null;
        }
        CookieManager instance = null;
        if (!syncDisabled.get()) {
            try {
                instance = CookieManager.getInstance();
                // The manager is returned only after cookies are forced on.
                if (!instance.acceptCookie()) {
                    instance.setAcceptCookie(true);
                }
            } catch (Throwable ignored) {
            }
        }
        return instance;
    }

    public static void initCookieHandler(Context appContext, CookieInitCallback callback) {
        try {
            // A second call finds the installed handler and only repeats the completion signal, so
            // the handler is never replaced.
            if (java.net.CookieHandler.getDefault() instanceof CookieHandlerImpl) {
                markInitCompleted(callback);
                return;
            }
            // seekCount is stamped only once, on the first attempt, while it is still zero.
            if (PlayerStats.getInstance().seekCount == 0) {
                PlayerStats.getInstance().seekCount = System.nanoTime();
            }
            boolean disabled = syncDisabled.get();
            android.webkit.CookieManager cookieManager = null;
            CookieInitMode initMode = disabled ? CookieInitMode.INIT_V2_DISABLE_COOKIE_MGR : CookieInitMode.INIT_V1;
            if (!disabled) {
                try {
                    cookieManager = android.webkit.CookieManager.getInstance();
                } catch (Throwable error) {
                    // A CookieManager failure is reported, but installation still goes ahead with
                    // a null manager in INIT_V1 mode.
                    reportInitFailure(error.getMessage(), callback);
                }
            }
            // From here on, every java.net HTTP client in the process routes cookies through this
            // handler.
            java.net.CookieHandler.setDefault(new CookieHandlerImpl(appContext, cookieManager, initMode, new CookieCallbackWrapper(callback)));
            markInitCompleted(callback);
            PlayerStats.getInstance().seekTimeMs = System.nanoTime();
        } catch (Throwable error) {
            reportInitFailure(error.getMessage(), callback);
        }
    }

    /**
     * flag is passed unchanged to the retry and to notifyResult. After any outcome, callback is
     * cast to CookieInitResultCallback, so any other callback type throws ClassCastException.
     */
    public static void initCookieSync(final Context appContext, final boolean flag, final CookieInitCallback callback) {
        try {
            if (PlayerStats.getInstance().seekCount == 0) {
                PlayerStats.getInstance().seekCount = System.nanoTime();
            }
            if (!syncDisabled.get()) {
                // If this WebView setup throws, the handler install below is skipped and the outer
                // catch decides whether to retry.
                CookieSyncManager.createInstance(appContext);
                android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
            }
            try {
                // Repeats the install steps of initCookieHandler, including its early exit when a
                // CookieHandlerImpl is already the default.
                if (java.net.CookieHandler.getDefault() instanceof CookieHandlerImpl) {
                    markInitCompleted(callback);
                } else {
                    if (PlayerStats.getInstance().seekCount == 0) {
                        PlayerStats.getInstance().seekCount = System.nanoTime();
                    }
                    boolean disabled = syncDisabled.get();
                    android.webkit.CookieManager cookieManager = null;
                    CookieInitMode initMode = disabled ? CookieInitMode.INIT_V2_DISABLE_COOKIE_MGR : CookieInitMode.INIT_V1;
                    if (!disabled) {
                        try {
                            cookieManager = android.webkit.CookieManager.getInstance();
                        } catch (Throwable error) {
                            reportInitFailure(error.getMessage(), callback);
                        }
                    }
                    java.net.CookieHandler.setDefault(new CookieHandlerImpl(appContext, cookieManager, initMode, new CookieCallbackWrapper(callback)));
                    markInitCompleted(callback);
                    PlayerStats.getInstance().seekTimeMs = System.nanoTime();
                }
            } catch (Throwable error) {
                reportInitFailure(error.getMessage(), callback);
            }
        } catch (Throwable error) {
            // On a background thread of the main process, retry on the main thread
            if (ProcessUtils.isMainProcessByProcessFlag(appContext)
                    && Thread.currentThread() != Looper.getMainLooper().getThread()) {
                // The retry runs the whole method again on the main thread. On the main thread
                // itself, or in another process, a failure gets no retry and no report.
                new AsyncTraceHandler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        CookieInitializer.initCookieSync(appContext, flag, callback);
                    }
                });
                reportInitFailure(error.getMessage(), callback);
            }
        }
        ((CookieInitResultCallback) callback).notifyResult(flag);
    }

    /**
     * Releasing the latch comes first, so waiting getCookieManager callers proceed even if the
     * later steps throw.
     */
    public static void markInitCompleted(CookieInitCallback callback) {
        initLatch.countDown();
        callback.getClass();
        TTNetInit.setCookieInitCompleted();
    }
}
