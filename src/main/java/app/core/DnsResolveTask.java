/*
 * Each instance resolves one host for one access mode. dispatchNext pops the next strategy from
 * pendingTypes. Each strategy either finishes synchronously or returns through report (local DNS)
 * or reportEvent (HTTPDNS), and these either end the task or call dispatchNext again. reportResult
 * ends every path: it serializes taskInfos, removes the host/mode key from the resolver's
 * runningTasks and hands a DnsResult to each queued request. During a race both callbacks go
 * through recordResult, which keeps the preferred type's state in httpDnsState and the other
 * type's state in localDnsState. Cache hits are fed into the same callbacks as network results.
 */
package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DNS 解析请求编排
 *
 * 按待解析类型队列依次下发缓存查询、localdns、httpdns、预置 IP 等解析；
 * TT_RACE_DNS 时 httpdns 与 localdns 并行竞速，由优先类型、优先超时与双方结果决定胜出者。
 * 最终结果分发给所有等待中的 DnsRequest。
 */
public final class DnsResolveTask implements ExperimentReporter, DnsHost {

    public final String tag = DnsResolveTask.class.getSimpleName();
    /**
     * Static, so every resolve task shares one cache lookup helper.
     */
    public static final DnsCacheLookup cacheLookup = new DnsCacheLookup();

    public final HostAccess mode;
    public final String host;

    public final DnsConfig config;

    public final HttpDnsConfig hostConfig;

    /**
     * Pending local DNS job. report ignores non-cache callbacks while this is null, so it is
     * cleared on the first accepted result.
     */
    public LocalDnsJob localDnsJob = null;
    /**
     * Watchdog timer for the local DNS job; report cancels it unless the error is -803.
     */
    public DnsTask localDnsTask = null;
    /**
     * Type that settled the race. It is set before this class adds any TT_RACE_DNS entry, which
     * reportResult relies on when reading it.
     */
    public DnsType hitType;
    /**
     * HTTPDNS when the host prefers HTTPDNS, otherwise PROC; fixed when the race starts.
     */
    public DnsType preferType;
    public boolean raceStarted;
    public long raceStartTime;
    /**
     * Set once the race is settled, so results from the slower side are still recorded but never
     * served again.
     */
    public boolean raceDone;
    /**
     * When true, any successful race result wins, and a failure settles the race once the other
     * side has also finished.
     */
    public boolean preferTimedOut;
    /**
     * State of the preferred race type, whichever type that is; recordResult uses this state when
     * dnsType equals preferType.
     */
    public final DnsLookupState httpDnsState;
    /**
     * State of the non-preferred race type, which is HTTPDNS when PROC is preferred.
     */
    public final DnsLookupState localDnsState;
    public final boolean httpDnsPreferred;
    public final boolean localDnsAvailable;
    public final boolean cacheAllowed;
    /**
     * Prefer timer, scheduled for dnsRacePreferInterval × 1000. recordResult cancels it when a
     * success wins or when both sides fail or finish without an earlier prefer timeout.
     */
    public DnsTask raceTimeoutTask;
    /**
     * Pending HTTPDNS request. As with localDnsJob, reportEvent drops network callbacks that
     * arrive while this is null.
     */
    public DnsHttpRequest httpDnsRequest;
    public DnsTask httpDnsTask;

    public final HttpDnsResolver manager;

    /**
     * Every caller waiting on this host and mode; reportResult gives each one its own DnsResult.
     */
    public final List<DnsRequest> requests;

    /**
     * Per-strategy timing and error entries. reportResult serializes them and hands the same list
     * to every result.
     */
    public final List<DnsTaskInfo> taskInfos;

    /**
     * Strategies still to try, taken from the front by dispatchNext; an empty deque ends the task
     * with error -105.
     */
    public final Deque<DnsType> pendingTypes;

    public DnsResolveTask(String host, HttpDnsResolver manager, DnsConfig dnsConfig, HostAccess mode, HttpDnsConfig hostConfig) {
        // Stays -1 until a TT_RACE_DNS step starts the race.
        this.raceStartTime = -1;
        this.localDnsJob = null;
        this.localDnsTask = null;
        this.httpDnsRequest = null;
        this.httpDnsTask = null;
        this.raceTimeoutTask = null;

        this.pendingTypes = new ArrayDeque<>();
        this.taskInfos = new ArrayList<>();
        this.httpDnsState = new DnsLookupState();
        this.localDnsState = new DnsLookupState();
        this.requests = new ArrayList<>();
        this.host = host;
        this.mode = mode;
        this.manager = manager;
        this.config = dnsConfig;
        this.hostConfig = hostConfig;
        this.httpDnsPreferred = hostConfig.isHttpDnsPreferred(host);
        // Local DNS counts as available only when it is enabled and NetSettings holds a proxy.
        // startHttpDns also uses this flag to pick its executor.
        this.localDnsAvailable = hostConfig.localDnsEnabled.get() && NetSettings.getInstance().proxy != null;

        // Caching is off for an empty host, for bypassed domains and for hostConfig.domain itself.
        this.cacheAllowed = !TextUtils.isEmpty(host)
                && !hostConfig.bypassDomains.contains(host)
                && !host.equals(hostConfig.domain);
    }

    public static JSONObject resultToJson(DnsLookupState state) {
        JSONObject state2Json = new JSONObject();

        try {
            state2Json.put("finished", state.stale);
            state2Json.put("duration", state.expireTime);
            state2Json.put("timeout", state.timeout);
            state2Json.put("dispatch_duration", state.lastUpdateTime);
            state2Json.put("net_error", state.failCount);
            StringBuilder sb = new StringBuilder();

            if (state.cacheInfo != null) {
                if (state.cacheInfo.ipv4List != null) {
                    for(String ip : state.cacheInfo.ipv4List) {
                        sb.append(ip).append(",");
                    }
                }

                if (state.cacheInfo.ipv6List != null) {
                    for(String ip : state.cacheInfo.ipv6List) {
                        sb.append(ip).append(",");
                    }
                }
            }

            state2Json.put("results", sb.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return state2Json;
    }

    /**
     * Builds the taskInfos JSON, unregisters this task from runningTasks, then gives the same
     * cacheInfo to every request. cacheInfo must be non-null, and every caller in this class
     * passes a built or already-set instance.
     */
    public final void reportResult(DnsSource source, CacheInfo cacheInfo) {
        JSONArray taskInfoJsonArray = new JSONArray();

        try {

            for(DnsTaskInfo info : this.taskInfos) {
                JSONObject taskInfo = new JSONObject();

                // The DnsTaskInfo fields hold other values than their names suggest: startTime is
                // the elapsed duration, endTime the dispatch offset, maxAttempts the error code,
                // and for PROC and HTTPDNS entries attemptCount is the configured timeout.
                taskInfo.put("type", info.dnsType.code);
                taskInfo.put("duration", info.startTime);
                taskInfo.put("timeout", info.attemptCount);
                // Config-served and cache entries get only type, duration and timeout.
                if (info.dnsType != DnsType.BACKUP_IP &&
                        info.dnsType != DnsType.PREFER_IP &&
                        info.dnsType != DnsType.CACHE_LOOKUP) {
                    taskInfo.put("dispatch_duration", info.endTime);
                    taskInfo.put("net_error", info.maxAttempts);
                }

                if (info.dnsType == DnsType.HTTPDNS) {
                    taskInfo.put("batch_httpdns", false);
                } else if (info.dnsType == DnsType.TT_RACE_DNS) {
                    taskInfo.put("hit_type", this.hitType.code);
                    taskInfo.put("prefer_type", this.preferType.code);
                    taskInfo.put("prefer_timeout", this.preferTimedOut ? 1 : 0);
                    // The preferred state goes under its own type's key, so both keys stay correct
                    // whichever type is preferred.
                    taskInfo.put(this.preferType == DnsType.HTTPDNS ? "httpdns" : "localdns", resultToJson(this.httpDnsState));
                    taskInfo.put(this.preferType == DnsType.HTTPDNS ? "localdns" : "httpdns", resultToJson(this.localDnsState));
                } else if (info.dnsType == DnsType.CACHE_LOOKUP && info.fallbackSteps != null) {
                    JSONArray steps = new JSONArray();
                    for (DnsFallbackStep step : info.fallbackSteps) {
                        JSONObject stepJson = new JSONObject();
                        stepJson.put("type", step.type.code);
                        stepJson.put("state", step.staleReason.code);
                        steps.put(stepJson);
                    }
                    taskInfo.put("sub", steps);
                }

                taskInfoJsonArray.put(taskInfo);
            }

        } catch (JSONException e) {
            //Ignored
        }

        this.manager.runningTasks.remove(new LookupKey(this.host, this.mode));

        for(DnsRequest req : this.requests) {
            DnsResult result = new DnsResult();
            result.host = req.host;
            result.ipv4List = cacheInfo.ipv4List;
            result.ipv6List = cacheInfo.ipv6List;
            result.ttl = cacheInfo.ttl;
            result.netType = cacheInfo.netType;
            result.source = source;
            result.cacheSource = cacheInfo.cacheSource;
            result.fromStaleCache = cacheInfo.fromStaleCache();
            // Every request receives the same taskInfos list and the same JSON string.
            result.taskinfoList = this.taskInfos;
            result.taskInfoJsonString = taskInfoJsonArray.toString();
            result.error = cacheInfo.error;
            result.cacheStaleReason = cacheInfo.cacheStaleReason;
            result.ioDispatchTime = req.deadline;
            req.callback.onResult(result);
        }
    }

    /**
     * Local DNS callback, also called directly by startLocalDns for cache hits and submit
     * failures. Non-cache results that arrive after localDnsJob was cleared are ignored. In a race
     * the result goes to recordResult with the configured local DNS TTL. Otherwise a success ends
     * the task and any error moves on to the next strategy.
     */
    @Override
    public final void report(String host, long startTime, long dispatchTime, int error, List<String> ipv4List, List<String> ipv6List, boolean fromCache, DnsCacheSource fromSource) {
        if (fromCache || this.localDnsJob != null) {
            this.localDnsJob = null;

            // Cancels the watchdog timer, except for error -803, where the timer is left alone.
            if (error != -803 && this.localDnsTask != null) {
                this.localDnsTask.cancel();
            }

            if (this.raceStarted) {
                this.recordResult(DnsType.PROC, startTime, dispatchTime, error, ipv4List, ipv6List, this.hostConfig.localDnsCacheTtl.get());
            } else {
                DnsTaskInfo info = new DnsTaskInfo();
                info.dnsType = DnsType.PROC;
                info.attemptCount = this.hostConfig.getLocalDnsTimeout(this.host);
                info.maxAttempts = error;
                info.startTime = SystemClock.elapsedRealtime() - startTime;
                // The dispatch offset is -1 when no dispatch time was given, as in the
                // submit-failure path.
                info.endTime = (dispatchTime > 0L) ? (dispatchTime - startTime) : -1L;
                this.taskInfos.add(info);

                if (error == 0) {
                    // Cache hits keep their original cache source; fresh results are tagged
                    // SOURCE_PROC.
                    CacheInfo cacheInfo = new CacheInfo(this.host, ipv4List, ipv6List, this.hostConfig.localDnsCacheTtl.get(), DnsTaskType.TASK_PROC,
                            fromCache ? fromSource : DnsCacheSource.SOURCE_PROC, error);
                    this.reportResult(fromCache ? DnsSource.SERVE_FROM_CACHE : DnsSource.SERVE_FROM_PROC_DNS_JOB, cacheInfo);
                } else {
                    this.dispatchNext();
                }
            }
        }
    }

    @Override
    public final void reportEvent(long startTime, long dispatchTime, ReportEvent event) {
        if (Logger.debug()) {
            Logger.d(tag, "onHttpDnsTaskCompleted " + host + ", " + Thread.currentThread().getName() + " " + event.records.size() + ", " + (this.httpDnsRequest == null));
        }
        // Only cached results or the still pending request are handled
        if (event.cached || this.httpDnsRequest != null) {
            this.httpDnsRequest = null;

            // As in report, error -803 leaves the watchdog timer running.
            if (event.code != -803 && this.httpDnsTask != null) {
                this.httpDnsTask.cancel();
            }

            HttpDnsRecord requestRecord = null;
            if (event.code == 0) {
                for(HttpDnsRecord record : event.records) {
                    if (this.host.equals(record.host)) {
                        requestRecord = record;
                    }
                }
            }

            if (this.raceStarted) {
                // A successful response with no record for this host becomes error -825, so the
                // race counts it as a failure.
                if (event.code == 0 && requestRecord == null) {
                    event.code = -825;
                }

                this.recordResult(
                        DnsType.HTTPDNS,
                        startTime,
                        dispatchTime,
                        event.code,
                        requestRecord == null ? null : requestRecord.ipv4List,
                        requestRecord == null ? null : requestRecord.ipv6List,
                        requestRecord == null ? -1 : requestRecord.ttl);
            } else {
                DnsTaskInfo info = new DnsTaskInfo();
                info.dnsType = DnsType.HTTPDNS;
                info.attemptCount = this.hostConfig.getHttpDnsTimeout(this.host);
                info.maxAttempts = event.code;
                info.startTime = SystemClock.elapsedRealtime() - startTime;
                info.endTime = (dispatchTime > 0L) ? (dispatchTime - startTime) : -1L;
                this.taskInfos.add(info);

                // A success without a matching record also falls through to the next strategy.
                if (event.code == 0 && requestRecord != null) {
                    DnsCacheSource fromSource = DnsCacheSource.SOURCE_HTTPDNS;
                    // Source order: cached events keep their cache source, otherwise batch events
                    // are tagged preload or async batch, otherwise plain HTTPDNS.
                    if (event.cached) {
                        fromSource = event.cacheSource;
                    } else if (event.batch) {
                        fromSource = event.preload ? DnsCacheSource.SOURCE_PRELOAD_BATCH_HTTPDNS : DnsCacheSource.SOURCE_ASYNC_BATCH_HTTPDNS;
                    }
                    CacheInfo cacheInfo = new CacheInfo(this.host, requestRecord.ipv4List, requestRecord.ipv6List, requestRecord.ttl, DnsTaskType.TASK_HTTPDNS, fromSource, 0);
                    this.reportResult(event.cached ? DnsSource.SERVE_FROM_CACHE : DnsSource.SERVE_FROM_HTTP_DNS_JOB, cacheInfo);
                } else {
                    this.dispatchNext();
                }
            }
        }
    }

    /**
     * Race bookkeeping for one finished side. It stores the outcome in the preferred or the other
     * state and decides whether the race is settled. Both callers pass a TTL as priority, and it
     * becomes the CacheInfo TTL.
     */
    public final void recordResult(DnsType dnsType, long startTime, long dispatchTime, int error, List<String> ipv4List, List<String> ipv6List, int priority) {
        DnsLookupState state;
        if (this.preferType == dnsType) {
            state = this.httpDnsState;
        } else {
            state = this.localDnsState;
        }

        state.lookupType = dnsType;
        // stale marks this side as finished; the settling checks below test it on both states.
        state.stale = true;
        state.expireTime = SystemClock.elapsedRealtime() - startTime;
        state.lastUpdateTime = (dispatchTime > 0L) ? (dispatchTime - startTime) : -1L;
        state.failCount = error;
        state.priority = priority;
        state.cacheInfo = new CacheInfo(this.host, ipv4List, ipv6List, priority,
                dnsType == DnsType.HTTPDNS ? DnsTaskType.TASK_HTTPDNS : DnsTaskType.TASK_PROC,
                dnsType == DnsType.HTTPDNS ? DnsCacheSource.SOURCE_HTTPDNS : DnsCacheSource.SOURCE_PROC,
                error);

        // Failure path: the race settles only once the other side has also finished.
        if (error != 0) {
            if (!this.raceDone) {
                if (this.preferTimedOut) {
                    DnsLookupState prefers;
                    if (this.preferType == dnsType) {
                        prefers = this.localDnsState;
                    } else {
                        prefers = this.httpDnsState;
                    }

                    // After the prefer timeout, a failure settles the race with -820 as soon as
                    // the other side has finished, and the next strategy runs.
                    if (prefers.stale) {
                        this.raceDone = true;
                        this.hitType = dnsType;
                        DnsTaskInfo info = new DnsTaskInfo();
                        info.dnsType = DnsType.TT_RACE_DNS;
                        info.startTime = SystemClock.elapsedRealtime() - this.raceStartTime;
                        info.maxAttempts = -820;
                        this.taskInfos.add(info);

                        this.dispatchNext();
                    }
                } else if (this.httpDnsState.stale && this.localDnsState.stale && this.raceTimeoutTask != null) {
                    this.raceTimeoutTask.cancel();
                    this.raceDone = true;
                    this.hitType = dnsType;

                    DnsTaskInfo info = new DnsTaskInfo();
                    info.dnsType = DnsType.TT_RACE_DNS;
                    info.startTime = SystemClock.elapsedRealtime() - this.raceStartTime;
                    if (this.localDnsState.failCount == 0) {
                        info.maxAttempts = 0;
                        this.taskInfos.add(info);

                        this.hitType = this.localDnsState.lookupType;
                        this.reportResult(this.localDnsState.cacheInfo.taskType == DnsTaskType.TASK_HTTPDNS ? DnsSource.SERVE_FROM_HTTP_DNS_JOB : DnsSource.SERVE_FROM_PROC_DNS_JOB, this.localDnsState.cacheInfo);
                    } else {
                        info.maxAttempts = -820;
                        this.taskInfos.add(info);

                        this.dispatchNext();
                    }
                }
            }
        } else {
            // A success wins if the race is open and one of these holds: the prefer timeout has
            // passed, this is the preferred type, or the preferred side has already finished. For
            // example, if HTTPDNS is preferred and fails first, httpDnsState.stale is true, so a
            // later local DNS success wins at once.
            if (!this.raceDone && (this.preferTimedOut || this.preferType == dnsType || this.httpDnsState.stale)) {
                this.hitType = dnsType;
                this.raceDone = true;
                DnsTaskInfo info = new DnsTaskInfo();
                info.dnsType = DnsType.TT_RACE_DNS;
                info.startTime = SystemClock.elapsedRealtime() - this.raceStartTime;
                info.maxAttempts = error;
                this.taskInfos.add(info);
                if (this.raceTimeoutTask != null) {
                    this.raceTimeoutTask.cancel();
                }
                // The source follows the winning state's task type.
                this.reportResult(state.cacheInfo.taskType == DnsTaskType.TASK_HTTPDNS ? DnsSource.SERVE_FROM_HTTP_DNS_JOB : DnsSource.SERVE_FROM_PROC_DNS_JOB, state.cacheInfo);
            }
        }
    }

    /**
     * Pops the next strategy and starts it. Synchronous strategies call dispatchNext again on a
     * miss, so one call can walk several entries. An empty deque ends the task with error -105 and
     * source NOT_SET.
     */
    public final void dispatchNext() {
        if (this.pendingTypes.isEmpty()) {
            CacheInfo cacheInfo = new CacheInfo(this.host, null, null, -1, DnsTaskType.TASK_UNKNOWN, DnsCacheSource.SOURCE_UNKNOWN, -105);
            this.reportResult(DnsSource.NOT_SET, cacheInfo);
            return;
        }

        DnsType dispatchType = this.pendingTypes.pollFirst();

        switch (dispatchType) {
            case PROC:
                // Configured timeouts are multiplied by 1000 before use, so 3 becomes 3000.
                this.startLocalDns(this.hostConfig.getLocalDnsTimeout(this.host) * 1000, SystemClock.elapsedRealtime());
                break;
            case HTTPDNS:
                this.startHttpDns(this.hostConfig.getHttpDnsTimeout(this.host) * 1000, SystemClock.elapsedRealtime());
                break;

            case PREFER_IP:
                this.serveFromHostList(this.hostConfig.preferDnsAddrMap.get(this.host), DnsType.PREFER_IP, DnsSource.SERVE_FROM_PREFER_ADDR,
                        DnsCacheSource.SOURCE_PREFER_IP, SystemClock.elapsedRealtime());
                break;

            case BACKUP_IP:
                this.serveFromHostList(this.hostConfig.dnsAddrMap.get(this.host), DnsType.BACKUP_IP, DnsSource.SERVE_FROM_HARDCODED_HOSTS,
                        DnsCacheSource.SOURCE_BACKUP_IP, SystemClock.elapsedRealtime());
                break;

            case TT_RACE_DNS:
                this.raceStartTime = SystemClock.elapsedRealtime();
                // raceStarted sends later report and reportEvent calls to recordResult instead of
                // their plain paths.
                this.raceStarted = true;
                if (this.httpDnsPreferred) {
                    this.preferType = DnsType.HTTPDNS;
                } else {
                    this.preferType = DnsType.PROC;
                }

                // httpdns 与 localdns 并行，两者超时均为各自超时之和
                int httpDnsTimeout = this.hostConfig.getHttpDnsTimeout(this.host) * 1000;
                int localDnsTimeout = this.hostConfig.getLocalDnsTimeout(this.host) * 1000;
                // For example, an HTTPDNS timeout of 3 and a local DNS timeout of 2 give both
                // sides 5000.
                this.httpDnsState.timeout = httpDnsTimeout + localDnsTimeout;
                this.localDnsState.timeout = httpDnsTimeout + localDnsTimeout;
                int preferInterval = this.hostConfig.dnsRacePreferInterval.get();
                // The prefer timer is created before either lookup starts, so recordResult finds
                // raceTimeoutTask set.
                this.raceTimeoutTask = new DnsTask(this.hostConfig, this, DnsMetric.RACE_PREFER, this.raceStartTime);
                this.raceTimeoutTask.schedule(preferInterval * 1000);
                this.startHttpDns(httpDnsTimeout + localDnsTimeout, this.raceStartTime);
                // startHttpDns can settle the race synchronously, for example on a cache hit when
                // HTTPDNS is preferred, and local DNS is then never started.
                if (!this.raceDone) {
                    this.startLocalDns(httpDnsTimeout + localDnsTimeout, this.raceStartTime);
                }
                break;

            case CACHE_LOOKUP:
                DnsTaskType taskType;
                // The lookup type is ANY when enabled, otherwise the preferred type. Only this
                // lookup receives taskInfos; the per-type lookups in startHttpDns and
                // startLocalDns pass null.
                if (this.hostConfig.anyTaskEnabled.get()) {
                    taskType = DnsTaskType.TASK_ANY;
                } else if (this.httpDnsPreferred) {
                    taskType = DnsTaskType.TASK_HTTPDNS;
                } else {
                    taskType = DnsTaskType.TASK_PROC;
                }

                CacheLookupResult lookupResult = cacheLookup.lookup(this.host, this.config, this.hostConfig,
                                    this.taskInfos, taskType, this.httpDnsPreferred, this.cacheAllowed,
                                                this.mode == HostAccess.DISALLOWED, false)
                                                    .build();

                // A hit with no addresses in either list counts as a miss and falls through to the
                // next strategy.
                if (lookupResult.cacheInfo != null
                        && (!lookupResult.cacheInfo.ipv4List.isEmpty() || !lookupResult.cacheInfo.ipv6List.isEmpty())) {
                    this.reportResult(DnsSource.SERVE_FROM_CACHE, lookupResult.cacheInfo);
                } else {
                    this.dispatchNext();
                }
                break;
        }
    }

    /**
     * Starts HTTPDNS for this host, answering from cache when possible. Every outcome returns
     * through reportEvent, except the non-race skip for hostConfig.domain.
     */
    public final void startHttpDns(int timeout, long startTime) {
        if (this.host.equals(this.hostConfig.domain)) {
            // In a race the skip must still count as a finished side. cached is set so the event
            // passes reportEvent's guard even though no request is pending.
            if (this.raceStarted) {
                ReportEvent event = new ReportEvent();
                event.code = -824;
                event.cached = true;
                this.reportEvent(-1L, -1L, event);
            } else {
                this.dispatchNext();
            }
            return;
        }

        long cacheLookupStart = SystemClock.elapsedRealtime();
        CacheLookupResult lookupResult = cacheLookup.lookup(this.host, this.config, this.hostConfig,
                                        null, DnsTaskType.TASK_HTTPDNS, this.httpDnsPreferred,
                                        this.cacheAllowed, this.mode == HostAccess.DISALLOWED, false)
                                            .build();

        // A cache hit is wrapped as a cached event with one record, so reportEvent handles it like
        // a network result.
        if (lookupResult.cacheInfo != null) {
            ReportEvent event = new ReportEvent();
            event.code = 0;
            event.cached = true;
            event.cacheSource = lookupResult.cacheInfo.cacheSource;
            HttpDnsRecord record = new HttpDnsRecord();
            record.host = this.host;
            record.ttl = lookupResult.cacheInfo.ttl;
            record.ipv6List = lookupResult.cacheInfo.ipv6List;
            record.ipv4List = lookupResult.cacheInfo.ipv4List;

            event.records.add(record);
            this.reportEvent(cacheLookupStart, SystemClock.elapsedRealtime(), event);
            return;
        }

        List<String> hosts = Collections.singletonList(this.host);
        boolean localDnsAvailable = this.localDnsAvailable;
        // Assigned before submission so that reportEvent's guard also accepts the -827 event
        // below.
        this.httpDnsRequest = new DnsHttpRequest(hosts, false, false, this,
                                                    startTime, this.manager, this.hostConfig, this.config,
                                                        lookupResult.staleReason, timeout, localDnsAvailable);

        // enqueueHost is tried first. Only if it declines is the request submitted to an executor,
        // the IO one when local DNS is available. If both decline, -827 is reported at once and no
        // timer is scheduled.
        if (!this.manager.enqueueHost(this.host, DnsType.HTTPDNS, this)
                && !TaskExecutor2.getExecutor(localDnsAvailable ? TaskType.HTTPDNS_IO : TaskType.HTTPDNS_EXECUTE).submit(this.httpDnsRequest)) {
            ReportEvent event = new ReportEvent();
            event.code = -827;
            reportEvent(cacheLookupStart, -1L, event);
        } else {
            // Watchdog for the request, scheduled with the given timeout (the sum of both timeouts
            // in a race).
            this.httpDnsTask = new DnsTask(this.hostConfig, this, DnsMetric.HTTPDNS_TOTAL, startTime);
            this.httpDnsTask.schedule(timeout);
        }
    }

    /**
     * Local DNS counterpart of startHttpDns. A cache hit calls report with fromCache set.
     * Otherwise the job is enqueued or submitted to the execute executor and guarded by a timer.
     */
    public final void startLocalDns(int timeout, long startTime) {
        long cacheLookUpStart = SystemClock.elapsedRealtime();
        CacheLookupResult lookupResult = cacheLookup.lookup(this.host, this.config, this.hostConfig,
                                        null, DnsTaskType.TASK_PROC, this.httpDnsPreferred,
                                        this.cacheAllowed, this.mode == HostAccess.DISALLOWED, false)
                                            .build();

        if (lookupResult.cacheInfo != null) {
            this.report(host, cacheLookUpStart, SystemClock.elapsedRealtime(),
                            0, lookupResult.cacheInfo.ipv4List, lookupResult.cacheInfo.ipv6List,
                            true, lookupResult.cacheInfo.cacheSource);
        } else {
            // Assigned before submission so that report accepts the -827 result below.
            this.localDnsJob = new LocalDnsJob(this.host, this, startTime,
                                    this.config, this.manager, this.hostConfig,
                                        lookupResult.staleReason);
            if (!this.manager.enqueueHost(this.host, DnsType.PROC, this)
                    && !TaskExecutor2.getExecutor(TaskType.HTTPDNS_EXECUTE).submit(this.localDnsJob)) {
                this.report(host, cacheLookUpStart, -1L, -827, null, null, false,
                        DnsCacheSource.SOURCE_UNKNOWN);
            } else {
                this.localDnsTask = new DnsTask(this.hostConfig, this, DnsMetric.LOCALDNS_TOTAL, startTime);
                this.localDnsTask.schedule(timeout);
            }
        }
    }

    public final void serveFromHostList(List<String> addrList, DnsType sourceType, DnsSource source,
                                   DnsCacheSource cacheSource, long startTime) {
        DnsTaskInfo info = new DnsTaskInfo();
        info.dnsType = sourceType;
        info.startTime = SystemClock.elapsedRealtime() - startTime;
        if (addrList != null && !addrList.isEmpty()) {
            this.taskInfos.add(info);

            List<String> ipv6List = new ArrayList<>();
            List<String> ipv4List = new ArrayList<>();

            for(String address : addrList) {
                if (IpAddressUtils.isIpv6(address)) {
                    ipv6List.add(address);
                } else if (IpAddressUtils.isIpv4(address)) {
                    ipv4List.add(address);
                }
            }

            CacheInfo cacheInfo = new CacheInfo(this.host, ipv4List, ipv6List, 0, DnsTaskType.TASK_CONFIG, cacheSource, 0);
            this.reportResult(source, cacheInfo);
        } else {
            this.dispatchNext();
        }
    }
}
