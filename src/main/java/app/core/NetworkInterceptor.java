/*
 * Terminal interceptor that never calls proceed and instead sends the request over QUIC. intercept
 * resolves routes through the connection's route selector, keeps the addresses of direct routes
 * and copies the request body into memory. It then builds the QUIC request with headers from
 * buildRequestHeaders, which mixes the caller's headers with per-host tuning values from
 * QuicNetworkConfig. The request runs on the shared QuicClientHolder client, with the chain's
 * listener notified around execution, and the QUIC response becomes a Response whose body streams
 * from the QUIC body. Along the way it writes timings into the request metrics, records the origin
 * as a QUIC hint and may replace the connection's route.
 */
package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;

import okio.Buffer;
import okio.ByteString;
import okio.Okio;
import okio.RealBufferedSource;
import okio.Source;

import util.Util;

public final class NetworkInterceptor implements Interceptor {
    /**
     * Names dropped when grouping headers. They are compared against the lower-cased name, so
     * entries must be lower case.
     */
    public static final List<String> SKIPPED_HEADERS = Util.immutableList(new String[]{"connection", "host", "keep-alive", "proxy-connection", "te", "transfer-encoding", "encoding", "upgrade", ":method", ":path", ":scheme", ":authority"});

    /**
     * Returns an empty map when the URL or its host is missing. Otherwise it starts from a copy of
     * the caller's headers, appends x-tt-* tuning headers taken from the host's NetworkPolicy, and
     * groups the result by lower-cased name.
     */
    public static Map<String, List<String>> buildRequestHeaders(Host2 url, Headers headers, ConnectStrategy strategy, boolean bypassHsl, String quicVersion) {
        Map<String, List<String>> hashMap = new HashMap<>();
        if (url != null && !TextUtils.isEmpty(url.host)) {
            // A missing Headers object starts an empty builder, so only the tuning headers are
            // sent.
            HeadersBuilder builder = headers != null ? headers.newBuilder() : new HeadersBuilder();
            QuicNetworkConfig config = QuicNetworkConfig.getInstance();
            // The ping-timeout header is sent only when server flags are on and the set contains
            // host and port joined by a colon. For example, host example.com on port 443 is looked
            // up as "example.com:443".
            if (config.serverFlags.enabled.get() && !TextUtils.isEmpty(url.host)) {
                String server = url.host + ":" + url.port;
                if (((ConcurrentSkipListSet) config.serverFlags.hosts).contains(server)) {
                    int attempts = config.qualityConfig.configFor(url.host).retryLimit.get();
                    if (attempts > 0) {
                        builder.add("x-tt-ping-timeout", String.valueOf(attempts));
                    }
                }
            }
            NetworkPolicy values = QuicNetworkConfig.getInstance().qualityConfig.configFor(url.host);
            // The policy timeout is added only when the caller did not set x-tt-req-timeout
            // itself, so an explicit per-request value wins.
            if (values.timeoutMs.get() > 0 && (headers == null || TextUtils.isEmpty(headers.get("x-tt-req-timeout")))) {
                builder.add("x-tt-req-timeout", String.valueOf(values.timeoutMs));
            }

            if (values.queueCapacity.get() > 0) {
                builder.add("x-tt-retry-interval", String.valueOf(values.queueCapacity));
            }

            // Each of these two headers is omitted when its value is non-positive, or equal to 10
            // and 5 respectively.
            if (values.maxConcurrent.get() > 0 && values.maxConcurrent.get() != 10) {
                builder.add("x-tt-hs-timeout", String.valueOf(values.maxConcurrent));
            }

            if (values.maxRedirects.get() > 0 && values.maxRedirects.get() != 5) {
                builder.add("x-tt-hs-idle-timeout", String.valueOf(values.maxRedirects));
            }

            // FALLBACK and PRECONNECT send the raw batchSize and always bypass HSL. Any other
            // strategy raises a non-positive count to 1 (0 becomes "1", 3 stays "3") and bypasses
            // only when bypassHsl is set.
            int retryCount = values.batchSize.get();
            if (strategy == ConnectStrategy.FALLBACK) {
                builder.add("x-tt-bypass-hsl", "1");
                builder.add("x-tt-retry-count", String.valueOf(retryCount));
            } else if (strategy == ConnectStrategy.PRECONNECT) {
                builder.add("x-tt-bypass-hsl", "1");
                builder.add("x-tt-is-preconnect", "1");
                builder.add("x-tt-retry-count", String.valueOf(retryCount));
            } else {
                builder.add("x-tt-retry-count", String.valueOf(retryCount <= 0 ? 1 : retryCount));
                if (bypassHsl) {
                    builder.add("x-tt-bypass-hsl", "1");
                }
            }

            // Sent on every request, whatever the policy value.
            builder.add("x-tt-destroy-when-failed", String.valueOf(values.pending));
            if (values.tenAfEnabled.get()) {
                builder.add("x-tt-10-af", "1");
            }

            if (values.priority.get() > 0) {
                builder.add("x-tt-unordered-num", String.valueOf(values.priority));
            }

            if (values.cacheEnabled.get()) {
                builder.add("x-tt-cache-cert-res", "1");
            }

            if (values.failCount.get() > 0) {
                builder.add("x-tt-cong-win", String.valueOf(values.failCount));
            }

            if (values.successCount.get() > 0) {
                builder.add("x-tt-max-p-size", String.valueOf(values.successCount));
            }

            // Requires version 1 and both values positive. For example, ratio 1.5 and misses 200
            // produce "ratio=1.5;maxtime=200".
            if (values.version.get() == 1 && values.ratio > 0.0 && values.misses.get() > 0) {
                builder.add("x-tt-pto-linear-param", "ratio=" + values.ratio + ";maxtime=" + values.misses.get());
            }

            if (values.hits.get() > 0) {
                builder.add("x-tt-pto-adapt-rtt-min", String.valueOf(values.hits.get()));
            }

            if (values.scale > 0.0F) {
                builder.add("x-tt-pto-rtt-mult", String.valueOf(values.scale));
            }

            // All four conditions must hold. For example, errors 1, timeouts 3, drops 500 and
            // overflowCount 50 give "maxcnt=3;maxdelay=500;mindelay=50".
            if (values.errors.get() == 1 && values.timeouts.get() > 0 && values.drops.get() > 0 && values.overflowCount.get() > 0) {
                builder.add("x-tt-bh-pto-param", "maxcnt=" + values.timeouts.get() + ";maxdelay=" + values.drops.get() + ";mindelay=" + values.overflowCount.get());
            }

            // An empty quicVersion argument falls back to the policy's draftVersion.
            builder.add("x-tt-quic-ver", TextUtils.isEmpty(quicVersion) ? values.draftVersion : quicVersion);
            // Stripped before grouping, so this header never reaches the QUIC request.
            builder.removeAll("x-ttnet-race-backup-origin-host");
            // namesAndValues is a flat list alternating name and value, so pair i sits at indices
            // 2i and 2i+1.
            ArrayList<String> headersList = (ArrayList<String>) builder.namesAndValues;
            String[] headerArray = (String[]) headersList.toArray(new String[headersList.size()]);

            // Group the flat name/value list by lower-cased name, skipping connection-specific headers.
            for (int i = 0, sz = headerArray.length / 2; i < sz; ++i) {
                // Lower-cased with Locale.US so keys do not depend on the device locale.
                String key = ByteString.encodeUtf8(headerArray[i * 2].toLowerCase(Locale.US)).utf8();
                if (!SKIPPED_HEADERS.contains(key)) {
                    List<String> valueArray = null;
                    int valSz = headerArray.length / 2;

                    // Every pair whose name matches ignoring case adds its value, in order. For
                    // example, Accept: a and accept: b give key "accept" with [a, b]. A name seen
                    // several times is regrouped each time and the same list is put again, leaving
                    // the result unchanged.
                    for (int j = 0; j < valSz; ++j) {
                        if (key.equalsIgnoreCase(headerArray[j * 2])) {
                            int defaultCapacity = 2;
                            if (valueArray == null) {
                                valueArray = new ArrayList<>(defaultCapacity);
                            }

                            valueArray.add(headerArray[j * 2 + 1]);
                        }
                    }

                    if (valueArray != null) {
                        valueArray = Collections.unmodifiableList(valueArray);
                    } else {
                        valueArray = Collections.emptyList();
                    }

                    hashMap.put(key, valueArray);
                }
            }
        }

        return hashMap;
    }

    /**
     * The QUIC response built here is returned straight back up the chain; no later interceptor
     * runs.
     */
    @Override
    public final Response intercept(Chain chain) {
        try {
            RealInterceptorChain realChain = (RealInterceptorChain) chain;
            Request4 request = chain.request();
            // Metrics are optional; every timing write below checks for null first.
            if (request.metrics != null) {
                request.metrics.callServerStart = SystemClock.elapsedRealtime();
            }

            // Wall-clock time for sentRequestAtMillis, kept separate from the elapsed-realtime
            // metrics.
            long startTime = System.currentTimeMillis();
            RequestClient client = QuicClientHolder.getInstance().client;
            ConnectionInfo connection = realChain.connection;
            ConnectionRouteSelector selector = connection.routeSelector;
            DnsTiming dnsStage = request.metrics != null ? request.metrics.dnsTiming : null;

            RouteSelection selection;
            // Route selection may throw. The finally block still stamps the DNS end time and
            // copies the selector's DNS JSON and proxy type, so failed lookups are recorded too.
            try {
                ((RealCall) realChain.call).allocation.metricsBundle.requestInfo.phase = RequestPhase.RESOLVING_HOST;

                if (dnsStage != null) {
                    dnsStage.startTime = SystemClock.elapsedRealtime();
                }

                selection = selector.selectRoutes();
            } finally {
                if (dnsStage != null) {
                    dnsStage.endTime = SystemClock.elapsedRealtime();
                    dnsStage.dnsJson = selector.dnsJson;
                    dnsStage.proxyType = selector.proxyType;
                }
            }

            List<Route> routes = selection.routes;
            List<Route> routeList = new ArrayList<>(routes);
            List ipList = new ArrayList<>();

            // Only DIRECT routes contribute addresses; proxied routes are ignored.
            for (Route item : routeList) {
                if (item != null && item.proxy.type() == Proxy.Type.DIRECT) {
                    InetAddress address = item.socketAddress.getAddress();
                    HeliosApiHook hook = new HeliosApiHook();
                    Object[] args = new Object[0];
                    ExtraInfo extraInfo = new ExtraInfo(false, "()Ljava/lang/String;", "ezR2SBYqDITIQVkkUVyVc5Kw6Knx4VoR6gBkZwqpjxGYVjnrU3n/PwIw3xc=");
                    // The address lookup goes through the API hook. When preInvoke intercepts, its
                    // return value replaces the real getHostAddress result, and postInvoke's last
                    // argument tells which path ran.
                    Result result = hook.preInvoke(10205, "java/net/InetAddress", "getHostAddress", address, args, "java.lang.String", extraInfo);
                    Object hostAddress;
                    if (result.intercept) {
                        hook.postInvoke(null, 10205, "java/net/InetAddress", "getHostAddress", address, args, extraInfo, false);
                        hostAddress = result.returnValue;
                    } else {
                        hostAddress = address.getHostAddress();
                        hook.postInvoke(hostAddress, 10205, "java/net/InetAddress", "getHostAddress", address, args, extraInfo, true);
                    }

                    ipList.add(hostAddress);
                }
            }

            // If routes exist but none is direct, the request fails with NoDirectRouteException.
            // An empty route list carries on with no resolved IPs.
            if (!routeList.isEmpty() && ipList.isEmpty()) {
                throw new NoDirectRouteException();
            } else {
                // The whole body is written into memory and passed on as a byte array; a request
                // without a body sends an empty array.
                Buffer formattedInput = new Buffer();
                BaseRequestBody requestBody = request.body;
                if (requestBody != null) {
                    requestBody.writeTo(formattedInput);
                }

                NetworkEventListener listener = realChain.listener;
                ConnectionPool2 call2 = realChain.call;
                // The CallState becomes the QUIC callback and is marked executed once a response
                // is built.
                CallState requestCallimpl = new CallState(listener, call2, request);
                RequestBuilder requestBuilder = new RequestBuilder();
                requestBuilder.url(request.url.urlString);
                requestBuilder.method(request.method);
                requestBuilder.headers(buildRequestHeaders(request.url, request.headers, connection.connectStrategy, connection.bypassHsl, connection.quicVersion));
                requestBuilder.body(formattedInput.readByteArray());
                requestBuilder.resolvedIps(ipList);
                requestBuilder.quicVersion(connection.quicVersion);
                requestBuilder.callback(requestCallimpl);
                ResponseData quicRequest = client.newRequest(requestBuilder.build());
                connection.quicRequest = quicRequest;
                ConnectionPool2 call3 = realChain.call;
                // Closes this interceptor's REQUEST timing event and, when metrics exist, records
                // the origin-host header and the URL host.
                if (call3 instanceof RealCall) {
                    ((RealCall) call3).allocation.recordEventEnd(this, HttpMessageType.REQUEST, TransportType.QUIC);
                    RequestMetrics metrics = request.metrics;
                    String originHost = request.header("x-tt-ttnet-origin-host");
                    if (metrics != null) {
                        metrics.originHost = originHost;
                        metrics.requestHost = request.url.host;
                    }
                }

                // Start and end listener calls bracket execute; the end call sits in finally so it
                // fires on failure as well.
                realChain.listener.onQuicRequestStart(realChain.call, request, quicRequest);

                QuicResponse quicResponse;
                try {
                    // A NetCodeException is rethrown as QuicException carrying the same numeric
                    // error code.
                    quicResponse = quicRequest.execute();
                } catch (NetCodeException e) {
                    int code = e.getErrorCode();
                    throw new QuicException(code);
                } finally {
                    realChain.listener.onQuicRequestEnd(realChain.call, request, quicRequest);
                }

                ConnectionPool2 call4 = realChain.call;
                // Opens this interceptor's RESPONSE timing event.
                if (call4 instanceof RealCall) {
                    ((RealCall) call4).allocation.recordEventStart(this, HttpMessageType.RESPONSE, TransportType.QUIC);
                }

                QuicClientHolder quicCache2 = QuicClientHolder.getInstance();
                Host2 unALT = request.url;
                // Caps the hint list by dropping the oldest entry once size exceeds 100 before the
                // add, so this path keeps at most 101 entries. For example, size 101 drops to 100,
                // then a new hint makes 101 again.
                if (quicCache2.quicHints.size() > 100) {
                    quicCache2.quicHints.remove(0);
                }

                String scheme = unALT.scheme;
                String host = unALT.host;
                int po = unALT.port;
                QuicHint quicHint = new QuicHint(scheme, host, po);
                // Added only when contains finds no equal hint, so repeated requests to one origin
                // do not pile up.
                if (!quicCache2.quicHints.contains(quicHint)) {
                    quicCache2.quicHints.add(quicHint);
                }

                HeadersBuilder builder = new HeadersBuilder();
                Map<String, List<String>> headers = quicResponse.getHeaders();
                // Null header maps, empty names, null value lists and empty values are all
                // skipped.
                if (headers != null) {
                    for (Map.Entry<String, List<String>> entity : headers.entrySet()) {
                        String key = entity.getKey();
                        if (!TextUtils.isEmpty(key)) {
                            List<String> headerValues = entity.getValue();
                            if (headerValues != null) {
                                for (String value : headerValues) {
                                    if (!TextUtils.isEmpty(value)) {
                                        builder.add(key, value);
                                    }
                                }
                            }
                        }
                    }
                }

                Headers responseHeaders = new Headers(builder);
                String contentType = responseHeaders.get("Content-Type");
                // Content-Type and length come only from the response headers.
                long contentLength = HeaderUtils.contentLength(responseHeaders);
                // The body is wrapped for streaming and not read here; the caller pulls it from
                // the QUIC body through okio.
                Source source = Okio.source(quicResponse.getBody());
                RealBufferedSource bufferedSource = new RealBufferedSource(source);
                StreamResponseBody body = new StreamResponseBody(contentType, contentLength, bufferedSource);
                AltSvcBypassManager.getInstance();
                // The server may report the address it actually served from; remember it as the route.
                String targetIp = responseHeaders.get("x-tt-target-ip");
                if (!TextUtils.isEmpty(targetIp)) {
                    try {
                        // A literal IP parses without a lookup, while a host name would be
                        // resolved. The port comes from the connection's address URL. An
                        // unparseable value is printed and leaves the route unchanged.
                        InetAddress ret = InetAddress.getByName(targetIp);
                        InetSocketAddress socketAddress = new InetSocketAddress(ret, connection.address.url.port);
                        connection.route = new Route(connection.address, Proxy.NO_PROXY, socketAddress);
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    }
                }

                // The message is the numeric status as text, e.g. 200 becomes "200".
                ResponseBuilder responseBuilder = new ResponseBuilder();
                responseBuilder.protocol = Protocol.QUIC;
                responseBuilder.code = quicResponse.getStatusCode();
                responseBuilder.message = String.valueOf(quicResponse.getStatusCode());
                responseBuilder.headers = responseHeaders.newBuilder();
                responseBuilder.sentRequestAtMillis = startTime;
                responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
                responseBuilder.request = request;
                responseBuilder.body = body;
                Response response = responseBuilder.build();
                realChain.listener.onResponseReceived(chain.call(), request, response, -1L);
                // Set only after the Response is built; any failure earlier leaves the flag false.
                requestCallimpl.executed.set(true);
                int code = quicResponse.getStatusCode();
                // A 204 or 205 response with a positive length raises ProtocolException, and
                // callServerEnd is then left unset.
                if ((code == 204 || code == 205) && response.body.contentLength() > 0L) {
                    response.body.contentLength();
                    throw new ProtocolException("");
                } else {
                    if (request.metrics != null) {
                        request.metrics.callServerEnd = SystemClock.elapsedRealtime();
                    }

                    return response;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, propagates unchanged. rethrow never returns; the
            // throw form only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
