/*
 * Decides, per request, whether QUIC alternative-service routing is skipped and which connect
 * strategy applies, and tracks per-origin failures that can mark an origin broken for a while.
 * resolveBypass checks these in order: the bypass header, whether the QUIC client plugin is
 * installed and initialized, the origin's broken state (possibly scheduling one background probe),
 * and whether the server flags list the origin as a listener. recordStatus feeds failure codes
 * into an AltSvcHostState keyed by scheme, host and port. probeAltSvc runs on the client's
 * dispatcher executor and either drops that state or records the probe outcome. All of this state
 * lives in one lazily created singleton.
 */
package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class AltSvcBypassManager {
    /**
     * Published through double-checked locking in getInstance; volatile makes the fully
     * constructed object visible to threads that skip the lock.
     */
    public static volatile AltSvcBypassManager instance = null;
    /**
     * Starts false; resolveBypass lets a host's preferred strategy replace the fallback strategy
     * only while this is false.
     */
    public final AtomicBoolean enabled;
    /**
     * Failure state per origin (scheme, host, port). Entries are created in recordStatusForKey.
     * They are removed when an expired broken window is found with monitoring not started, or when
     * a probe returns -10.
     */
    public final ConcurrentHashMap<QuicHint, AltSvcHostState> stateByKey;

    public AltSvcBypassManager() {
        ConcurrentHashMap<QuicHint, AltSvcHostState> concurrentHashMap = new ConcurrentHashMap<>();
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        this.stateByKey = concurrentHashMap;
        this.enabled = atomicBoolean;
    }

    public static AltSvcBypassManager getInstance() {
        if (instance == null) {
            synchronized (AltSvcBypassManager.class) {
                if (instance == null) {
                    instance = new AltSvcBypassManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns an AltSvcInfo whose reason says why QUIC was bypassed, or NOT_BYPASS with the
     * alt-svc host and strategy. Checks run in a fixed order and the first match returns, so a
     * request whose bypass header is "1" never consults client or host state.
     */
    public final AltSvcInfo resolveBypass(OkHttpClient globalNetworkClient, Request request) {
        HttpUrl url = request.url();
        QuicHint quicHint = new QuicHint(url.scheme(), url.host(), url.port());
        // The comparison is case-insensitive and null-safe: a missing header gives null and
        // therefore false.
        boolean bypassByHeader = "1".equalsIgnoreCase(request.header("x-metasec-bypass-quic"));
        String altSvcHost = null;
        if (bypassByHeader) {
            return new AltSvcInfo(null, BypassReason.BYPASS_QUIC_BY_HEADER, ConnectStrategy.DEFAULT);
        }
        NetworkPolicyRegistry qualityConfig = QuicNetworkConfig.getInstance().qualityConfig;
        qualityConfig.getClass();
        HttpUrl configUrl = request.url();
        // Per-host policy, or the registry default when the request has no URL; its
        // fallbackStrategy is the strategy carried by the header-free bypass results below.
        NetworkPolicy hostConfig = configUrl == null ? qualityConfig.defaultConfig : qualityConfig.configFor(configUrl.host());
        MonitorSettings monitorSettings = QuicNetworkConfig.getInstance().serverFlags;
        if (!QuicClientHolder.getInstance().pluginInstalled) {
            return new AltSvcInfo(null, BypassReason.QUIC_CLIENT_PLUGIN_NOT_INSTALLED, hostConfig.fallbackStrategy);
        }
        // Plugin installed but no client: report the init failure with an error code and a
        // truncated cause stack trace instead of a strategy.
        if (QuicClientHolder.getInstance().quicClient == null) {
            Throwable initError = QuicClientHolder.getInstance().initError;
            String stackTrace = "";
            int code = -1;
            try {
                if (initError instanceof QuicInitException) {
                    code = ((QuicInitException) initError).code();
                    // the cause's stack trace is reported only for init errors, capped at 2048 chars
                    try {
                        stackTrace = NetErrors.getStackTrace(initError.getCause());
                        if (!TextUtils.isEmpty(stackTrace) && stackTrace.length() > 2048) {
                            stackTrace = stackTrace.substring(0, 2048);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            } catch (Throwable ignored) {
                // the error code stays -1
            }
            // This constructor stores the error code in the port field and the stack trace in
            // message.
            return new AltSvcInfo(BypassReason.QUIC_CLIENT_INIT_FAILED, code, stackTrace);
        }
        AltSvcHostState hostState = this.stateByKey.get(quicHint);
        // brokenUntilMs starts at -1 and turns positive only through markBroken, so this branch
        // runs only for origins that have been marked broken.
        if (hostState != null && hostState.brokenUntilMs.get() > 0) {
            // Still inside the broken window: bypass without probing.
            if (hostState.brokenUntilMs.get() > System.currentTimeMillis()) {
                return new AltSvcInfo(BypassReason.ALT_SVC_BROKEN, hostState.lastFailureMs.get(), hostState.brokenUntilMs.get(), hostState.failureCount.get(), hostState.failureCodes, hostState.probeRecords);
            }
            // The window has expired. If monitoring has started, the origin is still reported
            // broken and at most one probe is scheduled. Otherwise execution falls through, the
            // state is dropped, and the origin is treated as healthy.
            if (monitorSettings.started.get()) {
                synchronized (this) {
                    // Checked under the manager lock so that two concurrent callers cannot both
                    // submit a probe; a nextProbeMs of -1 or 0 means the probe may run
                    // immediately.
                    if (!hostState.probing.get() && (hostState.nextProbeMs.get() <= 0 || System.currentTimeMillis() >= hostState.nextProbeMs.get())) {
                        hostState.probing.set(true);
                        // Taken on the calling thread so the probe can record how long it waited
                        // in the executor queue.
                        long scheduledAt = SystemClock.elapsedRealtime();
                        ProbeRecord probeRecord = new ProbeRecord();
                        globalNetworkClient.dispatcher().executorService().submit(() -> {
                            probeAltSvc(this, quicHint, globalNetworkClient, probeRecord, scheduledAt, hostState);
                        });
                    }
                }
                return new AltSvcInfo(BypassReason.ALT_SVC_BROKEN, hostState.lastFailureMs.get(), hostState.brokenUntilMs.get(), hostState.failureCount.get(), hostState.failureCodes, hostState.probeRecords);
            }
            this.stateByKey.remove(quicHint);
        }
        QuicNetworkConfig networkConfig = QuicNetworkConfig.getInstance();
        if (networkConfig.serverFlags.enabled.get()) {
            HttpUrl targetUrl = request.url();
            if (targetUrl != null) {
                // Linear match of scheme, host and port against the configured listeners; the
                // first match supplies the resolved alt-svc host name.
                Iterator<QuicHint> it = networkConfig.serverFlags.listeners.iterator();
                while (it.hasNext()) {
                    QuicHint listener = it.next();
                    if (listener.scheme.equals(targetUrl.scheme()) && listener.host.equals(targetUrl.host()) && listener.port == targetUrl.port()) {
                        altSvcHost = networkConfig.resolveHostName(targetUrl.host());
                        break;
                    }
                }
            }
        }
        // A disabled server flag, no listener match, or an empty resolved name all end here.
        if (TextUtils.isEmpty(altSvcHost)) {
            return new AltSvcInfo(altSvcHost, BypassReason.NO_ALT_SVC_INFO, hostConfig.fallbackStrategy);
        }
        ConnectStrategy connectStrategy = hostConfig.fallbackStrategy;
        ConnectStrategy preferredStrategy;
        // The preferred strategy wins only when verbose is set, the manager is not enabled and the
        // host strategy is not DEFAULT. Otherwise, when wifiOnly is set, an origin listed in the
        // client's bypass hints is forced to FALLBACK.
        if (monitorSettings.verbose.get() && !this.enabled.get() && (preferredStrategy = hostConfig.strategy) != ConnectStrategy.DEFAULT) {
            connectStrategy = preferredStrategy;
        } else if (monitorSettings.wifiOnly.get()) {
            CopyOnWriteArrayList<QuicHint> bypassHints = QuicClientHolder.getInstance().bypassHints;
            if (bypassHints.contains(new QuicHint(url.scheme(), url.host(), url.port()))) {
                connectStrategy = ConnectStrategy.FALLBACK;
            }
        }
        return new AltSvcInfo(altSvcHost, BypassReason.NOT_BYPASS, connectStrategy);
    }

    /**
     * A null request or URL is ignored. This method holds the manager lock, which
     * recordStatusForKey takes again reentrantly.
     */
    public final synchronized void recordStatus(int failureCode, Request request) {
        if (request != null) {
            HttpUrl url = request.url();
            if (url != null) {
                recordStatusForKey(new QuicHint(url.scheme(), url.host(), url.port()), failureCode);
            }
        }
    }

    public final synchronized void recordStatusForKey(QuicHint quicHint, int failureCode) {
        // While the reportEnabled flag is on, failures are not recorded at all.
        if (QuicNetworkConfig.getInstance().serverFlags.reportEnabled.get()) {
            return;
        }
        // Get-or-create runs under the manager lock, so two failures for a new origin share one
        // state object.
        AltSvcHostState hostState = this.stateByKey.get(quicHint);
        if (hostState == null) {
            AltSvcHostState newState = new AltSvcHostState();
            this.stateByKey.put(quicHint, newState);
            hostState = newState;
        }
        hostState.recordFailure(failureCode);
    }

    /**
     * Builds a client whose event listener fills probeRecord.addresses, then issues a call to the
     * origin root with the host overridden to the resolved alt-svc name. Every exit clears probing
     * so that resolveBypass can schedule the next probe.
     */
    public static void probeAltSvc(AltSvcBypassManager manager, QuicHint quicHint, OkHttpClient globalNetworkClient, ProbeRecord probeRecord, long scheduledAt, AltSvcHostState altSvcHostState) {
        long startedAt = SystemClock.elapsedRealtime();
        String probeUrl = quicHint.scheme + "://" + quicHint.host + ":" + quicHint.port + "/";
        int statusCode = -1;
        try {
            try {
                OkHttpClient.Builder clientBuilder = globalNetworkClient.newBuilder();
                OkHttpForkBuilder.quicEventListener(clientBuilder, new ResolvedAddressCollector(probeRecord.addresses));
                // The static hook may intercept the build call and supply the client itself;
                // otherwise the builder's own build result is used.
                Result result = new HeliosApiHook().preInvoke(400100, "okhttp3/OkHttpClient$Builder", "build", clientBuilder, new Object[0], "okhttp3.OkHttpClient", new ExtraInfo(false, "()Lokhttp3/OkHttpClient;", "ezR2SBYqDITIQVkkUVyVc5Kw6LDw/EkB7h5+UR2LixsL3qj2tHBjw0JAa/AdSg=="));
                OkHttpClient probeClient = result.intercept ? (OkHttpClient) result.returnValue : clientBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(probeUrl);
                OkHttpForkCall.overrideHost(probeClient.newCall(requestBuilder.build()), QuicNetworkConfig.getInstance().resolveHostName(quicHint.host));
            } catch (IOException e) {
                // Only QUIC connect errors carry a status code; any other IOException leaves it at
                // -1.
                if (e instanceof QuicConnectException) {
                    statusCode = ((QuicConnectException) e).code();
                }
            }
        } catch (Throwable t) {
            // An unexpected throwable is recorded as a failed probe with status -1 before being
            // rethrown, so the probing flag is not left set.
            probeRecord.elapsedMs = startedAt - scheduledAt;
            probeRecord.durationMs = SystemClock.elapsedRealtime() - startedAt;
            probeRecord.statusCode = -1;
            altSvcHostState.recordProbe(probeRecord);
            altSvcHostState.probing.set(false);
            throw t;
        }
        // elapsedMs is the queue wait (start minus scheduled time) and durationMs is the probe's
        // own run time, both taken from the monotonic clock.
        probeRecord.elapsedMs = startedAt - scheduledAt;
        probeRecord.durationMs = SystemClock.elapsedRealtime() - startedAt;
        probeRecord.statusCode = statusCode;
        // Status -10 drops the whole origin state so the next request starts fresh; any other
        // status, including -1, counts toward the consecutive-probe limit.
        if (statusCode == -10) {
            manager.stateByKey.remove(quicHint);
        } else {
            altSvcHostState.recordProbe(probeRecord);
        }
        altSvcHostState.probing.set(false);
    }
}
