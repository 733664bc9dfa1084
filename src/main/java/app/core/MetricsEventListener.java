/*
 * Decorates a CallEventListener. The callbacks that record data first forward to nextListener when
 * it is non-null, then stamp times and sizes on httpStats, on the shared RequestMetrics, or on the
 * call's own metrics. The TCP leg is reported to the RequestStatsReporter callback through
 * onRequestFinished(TCP, code) from onConnectionAcquired, onConnectionEstablished or onCallFailed.
 * While httpStats is null, most timing work is skipped. secureConnect and connectReported together
 * keep a secure call that already reported at response time from reporting again.
 */
package app.core;

import android.os.SystemClock;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import org.json.JSONObject;

public final class MetricsEventListener extends CallEventListener {
    /**
     * Downstream listener, which may be null; every forwarding call checks for that first.
     */
    public final CallEventListener nextListener;
    /**
     * Bundle shared with the owning RequestStatsReporter; its tcpStats receives the TCP end times
     * and error code.
     */
    public final RequestMetrics metrics;
    /**
     * Every use casts this to RequestStatsReporter, so another MetricsCallback implementation
     * passed here would throw ClassCastException.
     */
    public final MetricsCallback callback;
    /**
     * Per-step HTTP stats. While this is null, most callbacks only forward and record nothing on
     * it.
     */
    public HttpRequestStats httpStats;
    /**
     * Set once onConnectStart sees a RealCall whose secureConnect is true; nothing here resets it
     * to false.
     */
    public boolean secureConnect;
    /**
     * Set after onConnectionEstablished reports a secure call, so that onConnectionAcquired and
     * onCallFailed skip a second TCP report.
     */
    public boolean connectReported;

    public MetricsEventListener(CallEventListener callEventListener, RequestMetrics record, MetricsCallback callback) {
        this.nextListener = callEventListener;
        this.callback = callback;
        this.metrics = record;
    }

    @Override
    public final void onCallFailed(NetCall request, IOException exception) {
        CallEventListener callEventListener = this.nextListener;
        if (callEventListener != null) {
            callEventListener.onCallFailed(request, exception);
        }
        // The error code is computed before the null check, but it is stored and reported only
        // when httpStats is set.
        int mapExceptionCode = NetErrors.mapExceptionCode(exception, true);
        if (this.httpStats == null) {
            return;
        }
        HttpRequestStats httpRequestStats = this.httpStats;
        // The failure time closes the connect interval on httpStats and ends tcpStats with both
        // wall-clock and elapsed-realtime stamps.
        httpRequestStats.connectEndMs = SystemClock.elapsedRealtime();
        this.httpStats.errorCode = mapExceptionCode;
        ConnectionInfo tcpStats = this.metrics.tcpStats;
        tcpStats.endWallMs = System.currentTimeMillis();
        tcpStats.endElapsedMs = SystemClock.elapsedRealtime();
        tcpStats.errorCode = mapExceptionCode;
        // A stream reset also records the HTTP code carried by the exception's error code;
        // otherwise resetErrorCode keeps its -1 default.
        if (exception instanceof StreamResetException) {
            StreamResetException streamResetException = (StreamResetException) exception;
            this.httpStats.resetErrorCode = streamResetException.errorCode.httpCode;
        }
        // The failure is reported unless a secure call has already reported from
        // onConnectionEstablished.
        if (!this.secureConnect || !this.connectReported) {
            ((RequestStatsReporter) this.callback).onRequestFinished(ConnectionType.TCP, mapExceptionCode);
        }
    }

    @Override
    public final void onCallEnd(NetCall call) {
        CallEventListener nextListener = this.nextListener;
    }

    @Override
    public final void onConnectionAcquired(NetCall request) {
        CallEventListener nextListener = this.nextListener;
        if (nextListener != null) {
            nextListener.onConnectionAcquired(request);
        }
        if (this.httpStats == null) {
            return;
        }
        // connectEndMs is stamped on every acquisition, even when the TCP report below is skipped.
        this.httpStats.connectEndMs = SystemClock.elapsedRealtime();
        // httpStats.connectReported comes from netResponse.handshake() in onConnectionEstablished
        // and is a different flag from this.connectReported. When it is true, tcpStats is left
        // untouched.
        if (this.httpStats.connectReported) {
            return;
        }
        // A successful acquisition ends tcpStats with error code 0 and reports success under the
        // same double-report guard as onCallFailed.
        ConnectionInfo tcpStats = this.metrics.tcpStats;
        tcpStats.endWallMs = System.currentTimeMillis();
        tcpStats.endElapsedMs = SystemClock.elapsedRealtime();
        tcpStats.errorCode = 0;
        if (!this.secureConnect || !this.connectReported) {
            ((RequestStatsReporter) this.callback).onRequestFinished(ConnectionType.TCP, 0);
        }
    }

    @Override
    public final void onConnectStart(NetCall request) {
        CallEventListener nextListener = this.nextListener;
        if (nextListener != null) {
            nextListener.onConnectStart(request);
        }
        // Only a RealCall carries the secure flag and its own statsReporter; other calls are
        // forwarded and otherwise ignored.
        if (!(request instanceof RealCall)) {
            return;
        }
        RealCall realCall = (RealCall) request;
        if (realCall.secureConnect) {
            this.secureConnect = true;
        }
        // These stamps land on the bundle reached through realCall.statsReporter, not through
        // this.metrics.
        ConnectionInfo tcpStats = realCall.statsReporter.metricsBundle.tcpStats;
        tcpStats.startWallMs = System.currentTimeMillis();
        tcpStats.startElapsedMs = SystemClock.elapsedRealtime();
        realCall.statsReporter.metricsBundle.requestInfo.phase = ConnectionPhase.TCP_START;
    }

    @Override
    public final void onConnectionError(NetCall request, TlsMetadata tls) {
        CallEventListener callEventListener = this.nextListener;
        if (callEventListener != null) {
            callEventListener.onConnectionError(request, tls);
        }
    }

    @Override
    public final void onTlsMetadataUpdated(NetCall request, TlsMetadata tls) {
        CallEventListener nextListener = this.nextListener;
    }

    @Override
    public final void onDnsStart(NetCall call, String redirectedHost, List<InetAddress> list) {
        CallEventListener nextListener = this.nextListener;
    }

    @Override
    public final void onDnsEnd(NetCall call, String host, List<InetAddress> list, String source) {
        CallEventListener nextListener = this.nextListener;
    }

    @Override
    public final void onConnectStarted(NetCall call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        CallEventListener callEventListener = this.nextListener;
        if (callEventListener != null) {
            callEventListener.onConnectStarted(call, inetSocketAddress, proxy);
        }
    }

    @Override
    public final void onConnectionEstablishedEmpty(NetCall call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        CallEventListener nextListener = this.nextListener;
    }

    @Override
    public final void onConnectFailedEmpty(NetCall call, InetSocketAddress inetSocketAddress, Proxy proxy, IOException exception) {
        CallEventListener nextListener = this.nextListener;
    }

    @Override
    public final void onResponseHeaders(NetCall call, JSONObject params) {
        CallEventListener callEventListener = this.nextListener;
        if (callEventListener != null) {
            callEventListener.onResponseHeaders(call, params);
        }
    }

    @Override
    public final void onSecureConnect(NetCall call, CertChainHolder chainHolder) {
        CallEventListener nextListener = this.nextListener;
    }

    @Override
    public final void onRequestStarted(NetCall call, String requestId) {
        CallEventListener nextListener = this.nextListener;
    }

    @Override
    public final void onRequestHeadersStart(NetCall call) {
        CallEventListener nextListener = this.nextListener;
        if (nextListener != null) {
            nextListener.onRequestHeadersStart(call);
        }
        if (this.httpStats == null) {
            return;
        }
        this.httpStats.requestHeadersStartMs = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onResponseHeaderBytes(NetCall call, long bytes) {
        CallEventListener nextListener = this.nextListener;
        if (nextListener != null) {
            nextListener.onResponseHeaderBytes(call, bytes);
        }
        if (this.httpStats == null) {
            return;
        }
        // Each call overwrites both the end-of-headers time and the byte count passed in.
        this.httpStats.responseHeadersEndMs = SystemClock.elapsedRealtime();
        this.httpStats.responseHeaderBytes = bytes;
    }

    @Override
    public final void onRequestHeaders(NetCall call, NetRequest netRequest) {
        CallEventListener callEventListener = this.nextListener;
        if (callEventListener != null) {
            callEventListener.onRequestHeaders(call, netRequest);
        }
        // Because httpStats is declared as HttpRequestStats, this check fails only for null, so it
        // works as the same null guard used elsewhere.
        if (!(this.httpStats instanceof HttpRequestStats)) {
            return;
        }
        this.httpStats.requestHeadersEndMs = SystemClock.elapsedRealtime();
        Headers headers = netRequest.headers;
        this.httpStats.requestHeaders = headers;
        // two bytes per entry plus the length of every name and value
        String[] namesAndValues = headers.namesAndValues;
        // Worked example: a single header Host: a.com gives a namesAndValues length of 2, so the
        // total is 2*2 + 4 + 5 = 13 bytes. The multiply happens in int before widening to long.
        long j = namesAndValues.length * 2;
        int length = namesAndValues.length;
        for (int i = 0; i < length; i++) {
            j += (long) headers.namesAndValues[i].length();
        }
        this.httpStats.requestHeaderBytes = j;
    }

    @Override
    public final void onRequestBodyStart(NetCall call) {
        CallEventListener callEventListener = this.nextListener;
        if (callEventListener != null) {
            callEventListener.onRequestBodyStart(call);
        }
        // The phase moves to SENDING_REQUEST even when httpStats is null, since it lives on the
        // call's own metrics.
        if (call instanceof RealCall) {
            ((RealCall) call).statsReporter.metricsBundle.requestInfo.phase = ConnectionPhase.SENDING_REQUEST;
        }
        if (this.httpStats == null) {
            return;
        }
        this.httpStats.requestBodyStartMs = SystemClock.elapsedRealtime();
        // The body start is stamped on both the elapsed-realtime clock and the wall clock.
        this.httpStats.requestBodyStartWallMs = System.currentTimeMillis();
    }

    @Override
    public final void onResponseHeadersStart(NetCall call) {
        CallEventListener callEventListener = this.nextListener;
        if (callEventListener != null) {
            callEventListener.onResponseHeadersStart(call);
        }
        // The start of the response headers sets READING_RESPONSE on the call's own metrics,
        // independent of httpStats.
        if (call instanceof RealCall) {
            ((RealCall) call).statsReporter.metricsBundle.requestInfo.phase = ConnectionPhase.READING_RESPONSE;
        }
        if (this.httpStats == null) {
            return;
        }
        this.httpStats.responseHeadersStartMs = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onResponseBodyStart(NetCall call) {
        CallEventListener callEventListener = this.nextListener;
        if (callEventListener != null) {
            callEventListener.onResponseBodyStart(call);
        }
        // The start of the response body sets WAITING_FOR_RESPONSE; only the wall clock is stamped
        // on httpStats here.
        if (call instanceof RealCall) {
            ((RealCall) call).statsReporter.metricsBundle.requestInfo.phase = ConnectionPhase.WAITING_FOR_RESPONSE;
        }
        if (this.httpStats == null) {
            return;
        }
        this.httpStats.responseBodyStartWallMs = System.currentTimeMillis();
    }

    @Override
    public final void onResponseBytesRead(NetCall call, long bytes) {
        CallEventListener nextListener = this.nextListener;
        if (nextListener != null) {
            nextListener.onResponseBytesRead(call, bytes);
        }
        if (this.httpStats == null) {
            return;
        }
        // Each call overwrites the read time and responseBytes. RequestStatsReporter later divides
        // responseBytes by responseBytesReadMs minus responseHeadersStartMs to get throughput.
        this.httpStats.responseBytesReadMs = SystemClock.elapsedRealtime();
        this.httpStats.responseBytes = bytes;
    }

    @Override
    public final void onResponseHeadersEnd(NetCall call, NetResponse netResponse) {
        CallEventListener nextListener = this.nextListener;
    }

    @Override
    public final void onConnectionEstablished(NetCall call, NetRequest netRequest, NetResponse netResponse, long bytes) {
        CallEventListener nextListener = this.nextListener;
        if (nextListener != null) {
            nextListener.onConnectionEstablished(call, netRequest, netResponse, bytes);
        }
        if (this.httpStats == null) {
            return;
        }
        // The response headers are sized with the same estimate as the request headers: two per
        // entry plus every name and value length.
        this.httpStats.connectionBytes = bytes;
        this.httpStats.responseReceivedMs = SystemClock.elapsedRealtime();
        Headers headers = netResponse.headers;
        String[] namesAndValues = headers.namesAndValues;
        long j = namesAndValues.length * 2;
        int length = namesAndValues.length;
        for (int i = 0; i < length; i++) {
            j += (long) headers.namesAndValues[i].length();
        }
        this.httpStats.responseHeaderBytesTotal = j;
        this.httpStats.httpCode = netResponse.statusCode;
        this.httpStats.protocol = ProtocolMapper.mapProtocol(netResponse.protocolCode);
        // handshake() sets httpStats.connectReported, which later makes onConnectionAcquired skip
        // its TCP report.
        this.httpStats.connectReported = netResponse.handshake();
        this.httpStats.responseHeaders = netResponse.headers;
        // Secure calls report TCP success here and set this.connectReported, so the guards in
        // onCallFailed and onConnectionAcquired skip a second report. Non-secure calls report from
        // those callbacks instead.
        if (this.secureConnect) {
            ((RequestStatsReporter) this.callback).onRequestFinished(ConnectionType.TCP, 0);
            this.connectReported = true;
        }
    }

    @Override
    public final void onResponseRecorded(NetCall call, DnsRequest dnsRequest) {
        CallEventListener callEventListener = this.nextListener;
        if (callEventListener != null) {
            callEventListener.onResponseRecorded(call, dnsRequest);
        }
        // Nothing is copied unless there is a DNS request, httpStats and a detail record.
        if (dnsRequest == null || this.httpStats == null) {
            return;
        }
        RequestDetail connectionTrace = this.httpStats.detail;
        if (connectionTrace == null) {
            return;
        }
        DnsRecord dnsRecord = connectionTrace.dnsRecord;
        // The resolved flag makes the copy happen once; any later DNS request for the same record
        // is ignored.
        if (dnsRecord != null && !dnsRecord.resolved) {
            dnsRecord.resolved = true;
            dnsRecord.host = dnsRequest.host;
            dnsRecord.ip = dnsRequest.ip;
            dnsRecord.startMs = dnsRequest.startMs;
            DnsRoute dnsRoute = dnsRequest.route;
            // endMs is copied only when the request carries a route; otherwise the record keeps
            // its earlier end.
            if (dnsRoute != null) {
                dnsRecord.endMs = dnsRoute.endpoint;
            }
            DnsTiming dnsTimeline = dnsRecord.timing;
            DnsTiming dnsTimeline2 = dnsRequest.timing;
            // Timings are copied field by field into the record's own DnsTiming. The copy is
            // skipped when both refer to the same object or the source is null.
            if (dnsTimeline2 != null && dnsTimeline2 != dnsTimeline) {
                dnsTimeline.startMs = dnsTimeline2.startMs;
                dnsTimeline.lookupStartMs = dnsTimeline2.lookupStartMs;
                dnsTimeline.lookupEndMs = dnsTimeline2.lookupEndMs;
                dnsTimeline.connectStartMs = dnsTimeline2.connectStartMs;
                dnsTimeline.connectEndMs = dnsTimeline2.connectEndMs;
                dnsTimeline.handshakeStartMs = dnsTimeline2.handshakeStartMs;
                dnsTimeline.handshakeEndMs = dnsTimeline2.handshakeEndMs;
                dnsTimeline.endMs = dnsTimeline2.endMs;
            }
        }
    }
}
