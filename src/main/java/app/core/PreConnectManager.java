/*
 * Warms up HTTP connections ahead of real requests. preconnectAsync hands the URL list to a
 * ListFlushTask when called on the main thread and otherwise runs preconnect directly. preconnect
 * normalizes each URL and rewrites it through the URL dispatcher when that gives a valid URL. It
 * then submits one task per valid URL to the shared OkHttp3PreConnectManager executor: a plain
 * PreconnectTask on blockCallClient, or an AltSvcPreconnectTask on the main client, depending on
 * the alt-svc bypass decision. scheduleRefresh replaces any previously scheduled FlushTimerTask
 * with a new one.
 */
package app.core;

import android.net.Uri;
import android.os.Looper;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.connection.OkHttp3PreConnectManager;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.DispatchResult;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLDispatcher;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLRequest;
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class PreConnectManager {
    public static volatile PreConnectManager instance;
    /**
     * The currently scheduled timer task, kept so the next scheduleRefresh can cancel it.
     */
    public volatile FlushTimerTask refreshTask = null;
    public final CopyOnWriteArrayList<String> hostList = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<String> blockList = new CopyOnWriteArrayList<>();
    /**
     * In seconds; scheduleRefresh turns this into the timer delay, so the default 90 gives 90,000
     * ms.
     */
    public final AtomicInteger timeoutSeconds = new AtomicInteger(90);
    public final CopyOnWriteArrayList<String> whiteList = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<String> pendingUrls = new CopyOnWriteArrayList<>();
    public final AtomicInteger refreshSeconds = new AtomicInteger(60);
    public final AtomicInteger maxThreads = new AtomicInteger(8);
    public final AtomicLong intervalMillis = new AtomicLong(5000);
    public final AtomicBoolean started = new AtomicBoolean(false);

    public static PreConnectManager getInstance() {
        if (instance == null) {
            synchronized (PreConnectManager.class) {
                if (instance == null) {
                    instance = new PreConnectManager();
                }
            }
        }
        return instance;
    }

    public final synchronized void scheduleRefresh() {
        if (this.refreshTask != null) {
            TaskExecutor.getExecutor(TaskType.NETWORK).cancel(this.refreshTask);
        }
        // Multiplying by 1000L makes the product a long, so large second counts do not overflow
        // int.
        long delayMillis = this.timeoutSeconds.get() * 1000L;
        this.refreshTask = new FlushTimerTask(this, delayMillis);
        TaskExecutor.getExecutor(TaskType.NETWORK).submit(this.refreshTask);
    }

    public final void preconnectAsync(List<String> rawUrls) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            new ListFlushTask(this, rawUrls).dispatch();
        } else {
            preconnect(rawUrls);
        }
    }

    /**
     * A null list is ignored; URLs are processed in list order and duplicates are kept, so each
     * copy gets its own task.
     */
    public static void preconnect(List<String> rawUrls) {
        if (rawUrls != null) {
            ArrayList<String> targets = new ArrayList<>();
            Iterator<String> it = rawUrls.iterator();
            while (it.hasNext()) {
                String raw = it.next();
                String target = raw;
                Uri uri = Uri.parse(target);
                // A URL with only a scheme and host has an empty path and gains a trailing slash
                // before dispatch; a null path, as from an opaque URI, leaves it unchanged.
                if (uri.getPath() != null && uri.getPath().isEmpty()) {
                    target = target + "/";
                }
                URLRequest request = new URLRequest(target, "GET");
                // The dispatcher's result is used only if it is a valid URL; otherwise the
                // normalized original is kept.
                DispatchResult result = URLDispatcher.inst().getDispatchResultForUrl(request);
                if (result != null && UrlUtils.isValidUrl(result.mDispatchedURL)) {
                    target = result.mDispatchedURL;
                }
                targets.add(target);
            }
            // Creates the shared OkHttp3PreConnectManager on first use with the same
            // double-checked pattern as this class's own singleton.
            if (OkHttp3PreConnectManager.instance == null) {
                synchronized (OkHttp3PreConnectManager.class) {
                    if (OkHttp3PreConnectManager.instance == null) {
                        OkHttp3PreConnectManager.instance = new OkHttp3PreConnectManager();
                    }
                }
            }
            OkHttp3PreConnectManager manager = OkHttp3PreConnectManager.instance;
            for (String target : targets) {
                // Invalid URLs are skipped without notice, checked after any dispatch rewrite.
                if (UrlUtils.isValidUrl(target)) {
                    // Each URL has its own try block, so a failure drops only that URL and the
                    // loop moves on.
                    try {
                        AltSvcBypassManager resolver = AltSvcBypassManager.getInstance();
                        OkHttpClient client = manager.client;
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(target);
                        // The request is built only to ask the alt-svc resolver and is never
                        // executed in this method.
                        AltSvcInfo bypass = resolver.resolveBypass(client, requestBuilder.build());
                        // Any reason other than NOT_BYPASS sends the URL through blockCallClient;
                        // NOT_BYPASS uses the main client and passes the resolver's host to
                        // AltSvcPreconnectTask.
                        if (bypass.reason != BypassReason.NOT_BYPASS) {
                            PriorityThreadPoolExecutor executor = manager.executor;
                            OkHttpClient bypassClient = manager.blockCallClient;
                            executor.execute(new PreconnectTask(bypassClient, target));
                            continue;
                        }
                        PriorityThreadPoolExecutor executor = manager.executor;
                        OkHttpClient directClient = manager.client;
                        String bypassInfo = bypass.host;
                        executor.execute(new AltSvcPreconnectTask(directClient, target, bypassInfo));
                    } catch (Throwable th) {
                    }
                }
            }
        }
    }
}
