/*
 * Picks one host for a route by probing candidate hosts through a speed URL, then records and
 * caches the outcome. start() claims the running flag, chooses a scheme through switchScheme() and
 * calls the subclass's doRequest(). probe() sends one host's request on a shared pool, or joins an
 * existing result for the same url through checkCache(). onFinished() writes timings into shared
 * HostMetrics and passes the result to every selector that waited on that url. onSelectionDone()
 * sorts two-host outcomes into a SelectionResult, updates the manager's cache map with a delayed
 * disk write, clears the running flag and posts message 1 to resume the owning task.
 */
package app.core;

import android.os.Message;
import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLDispatcher;
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public abstract class RouteSelector implements RouteCallback {
    public static final int DEFAULT_STATE = 0;

    /**
     * Used by switchScheme as a bit set of SchemeOption values; the cache entries are keyed by the
     * static networkType() result instead.
     */
    public final int networkType;
    public final String firstHost;
    public final int sourceType;
    public final long routeId;
    public final String hostName;

    public volatile List<RouteHost> hosts = new ArrayList<>();
    public volatile String scheme;
    public volatile String selectedUrl;

    /**
     * Stays -1 unless a fresh cache entry was read in the constructor; probe() also sends this
     * value as source_type.
     */
    public final AtomicInteger cacheStatus = new AtomicInteger(-1);
    public final AtomicLong startTime = new AtomicLong(0);
    public final AtomicLong finishTime = new AtomicLong(0);
    /**
     * Changes from UNKNOWN only for routes with exactly two hosts.
     */
    public volatile SelectionResult selectionResult = SelectionResult.UNKNOWN;

    /**
     * Host with the smallest priority value; ties keep the earlier host, and an empty list leaves
     * it null.
     */
    public volatile String preferredHost;

    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicInteger retryCount = new AtomicInteger(0);
    public boolean useCache = true;
    /**
     * Index of the host that probe() tests next; switchScheme resets it to 0.
     */
    public final AtomicInteger hostIndex = new AtomicInteger(0);
    /**
     * Incremented once for each finished selection.
     */
    public final AtomicInteger version = new AtomicInteger(0);
    public final SelectionMode mode;
    public volatile RouteTaskHandle taskHandle = null;

    /**
     * Must be set before probe() or onFinished() runs, since both use it without a null check.
     */
    public ConcurrentMap<String, HostMetrics> metricsMap = null;

    public RouteSelector(int networkType, int sourceType, long routeId,
                         SelectionMode mode, String hostName,
                         List hosts, List hostNames) {
        // Starting at MAX_VALUE lets any real priority replace it in the loop at the end of the
        // constructor.
        int preferIndex = Integer.MAX_VALUE;

        this.hosts = hosts;
        this.mode = mode;
        this.networkType = networkType;
        this.firstHost = hostNames != null && !hostNames.isEmpty() ? (String) hostNames.get(0)
                : "";
        this.hostName = hostName;
        this.routeId = routeId;
        this.sourceType = sourceType;

        // The label lets a bad number in the entry skip the cache read while the preferred host is
        // still chosen below.
        readCache:
        if (isCacheEnabled() && !RouteSelectionManager.getInstance().loading.get()
                && routeId != -1 && !TextUtils.isEmpty(hostName)) {
            // Same key that onSelectionDone writes, so a selection saved earlier can be reused
            // here.
            String key = "ttdispatch_" + routeId + "_" + hostName;
            String value =
                    (String) RouteSelectionManager.getInstance().configMap.get(key);

            if (!TextUtils.isEmpty(value)) {
                // cached entry: networkType|savedAtSeconds|url
                String[] strArray = value.split("\\|");
                if (strArray.length == 3) {
                    int cacheNetworkType = 0;
                    long cacheSaveTime;

                    try {
                        cacheNetworkType = Integer.parseInt(strArray[0]);
                        cacheSaveTime = Long.parseLong(strArray[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        break readCache;
                    }

                    // An entry saved on another network kind, such as wifi versus mobile, is
                    // ignored.
                    if (cacheNetworkType == networkType()) {
                        long timeout = URLDispatcher.inst().mRouteSelectionConfig.cacheTimeout.get();
                        // Both sides are in seconds. If the entry was saved at 1000, the time is
                        // now 1300 and the timeout is 300, then 300 <= 300 and the url is used.
                        if ((System.currentTimeMillis() / 1000 - cacheSaveTime) <= timeout) {
                            String url = strArray[2];
                            // An invalid url leaves selectedUrl unset and cacheStatus at -1.
                            if(UrlUtils.isValidUrl(url)) {
                                this.selectedUrl = url;
                                cacheStatus.set(CacheState.CACHED.mValue);
                            }
                        }
                    }
                }
            }
        }

        for (RouteHost endpoint : (List<RouteHost>) hosts) {
            if (endpoint.priority < preferIndex) {
                preferIndex = endpoint.priority;
                this.preferredHost = endpoint.host;
            }
        }
    }

    /**
     * Returns 2 for any mobile kind, 1 for wifi and 0 for everything else; 0 turns off cache
     * writes in onSelectionDone.
     */
    public static int networkType() {
        NetworkType type = NetworkUtils.detectNetworkType(((AppInfo) AppConfig.instance).getContext());

        switch (type) {
            case MOBILE:
            case MOBILE_2G:
            case MOBILE_3G:
            case MOBILE_4G: {
                return 2;
            }

            case WIFI: {
                return 1;
            }
        }
        return 0;
    }

    public abstract void doRequest();

    /**
     * Copies shared metrics into one host's stats; duration is endTime minus startTime, and any
     * null argument makes this do nothing.
     */
    public static void fillResult(RouteHost route, HostMetrics metrics) {
        if (route == null || route.stats == null || metrics == null) {
            return;
        }

        route.stats.finishTime = System.currentTimeMillis();
        route.stats.latency = metrics.latency;
        route.stats.duration = metrics.endTime - metrics.startTime;
        route.stats.rawTime = metrics.rawTime;
        route.stats.requestStart = metrics.startTime;
        route.stats.requestEnd = metrics.endTime;
        route.stats.statusCode = metrics.statusCode;
        route.stats.errorCode = metrics.errorCode;
        route.stats.retries = metrics.retries;
    }

    @Override
    public final void onFinished(RouteHost route, String host, long startTime, 
                                long rawTime, int statusCode, int recvCode, int errorCode, 
                                int retries, int latency0) {
        // -1 marks failure; only a 200 status measures a latency.
        long latency = -1L;
        ResultCode code = ResultCode.ERR_FAILED;

        if (statusCode == 200) {
            latency = System.currentTimeMillis() - startTime;
            // The reported latency replaces the measured one only when the config flag is set and
            // that value is positive.
            if (URLDispatcher.inst().mRouteSelectionConfig.useConfigLatency.get() && latency0 > 0) {
                latency = latency0;
            }
            code = ResultCode.OK;
        }

        // get then putIfAbsent, so racing callers all end up writing to the same HostMetrics
        // instance.
        HostMetrics metrics = this.metricsMap.get(host);
        if (metrics == null) {
            metrics = new HostMetrics();
            HostMetrics prevMetrics = this.metricsMap.putIfAbsent(host, metrics);
            if (prevMetrics != null) {
                metrics = prevMetrics;
            }
        }

        HostMetrics cachedMetrics = metrics;

        List<RouteCallback> probes;
        List<RouteHost> targets;
        // Results are recorded and the waiter lists copied and cleared in one locked step, so each
        // waiter is told once. The two lists were filled in pairs by checkCache, so index i of
        // each belongs together.
        synchronized (cachedMetrics.lock) {
            long endTime = System.currentTimeMillis();
            // A status of zero or less falls back to recvCode; latency was already decided from
            // the original status above.
            statusCode = statusCode > 0 ? statusCode : recvCode;

            cachedMetrics.latency = latency;
            cachedMetrics.rawTime = rawTime;
            cachedMetrics.startTime = startTime;
            cachedMetrics.endTime = endTime;
            cachedMetrics.statusCode = statusCode;
            cachedMetrics.errorCode = errorCode;
            cachedMetrics.retries = retries;

            probes = new ArrayList<>(cachedMetrics.waiters);
            targets = new ArrayList<>(cachedMetrics.pendingHosts);

            cachedMetrics.waiters.clear();
            cachedMetrics.pendingHosts.clear();
        }

        // Callbacks run outside the lock, so a callback that probes again cannot block on it.
        this.onResult(route, metrics, code, false);
		
        for (int i = 0; i < probes.size(); i++) {
            ((RouteCallback) probes.get(i)).onResult(targets.get(i), metrics, code, false);
        }
    }

    private boolean isCacheEnabled() {
        return URLDispatcher.inst().mRouteSelectionConfig.cacheEnabled.get();
    }

    public final boolean switchScheme() {
        // Needs a non-null scheme; start() sets it to "" before calling.
        String overrideScheme = this.scheme;
        SchemeOption scheme = SchemeOption.MASK_PRESERVE;

        if (overrideScheme.equals("https")) {
            scheme = SchemeOption.HTTPS_ENABLE;
        } else if (overrideScheme.equals("http")) {
            scheme = SchemeOption.HTTP_ENABLE;
        }

        int mask;
        // Searches upward from the bit just above the current scheme's option, and stops at the
        // first bit set in networkType or once past SCHEME_OPTION_LAST. An empty scheme maps to
        // MASK_PRESERVE, so the first call starts from the lowest option above it.
        for (mask = scheme.value << 1; mask <= SchemeOption.SCHEME_OPTION_LAST.value; mask <<= 1) {
            if ((this.networkType & mask) != 0) {
                break;
            }
        }

        if (mask <= SchemeOption.SCHEME_OPTION_LAST.value) {
            if (mask == SchemeOption.HTTPS_ENABLE.value) {
                this.scheme = "https";
            } else if (mask == SchemeOption.HTTP_ENABLE.value) {
                this.scheme = "http";
            } else {
                // A matched bit that is neither HTTPS nor HTTP gives "", which probe() rejects
                // with ERR_INVALID_ARGUMENT.
                this.scheme = "";
            }

            // Every host is probed again under the new scheme.
            this.hostIndex.set(0);
            return true;
        }

        // No allowed scheme is left; start() then ends the selection with ERR_FAILED.
        return false;
    }

    public final void onSelectionDone(String host, ResultCode code) {
        boolean hasCached;

        // Synchronized so that two completions cannot interleave their updates to selectedUrl, the
        // cache and the flags.
        synchronized (this) {
            // With the optimize flag on, a result that arrives after running was cleared is
            // ignored completely: no cache update and no task resume.
            if (!URLDispatcher.inst().mEnableRsConfigChangedOptimize.get() || this.running.get()) {
                if (code == ResultCode.OK && !TextUtils.isEmpty(host)) {
                    hasCached = true;
                    this.selectedUrl = this.scheme + "://" + host;
                } else {
                    hasCached = false;
                    this.selectedUrl = "";
                }

                // If hosts[0] is the preferred host it is preferred and hosts[1] is the backup;
                // otherwise the order is reversed.
                if (this.hosts.size() == 2) {
                    RouteHost preferred = this.hosts.get(0).host.equals(this.preferredHost)
                                          ? this.hosts.get(0)
                                          : this.hosts.get(1);
                    RouteHost backup = this.hosts.get(0).host.equals(this.preferredHost)
                                       ? this.hosts.get(1)
                                       : this.hosts.get(0);

                    // -1 means no stats or a failed probe; -2 is set by probe() while a request is
                    // still in flight.
                    long preferredLatency = -1L;
                    long backupLatency = -1L;
                    
                    if (preferred != null && preferred.stats != null) {
                        preferredLatency = preferred.stats.latency;
                    }

                    if (backup != null && backup.stats != null) {
                        backupLatency = backup.stats.latency;
                    }

                    if (this.mode == SelectionMode.CONCURRENT_ROUTE_SELECTION) {
                        if (preferredLatency == -2L && backupLatency > 0L) {
                            this.selectionResult = SelectionResult.CONCURRENT_PREFER_TESTING_BACKUP_SUCCESS;
                        } else if (preferredLatency > 0L && backupLatency == -2L) {
                            this.selectionResult = SelectionResult.CONCURRENT_PREFER_SUCCESS_BACKUP_TESTING;
                        } else if (preferredLatency != -1L) {
                            if (backupLatency != -1L) {
                                // Priority works as a penalty added to latency. With preferred at
                                // 80 ms and priority 0, and backup at 60 ms and priority 30, 80 <
                                // 90 and the preferred host wins.
                                if (preferredLatency + preferred.priority 
                                    < backupLatency + backup.priority) {
                                    this.selectionResult = SelectionResult.CONCURRENT_BOTH_SUCCESS_PREFER_WIN;
                                } else {
                                    this.selectionResult = SelectionResult.CONCURRENT_BOTH_SUCCESS_BACKUP_WIN;
                                }
                            } else {
                                this.selectionResult = SelectionResult.CONCURRENT_PREFER_SUCCESS_BACKUP_FAILED;
                            }
                        } else if (backup.stats != null) {
                            if (backup.stats.latency != -1L) {
                                this.selectionResult = SelectionResult.CONCURRENT_PREFER_FAILED_BACKUP_SUCCESS;
                            } else {
                                this.selectionResult = SelectionResult.CONCURRENT_BOTH_FAILED;
                            }
                        }
                    } else if (preferredLatency != -1L) {
                        // In sequence mode each host matches when latency plus priority is below
                        // its own threshold: 120 + 0 < 150 gives SEQUENCE_PREFER_MATCH.
                        if (preferredLatency + preferred.priority < preferred.threshold) {
                            this.selectionResult = SelectionResult.SEQUENCE_PREFER_MATCH;
                        } else if (backupLatency != -1L) {
                            if (backupLatency + backup.priority < backup.threshold) {
                                this.selectionResult = SelectionResult.SEQUENCE_PREFER_MISMATCH_BACKUP_MATCH;
                            } else {
                                this.selectionResult = SelectionResult.SEQUENCE_BOTH_MISMATCH;
                            }
                        } else {
                            this.selectionResult = SelectionResult.SEQUENCE_PREFER_MISMATCH_BACKUP_FAILED;
                        }
                    } else if (backupLatency != -1L) {
                        if (backupLatency + backup.priority < backup.threshold) {
                            this.selectionResult = SelectionResult.SEQUENCE_PREFER_FAILED_BACKUP_MATCH;
                        } else {
                            this.selectionResult = SelectionResult.SEQUENCE_PREFER_FAILED_BACKUP_MISMATCH;
                        }
                    } else {
                        this.selectionResult = SelectionResult.SEQUENCE_BOTH_FAILED;
                    }
                }

                if (isCacheEnabled()) {
                    String url = this.selectedUrl;
                    if (this.routeId != -1 && !TextUtils.isEmpty(this.hostName)) {
                        int netType = networkType();
                        
                        // Cache writes also need routeId, hostName and a wifi or mobile network.
                        if (netType != 0) {
                            String key = "ttdispatch_" + this.routeId + "_" + this.hostName;

                            if (hasCached) {
                                long time = System.currentTimeMillis() / 1000;
                                String value = netType + "|" + time + "|" + url;
                                RouteSelectionManager.getInstance().configMap.put(key, value);
                            } else {
                                RouteSelectionManager.getInstance().configMap.remove(key);
                            }

                            // write the cache to disk after a delay
                            RouteSelectionManager manager = RouteSelectionManager.getInstance();
                            // Removing any pending message 2 before posting a new one batches all
                            // selections within 5 seconds into one disk write.
                            RouteSelectionManager.handler.removeMessages(2);
                            Message message = Message.obtain();
                            message.obj = manager;
                            message.what = 2;
                            RouteSelectionManager.handler.sendMessageDelayed(message, 5000L);
                        }
                    }
                }

                // The flags are reset before the task is resumed, so a start() triggered by that
                // resume can claim running again.
                this.retryCount.set(0);
                this.running.set(false);
                this.version.incrementAndGet();
                this.finishTime.set(System.currentTimeMillis());
                
                // Posts message 1 to the task's own handler so the waiting task continues with
                // this result.
                if (this.taskHandle != null) {
                    RequestTask task = (RequestTask) this.taskHandle;
                    Message message = Message.obtain();
                    message.obj = task;
                    message.what = 1;
                    task.handler.sendMessage(message);
                }

                return;
            }
        }
    }

    public final void start(RouteTaskHandle taskHandle, boolean useCache) {
        // Already running: the selection is not restarted, and the caller's task is resumed at
        // once instead of waiting.
        if (!this.running.compareAndSet(false, true)) {
            if (taskHandle != null) {
                RequestTask task = (RequestTask) taskHandle;
                Message message = Message.obtain();
                message.obj = task;
                message.what = 1;
                task.handler.sendMessage(message);
            }
            return;
        }

        this.taskHandle = taskHandle;
        this.useCache = useCache;
        this.startTime.set(System.currentTimeMillis());
        this.retryCount.set(0);
        this.scheme = "";

        // selectedUrl is kept only when caching is on and cacheStatus equals the TTCACHE value;
        // otherwise it is cleared.
        if (!isCacheEnabled()
            || (this.cacheStatus.get() != CacheSource.TTCACHE.value)) {
            this.selectedUrl = "";
        }

        // With scheme just set to "", this picks the first allowed scheme.
        if (!switchScheme()) {
            onSelectionDone("", ResultCode.ERR_FAILED);
            return;
        }

        this.finishTime.set(0);
        doRequest();
    }

    public final void probe() {
        // Running out of hosts, or having no http or https scheme, reports ERR_INVALID_ARGUMENT
        // with null host and metrics.
        if (this.hostIndex.get() >= this.hosts.size()
            || (!scheme.equals("http") && !scheme.equals("https"))) {
            onResult(null, null, ResultCode.ERR_INVALID_ARGUMENT, false);
            return;
        }

        RouteHost peers = (RouteHost) this.hosts.get(this.hostIndex.get());
        String domain = peers.domain;
        String url = this.scheme + "://" + domain;

        peers.stats = new HostStats();
        peers.stats.startTime = System.currentTimeMillis();
        peers.stats.url = url;
        // -2 marks this host as in flight, which onSelectionDone reads as still testing.
        peers.stats.latency = -2L;
        
        // When useCache is false the first lookup is skipped, but putIfAbsent still returns any
        // existing entry, and checkCache then uses it.
        if (this.useCache && checkCache(peers, this.metricsMap.get(url)))
            return;

        // A null return means this call inserted the entry, so this selector must send the request
        // itself.
        if (checkCache(peers, this.metricsMap.putIfAbsent(url, new HostMetrics())))
            return;

        String metricsHost = url + "/ies/speed/";

        // Query parameters are added only when the app id is non-zero; group_id joins sourceType
        // and startTime, for example "3_5000".
        if (((AppInfo) AppConfig.instance).getAid() != 0) {
            metricsHost = metricsHost + "?aid=" + ((AppInfo) AppConfig.instance).getAid() + 
                            "&source_type=" + this.cacheStatus + 
                            "&group_id=" + this.sourceType + "_" + this.startTime.get() + 
                            "&rs_src=ttok";
        }

        RouteSelectionManager manager = RouteSelectionManager.getInstance();
        ProbeTask task = new ProbeTask(metricsHost, url, peers, this);
        // the probe pool is created on first use
        if (RouteSelectionManager.executor == null) {
            synchronized (manager) {
                if (RouteSelectionManager.executor == null) {
                    RouteSelectionManager.executor = CompatUtils.newFixedExecutor(3);
                }
            }
        }
        RouteSelectionManager.executor.submit(task);
    }

    public final boolean checkCache(RouteHost peers, HostMetrics cache) {
        // false tells probe() that no entry exists, so it must continue itself.
        if (cache == null) {
            return false;
        }

        ResultCode resultCode;
        peers.stats.checked = true;
        
        synchronized (cache.lock) {
            // -2 means another probe for this url is in flight: this selector and its host are
            // queued in pairs, and onFinished reports to them later.
            if (cache.latency == -2L) {
                cache.waiters.add(this);
                cache.pendingHosts.add(peers);
                return true;
            }

            // Any latency of 0 or more counts as success; onResult is then called outside the
            // lock, with fromCache true.
            resultCode = cache.latency >= 0L ? ResultCode.OK : ResultCode.ERR_FAILED;
        }

        onResult(peers, cache, resultCode, true);
        return true;
    }

}
