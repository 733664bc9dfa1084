/*
 * Runs one request, either synchronously through execute or by handing an AsyncCall to the client
 * dispatcher, and enqueue and execute each refuse a second run. execute picks a path from the
 * resolved connect info: a connectWith attempt, optionally followed by a proceed attempt against a
 * backup host depending on the failure, or a direct proceed. connectWith and proceed each build an
 * interceptor chain that contains the current canceler field, which is swapped between attempts so
 * cancel reaches the live attempt. Timing and outcomes go into the allocation's metrics bundle,
 * and each execute path brackets its work with dispatcher acquire and release.
 */
package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import util.QuietCloser;

public final class RealCall implements Call2 {
    /**
     * Resolved by execute before any attempt; its host, reason and strategy choose the path, and
     * connectWith builds its canceler from its host and strategy.
     */
    public AltSvcInfo connectInfo;
    public final HttpClient3 client;
    /**
     * Replaced per attempt by connectWith, the follow-up branches and preconnect; volatile so a
     * cancel() from another thread sees the instance currently placed in the chain.
     */
    public volatile Canceler canceler;
    public final boolean forWebSocket;
    public final MetricsEventListener listener;
    /**
     * Not final because preconnect swaps in the client's quicEventListener; otherwise it is the
     * allocation's listener.
     */
    public NetworkEventListener eventListener;
    public final RequestStatsReporter allocation;
    /**
     * Null until withBackupHost is called; every use falls back to originalRequest while it is
     * null.
     */
    public Request4 backupRequest;
    /**
     * Read and set only inside synchronized(this), so two racing callers cannot both start the
     * call.
     */
    public boolean executed;
    public final Request4 originalRequest;
    /**
     * Created by proceed only when racing, otherwise null; handed to the connect chain and to
     * onResponseRecorded.
     */
    public DnsRequest proxyHelper;
    /**
     * Set by proceed; true means this call added its host to the client's pendingHosts, which the
     * direct branch of execute undoes in its finally.
     */
    public boolean racing;
    public final CallTimeout timeout;

    public RealCall(HttpClient3 client, Request4 originalRequest, boolean forWebSocket) {
        this.client = client;
        this.originalRequest = originalRequest;
        this.forWebSocket = forWebSocket;
        // Initial canceler for an enqueued call or a direct proceed; the connectWith paths replace
        // it before their attempt.
        this.canceler = new DefaultCanceler(client);
        this.timeout = new CallTimeout(this);
        // Casts client.clientImpl, so construction throws ClassCastException unless it is an
        // EventSourceHolder.
        this.allocation = new RequestStatsReporter(this, ((EventSourceHolder) client.clientImpl).eventSource, client.quicEventListener);
        this.listener = this.allocation.metricsListener;
        this.eventListener = this.allocation.eventListener;
        // Only configures the deadline; execute starts it with enter(), and wrapTimeout consults
        // it through exit().
        this.timeout.timeout(client.callTimeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void enqueue(Callback responseCallback) {
        synchronized (this) {
            if (this.executed) {
                throw new IllegalStateException("");
            }
            this.executed = true;
        }
        this.canceler.setTag(Tags.instance.newToken());
        this.listener.onConnectStart(this);
        // Only the AsyncCall carries this call and the callback onward; no timeout is entered and
        // no metrics start time is recorded here.
        this.client.dispatcher.execute(new AsyncCall(this, responseCallback));
    }

    public Response4 execute() throws IOException {
        synchronized (this) {
            if (this.executed) {
                throw new IllegalStateException("");
            }
            this.executed = true;
        }
        this.canceler.setTag(Tags.instance.newToken());
        this.timeout.enter();
        // Captured before the bypass lookup so the recorded start time includes resolving
        // connectInfo.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.connectInfo = AltSvcBypassManager.getInstance().resolveBypass(this.client, this.originalRequest);
        this.allocation.metricsBundle.record.startTime = elapsedRealtime;
        this.allocation.metricsBundle.record.wallStartTime = System.currentTimeMillis();
        this.allocation.metricsBundle.record.connectInfo = this.connectInfo;
        // Each execute takes the shared static counter's current value and advances it, so ids
        // grow across calls.
        this.allocation.metricsBundle.record.requestId = RequestStatsReporter.inFlightCount.getAndIncrement();
        // instanceof Object is true exactly when body is non-null, so this records whether any
        // body was set.
        this.allocation.metricsBundle.record.hasBody = this.originalRequest.body instanceof Object;
        this.allocation.metricsBundle.record.idleConnections = this.client.connectionPool.idleConnectionCount();
        this.allocation.metricsBundle.record.totalConnections = this.client.connectionPool.connectionCount();
        // The connectWith paths run only for a non-empty resolved host with reason NOT_BYPASS; an
        // empty host or any other reason drops to the direct proceed path further down.
        if (!TextUtils.isEmpty(this.connectInfo.host) && this.connectInfo.reason == BypassReason.NOT_BYPASS) {
            this.allocation.metricsBundle.connectTiming.wallStartMs = System.currentTimeMillis();
            this.allocation.metricsBundle.connectTiming.startMs = SystemClock.elapsedRealtime();
            this.allocation.metricsBundle.record.stage = ConnectStage.QUIC_START;
            if (this.connectInfo.strategy == ConnectStrategy.FALLBACK) {
                // QUIC first; TCP only when the QUIC error allows a retry
                boolean tryTcp = false;
                try {
                    // Paired with release in the outer finally, which runs on return and on every
                    // exception.
                    this.client.dispatcher.acquire(this);
                    Response4 response = null;
                    try {
                        response = connectWith(true, null);
                        this.allocation.metricsBundle.record.strategy = ConnectRaceStrategy.FALLBACK_QUIC_REQUEST_FINISHED;
                    } catch (IOException e) {
                        IOException wrapped = wrapTimeout(e);
                        // shouldRetry also sets backupRequest, which the failure report below and
                        // the follow-up proceed both use.
                        tryTcp = shouldRetry(wrapped);
                        ConnectRaceStrategy connectRaceStrategy;
                        if (tryTcp) {
                            connectRaceStrategy = ConnectRaceStrategy.FALLBACK_TRY_TCP;
                        } else {
                            connectRaceStrategy = ConnectRaceStrategy.FALLBACK_QUIC_REQUEST_FINISHED;
                        }
                        this.allocation.metricsBundle.record.strategy = connectRaceStrategy;
                        // The failure is reported under the chosen strategy whether or not a
                        // follow-up attempt will run.
                        this.eventListener.onRequestFailed(this.backupRequest == null ? this.originalRequest : this.backupRequest, connectRaceStrategy, wrapped);
                        if (!tryTcp) {
                            // Without a follow-up the connect failure is reported and rethrown;
                            // the outer catch then sees tryTcp false and rethrows it without
                            // wrapping or reporting it again.
                            this.eventListener.onConnectFailed(this, null, wrapped, null, tryTcp, null);
                            throw wrapped;
                        }
                    } finally {
                        // Connect timing ends after the first attempt whether it returned or
                        // threw.
                        this.allocation.metricsBundle.connectTiming.endMs = SystemClock.elapsedRealtime();
                    }
                    if (tryTcp) {
                        this.listener.onConnectStart(this);
                        // Replaces the canceler that connectWith installed, so the proceed chain
                        // gets a DefaultCanceler instead.
                        this.canceler = new DefaultCanceler(this.client);
                        response = proceed(this.backupRequest == null ? this.originalRequest : this.backupRequest, false);
                    }
                    if (response != null) {
                        return response;
                    }
                    throw new IOException("");
                } catch (IOException e) {
                    // Only failures of the follow-up attempt are wrapped and reported here, since
                    // the first attempt's failure was already reported above.
                    if (tryTcp) {
                        e = wrapTimeout(e);
                        this.listener.onRequestFailed(this, e);
                    }
                    throw e;
                } finally {
                    this.allocation.metricsBundle.requestTiming.endMs = SystemClock.elapsedRealtime();
                    this.client.dispatcher.release(this);
                }
            }
            // QUIC race; the error type decides whether TCP is tried next
            ConnectRaceStrategy connectRaceStrategy = ConnectRaceStrategy.RACE_QUIC_REQUEST_FINISHED;
            ConnectState state = null;
            Response4 response;
            try {
                this.client.dispatcher.acquire(this);
                response = null;
                IOException error = null;
                try {
                    try {
                        response = connectWith(false, null);
                        this.allocation.metricsBundle.record.strategy = connectRaceStrategy;
                        // Read after the attempt on both outcomes and keyed by the original host
                        // name; it may be null when the store has no entry, and is recorded in
                        // connect timing.
                        state = QuicClientHolder.getInstance().store.entries.get(this.originalRequest.host.hostName);
                    } catch (IOException e) {
                        error = wrapTimeout(e);
                        state = QuicClientHolder.getInstance().store.entries.get(this.originalRequest.host.hostName);
                        // Checks run in order: ConnectFailure, RetryableError or code 106 chooses
                        // the redirect strategy; then the settings' retryable test; then code -9.
                        // A NetCodeException with code -9 that the settings do not treat as
                        // retryable therefore yields RACE_TRY_TCP.
                        if ((Object) error instanceof ConnectFailure || error instanceof RetryableError
                                || ((Object) error instanceof NetCodeException && ((NetCodeException) (Object) error).getCode() == 106)) {
                            connectRaceStrategy = ConnectRaceStrategy.RACE_REDIRECT_PROXY_METHOD_TRY_TCP;
                        } else if (AppSettings.getInstance().isRetryableError(error)) {
                            connectRaceStrategy = ConnectRaceStrategy.RACE_FALLBACK_TRY_TCP;
                        } else if ((Object) error instanceof NetCodeException && ((NetCodeException) (Object) error).getCode() == -9) {
                            connectRaceStrategy = ConnectRaceStrategy.RACE_TRY_TCP;
                        }
                        if (connectRaceStrategy == ConnectRaceStrategy.RACE_QUIC_REQUEST_FINISHED) {
                            // Rethrown inside the inner try so the finally below still records
                            // timing and reports the failure.
                            throw error;
                        }
                    }
                } finally {
                    // Runs on success too; only the three follow-up strategies rewrite
                    // backupRequest before the report.
                    if (connectRaceStrategy == ConnectRaceStrategy.RACE_REDIRECT_PROXY_METHOD_TRY_TCP || connectRaceStrategy == ConnectRaceStrategy.RACE_FALLBACK_TRY_TCP || connectRaceStrategy == ConnectRaceStrategy.RACE_TRY_TCP) {
                        this.backupRequest = withBackupHost();
                    }
                    this.allocation.metricsBundle.connectTiming.endMs = SystemClock.elapsedRealtime();
                    this.allocation.metricsBundle.connectTiming.state = state;
                    this.allocation.metricsBundle.record.strategy = connectRaceStrategy;
                    // Reported on every outcome, with a null error when the attempt succeeded.
                    this.eventListener.onRequestFailed(this.backupRequest == null ? this.originalRequest : this.backupRequest, connectRaceStrategy, error);
                }
                switch (connectRaceStrategy) {
                    case RACE_QUIC_REQUEST_FINISHED:
                        break;
                    case RACE_REDIRECT_PROXY_METHOD_TRY_TCP:
                    case RACE_FALLBACK_TRY_TCP:
                    case RACE_TRY_TCP:
                        this.listener.onConnectStart(this);
                        this.canceler = new DefaultCanceler(this.client);
                        response = proceed(this.backupRequest == null ? this.originalRequest : this.backupRequest, false);
                        break;
                    case RACE_TRY_QUIC:
                        response = connectWith(true, state.hosts);
                        break;
                    default:
                        // Any strategy value not listed above ends the call with an IOException.
                        throw new IOException("");
                }
                // A follow-up that yields no response is turned into an IOException.
                if (response == null) {
                    throw new IOException("");
                }
            } catch (IOException e) {
                // Only failures while running a follow-up are wrapped and reported; an error
                // rethrown from the classification keeps RACE_QUIC_REQUEST_FINISHED and passes
                // through untouched, having been reported in the finally.
                switch (connectRaceStrategy) {
                    case RACE_REDIRECT_PROXY_METHOD_TRY_TCP:
                    case RACE_FALLBACK_TRY_TCP:
                    case RACE_TRY_TCP:
                        e = wrapTimeout(e);
                        this.listener.onRequestFailed(this, e);
                        break;
                    default:
                        break;
                }
                throw e;
            } finally {
                this.allocation.metricsBundle.requestTiming.endMs = SystemClock.elapsedRealtime();
                this.client.dispatcher.release(this);
            }
            return response;
        }
        // Direct path, used when no host was resolved or the bypass reason is not NOT_BYPASS.
        this.allocation.metricsBundle.record.strategy = ConnectRaceStrategy.DIRECT_TCP;
        this.listener.onConnectStart(this);
        Response4 response;
        try {
            this.client.dispatcher.acquire(this);
            // With ALT_SVC_BROKEN the request is rebuilt for the backup host; for any other reason
            // the original request is used.
            if (this.connectInfo.reason == BypassReason.ALT_SVC_BROKEN) {
                this.backupRequest = withBackupHost();
                response = proceed(this.backupRequest, true);
            } else {
                response = proceed(this.originalRequest, true);
            }
            if (response != null) {
                return response;
            }
            throw new IOException("");
        } catch (IOException e2) {
            IOException wrapped = wrapTimeout(e2);
            this.listener.onRequestFailed(this, wrapped);
            throw wrapped;
        } finally {
            // racing is true only if proceed added this host to pendingHosts, so the entry is
            // removed here whatever the outcome.
            if (this.racing) {
                Monitor.instance.removeEntry(this.client.pendingHosts, this.originalRequest);
                this.listener.onResponseRecorded(this, this.proxyHelper);
            }
            // The request is recorded only when the handshake setting is on and the canceler left
            // in place is a DefaultCanceler whose flag is set.
            if (AppSettings.getInstance().handshakeConfig.enabled.get() && (this.canceler instanceof DefaultCanceler) && ((DefaultCanceler) this.canceler).flag) {
                ProxyTracker.getInstance().record(this.originalRequest);
            }
            this.allocation.metricsBundle.requestTiming.endMs = SystemClock.elapsedRealtime();
            this.client.dispatcher.release(this);
        }
    }

    /**
     * When exit() reports true, the error is replaced by an InterruptedIOException keeping it as
     * cause; a null error yields one with no cause, and false returns the argument unchanged.
     */
    public IOException wrapTimeout(IOException e) {
        if (!this.timeout.exit()) {
            return e;
        }
        InterruptedIOException interruptedIOException = new InterruptedIOException("");
        if (e != null) {
            interruptedIOException.initCause(e);
        }
        return interruptedIOException;
    }

    /**
     * Chain order: client interceptors, the current canceler, a bridge, a blocking interceptor
     * only for disallowed requests, network interceptors except for WebSockets, and
     * NetworkInterceptor last.
     */
    public Response4 getResponse() throws IOException {
        ArrayList<CallInterceptor> arrayList = new ArrayList<>();
        arrayList.addAll(this.client.interceptors);
        arrayList.add(this.canceler);
        arrayList.add(new BridgeInterceptor(this.client.cookieJar, 0));
        if (!AppSettings.getInstance().isAllowedRequest(this.originalRequest)) {
            arrayList.add(new BlockedRequestInterceptor());
        }
        if (!this.forWebSocket) {
            arrayList.addAll(this.client.networkInterceptors);
        }
        arrayList.add(new NetworkInterceptor());
        // The chain starts at index 0 with the original request, never backupRequest, and reports
        // to the call's eventListener.
        Response4 response = new RealInterceptorChain(arrayList, 0, this.originalRequest, this, null, this.eventListener, this.client.connectTimeoutMillis, this.client.readTimeoutMillis, this.client.writeTimeoutMillis).proceed(this.originalRequest);
        // A call canceled during the chain still gets its response closed and its canceler
        // released before the IOException.
        if (!this.canceler.isCanceled()) {
            return response;
        }
        QuietCloser.closeQuietly(response);
        this.canceler.release();
        throw new IOException("");
    }

    /**
     * Installs a QuicCall as canceler, standalone and with an optional host list, then runs
     * getResponse through it.
     */
    public Response4 connectWith(boolean standalone, String[] hosts) throws IOException {
        Canceler previous = this.canceler;
        this.canceler = new QuicCall(this.client, this.connectInfo.host, this.connectInfo.strategy, standalone, hosts);
        // Carries a cancellation that landed on the old canceler over to the new one, so a
        // cancel() issued before the swap is not lost.
        if (previous.isCanceled()) {
            this.canceler.cancel(-1);
        }
        return getResponse();
    }

    /**
     * Unlike getResponse, this chain uses the given request and adds DnsCallbackImpl and a
     * trailing WebSocketInterceptor; racing and HTTP/2 are decided only when directTcp is true.
     */
    public Response4 proceed(Request4 request, boolean directTcp) throws IOException {
        ArrayList<CallInterceptor> arrayList = new ArrayList<>();
        arrayList.addAll(this.client.interceptors);
        arrayList.add(this.canceler);
        arrayList.add(new BridgeInterceptor(this.client.cookieJar));
        if (!AppSettings.getInstance().isAllowedRequest(request)) {
            arrayList.add(new BlockedRequestInterceptor());
        }
        arrayList.add(new DnsCallbackImpl(this.client));
        if (!this.forWebSocket) {
            arrayList.addAll(this.client.networkInterceptors);
        }
        arrayList.add(new WebSocketInterceptor(this.forWebSocket));
        boolean raceHost = false;
        if (directTcp) {
            AppSettings settings = AppSettings.getInstance();
            if (request != null && request.host != null && !TextUtils.isEmpty(request.host.hostName)
                    && settings.isHostToRace(request.host.hostName)) {
                AppSettings raceSettings = AppSettings.getInstance();
                AppSettings.getInstance();
                NetworkType networkType = NetworkUtils.getNetworkType(null);
                int networkMask = raceSettings.raceConfig.networkMask;
                boolean networkAllowed = true;
                // A zero mask allows every network; otherwise the current network's flag must
                // share a bit with it, and an unlisted type maps to NET_UNKNOWN.
                if (networkMask != 0) {
                    NetTypeFlag netTypeFlag = NetTypeFlag.NET_UNKNOWN;
                    switch (networkType) {
                        case NONE:
                            netTypeFlag = NetTypeFlag.NET_NONE;
                            break;
                        case WIFI:
                            netTypeFlag = NetTypeFlag.NET_WIFI;
                            break;
                        case MOBILE_2G:
                            netTypeFlag = NetTypeFlag.NET_2G;
                            break;
                        case MOBILE_3G:
                            netTypeFlag = NetTypeFlag.NET_3G;
                            break;
                        case MOBILE_4G:
                            netTypeFlag = NetTypeFlag.NET_4G;
                            break;
                        case MOBILE_5G:
                            netTypeFlag = NetTypeFlag.NET_5G;
                            break;
                        default:
                            break;
                    }
                    networkAllowed = (networkMask & netTypeFlag.mask) != 0;
                }
                if (networkAllowed) {
                    // only one racing request per host at a time
                    boolean alreadyPending = false;
                    // Checks and adds the host under the set's lock, so only the first of several
                    // concurrent calls for one host races; the host is taken from originalRequest,
                    // not the request argument.
                    PendingHostSet pendingHosts = this.client.pendingHosts;
                    synchronized (pendingHosts) {
                        Request4 original = this.originalRequest;
                        if (original != null && original.host != null && !TextUtils.isEmpty(original.host.hostName)) {
                            String host = original.host.hostName;
                            if (!TextUtils.isEmpty(host)) {
                                alreadyPending = ((ArrayList) pendingHosts.hosts).contains(host);
                                if (!alreadyPending) {
                                    ((ArrayList) pendingHosts.hosts).add(host);
                                }
                            } else {
                                alreadyPending = false;
                                ((ArrayList) pendingHosts.hosts).add(host);
                            }
                        }
                    }
                    // A call that found its host already pending runs without racing and leaves
                    // the set unchanged.
                    raceHost = !alreadyPending;
                }
            }
        }
        this.racing = raceHost;
        this.proxyHelper = this.racing ? new DnsRequest(this.client.dnsConfig) : null;
        boolean useHttp2 = false;
        // The first host pattern that matches ends the search; useHttp2 is then true only if the
        // client's protocols include HTTP_2, so a match alone does not enable it.
        if (directTcp) {
            AppSettings settings = AppSettings.getInstance();
            if (request != null && request.host != null && !TextUtils.isEmpty(request.host.hostName)) {
                Iterator<String> iterator = settings.http2Config.hostPatterns.iterator();
                while (iterator.hasNext()) {
                    String pattern = iterator.next();
                    if (HostMatcher.matches(request.host.hostName, pattern)) {
                        useHttp2 = this.client.protocols.contains(HttpProtocol.HTTP_2);
                        break;
                    }
                }
            }
        }
        // Unlike getResponse, this chain reports to the metrics listener and receives the racing
        // flag, DNS helper and HTTP/2 choice.
        Response4 response = new ConnectChain(arrayList, null, null, null, 0, request, this, this.listener, this.client.connectTimeoutMillis, this.client.readTimeoutMillis, this.client.writeTimeoutMillis, this.proxyHelper, this.racing, useHttp2).proceed(request);
        if (!this.canceler.isCanceled()) {
            return response;
        }
        QuietCloser.closeQuietly(response);
        this.canceler.release();
        throw new IOException("");
    }

    /**
     * A non-empty backup header wins; otherwise the host's quality config override is used, and an
     * empty result returns originalRequest unchanged. For example, a header value replaces only
     * the URL host, and the rest of the request is copied.
     */
    public Request4 withBackupHost() {
        if (this.originalRequest != null && this.originalRequest.host != null) {
            String header = this.originalRequest.header("x-ttnet-race-backup-final-host");
            if (TextUtils.isEmpty(header)) {
                QualityConfig qualityConfig = AppSettings.getInstance().qualityConfig;
                HostQualityConfig hostConfig;
                if (this.originalRequest != null) {
                    RequestUrl url = this.originalRequest.host;
                    if (url != null) {
                        hostConfig = qualityConfig.getConfig(url.hostName);
                    } else {
                        hostConfig = qualityConfig.defaultConfig;
                    }
                } else {
                    hostConfig = qualityConfig.defaultConfig;
                }
                header = hostConfig.overrideHost;
            }
            if (!TextUtils.isEmpty(header)) {
                HostBuilder newBuilder = this.originalRequest.host.newBuilder();
                newBuilder.setHost(header);
                RequestUrl url = newBuilder.build();
                RequestBuilder6 newBuilder2 = new RequestBuilder6(this.originalRequest);
                newBuilder2.setHost(url);
                return newBuilder2.build();
            }
        }
        return this.originalRequest;
    }

    /**
     * Runs a standalone chain for the given host with the PRECONNECT strategy, discarding the
     * response; it skips the executed check and the dispatcher.
     */
    public void preconnect(String host) throws IOException {
        this.eventListener = this.client.quicEventListener;
        this.canceler = new QuicCall(this.client, host, ConnectStrategy.PRECONNECT, true, null);
        getResponse();
    }

    /**
     * Always sets backupRequest as a side effect, then answers whether a proceed follow-up should
     * run.
     */
    public boolean shouldRetry(IOException e) {
        this.backupRequest = withBackupHost();
        // A NetCodeException whose code the settings do not allow as a port retries at once,
        // before the other checks.
        if ((Object) e instanceof NetCodeException && !AppSettings.getInstance().isPortAllowed(((CodedError) (Object) e).getCode())) {
            return true;
        }
        if ((Object) e instanceof ConnectFailure) {
            // A connect failure also records status -1 for the original request with the bypass
            // manager.
            AltSvcBypassManager.getInstance().recordStatus(-1, this.originalRequest);
            return true;
        } else if (e instanceof RetryableError) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void cancel() {
        // Reaches only the canceler now in place; connectWith carries the state forward when it
        // swaps cancelers.
        this.canceler.cancel(-1);
    }

    @Override
    public boolean isCanceled() {
        return this.canceler.isCanceled();
    }

    @Override
    public Request4 request() {
        return this.originalRequest;
    }

    @Override
    public Object clone() {
        // The copy shares client, request and WebSocket flag but starts unexecuted, with a fresh
        // canceler, timeout and metrics.
        return new RealCall(this.client, this.originalRequest, this.forWebSocket);
    }
}
