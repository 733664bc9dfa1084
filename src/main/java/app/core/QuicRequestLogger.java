/*
 * Builds a JSON request log for a QUIC request from its response headers, per-event metric
 * strings, DNS data and a timing breakdown. For the "api" scene it stores the results on the
 * request's HttpRequestInfo and reports to RetryGate; for any other scene it sends the log as an
 * app monitor event. dispatchLog packs the same arguments into a ResultReportTask and dispatches
 * it, while reportRequestLog builds the log directly. Metric events are scanned first because they
 * can supply the start and end times, byte counts and failure code that later sections read.
 * Nothing is built unless NetworkStackState.appConfig is set.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.cronet.ICronetAppProvider;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

import okhttp3.HttpUrl;

public final class QuicRequestLogger implements RequestLogReporter {

    /**
     * Lower-cased x-tt- header names in this list are left out of the logged header object, while
     * every other x-tt- header is copied.
     */
    public static final List<String> PASSTHROUGH_HEADERS = CollectionsKt.listOf(new String[]{"x-tt-quic-client", "x-tt-token"});

    /**
     * Null, empty or unparsable text gives -1, so "42" gives 42 and "4.2" gives -1; the int casts
     * below keep a missing field as -1.
     */
    public static long parseLongOrMinusOne(String value) {
        if (TextUtils.isEmpty(value)) {
            return -1L;
        }
        try {
            return Long.parseLong(value);
        } catch (Throwable th) {
            return -1L;
        }
    }

    public static void dispatchLog(String scene, String url, String[] responseHeaders, String[] quicMetrics,
                                   JSONObject dnsJson, HttpRequestInfo controller, FetchTimings breakdown,
                                   int code, int quicError, DictRequestInfo requestInfo) {
        // Only packs the arguments; the work happens when ResultReportTask.dispatch runs it.
        new ResultReportTask(controller, code, scene, url, responseHeaders, quicMetrics, dnsJson,
                breakdown, quicError, requestInfo).dispatch();
    }

    public static void reportRequestLog(String scene, String url, String[] responseHeaders, String[] quicMetrics,
                                        JSONObject originalDnsJson, HttpRequestInfo controller, FetchTimings breakdown,
                                        int responseCode, int quicError, DictRequestInfo requestInfo) throws JSONException {
        try {
            // Without app config nothing is logged or stored, not even for the api scene.
            AppConfig source = NetworkStackState.appConfig;
            if (source == null) {
                return;
            }
            JSONObject log = new JSONObject();
            log.put("ab_test", EventBatcher.toJsonValue(TncConfigUpdater.getInstance().configId));
            // Start and end default to the breakdown's DNS start and end, or -1 without a
            // breakdown; metric events fill them only while they are not positive.
            long dnsEnd = -1L;
            long startTime;
            if (breakdown != null) {
                startTime = breakdown.dnsStart;
                dnsEnd = breakdown.dnsEnd;
            } else {
                startTime = -1L;
            }
            // quicMetrics must be non-null, since both Arrays.asList and the metrics loop
            // dereference it. Each metric string becomes a map whose "E" entry names the event.
            List<Map<String, String>> metricMaps = EventBatcher.toMapList(Arrays.asList(quicMetrics));
            String method = "GET";
            String connectionInfo = null;
            long sentTime = 0;
            boolean socketReused = false;
            int connectionStatus = 0;
            long recvHeaderTime = 0;
            int sentBytes = 0;
            int receivedBytes = 0;
            int goawayCode = 0;
            if (metricMaps != null && metricMaps.size() > 0) {
                for (Map<String, String> metricEvent : metricMaps) {
                    String eventCode = metricEvent.get("E");
                    if (!TextUtils.isEmpty(eventCode)) {
                        if (eventCode.equals(String.valueOf(QuicEvent.EVENT_START.code))) {
                            // A start event replaces the GET default with its "M" value, which is
                            // null when the key is absent.
                            method = metricEvent.get("M");
                            connectionInfo = metricEvent.get("V");
                            if (startTime <= 0) {
                                startTime = parseLongOrMinusOne(metricEvent.get("T"));
                            }
                        } else if (eventCode.equals(String.valueOf(QuicEvent.EVENT_SEND.code)) && sentTime == 0) {
                            sentTime = parseLongOrMinusOne(metricEvent.get("T"));
                        } else if (eventCode.equals(String.valueOf(QuicEvent.EVENT_RECV_HEADER.code)) && recvHeaderTime == 0) {
                            recvHeaderTime = parseLongOrMinusOne(metricEvent.get("T"));
                        } else if (eventCode.equalsIgnoreCase(String.valueOf(QuicEvent.EVENT_FAILED.code))
                            || eventCode.equalsIgnoreCase(String.valueOf(QuicEvent.EVENT_SUCCESS.code))) {
                            // Failed and success events overwrite the reuse flag, byte counts,
                            // connection status and goaway code each time they occur, so the last
                            // such event wins.
                            socketReused = "1".equals(metricEvent.get("u"));
                            receivedBytes = (int) parseLongOrMinusOne(metricEvent.get("R"));
                            sentBytes = (int) parseLongOrMinusOne(metricEvent.get("W"));
                            connectionStatus = (int) parseLongOrMinusOne(metricEvent.get("scs"));
                            goawayCode = (int) parseLongOrMinusOne(metricEvent.get("G"));
                            if (dnsEnd <= 0) {
                                dnsEnd = parseLongOrMinusOne(metricEvent.get("T"));
                            }
                            // A failure with no response code yet takes its QUIC error from "e"
                            // and forces responseCode to -356. That value then marks the log
                            // FAILED and stops any :status header from replacing it.
                            if (responseCode == 0 && eventCode.equals(String.valueOf(QuicEvent.EVENT_FAILED.code))) {
                                String errorText = metricEvent.get("e");
                                if (!TextUtils.isEmpty(errorText)) {
                                    try {
                                        quicError = Integer.parseInt(errorText);
                                    } catch (Throwable th) {
                                        // keep the previous error value
                                    }
                                }
                                responseCode = -356;
                            }
                        }
                    }
                }
            }
            JSONObject base = new JSONObject();
            if (!TextUtils.isEmpty(url)) {
                HttpUrl parsedUrl = HttpUrl.parse(url);
                if (parsedUrl != null) {
                    // The URL is rebuilt from scheme, host, encoded path and query only, so port,
                    // user info and fragment are dropped; an unparsable URL leaves origin_url out.
                    base.put("origin_url", parsedUrl.scheme() + "://" + parsedUrl.host() + parsedUrl.encodedPath()
                            + (parsedUrl.encodedQuery() == null ? "" : "?" + parsedUrl.encodedQuery()));
                }
            }
            base.put("method", method);
            // Status is decided before headers are read: with responseCode 0 and a ":status" of
            // 200, base says SUCCESS while response.code later becomes 200.
            if (responseCode < 0) {
                base.put("net_error", responseCode);
                base.put("status", "FAILED");
            } else {
                base.put("status", "SUCCESS");
            }
            log.put("base", base);
            JSONObject header = new JSONObject();
            String remoteIp = "";
            if (responseHeaders != null) {
                // headers come as name/value pairs
                for (int index = 0; index + 1 < responseHeaders.length; index += 2) {
                    // The index + 1 bound skips a trailing unpaired name, and pairs with an empty
                    // name or value are ignored.
                    String name = responseHeaders[index];
                    String value = responseHeaders[index + 1];
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                        // :status fills the code only while it is still 0, so the first valid one
                        // wins and later ones are ignored.
                        if (responseCode == 0 && ":status".equalsIgnoreCase(name)) {
                            try {
                                responseCode = Integer.parseInt(value);
                            } catch (Throwable th) {
                                // keep the previous response code
                            }
                        } else if ("x-tt-target-ip".equalsIgnoreCase(name)) {
                            // The target IP goes to the socket section and the controller, not
                            // into the header object.
                            remoteIp = value;
                        } else {
                            String lowerName = name.toLowerCase();
                            // Copied x-tt- headers keep their original case, and server-timing is
                            // stored under a lower-case key.
                            if (!TextUtils.isEmpty(lowerName) && lowerName.startsWith("x-tt-") && !TextUtils.isEmpty(lowerName)) {
                                if (!PASSTHROUGH_HEADERS.contains(lowerName.toLowerCase())) {
                                    header.put(name, value);
                                }
                            } else if ("server-timing".equalsIgnoreCase(name)) {
                                header.put("server-timing", value);
                            }
                        }
                    }
                }
                // The header object is attached only when headers were given, though the api
                // branch still reads it when it is empty.
                log.put("header", header);
            }
            JSONObject other = new JSONObject();
            other.put("libcore", "lite_quic");
            other.put("ttnet_version", "4.2.303.4-alpha.0");
            other.put("quic_client_version", QuicClientHolder.getInstance().getVersion());
            log.put("other", other);
            if (originalDnsJson != null) {
                log.put("dns", originalDnsJson);
            }
            JSONObject socket = new JSONObject();
            socket.put("socket_reused", socketReused);
            if (!TextUtils.isEmpty(remoteIp)) {
                socket.put("remote", remoteIp);
            }
            log.put("socket", socket);
            JSONObject ssl = new JSONObject();
            ssl.put("connection_status", connectionStatus);
            log.put("ssl", ssl);
            JSONObject timing = new JSONObject();
            JSONObject request = new JSONObject();
            // Total duration is computed from the request end and start, either of which may come
            // from metric events.
            long duration = EventBatcher.duration(dnsEnd, startTime);
            request.put("duration", duration);
            request.put("start_time", startTime);
            request.put("request_sent_time", sentTime);
            request.put("response_recv_time", recvHeaderTime);
            timing.put("request", request);
            if (breakdown != null) {
                JSONObject detailedDuration = new JSONObject();
                detailedDuration.put("dns", EventBatcher.duration(breakdown.connectEnd, breakdown.connectStart));
                detailedDuration.put("req_sandbox", EventBatcher.duration(breakdown.sslEnd, breakdown.sslStart));
                detailedDuration.put("rsp_sandbox", EventBatcher.duration(breakdown.requestEnd, breakdown.requestStart));
                detailedDuration.put("security_callback", EventBatcher.duration(breakdown.responseEnd, breakdown.responseStart));
                timing.put("detailed_duration", detailedDuration);
            }
            log.put("timing", timing);
            JSONObject response = new JSONObject();
            // Only positive codes are written, so -356 and a missing code leave response.code out.
            if (responseCode > 0) {
                response.put("code", responseCode);
            }
            if (!TextUtils.isEmpty(connectionInfo)) {
                response.put("connection_info", ConnectionInfoType.fromString(connectionInfo).value);
            }
            response.put("received_bytes", receivedBytes);
            response.put("sent_bytes", sentBytes);
            log.put("response", response);
            if (!TextUtils.isEmpty(TncConfigUpdater.getInstance().etag)) {
                log.put("tt_tnc_etag", TncConfigUpdater.getInstance().etag);
            }
            if (NetworkStackState.tncConfigManager != null) {
                log.put("tnc", TncConfigUpdater.getInstance().buildReport());
            }
            if (requestInfo != null) {
                JSONObject sourceStream = new JSONObject();
                sourceStream.put("type", requestInfo.type);
                sourceStream.put("duration", requestInfo.duration);
                sourceStream.put("raw_bytes", requestInfo.rawBytes);
                sourceStream.put("compressed_bytes", requestInfo.compressedBytes);
                log.put("source_stream", sourceStream);
            }
            if (controller != null) {
                log.put("log", controller.requestLog);
            }
            JSONObject quicClient = new JSONObject();
            JSONArray metrics = new JSONArray();
            // The raw metric strings are kept as they are, next to the parsed values above.
            for (String metric : quicMetrics) {
                metrics.put(metric);
            }
            quicClient.put("metrics", metrics);
            if (quicError != 0) {
                quicClient.put("error", quicError);
            }
            if (!TextUtils.isEmpty(QuicClientHolder.getInstance().getVersion())) {
                quicClient.put("quic_client_version", QuicClientHolder.getInstance().getVersion());
            }
            quicClient.put("bypass_quic", BypassReason.NOT_BYPASS.code);
            quicClient.put("expect_protocol", "quic");
            quicClient.put("actual_protocol_reason", ConnectRaceStrategy.FALLBACK_QUIC_REQUEST_FINISHED.value);
            quicClient.put("actual_protocol", "quic");
            // A missing "G" parses to -1, so goaway is flagged only for a positive code.
            if (goawayCode > 0) {
                quicClient.put("goaway", "1");
            }
            log.put("quic_client", quicClient);
            // The api scene keeps the log on the controller and returns without sending a monitor
            // event; RetryGate.reportSuccess runs even when controller is null.
            if ("api".equals(scene)) {
                if (controller != null) {
                    // A fresh CachePolicy is created and attached before the log, durations and
                    // timing marks are copied into it.
                    controller.policy = new CachePolicy();
                    controller.attachPolicy(controller.policy);
                    controller.policy.setResponseJson(log.toString());
                    controller.timingRemoteIp = remoteIp;
                    controller.timingIsSocketReused = socketReused;
                    controller.timingTotalReceivedBytes = receivedBytes;
                    controller.timingTotalSendBytes = sentBytes;
                    controller.policy.setSendDuration(EventBatcher.duration(recvHeaderTime, sentTime));
                    controller.policy.setRecvDuration(EventBatcher.duration(dnsEnd, recvHeaderTime));
                    controller.policy.setTotalDuration(duration);
                    controller.requestStart = startTime;
                    controller.policy.timingHolder.timeouts.retryDelay = startTime;
                    controller.requestEnd = dnsEnd;
                    controller.policy.timingHolder.timeouts.startedAt = dnsEnd;
                    controller.logTag = "";
                    controller.responseHeader = header.toString();
                    controller.resultType = 1;
                }
                RetryGate.reportSuccess(url, controller);
                return;
            }
            String logText = log.toString();
            // The monitor event carries the whole log as text under a fixed event name.
            ICronetAppProvider provider = ((AppConfig) source).appProvider;
            if (provider != null) {
                provider.sendAppMonitorEvent(logText, "ttquiche_native_request_log");
            }
        } catch (Throwable th) {
            // Any failure, JSON errors included, leaves unchecked through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    // rethrows checked JSON errors without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
