/*
 * Turns one source request into a configured HTTP call, runs it, and exposes the response's
 * status, headers and body to the base request class. execute() runs first: it takes the shared
 * client, then prepareRequest builds a per-request client, the final URL (after domain dispatch,
 * URL processing and suffixing), the headers and the body, and creates the call. executeRequest
 * then runs the call and stores the response, which the accessors read. Fields client, request,
 * response and call are filled in that order, and most methods return null or 0 while they are
 * unset. afterRequest and onRequestError count failures per path and host in the shared config
 * manager and request a probe once thresholds are met.
 */
package app.core;

import android.content.Context;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.DispatchResult;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLDispatcher;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLRequest;
import com.bytedance.frameworks.baselib.network.http.util.BoeUtils;
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Request executor backed by the OkHttp3-style client.
 */
public final class OkHttp3UrlRequest extends BaseRequest implements WeakHandler.IHandler {

    /**
     * Process-wide count of 454 responses that carry the body-decode error header. Once it passes
     * BodyCompressor.maxDecodeErrors, afterRequest turns body compression off globally; nothing
     * here resets it.
     */
    public static final AtomicInteger decodeErrors = new AtomicInteger(0);
    /**
     * Holds the shared client from acquireClient until prepareRequest replaces it with a
     * per-request client carrying this request's timeouts, listeners, protocols and pool.
     */
    public HttpClient3 client;
    /**
     * Result of DictManager.applyDict in prepareRequest, passed to the decoder factory in
     * getBodyDecoder. Stays false when the caller sent its own Accept-Encoding or Range header.
     */
    public boolean dictEnabled;
    /**
     * Built request; null until prepareRequest completes. getHeaders, afterRequest and
     * onRequestError skip their work while it is null.
     */
    public Request4 request;
    /**
     * Set only by executeRequest. It stays null before that or when the call threw, which is why
     * the accessors check it.
     */
    public Response4 response;
    /**
     * Collects this request's URL, method, timings, dispatch results, stream statistics and cancel
     * flag; created once in the constructor.
     */
    public volatile EventBatcher metrics;
    /**
     * Created at the end of prepareRequest. executeRequest, release and cancel do nothing while it
     * is null.
     */
    public RealCall call;
    /**
     * True only when the caller's headers carried x-net-sdk-domain-dispatch with value "1";
     * getHeaders then adds x-tt-net-final-url.
     */
    public boolean domainDispatch;

    /**
     * Tags the request info with client type 1 plus the client name and version. It copies the
     * process-wide fallback reason and message into both the request info and its timing record,
     * then seeds the metrics batcher with the source URL and method. The extraInfo writes are
     * guarded so a failing map cannot stop construction.
     */
    public OkHttp3UrlRequest(RawRequest request2) {
        super(request2);
        try {
            this.registry.clientType = 1;
            this.registry.extraInfo.put("hc", "SsOkHttp3Client");
            this.registry.extraInfo.put("hcv", NetworkStackState.clientVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.registry.fallbackReason = NetworkStackState.fallbackReason;
        this.registry.fallbackMessage = NetworkStackState.fallbackMessage;
        HttpRequestInfo baseRegistry = this.registry;
        CachePolicy cachePolicy = baseRegistry.timing;
        cachePolicy.fallbackReason = baseRegistry.fallbackReason;
        cachePolicy.fallbackMessage = baseRegistry.fallbackMessage;
        Context context = NetworkStackState.context;
        this.metrics = new EventBatcher(baseRegistry, context);
        EventBatcher eventBatcher = this.metrics;
        String str = this.sourceRequest.url;
        RawRequest source = this.sourceRequest;
        eventBatcher.url = str;
        eventBatcher.method = source.method;
    }

    /**
     * Sends the caller's tag, a two-item list (the source host, then the built request's host) and
     * a name-to-value header map to RequestStatsReporter. Headers with an empty name or value are
     * skipped, and a repeated name ends up as a single map entry.
     */
    public static void reportRequest(String str, String str2, Request4 request4) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(str2);
        arrayList.add(request4.url.host);
        HashMap hashMap = new HashMap();
        Headers headers = request4.headers;
        // Names and values are stored interleaved, so half the array length is the header count;
        // e.g. six entries give three headers.
        int length = headers.namesAndValues.length;
        int i = length / 2;
        for (int index = 0; index < i; index++) {
            String name = headers.name(index);
            if (!TextUtils.isEmpty(name)) {
                String value = headers.get(name);
                if (!TextUtils.isEmpty(value)) {
                    hashMap.put(name, value);
                }
            }
        }
        RequestStatsReporter.report(str, arrayList, hashMap);
    }

    @Override
    public final Map<String, List<String>> getHeaders() {
        if (this.response == null) {
            return null;
        }
        Map<String, List<String>> multimap = this.response.headers.toMultimap();
        HashMap hashMap = new HashMap(multimap);
        if (this.domainDispatch && this.request != null && this.request.url != null) {
            String url = this.request.url.url;
            String url2 = null;
            // The field is declared RealCall, so this test only rules out null.
            if (this.call instanceof RealCall) {
                CallAllocation allocation = this.call.allocation;
                if (allocation != null) {
                    ConnectionInfo2 connectionInfo = allocation.metricsBundle;
                    if (!(connectionInfo == null || connectionInfo.base == null)) {
                        ConnectionInfo connectionInfo2 = connectionInfo.detail;
                        if (connectionInfo2 != null) {
                            List<RedirectStep> list = connectionInfo2.steps;
                            // Only the first step counts; with steps [A, B], A's URL is reported.
                            if (list != null && !list.isEmpty()) {
                                Host2 host = list.get(0).url;
                                if (host != null) {
                                    url2 = host.url;
                                }
                            }
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(url2)) {
                url = url2;
            }
            if (TextUtils.isEmpty(url)) {
                return hashMap;
            }
            hashMap.put("x-tt-net-final-url", Collections.singletonList(url));
        }
        return hashMap;
    }

    @Override
    public final int getStatusCode() {
        Response4 response4 = this.response;
        if (response4 != null) {
            return response4.code;
        }
        return 0;
    }

    @Override
    public final String getStatusMessage() {
        Response4 response4 = this.response;
        if (response4 != null) {
            return response4.message;
        }
        return null;
    }

    @Override
    public final String getHeader(String str) {
        Response4 response4 = this.response;
        if (response4 != null) {
            return response4.header(str, null);
        }
        return null;
    }

    @Override
    public final String getContentType() {
        String str = null;
        if (this.response != null) {
            ResponseBody responseBody = this.response.body;
            if (responseBody != null) {
                ContentMediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    str = contentType.mediaType;
                }
            } else {
                return null;
            }
        }
        return str;
    }

    @Override
    public final boolean shouldRetry(long j) {
        return false;
    }

    @Override
    public final void handleMsg(Message message) {
    }

    @Override
    public final DecodedStream getBodyDecoder() {
        DecodedStream decoder = DictCallbackHolder.createDecoder(this.response.header("Content-Encoding", null), this.dictEnabled);
        this.metrics.streamStats.decoder = decoder;
        return decoder;
    }

    @Override
    public final boolean hasNoBody() {
        if (this.response == null) {
            return false;
        }
        if (this.response.cacheResponse == null) {
            return false;
        }
        if (this.response.networkResponse != null) {
            return this.response.code == 304;
        }
        return true;
    }

    @Override
    public final void release() {
        if (!(this.response == null || this.response.body == null)) {
            try {
                this.response.body.close();
            } catch (Exception unused) {
            }
        }
        if (this.call != null) {
            this.call.canceler.cancel(-1);
        }
    }

    @Override
    public final InputStream inputStream() {
        if (this.response != null) {
            Response4 response4 = this.response;
            if (response4.body != null) {
                return new ProgressInputStream(response4.body.source().inputStream(), this.metrics.streamStats);
            }
        }
        return null;
    }

    @Override
    public final InputStream getRawStream() {
        return null;
    }

    @Override
    public final long getContentLength() {
        if (this.response != null) {
            Response4 response4 = this.response;
            if (response4.body != null) {
                return response4.body.contentLength();
            }
        }
        return 0;
    }

    @Override
    public final boolean isDebug() {
        return NetworkStackState.debug;
    }

    @Override
    public final IOException wrapError(Exception exc) {
        if (exc instanceof BaseSettingsMap) {
            BaseSettingsMap error = (BaseSettingsMap) exc;
            String str = this.sourceRequest.url;
            HttpRequestInfo baseRegistry = this.registry;
            String str2 = baseRegistry.requestLog;
            error.fill(str, baseRegistry, str2, false, true);
            return error;
        }
        BaseSettingsMap error2 = new BaseSettingsMap(exc.getMessage(), exc);
        String str3 = this.sourceRequest.url;
        HttpRequestInfo baseRegistry2 = this.registry;
        String str4 = baseRegistry2.requestLog;
        error2.fill(str3, baseRegistry2, str4, false, true);
        return error2;
    }

    @Override
    public final void executeRequest(CachePolicy cachePolicy) {
        if (this.call != null) {
            long nanoTime = System.nanoTime();
            try {
                this.response = this.call.execute();
                Response4 response4 = this.metrics.response = this.response;
                String url = this.sourceRequest.url;
                // The listener gets the source request's URL, not the dispatched or processed one.
                Map<String, List<String>> headers = response4.headers.toMultimap();
                int code = this.response.code;
                if (RequestStatsReporter.listener != null) {
                    RequestStatsReporter.listener.onResponse(code, url, headers);
                }
            } finally {
                cachePolicy.endExecute(nanoTime);
            }
        }
    }

    @Override
    public final Context getContext() {
        return NetworkStackState.context;
    }

    @Override
    public final int getErrorCode(IOException iOException) {
        return BaseUpload.mapExceptionCode(iOException, true);
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final void afterRequest(HttpRequestInfo baseRegistry, HttpResponse httpResponse) {
        super.afterRequest(baseRegistry, httpResponse);
        ConfigObserver configObserver = NetworkStackState.configObserver;
        if (configObserver != null) {
            Request4 request4 = this.request;
            Response4 response4 = this.response;
            TncConfigManager tncManager = (TncConfigManager) configObserver;
            synchronized (tncManager) {
                if (request4 != null) {
                    if (response4 != null) {
                        if (ProcessUtils.isMainProcessByProcessFlag(tncManager.context) && NetworkStateUtils.isConnected(tncManager.context)) {
                            String str = request4.url.scheme;
                            String str2 = request4.url.host;
                            String path = request4.url.encodedPath();
                            int i = response4.code;
                            if (("http".equals(str) || "https".equals(str)) && !TextUtils.isEmpty(str2)) {
                                if (tncManager.config.idcSwitchEnabled.get()) {
                                    tncManager.applyIdcSwitch(response4);
                                }
                                if (tncManager.config.probeEnabled.get() && tncManager.config.probeHosts.size() > 0 && tncManager.config.probeHosts.containsKey(str2)) {
                                    // Any code from 200 to 399 counts as success.
                                    if (i >= 200 && i < 400) {
                                        // A successful response clears the pending failure counters.
                                        if (tncManager.counter.get() > 0 || tncManager.errorCount.get() > 0) {
                                            tncManager.reset();
                                        }
                                    } else if (i >= 100 && i < 1000) {
                                        if (TextUtils.isEmpty(tncManager.config.ignoredCodes) || !tncManager.config.ignoredCodes.contains("" + i)) {
                                            tncManager.errorCount.incrementAndGet();
                                            // The maps serve as sets whose values are always 0;
                                            // their sizes are the numbers of distinct failing
                                            // paths and hosts, while errorCount counts every
                                            // failure.
                                            tncManager.statusByHost.put(path, 0);
                                            tncManager.resultByHost.put(str2, 0);
                                            // All three thresholds must be met. With thresholds 3,
                                            // 2 and 2, three errors spread over paths /a and /b on
                                            // two hosts request a probe, but three errors on one
                                            // path never do. reset() follows the probe request.
                                            if (tncManager.errorCount.get() >= tncManager.config.errorCountThreshold.get() && tncManager.statusByHost.size() >= tncManager.config.errorPathThreshold.get() && tncManager.resultByHost.size() >= tncManager.config.errorHostThreshold.get()) {
                                                tncManager.requestProbe(CacheSource.TTERROR, 0L);
                                                tncManager.reset();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Skipped once compression is already globally off. A 454 with the decode-error header
        // raises the shared counter; with a limit of 3, the fourth such response sets
        // globalDisabled.
        if (this.response != null && !BodyCompressor.globalDisabled && this.response.code == 454 && !TextUtils.isEmpty(this.response.header("x-tlb-decode-req-body-err", null))) {
            AtomicInteger atomicInteger = decodeErrors;
            atomicInteger.incrementAndGet();
            if (atomicInteger.get() > BodyCompressor.maxDecodeErrors) {
                BodyCompressor.globalDisabled = Boolean.TRUE;
            }
        }
    }

    @Override
    public final void onRequestError(Exception exc) {
        ConfigObserver configObserver = NetworkStackState.configObserver;
        if (configObserver != null) {
            Request4 request4 = this.request;
            TncConfigManager tncManager = (TncConfigManager) configObserver;
            synchronized (tncManager) {
                if (request4 != null) {
                    if (ProcessUtils.isMainProcessByProcessFlag(tncManager.context)) {
                        String str = request4.url.scheme;
                        String str2 = request4.url.host;
                        String path = request4.url.encodedPath();
                        if (("http".equals(str) || "https".equals(str)) && !TextUtils.isEmpty(str2)) {
                            if (tncManager.config.probeEnabled.get() && tncManager.config.probeHosts.size() > 0 && tncManager.config.probeHosts.containsKey(str2)) {
                                StringWriter stringWriter = new StringWriter();
                                exc.printStackTrace(new PrintWriter(stringWriter));
                                String lowerCase = stringWriter.toString().toLowerCase();
                                if (!TextUtils.isEmpty(lowerCase)) {
                                    if ((lowerCase.contains("timeout") || lowerCase.contains("time out")) && !lowerCase.contains("unreachable")) {
                                        tncManager.counter.incrementAndGet();
                                        tncManager.failuresByHost.put(path, 0);
                                        tncManager.timeoutsByHost.put(str2, 0);
                                        if (tncManager.counter.get() >= tncManager.config.timeoutCountThreshold.get() && tncManager.failuresByHost.size() >= tncManager.config.timeoutPathThreshold.get() && tncManager.timeoutsByHost.size() >= tncManager.config.timeoutHostThreshold.get()) {
                                            tncManager.requestProbe(CacheSource.TTERROR, 0L);
                                            tncManager.reset();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void writeBody(ContentSource source) {
        if (!this.sourceRequest.skipWriteReport && (source instanceof StreamCallback)) {
            this.registry.timing.stages.writeStage.start();
            try {
                ConfigReporter.getInstance().onStreamWritten(this.response, this.sourceRequest.url, ((StreamCallback) source).payload);
            } catch (Throwable unused) {
            }
            this.registry.timing.endWrite();
        }
    }

    @Override
    public final void execute(String str, RawRequest request2, HttpRequestInfo baseRegistry, Map<String, String> map) {
        try {
            try {
                acquireClient(baseRegistry);
                prepareRequest(request2, baseRegistry, map);
                reportRequest(str, request2.getHost(), this.request);
            } catch (Exception e) {
                String str2 = baseRegistry.requestLog;
                BaseSettingsMap error;
                if (e instanceof BaseSettingsMap) {
                    error = (BaseSettingsMap) e;
                } else {
                    error = new BaseSettingsMap(e.getMessage(), e);
                    // Only new wrappers are filled here; an existing BaseSettingsMap is rethrown
                    // as it came.
                    error.fill(str, baseRegistry, str2, false, true);
                }
                throw error;
            } finally {
                baseRegistry.timing.endPrepare();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Builds the per-request client and the request, then creates this.call. In finally, it
     * records the parsed source URL and the build time even when building fails.
     */
    public final void prepareRequest(RawRequest request2, HttpRequestInfo baseRegistry, Map<String, String> map) {
        long nanoTime = System.nanoTime();
        try {
            HttpClient3 httpClient = this.client;
            ClientBuilder3 builder = new ClientBuilder3(httpClient);
            RequestExtra extra = baseRegistry.extra;
            if (extra != null) {
                builder.followRedirects(extra.followRedirects);
            }
            // Default of 15 seconds for connect, read and write. Each positive value in the
            // request extras overrides its own timeout: readTimeout 30000 with the others at 0
            // gives a 15 s connect, a 15 s write and a 30 s read.
            long timeout = 15000;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            builder.connectTimeout(timeout, unit);
            builder.readTimeout(timeout, unit);
            builder.writeTimeout(timeout, unit);
            builder.proxy(NetworkStackState.proxy);
            builder.enableBoe(BoeUtils.mEnableOkhttpBoeProxy);
            RequestExtra extra1 = baseRegistry.extra;
            if (extra1 != null) {
                long connectTimeout = extra1.connectTimeout;
                if (connectTimeout > 0L) {
                    builder.connectTimeout(connectTimeout, unit);
                }
                long writeTimeout = extra1.writeTimeout;
                if (writeTimeout > 0L) {
                    builder.writeTimeout(writeTimeout, unit);
                }
                long readTimeout = extra1.readTimeout;
                if (readTimeout > 0L) {
                    builder.readTimeout(readTimeout, unit);
                }
                this.metrics.extra = extra1;
            }
            String url = request2.url;
            HttpClient3 currentClient = this.client;
            ListenerFactory listenerFactory = currentClient.listenerFactory;
            String userAgent = null;
            CallListener callListener;
            // The client's listener is taken from its SingleListenerFactory when a factory exists,
            // otherwise null, and is handed to MetricsEventListener together with the batcher.
            if (listenerFactory != null) {
                RawRequestBuilder probeBuilder = new RawRequestBuilder();
                probeBuilder.originalUrl(request2.url);
                probeBuilder.url(url);
                currentClient.newCall(probeBuilder.build());
                callListener = ((SingleListenerFactory) this.client.listenerFactory).listener;
            } else {
                callListener = null;
            }
            EventBatcher eventBatcher = this.metrics;
            builder.eventListener(new MetricsEventListener(callListener, eventBatcher));
            builder.quicEventListener(new QuicListener());
            PreConnectManager preConnectManager = PreConnectManager.getInstance();
            String host = request2.getHost();
            boolean empty = TextUtils.isEmpty(host);
            boolean hasEncodingHeader = false;
            // Hosts on the white list are forced to HTTP/1.1.
            if (!empty && !preConnectManager.whiteList.isEmpty()) {
                Iterator<String> iterator = preConnectManager.whiteList.iterator();
                while (iterator.hasNext()) {
                    if (UrlUtils.matchPattern(host, iterator.next())) {
                        builder.protocols(Collections.singletonList(HttpProtocol.HTTP_1_1));
                        break;
                    }
                }
            }
            ConnectionPoolManager.getInstance().applyPool(builder, request2);
            // From here on this.client is the per-request client, and newCall below uses it.
            this.client = builder.build();
            ArrayList<HeaderPair> dispatchHeaders = new ArrayList<>();
            // Unless the request bypasses domain proxying, dispatch may rewrite the URL or throw
            // DroppedRequestException. It may also add headers, which are sent before all others.
            if (!request2.isBypassDomainProxy()) {
                url = dispatchUrl(url, request2.method, dispatchHeaders);
            }
            ArrayList<HeaderPair> addedHeaders = new ArrayList<>();
            List<HeaderPair> headers = addedHeaders;
            long uptimeMillis = SystemClock.uptimeMillis();
            ProcessStats processStats = new ProcessStats();
            // Lazy creation with double-checked locking, so concurrent requests share one
            // UrlProcessor.
            if (UrlProcessor.instance == null) {
                synchronized (UrlProcessor.class) {
                    if (UrlProcessor.instance == null) {
                        UrlProcessor.instance = new UrlProcessor();
                    }
                }
            }
            String processedUrl = UrlProcessor.process(url, request2, processStats, headers);
            // Processing cost is measured in uptime milliseconds and stored in the metrics.
            processStats.costMs = SystemClock.uptimeMillis() - uptimeMillis;
            this.metrics.processStats = processStats;
            // When the processor added headers, that list replaces the caller's headers for the
            // BOE suffix step and the header copy loop below.
            if (addedHeaders.isEmpty()) {
                headers = request2.headers;
            }
            String finalUrl = BoeUtils.tryAddOkhttpBoeSuffix(NetworkStackState.context, processedUrl, headers);
            RawRequestBuilder requestBuilder = new RawRequestBuilder();
            requestBuilder.originalUrl(request2.url);
            requestBuilder.url(finalUrl);
            for (HeaderPair header : dispatchHeaders) {
                requestBuilder.addHeader(header.name, header.value);
            }
            // In debug builds only, a header carries the process and request fallback details.
            // Messages are Base64 encoded with flag 2 (NO_WRAP), so the value stays on one line.
            // "null-metrics" is sent when the request has no fallback metrics.
            if (Logger.debug()) {
                requestBuilder.addHeader("fallback-reason",
                        request2.fallbackMetrics == null ? "null-metrics"
                        : "fallback_reason=" + NetworkStackState.fallbackReason + ",fallback-message="
                        + Base64.encodeToString(NetworkStackState.fallbackMessage.getBytes(), 2) + ",request-fallback-reason=" + request2.fallbackMetrics.fallbackReason
                        + ",request-fallback-message=" + Base64.encodeToString(request2.fallbackMetrics.fallbackMessage.getBytes(), 2));
            }
            // Methods that do not allow a body get null. For others, the prepared request body is
            // used if present, otherwise the content is wrapped. With neither, a small placeholder
            // text body is sent so that the method still has a body.
            if (!HttpMethodRules.permitsBody(request2.method)) {
                requestBuilder.method(request2.method, null);
            } else {
                String method = request2.method;
                RequestContent content = request2.getBody();
                HttpRequestBody body = request2.requestBody;
                if (body == null) {
                    if (content == null) {
                        body = HttpRequestBody.create(null, "body=null");
                    } else {
                        ContentMediaType mediaType = ContentMediaType.parse(content.mimeType());
                        body = new ContentRequestBody(mediaType, content);
                    }
                }
                requestBuilder.method(method, body);
            }
            RequestContent content = request2.getBody();
            String contentEncoding;
            // Content that is not exempt gets the X-SS-STUB digest header, if it has one, and is
            // encoded. An empty encoding result with compression enabled resets the request's body
            // encoding.
            if (content != null && !request2.skipBodyProcessing()) {
                String stub = content.md5Stub();
                if (stub != null) {
                    requestBuilder.addHeader("X-SS-STUB", stub);
                }
                contentEncoding = BaseRequest.encodeBody(content, request2);
                if (TextUtils.isEmpty(contentEncoding) && BodyCompressor.enabled) {
                    BaseRequest.resetBodyEncoding(request2);
                }
            } else {
                contentEncoding = null;
            }
            // Added before the caller's headers are copied, so a caller-supplied Accept-Encoding
            // can take its place.
            requestBuilder.addHeader("Accept-Encoding", "gzip");
            // Entries with an empty name or value are dropped. x-bd-content-encoding is skipped
            // while compression is on, because it is set below from the encoding result. The
            // domain-dispatch header only sets the flag and is never sent. Accept-Encoding or
            // Range marks the request so no dictionary is applied.
            for (HeaderPair header : headers) {
                if (!StringHelper.isEmpty(header.name) && !StringHelper.isEmpty(header.value)) {
                    if ("User-Agent".equals(header.name)) {
                        userAgent = header.value;
                    }
                    if (BodyCompressor.enabled && "x-bd-content-encoding".equalsIgnoreCase(header.name)) {
                        continue;
                    }
                    if ("x-net-sdk-domain-dispatch".equalsIgnoreCase(header.name)) {
                        this.domainDispatch = "1".equals(header.value);
                        continue;
                    }
                    requestBuilder.header(header.name, header.value);
                    if ("Accept-Encoding".equalsIgnoreCase(header.name) || "Range".equalsIgnoreCase(header.name)) {
                        hasEncodingHeader = true;
                    }
                }
            }
            // The encoding result wins over any caller value. With compression on and no encoding,
            // the header is removed, including one added by dispatch.
            if (!TextUtils.isEmpty(contentEncoding)) {
                requestBuilder.header("x-bd-content-encoding", contentEncoding);
            } else if (BodyCompressor.enabled) {
                requestBuilder.removeHeader("x-bd-content-encoding");
            }
            // The User-Agent falls back in order: the caller's header, then the holder value with
            // the client version appended after a space, then NetworkStackState.getUserAgent().
            if (StringHelper.isEmpty(userAgent)) {
                userAgent = UserAgentHolder.userAgent;
                if (!StringHelper.isEmpty(userAgent)) {
                    // E.g. a holder value of "App/1.0" and client version "V" give "App/1.0 V".
                    userAgent = userAgent + " " + NetworkStackState.clientVersion;
                    requestBuilder.header("User-Agent", userAgent);
                }
            }
            if (StringHelper.isEmpty(userAgent)) {
                userAgent = NetworkStackState.getUserAgent();
                if (!TextUtils.isEmpty(userAgent)) {
                    requestBuilder.header("User-Agent", userAgent);
                }
            }
            // The dictionary is only applied when the caller controls neither the encoding nor the
            // byte range.
            if (!hasEncodingHeader) {
                this.dictEnabled = DictManager.getInstance().applyDict(finalUrl, requestBuilder, this.metrics.streamStats);
            }
            try {
                // Records the User-Agent that was chosen, which may still be null if every
                // fallback was empty.
                baseRegistry.extraInfo.put("ua", userAgent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Extra headers from the map are applied last; entries with an empty key or value are
            // ignored.
            if (map != null && !map.isEmpty()) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        requestBuilder.header(key, value);
                    }
                }
            }
            this.request = requestBuilder.build();
            Request4 builtRequest = this.metrics.request = this.request;
            // The call is made on the per-request client, and getHeaders, executeRequest, release
            // and cancel later use this field.
            this.call = this.client.newCall(builtRequest);
        } finally {
            try {
                String requestUrl = request2.url;
                // Parsed from the source URL, not the dispatched one; a malformed URL is printed
                // and leaves the previous value.
                baseRegistry.url = new URL(requestUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            CachePolicy timing = baseRegistry.timing;
            timing.url = baseRegistry.url;
            timing.endBuild(nanoTime);
        }
    }

    public final void acquireClient(HttpRequestInfo baseRegistry) {
        // Times how long it takes to get the shared client; getClient is always asked with false
        // here.
        long j = -1L;
        try {
            j = System.nanoTime();
            this.client = NetworkStackState.clientProvider.getClient(false);
        } finally {
            baseRegistry.timing.endClientAcquire(j);
        }
    }

    /**
     * Has two modes. With dispatch actions configured, the dispatcher can rewrite or drop the URL.
     * Without them, only host mapping applies. The original URL is returned whenever the new one
     * is unchanged or not a valid URL.
     */
    public final String dispatchUrl(String url, String method, List<HeaderPair> headers) {
        try {
            if (!URLDispatcher.inst().mDispatchActions.isEmpty()) {
                long currentTimeMillis = System.currentTimeMillis();
                URLRequest urlRequest = new URLRequest(url, method, headers);
                DispatchResult dispatchResultForUrl = URLDispatcher.inst().getDispatchResultForUrl(urlRequest);
                long currentTimeMillis1 = System.currentTimeMillis();
                if (dispatchResultForUrl != null) {
                    // Metrics record every dispatch result with its action chain and duration,
                    // even when the URL did not change.
                    this.metrics.onUrlDispatched(this.sourceRequest.method, dispatchResultForUrl.mDispatchedURL, currentTimeMillis1 - currentTimeMillis, false,
                            dispatchResultForUrl.mDispatchActionChain);
                    if (!url.equals(dispatchResultForUrl.mDispatchedURL)) {
                        // An empty target with matched rules means the dispatcher dropped the request.
                        if (dispatchResultForUrl.mDispatchedURL.isEmpty()
                                && !dispatchResultForUrl.mActionRuleIdList.isEmpty()) {
                            // A drop is recorded with its time and code, and a FAILED connection
                            // entry gets the drop code, the request start time (or -1 without
                            // request info) and the end time. The drop is reported and then
                            // signalled with DroppedRequestException carrying the drop reason.
                            EventBatcher eventBatcher = this.metrics;
                            int mDropCode = dispatchResultForUrl.mDropCode;
                            DropRecord record = new DropRecord();
                            record.time = System.currentTimeMillis();
                            record.code = mDropCode;
                            eventBatcher.dispatch.drops.add(record);
                            ConnectionInfo2 connectionInfo = new ConnectionInfo2();
                            eventBatcher.dispatch.connectionInfo = connectionInfo;
                            BaseMetrics base = connectionInfo.base;
                            base.errorCode = mDropCode;
                            base.status = "FAILED";
                            HttpRequestInfo baseRegistry = eventBatcher.registry;
                            base.requestStart = baseRegistry != null ? baseRegistry.requestStart : -1L;
                            base.endTime = System.currentTimeMillis();
                            connectionInfo.base.detail = connectionInfo.detail;
                            eventBatcher.reportDispatchDrop();
                            DropInfo dropInfo = new DropInfo();
                            dropInfo.reason = dispatchResultForUrl.mDropReason;
                            IOException e = new IOException("");
                            throw new DroppedRequestException(e, dispatchResultForUrl.mDropCode, dropInfo);
                        }
                        // A changed, non-empty target is used only if it is a valid URL; otherwise
                        // the original stays.
                        if (UrlUtils.isValidUrl(dispatchResultForUrl.mDispatchedURL)) {
                            url = dispatchResultForUrl.mDispatchedURL;
                        }
                    }
                }
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                String mappedUrl = URLDispatcher.inst().handleHostMapping(url);
                long currentTimeMillis1 = System.currentTimeMillis();
                // A mapped host is accepted only when it changes the URL and is valid; the true
                // flag marks the metrics entry as a host mapping.
                if (!url.equals(mappedUrl) && UrlUtils.isValidUrl(mappedUrl)) {
                    this.metrics.onUrlDispatched(this.sourceRequest.method, mappedUrl, currentTimeMillis1 - currentTimeMillis, true, null);
                    return mappedUrl;
                }
            }
            return url;
        } catch (Throwable th) {
            // Lets DroppedRequestException and any other throwable leave unchecked.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void cancel() {
        if (this.call != null && !this.call.isCanceled()) {
            this.metrics.canceled.set(true);
            this.call.canceler.cancel(-1);
            onCancel();
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the throwable leaves as it is; callers write
        // "throw sneakyThrow(...)" only to satisfy the compiler.
        throw (T) thrown;
    }
}
