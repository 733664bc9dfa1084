/*
 * Converts a chain request into a QuicRequest, runs it on the shared QuicEngine, and rebuilds the
 * result as a Response. It first gathers host addresses from the exchange's direct routes and
 * buffers the whole body. It then adds x-tt-* control headers from the request's RequestPolicy and
 * the exchange's connect mode, and drops hop-by-hop names. After execution it records the host in
 * QuicManager's recent list, copies the response headers, wraps the body as a buffered source, and
 * may point the exchange's route at a server-reported IP.
 */
package okhttp3.ttnet.quic;

import X.Address;
import X.BodyBuffer;
import X.ByteString;
import X.CallContext;
import X.ChannelType;
import X.ConnectMode;
import X.EventListener;
import X.Headers;
import X.HeadersBuilder;
import X.HostKey;
import X.HttpHeaders;
import X.HttpUrl;
import X.Interceptor2;
import X.InterceptorChain2;
import X.ListenerHook;
import X.NoDirectRouteException;
import X.OkioHolder;
import X.Protocol;
import X.QuicCall;
import X.QuicEngine;
import X.QuicException;
import X.QuicExchange;
import X.QuicFallbackManager;
import X.QuicManager;
import X.QuicRequest;
import X.QuicRequestBuilder;
import X.QuicRequestTracker;
import X.QuicResponse;
import X.QuicResponseBody;
import X.QuicSettings;
import X.QuicStatusException;
import X.QuicTrace;
import X.RealBufferedSource;
import X.RealInterceptorChain;
import X.Request2;
import X.RequestPolicy;
import X.Response;
import X.ResponseBuilder;
import X.Route;
import X.Source;
import X.Stage;
import X.Utils;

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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class QuicCallServerInterceptor implements Interceptor2 {
    /**
     * Compared against lower-cased names, so 'Host' and 'TE' are filtered as well, and
     * pseudo-header names such as ':path' are never forwarded.
     */
    public static final List<String> HOP_BY_HOP_HEADERS = Utils.asImmutableList(new String[]{"connection", "host", "keep-alive", "proxy-connection", "te", "transfer-encoding", "encoding", "upgrade", ":method", ":path", ":scheme", ":authority"});

    @Override
    public final Response intercept(InterceptorChain2 interceptorChain) {
        try {
            RealInterceptorChain chain = (RealInterceptorChain) interceptorChain;
            // Taken before route and header work, so sentRequestAtMillis also covers request
            // preparation, not just the QUIC call.
            long sentRequestAtMillis = System.currentTimeMillis();
            QuicEngine engine = QuicManager.getInstance().engine;
            QuicExchange exchange = chain.exchange;
            List<Route> routes = exchange.finder.routeSelector().routes();
            ArrayList ipList = new ArrayList<>();
            for (Route route : routes) {
                // Only DIRECT-proxy routes contribute an address; null and proxied routes are
                // skipped.
                if (route != null && route.proxy.type() == Proxy.Type.DIRECT) {
                    InetAddress address = route.socketAddress.getAddress();
                    // getHostAddress() is routed through the Helios API hook
                    HeliosApiHook hook = new HeliosApiHook();
                    Object[] args = new Object[0];
                    ExtraInfo info = new ExtraInfo(false, "()Ljava/lang/String;",
                            "ezR2SBYqDITIQVkkUVyVc5Kw6Knx4VoR6gBkZwqpjxGYVjnrU3n/PwIw3xc=");
                    // When the hook intercepts, its returnValue stands in for the address and the
                    // real getHostAddress is not called; postInvoke runs on both paths, with the
                    // real result only when the real method ran.
                    Result result = hook.preInvoke(10205, "java/net/InetAddress", "getHostAddress", address, args,
                            "java.lang.String", info);
                    Object hostAddress;
                    if (result.intercept) {
                        hook.postInvoke(null, 10205, "java/net/InetAddress", "getHostAddress", address, args, info, false);
                        hostAddress = result.returnValue;
                    } else {
                        hostAddress = address.getHostAddress();
                        hook.postInvoke(hostAddress, 10205, "java/net/InetAddress", "getHostAddress", address, args, info,
                                true);
                    }
                    ipList.add(hostAddress);
                }
            }

            // Having routes but none of them direct is an error, while an empty route list passes
            // with an empty IP list.
            if (!routes.isEmpty() && ipList.isEmpty()) {
                throw new NoDirectRouteException();
            }

            Request2 request = interceptorChain.request();
            // The whole body is written to memory because the QUIC request takes it as a byte
            // array; a bodyless request sends the empty buffer's bytes.
            BodyBuffer bodyBuffer = new BodyBuffer();
            if (request.body != null) {
                request.body.writeTo(bodyBuffer);
            }

            HeadersBuilder okHttp30HeadersBuilder = request.headers.newBuilder();
            QuicSettings settings = QuicSettings.getInstance();
            // The ping header needs ping enabled, a non-empty URL host and the exact 'host:port'
            // string in pingHosts, e.g. host h and port 443 must appear as 'h:443'.
            if (settings.pingConfig.enabled.get() && request.url != null && !TextUtils.isEmpty(request.url.host)) {
                String hostAndPort = request.url.host + ":" + request.url.port;
                if (settings.pingConfig.pingHosts.contains(hostAndPort)) {
                    int pingTimeout = settings.policies.policyFor(request).pingTimeout.get();
                    if (pingTimeout > 0) {
                        okHttp30HeadersBuilder.add("x-tt-ping-timeout", String.valueOf(pingTimeout));
                    }
                }
            }

            // Every header from here to the connect-mode block comes from this one policy lookup.
            RequestPolicy policy = QuicSettings.getInstance().policies.policyFor(request);
            // A caller's own x-tt-req-timeout takes priority; the policy value is added only when
            // the request has none.
            if (policy.requestTimeout.get() > 0 && TextUtils.isEmpty(request.header("x-tt-req-timeout"))) {
                okHttp30HeadersBuilder.add("x-tt-req-timeout", String.valueOf(policy.requestTimeout));
            }

            if (policy.retryInterval.get() > 0) {
                okHttp30HeadersBuilder.add("x-tt-retry-interval", String.valueOf(policy.retryInterval));
            }

            // Zero or negative handshake timeouts are not sent, and neither is exactly 10.
            if (policy.hsTimeout.get() > 0 && policy.hsTimeout.get() != 10) {
                okHttp30HeadersBuilder.add("x-tt-hs-timeout", String.valueOf(policy.hsTimeout));
            }

            // Same pattern as the handshake timeout, except that the value skipped here is 5.
            if (policy.hsIdleTimeout.get() > 0 && policy.hsIdleTimeout.get() != 5) {
                okHttp30HeadersBuilder.add("x-tt-hs-idle-timeout", String.valueOf(policy.hsIdleTimeout));
            }

            int retryCount = policy.retryCount.get();
            // FALLBACK and PRECONNECT always bypass and send the raw retry count, even 0 or below;
            // other modes send at least 1 (0 sends '1', 3 sends '3') and bypass only when the
            // exchange asks.
            if (exchange.connectMode == ConnectMode.FALLBACK) {
                okHttp30HeadersBuilder.add("x-tt-bypass-hsl", "1");
                okHttp30HeadersBuilder.add("x-tt-retry-count", String.valueOf(retryCount));
            }
            else if (exchange.connectMode == ConnectMode.PRECONNECT) {
                okHttp30HeadersBuilder.add("x-tt-bypass-hsl", "1");
                okHttp30HeadersBuilder.add("x-tt-is-preconnect", "1");
                okHttp30HeadersBuilder.add("x-tt-retry-count", String.valueOf(retryCount));
            }
            else {
                okHttp30HeadersBuilder.add("x-tt-retry-count", String.valueOf(retryCount <= 0 ? 1 : retryCount));
                if (exchange.bypassHsl) {
                    okHttp30HeadersBuilder.add("x-tt-bypass-hsl", "1");
                }
            }

            // Added on every request, unlike the conditional headers around it.
            okHttp30HeadersBuilder.add("x-tt-destroy-when-failed", String.valueOf(policy.destroyWhenFailed));
            if (policy.tenAf.get()) {
                okHttp30HeadersBuilder.add("x-tt-10-af", "1");
            }

            if (policy.unorderedNum.get() > 0) {
                okHttp30HeadersBuilder.add("x-tt-unordered-num", String.valueOf(policy.unorderedNum));
            }

            if (policy.cacheCertRes.get()) {
                okHttp30HeadersBuilder.add("x-tt-cache-cert-res", "1");
            }

            if (policy.congWin.get() > 0) {
                okHttp30HeadersBuilder.add("x-tt-cong-win", String.valueOf(policy.congWin));
            }

            if (policy.maxPSize.get() > 0) {
                okHttp30HeadersBuilder.add("x-tt-max-p-size", String.valueOf(policy.maxPSize));
            }

            // All three conditions must hold, and both values go out as one header of the form
            // ratio=<r>;maxtime=<t>.
            if (policy.ptoLinearEnabled.get() == 1 && policy.ptoLinearRatio > 0.0 && policy.ptoLinearMaxTime.get() > 0) {
                okHttp30HeadersBuilder.add("x-tt-pto-linear-param", "ratio=" + policy.ptoLinearRatio + ";maxtime=" + policy.ptoLinearMaxTime);
            }

            if (policy.ptoAdaptRttMin.get() > 0) {
                okHttp30HeadersBuilder.add("x-tt-pto-adapt-rtt-min", String.valueOf(policy.ptoAdaptRttMin));
            }

            if (policy.ptoRttMult > 0.0F) {
                okHttp30HeadersBuilder.add("x-tt-pto-rtt-mult", String.valueOf(policy.ptoRttMult));
            }

            // The flag must be 1 and count, max delay and min delay must all be positive; any one
            // at zero drops the whole header.
            if (policy.bhPtoEnabled.get() == 1 && policy.bhPtoMaxCnt.get() > 0 && policy.bhPtoMaxDelay.get() > 0 && policy.bhPtoMinDelay.get() > 0) {
                okHttp30HeadersBuilder.add("x-tt-bh-pto-param", "maxcnt=" + policy.bhPtoMaxCnt + ";maxdelay=" + policy.bhPtoMaxDelay + ";mindelay=" + policy.bhPtoMinDelay);
            }

            // Removed before conversion so this header never reaches the QUIC request.
            okHttp30HeadersBuilder.removeAll("x-ttnet-race-backup-origin-host");
            Headers okHttp30Headers = new Headers(okHttp30HeadersBuilder);
            HashMap<String, List<String>> hashMap = new HashMap<>();
            // namesAndValues alternates name and value, so half its length is the header count and
            // even indexes hold names.
            int size = okHttp30Headers.namesAndValues.length / 2;
            for (int index = 0; index < size; index++) {
                // A name that appears several times is put once per occurrence under the same
                // lower-cased key, so the map keeps one entry per name, holding values(name).
                String name = ByteString.encodeUtf8(okHttp30Headers.namesAndValues[index * 2].toLowerCase(Locale.US)).utf8();
                if (!HOP_BY_HOP_HEADERS.contains(name)) {
                    hashMap.put(name, okHttp30Headers.values(name));
                }
            }

            EventListener eventListener = chain.eventListener;
            CallContext callContext = chain.callContext;
            // The trace goes to the engine with the request; its finished flag is set only after
            // the Response has been built.
            QuicTrace quicTrace = new QuicTrace(eventListener, callContext);
            QuicRequestBuilder requestBuilder = new QuicRequestBuilder();
            requestBuilder.url = request.url.toString();
            requestBuilder.method = request.method;
            requestBuilder.headers = hashMap;
            requestBuilder.body = bodyBuffer.bytes();
            requestBuilder.ips = ipList;
            requestBuilder.host = exchange.host;
            requestBuilder.trace = quicTrace;
            QuicRequest quicRequest = new QuicRequest(requestBuilder);
            // Stored on the exchange so other holders can reach the call, e.g. the retry
            // interceptor closes it between follow-ups.
            QuicCall quicCall = exchange.call = engine.delegate.newCall(quicRequest);
            ListenerHook listenerHook = chain.listenerHook;
            if (listenerHook != null) {
                listenerHook.onStart(this, Stage.REQUEST, ChannelType.QUIC);
            }

            QuicRequestTracker.track(interceptorChain.call(), request);
            chain.eventListener.callStart(chain.callContext);
            QuicResponse response;
            try {
                // Engine failures are rethrown as QuicStatusException carrying the engine's error
                // code; callEnd sits in finally, so it fires on success and on failure.
                response = quicCall.execute();
            }
            catch (QuicException e) {
                int code = e.error;
                throw new QuicStatusException(code);
            }
            finally {
                chain.eventListener.callEnd();
            }

            if (listenerHook != null) {
                listenerHook.onEnd(this, Stage.RESPONSE, ChannelType.QUIC);
            }

            QuicManager manager = QuicManager.getInstance();
            HttpUrl url = request.url;
            // The oldest entry is dropped whenever the list exceeds 100, even if this host is
            // already listed, so the list holds at most 101 entries.
            if (manager.recentHosts.size() > 100) {
                manager.recentHosts.remove(0);
            }
            String scheme = url.scheme;
            String host = url.host;
            int port = url.port;
            HostKey hostKey = new HostKey(scheme, host, port);
            if (!manager.recentHosts.contains(hostKey)) {
                manager.recentHosts.add(hostKey);
            }

            HeadersBuilder okHttp30HeadersBuilder2 = new HeadersBuilder();
            Map<String, List<String>> headers = response.headers;
            // A null header map, empty names, null value lists and empty values are skipped rather
            // than copied.
            if (headers != null) {
                for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                    String key = entry.getKey();
                    if (!TextUtils.isEmpty(key)) {
                        List<String> values = entry.getValue();
                        if (values != null) {
                            for (String value : values) {
                                if (!TextUtils.isEmpty(value)) {
                                    okHttp30HeadersBuilder2.add(key, value);
                                }
                            }
                        }
                    }
                }
            }

            Headers okHttp30Headers2 = new Headers(okHttp30HeadersBuilder2);
            String contentType = okHttp30Headers2.get("Content-Type");
            // The body's declared type and length come from the copied response headers, not from
            // the bytes received.
            long contentLength = HttpHeaders.contentLength(okHttp30Headers2);
            Source source = OkioHolder.source(response.body);
            RealBufferedSource bufferedSource = new RealBufferedSource(source);
            QuicResponseBody quicResponseBody = new QuicResponseBody(contentType, contentLength, bufferedSource);
            QuicFallbackManager.getInstance();
            // A non-empty target IP replaces the exchange's route with a direct route to that IP
            // on the address URL's port; if getByName fails, the stack trace is printed and the
            // route stays as it was.
            String targetIp = okHttp30Headers2.get("x-tt-target-ip");
            if (!TextUtils.isEmpty(targetIp)) {
                try {
                    InetAddress byName = InetAddress.getByName(targetIp);
                    Address address = exchange.address;
                    Proxy proxy = Proxy.NO_PROXY;
                    int targetPort = exchange.address.url.port;
                    InetSocketAddress inetSocketAddress = new InetSocketAddress(byName, targetPort);
                    exchange.route = new Route(address, proxy, inetSocketAddress);
                }
                catch (UnknownHostException e) {
                    e.printStackTrace();
                }
            }

            ResponseBuilder responseBuilder = new ResponseBuilder();
            responseBuilder.protocol = Protocol.QUIC;
            responseBuilder.code = response.code;
            // The status message is just the code as text, e.g. '200'.
            responseBuilder.message = String.valueOf(response.code);
            responseBuilder.headers(okHttp30Headers2);
            responseBuilder.sentRequestAtMillis = sentRequestAtMillis;
            responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
            responseBuilder.request = request;
            responseBuilder.body = quicResponseBody;
            Response resp = responseBuilder.build();
            chain.eventListener.responseHeadersEnd(interceptorChain.call(), resp);
            chain.eventListener.responseEnd(interceptorChain.call());
            // Set only when the call reaches this point; thrown failures leave the trace
            // unfinished.
            quicTrace.finished.set(true);
            int code = response.code;
            // 204 and 205 may not declare a body: a positive length, e.g. 204 with 12, throws,
            // while zero or a negative length passes.
            if ((code == 204 || code == 205) && resp.body.contentLength() > 0L) {
                throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + resp.body.contentLength());
            }

            return resp;
        }
        catch (Throwable t) {
            // Every throwable, including the checked ProtocolException, is rethrown unchanged even
            // though intercept declares no checked exceptions.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op at runtime; the RuntimeException return type only lets
        // callers write 'throw sneakyThrow(t)'.
        throw (T) thrown;
    }
}
