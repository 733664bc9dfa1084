/*
 * Collects per-request network metrics and finalizes them. The constructor creates one
 * RequestMetrics and shares it with a MetricsEventListener and with a QuicEventListener built from
 * the tcpFallback listener. MetricsEventListener calls onRequestFinished with the transport and an
 * error code. That method sets the status, last redirect step and sequence number, updates
 * throttling and throughput data for a RealCall, adjusts AltSvcBypassManager on fallback, and then
 * notifies the event listener. Static helpers fill certificate details and parse distinguished
 * names, while recordEventStart and recordEventEnd time named listeners per transport and
 * direction.
 */
package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;

import java.lang.ref.Reference;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.security.auth.x500.X500Principal;

public final class RequestStatsReporter implements MetricsCallback {
    public static final AtomicInteger requestIdCounter = new AtomicInteger(0);
    /**
     * Counts finished reports process-wide. getAndIncrement hands out sequence ids 0, 1, 2 and so
     * on, and the counter is never decremented.
     */
    public static final AtomicInteger inFlightCount = new AtomicInteger(0);

    public final NetCall request;
    public final CallEventListener eventListener;
    public final RequestMetrics metricsBundle;
    public final MetricsEventListener metricsListener;
    public final QuicEventListener tcpFallback;

    /**
     * Both listeners receive this reporter as their callback and the same bundle, so all their
     * writes end up in one RequestMetrics.
     */
    public RequestStatsReporter(NetCall call, CallEventListener eventListener, NetworkEventListener tcpFallback) {
        this.request = call;
        this.eventListener = eventListener;
        RequestMetrics metricsBundle = new RequestMetrics();
        this.metricsBundle = metricsBundle;
        this.metricsListener = new MetricsEventListener(eventListener, metricsBundle, this);
        this.tcpFallback = new QuicEventListener(tcpFallback, metricsBundle, this);
    }

    public final void onRequestFinished(ConnectionType preferredStrategy, int originalError) {
        MetricsRecord requestInfo = this.metricsBundle.requestInfo;
        // The current time goes into startElapsedMs and startWallMs, and each call overwrites
        // both.
        requestInfo.startElapsedMs = SystemClock.elapsedRealtime();
        requestInfo.startWallMs = System.currentTimeMillis();
        requestInfo.errorCode = originalError;
        // Only QUIC selects requestRecord; TCP or any other type selects tcpStats.
        ConnectionInfo requestRecord = preferredStrategy == ConnectionType.QUIC ? this.metricsBundle.requestRecord : this.metricsBundle.tcpStats;
        requestInfo.connection = requestRecord;
        // Error 0 means SUCCESS, -999 and -7 mean CANCELED, and any other code means FAILED. For
        // example, onRequestFinished(TCP, -7) marks the request CANCELED.
        if (originalError == 0) {
            requestInfo.status = "SUCCESS";
        } else if (originalError == -999 || originalError == -7) {
            requestInfo.status = "CANCELED";
        } else {
            requestInfo.status = "FAILED";
        }
        // The last redirect becomes lastStep; with no redirects, lastStep keeps its earlier value.
        // The cast requires redirects to be an ArrayList.
        ArrayList redirects = (ArrayList) requestRecord.redirects;
        int size = redirects.size();
        if (size > 0) {
            ConnectionInfo requestRecord2 = this.metricsBundle.requestInfo.connection;
            requestRecord2.lastStep = (RedirectStep) ((ArrayList) requestRecord2.redirects).get(size - 1);
        }
        this.metricsBundle.requestInfo.sequenceId = inFlightCount.getAndIncrement();
        ThrottleRegistry registry = ThrottleRegistry.getInstance();
        NetCall call = this.request;
        // Throttling bookkeeping runs only for a RealCall, and only while the registry still
        // tracks some calls.
        if (call instanceof RealCall && !registry.trackedCalls.isEmpty()) {
            if (Logger.debug() && call.request() != null && call.request().url != null) {
                call.request();
            }
            RealCall realCall = (RealCall) call;
            // drop this call from the tracked calls
            for (Reference reference : registry.trackedCalls) {
                // Entries whose referent was cleared are skipped. Only the first entry equal to
                // this call is removed, and the loop stops right after the removal instead of
                // iterating over the changed collection.
                Object referent = reference.get();
                if (referent != null && referent.equals(realCall)) {
                    registry.trackedCalls.remove(reference);
                    break;
                }
            }
            // The counts and the bandwidth sample are read from the bundle reached through
            // realCall.statsReporter.
            RequestMetrics callMetrics = realCall.statsReporter.metricsBundle;
            callMetrics.requestInfo.throttledCallCount = registry.trackedCalls.size();
            callMetrics.requestInfo.pendingCount = registry.pendingCount.get();
            BandwidthSample sample = callMetrics.bandwidthSample;
            // A threshold of zero or below skips the throughput sample and the host report
            // entirely.
            if (sample.threshold > 0L) {
                ConnectionInfo connection = callMetrics.requestInfo.connection;
                RedirectStep lastStep;
                long duration;
                long throughput;
                // Throughput runs from the start of the response headers to the last read. For
                // example, 500000 bytes over 250 ms gives 500000 * 1000 / 250 = 2000000. A
                // non-positive duration, a connection that is not a TcpSessionStats, or a step
                // that is not an HttpRequestStats gives -1.
                if (connection instanceof TcpSessionStats && (lastStep = connection.lastStep) instanceof HttpRequestStats
                        && (duration = lastStep.responseBytesReadMs - lastStep.responseHeadersStartMs) > 0L) {
                    // bytes per second
                    throughput = lastStep.responseBytes * 1000L / duration;
                } else {
                    throughput = -1L;
                }
                sample.throughputBps = throughput;
                // The host is reported only when the request, its route info and a non-empty host
                // are all present, whatever throughput was computed.
                if (call.request() != null && call.request().routeInfo != null && !TextUtils.isEmpty(call.request().routeInfo.host)) {
                    registry.recordThroughput(Collections.singletonList(call.request().routeInfo.host), callMetrics.bandwidthSample.config);
                }
            }
        }
        RequestMetrics connectionInfo = this.metricsBundle;
        MetricsRecord requestInfo2 = connectionInfo.requestInfo;
        AltSvcInfo altSvcInfo = requestInfo2.altSvcInfo;
        // Alt-svc bookkeeping applies only when the alt-svc strategy is FALLBACK.
        if (altSvcInfo != null && altSvcInfo.strategy == ConnectStrategy.FALLBACK) {
            ConnectRaceStrategy fallbackStrategy = requestInfo2.fallbackStrategy;
            // On the TCP fallback path, the QUIC error code and the request go to
            // recordStatusFromHeaders. This happens only when the TCP step is an HttpRequestStats
            // with a status of 200 or more and the QUIC record's error is not 106.
            if (fallbackStrategy == ConnectRaceStrategy.FALLBACK_TRY_TCP) {
                RedirectStep lastStep = connectionInfo.tcpStats.lastStep;
                if ((lastStep instanceof HttpRequestStats) && lastStep != null && lastStep.httpCode >= 200
                        && connectionInfo.requestRecord.errorCode != 106) {
                    AltSvcBypassManager bypassManager = AltSvcBypassManager.getInstance();
                    NetRequest netRequest = this.request.request();
                    bypassManager.recordStatusFromHeaders(this.metricsBundle.requestRecord.errorCode, netRequest);
                }
            } else if (fallbackStrategy == ConnectRaceStrategy.FALLBACK_QUIC_REQUEST_FINISHED) {
                // On the QUIC-finished path, a QuicStepStats with a status of 200 or more removes
                // the request's scheme, host and port key from bypassedHosts. A null request or
                // URL skips the removal.
                RedirectStep lastStep2 = connectionInfo.requestRecord.lastStep;
                if ((lastStep2 instanceof QuicStepStats) && lastStep2 != null && lastStep2.httpCode >= 200) {
                    AltSvcBypassManager bypassManager = AltSvcBypassManager.getInstance();
                    NetRequest netRequest = this.request.request();
                    if (netRequest != null) {
                        RequestUrl url = netRequest.url;
                        if (url != null) {
                            bypassManager.bypassedHosts.remove(new AltSvcHostKey(url.scheme, url.host, url.port));
                        }
                    }
                }
            }
        }
        // The downstream listener is told last, after all the metrics above are set.
        CallEventListener eventListener = this.eventListener;
        if (eventListener != null) {
            eventListener.onRequestFinished(this.request);
        }
    }

    /**
     * Fills a QuicRequestStats from a certificate chain. attempt gets the packed cipher-suite and
     * version code, host the subject CN, path the issuer name, requestStartMs the expiry, and
     * result the given value. A null stats object or chain leaves everything untouched.
     */
    public static void fillCertInfo(QuicRequestStats quicRequestStats, CertChainHolder cert, int result) {
        if (quicRequestStats == null || cert == null) {
            return;
        }
        String issuer = null;
        TlsVersion tlsVersion = cert.tlsVersion;
        CipherSuiteOrder cipherSuiteOrder = cert.cipherSuite;
        // Without a cipher suite, the packed code starts at 0.
        int quicStatusCode = cipherSuiteOrder != null ? cipherSuiteOrder.value : 0;
        // -7340033 is ~0x700000, so the mask clears bits 20-22 before the low three bits of the
        // version code are shifted in. For example, a cipher value of 0x1301 with version code 2
        // becomes 0x201301. Versions not listed map to the UNKNOWN code.
        if (tlsVersion != null) {
            SslConnectionVersion sslVersion;
            switch (tlsVersion) {
                case TLS_1_3:
                    sslVersion = SslConnectionVersion.SSL_CONNECTION_VERSION_TLS1_3;
                    break;
                case TLS_1_2:
                    sslVersion = SslConnectionVersion.SSL_CONNECTION_VERSION_TLS1_2;
                    break;
                case TLS_1_1:
                    sslVersion = SslConnectionVersion.SSL_CONNECTION_VERSION_TLS1_1;
                    break;
                case TLS_1_0:
                    sslVersion = SslConnectionVersion.SSL_CONNECTION_VERSION_TLS1;
                    break;
                case SSL_3_0:
                    sslVersion = SslConnectionVersion.SSL_CONNECTION_VERSION_SSL3;
                    break;
                default:
                    sslVersion = SslConnectionVersion.SSL_CONNECTION_VERSION_UNKNOWN;
                    break;
            }
            // the SSL version goes into bits 20-22
            quicStatusCode = (quicStatusCode & (-7340033)) | ((sslVersion.code & 7) << 20);
        }
        quicRequestStats.attempt = quicStatusCode;
        // Subject and issuer come from the first certificate only; an empty list leaves host null.
        X500Principal subjectX500Principal = !cert.certificates.isEmpty() ? ((X509Certificate) cert.certificates.get(0)).getSubjectX500Principal() : null;
        Map<String, List<String>> parseKeyValues;
        List<String> list;
        String str;
        // host is the first CN value of the subject, or null when the subject has no CN.
        if (subjectX500Principal != null && (parseKeyValues = parseKeyValues(subjectX500Principal.getName())) != null
                && (list = parseKeyValues.get("CN")) != null && !list.isEmpty()) {
            str = list.get(0);
        } else {
            str = null;
        }
        quicRequestStats.host = str;
        if (!cert.certificates.isEmpty()) {
            X509Certificate x509Certificate = (X509Certificate) cert.certificates.get(0);
            if (x509Certificate != null) {
                X500Principal issuerX500Principal = x509Certificate.getIssuerX500Principal();
                if (issuerX500Principal != null) {
                    // The issuer name falls back from CN to O to OU, and path is null when none of
                    // them has a value.
                    Map<String, List<String>> parseKeyValues2 = parseKeyValues(issuerX500Principal.getName());
                    if (parseKeyValues2 != null) {
                        List<String> list1 = parseKeyValues2.get("CN");
                        if (list1 != null && !list1.isEmpty()) {
                            issuer = list1.get(0);
                        } else {
                            List<String> list2 = parseKeyValues2.get("O");
                            if (list2 == null || list2.isEmpty()) {
                                List<String> list3 = parseKeyValues2.get("OU");
                                if (list3 != null && !list3.isEmpty()) {
                                    issuer = list3.get(0);
                                }
                            } else {
                                issuer = list2.get(0);
                            }
                        }
                    }
                }
                quicRequestStats.path = issuer;
                // requestStartMs receives the certificate's notAfter expiry in epoch milliseconds.
                quicRequestStats.requestStartMs = x509Certificate.getNotAfter().getTime();
            }
            // result is written only when the chain has certificates. A null first certificate
            // skips path and expiry but still sets result.
            quicRequestStats.result = result;
        }
    }

    /**
     * Closes a timing that recordEventStart opened for the same listener class, transport and
     * direction. An empty map, or a listener that never started, is ignored. TCP selects tcpStats
     * and any other transport selects requestRecord; REQUEST selects requestEvents and anything
     * else selects responseEvents.
     */
    public final void recordEventEnd(ListenerBase listener, HttpMessageType type, TransportType transport) {
        ConnectionInfo tcpStats = transport == TransportType.TCP ? this.metricsBundle.tcpStats : this.metricsBundle.requestRecord;
        Map<String, EventRecord> requestEvents = type == HttpMessageType.REQUEST ? tcpStats.requestEvents : tcpStats.responseEvents;
        if (requestEvents.size() <= 0) {
            return;
        }
        String name = listener.getClass().getName();
        if (!TextUtils.isEmpty(name)) {
            // simple class name of the listener
            String substring = name.substring(name.lastIndexOf(46) + 1);
            // The key is the class name after its last dot (46 is '.'), so app.core.TraceListener
            // becomes TraceListener. Two classes with the same simple name share one entry.
            if (requestEvents.containsKey(substring)) {
                requestEvents.get(substring).endMs = SystemClock.elapsedRealtime();
            }
        }
    }

    /**
     * Opens a timing for the listener under its class name after the last dot, replacing any
     * earlier record with that key. The stored flag is true only for the six listed listener
     * types.
     */
    public final void recordEventStart(ListenerBase listener, HttpMessageType type, TransportType transport) {
        String name = listener.getClass().getName();
        if (!TextUtils.isEmpty(name)) {
            String substring = name.substring(name.lastIndexOf(46) + 1);
            ConnectionInfo tcpStats = transport == TransportType.TCP ? this.metricsBundle.tcpStats : this.metricsBundle.requestRecord;
            Map<String, EventRecord> requestEvents = type == HttpMessageType.REQUEST ? tcpStats.requestEvents : tcpStats.responseEvents;
            boolean z = (listener instanceof TraceListener) || (listener instanceof LoggingListener) || (listener instanceof MetricsInterceptor) || (listener instanceof DnsCallbackImpl) || (listener instanceof DebugListener) || (listener instanceof NetworkInterceptor);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            requestEvents.put(substring, new EventRecord(elapsedRealtime, z));
        }
    }

    /**
     * Splits a distinguished-name string, such as the output of X500Principal.getName(), into a
     * map from each key to its list of values. Null or empty input returns null; otherwise a map
     * is returned, which may be empty.
     */
    public static Map<String, List<String>> parseKeyValues(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        HashMap hashMap = new HashMap();
        // Each comma ends a part. A part is dropped when it has no '=' after its first character,
        // because indexOf must be above 0.
        for (String str2 : str.split(",")) {
            String trim = str2.trim();
            if (!trim.isEmpty()) {
                int indexOf = trim.indexOf(61);
                if (indexOf > 0) {
                    String trim2 = trim.substring(0, indexOf).trim();
                    String trim3 = trim.substring(indexOf + 1).trim();
                    // One pair of surrounding double quotes is stripped, so O="X" gives X. The
                    // length check keeps a lone quote character unchanged.
                    if (trim3.startsWith("\"") && trim3.endsWith("\"") && trim3.length() >= 2) {
                        trim3 = trim3.substring(1, trim3.length() - 1);
                    }
                    // Empty keys or values are skipped, and a repeated key keeps every value in
                    // order. For example, CN=a, OU=x, OU=y gives {CN=[a], OU=[x, y]}.
                    if (!TextUtils.isEmpty(trim2) && !TextUtils.isEmpty(trim3)) {
                        List arrayList = (List) hashMap.get(trim2);
                        if (arrayList == null) {
                            arrayList = new ArrayList();
                            hashMap.put(trim2, arrayList);
                        }
                        arrayList.add(trim3);
                    }
                }
            }
        }
        return hashMap;
    }
}
