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

/**
 * Builds one JSON log for a finished QUIC request from response headers, metric event maps and
 * timings. The "api" scene stores it on the controller; any other scene sends it as an app monitor
 * event.
 */
public final class QuicRequestLogger implements RequestLogReporter {

    /**
     * These x-tt- headers are left out of the copied "header" object. Names are matched in lower
     * case.
     */
    public static final List<String> PASSTHROUGH_HEADERS = CollectionsKt.listOf(new String[]{"x-tt-quic-client", "x-tt-token"});

    /**
     * Returns -1 for null, empty or unparsable input, so "12a" gives -1, not an exception.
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
                                   JSONObject dnsJson, BaseRegistry controller, FetchTimings breakdown,
                                   int code, int quicError, DictRequestInfo requestInfo) {
        new ResultReportTask(controller, code, scene, url, responseHeaders, quicMetrics, dnsJson,
                breakdown, quicError, requestInfo).dispatch();
    }

    /**
     * Returns without logging when no config source is set. quicMetrics must not be null, because
     * Arrays.asList below throws on null and that throwable is rethrown.
     */
    public static void reportRequestLog(String scene, String url, String[] responseHeaders, String[] quicMetrics,
                                        JSONObject originalDnsJson, BaseRegistry controller, FetchTimings breakdown,
                                        int responseCode, int quicError, DictRequestInfo requestInfo) throws JSONException {
        try {
            AppConfig source = AppConfig2.appConfig;
            if (source == null) {
                return;
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("ab_test", EventBatcher.toJsonValue(TncConfigManager2.getInstance().configId));
            // Start and end default to -1 without a breakdown. Metric events fill them only while
            // they are still zero or negative.
            long dnsEnd = -1L;
            long j0;
            if (breakdown != null) {
                j0 = breakdown.dnsStart;
                dnsEnd = breakdown.dnsEnd;
            } else {
                j0 = -1L;
            }
            List<Map<String, String>> map3 = EventBatcher.toMapList(Arrays.asList(quicMetrics));
            String event = "GET";
            String str2 = null;
            long j = 0;
            boolean z = false;
            int i2 = 0;
            long j2 = 0;
            int i = 0;
            int i7 = 0;
            int i3 = 0;
            // Each metric map carries its event code under "E". The start event supplies the
            // method "M" and connection info "V".
            if (map3 != null && map3.size() > 0) {
                for (Map<String, String> map2 : map3) {
                    String str5 = map2.get("E");
                    if (!TextUtils.isEmpty(str5)) {
                        if (str5.equals(String.valueOf(QuicEvent.EVENT_START.code))) {
                            event = map2.get("M");
                            str2 = map2.get("V");
                            if (j0 <= 0) {
                                j0 = parseLongOrMinusOne(map2.get("T"));
                            }
                        } else if (str5.equals(String.valueOf(QuicEvent.EVENT_SEND.code)) && j == 0) {
                            j = parseLongOrMinusOne(map2.get("T"));
                        } else if (str5.equals(String.valueOf(QuicEvent.EVENT_RECV_HEADER.code)) && j2 == 0) {
                            j2 = parseLongOrMinusOne(map2.get("T"));
                        } else if (str5.equalsIgnoreCase(String.valueOf(QuicEvent.EVENT_FAILED.code))
                            || str5.equalsIgnoreCase(String.valueOf(QuicEvent.EVENT_SUCCESS.code))) {
                            z = "1".equals(map2.get("u"));
                            i7 = (int) parseLongOrMinusOne(map2.get("R"));
                            i = (int) parseLongOrMinusOne(map2.get("W"));
                            i2 = (int) parseLongOrMinusOne(map2.get("scs"));
                            i3 = (int) parseLongOrMinusOne(map2.get("G"));
                            if (dnsEnd <= 0) {
                                dnsEnd = parseLongOrMinusOne(map2.get("T"));
                            }
                            // Runs only when no response code was passed in. A parsable "e"
                            // replaces quicError, and the code is forced negative so the log below
                            // reports FAILED.
                            if (responseCode == 0 && str5.equals(String.valueOf(QuicEvent.EVENT_FAILED.code))) {
                                String str6 = map2.get("e");
                                if (!TextUtils.isEmpty(str6)) {
                                    try {
                                        quicError = Integer.parseInt(str6);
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
            JSONObject jSONObject2 = new JSONObject();
            if (!TextUtils.isEmpty(url)) {
                HttpUrl parse = HttpUrl.parse(url);
                if (parse != null) {
                    jSONObject2.put("origin_url", parse.scheme() + "://" + parse.host() + parse.encodedPath()
                            + (parse.encodedQuery() == null ? "" : "?" + parse.encodedQuery()));
                }
            }
            jSONObject2.put("method", event);
            // Any negative code is reported as FAILED with net_error. Zero still counts as
            // SUCCESS.
            if (responseCode < 0) {
                jSONObject2.put("net_error", responseCode);
                jSONObject2.put("status", "FAILED");
            } else {
                jSONObject2.put("status", "SUCCESS");
            }
            jSONObject.put("base", jSONObject2);
            JSONObject jSONObject3 = new JSONObject();
            String str = "";
            if (responseHeaders != null) {
                // headers come as name/value pairs
                for (int i9 = 0; i9 + 1 < responseHeaders.length; i9 += 2) {
                    String str7 = responseHeaders[i9];
                    String str8 = responseHeaders[i9 + 1];
                    if (!TextUtils.isEmpty(str7) && !TextUtils.isEmpty(str8)) {
                        // ":status" is parsed only while the code is still 0, so a code passed in
                        // or set from a failed event is kept. Otherwise the header falls through
                        // and is dropped.
                        if (responseCode == 0 && ":status".equalsIgnoreCase(str7)) {
                            try {
                                responseCode = Integer.parseInt(str8);
                            } catch (Throwable th3) {
                                // keep the previous response code
                            }
                        } else if ("x-tt-target-ip".equalsIgnoreCase(str7)) {
                            str = str8;
                        } else {
                            String lowerCase = str7.toLowerCase();
                            // Copies x-tt- headers other than the passthrough ones and keeps the
                            // original name case as the key.
                            if (!TextUtils.isEmpty(lowerCase) && lowerCase.startsWith("x-tt-") && !TextUtils.isEmpty(lowerCase)) {
                                String lowerCase2 = lowerCase.toLowerCase();
                                if (!PASSTHROUGH_HEADERS.contains(lowerCase2)) {
                                    jSONObject3.put(str7, str8);
                                }
                            } else if ("server-timing".equalsIgnoreCase(str7)) {
                                jSONObject3.put("server-timing", str8);
                            }
                        }
                    }
                }
                // "header" appears only when headers were given. The api path still stores "{}" in
                // that case.
                jSONObject.put("header", jSONObject3);
            }
            JSONObject jSONObject4 = new JSONObject();
            jSONObject4.put("libcore", "lite_quic");
            jSONObject4.put("ttnet_version", "4.2.303.4-alpha.0");
            jSONObject4.put("quic_client_version", ConfigHolder5.getInstance().getVersion());
            jSONObject.put("other", jSONObject4);
            if (originalDnsJson != null) {
                jSONObject.put("dns", originalDnsJson);
            }
            JSONObject jSONObject5 = new JSONObject();
            jSONObject5.put("socket_reused", z);
            if (!TextUtils.isEmpty(str)) {
                jSONObject5.put("remote", str);
            }
            jSONObject.put("socket", jSONObject5);
            JSONObject jSONObject6 = new JSONObject();
            jSONObject6.put("connection_status", i2);
            jSONObject.put("ssl", jSONObject6);
            JSONObject jSONObject7 = new JSONObject();
            JSONObject jSONObject8 = new JSONObject();
            // The end time is passed first and the start time second, and the same order is used
            // for every duration below.
            long duration = EventBatcher.duration(dnsEnd, j0);
            jSONObject8.put("duration", duration);
            jSONObject8.put("start_time", j0);
            jSONObject8.put("request_sent_time", j);
            jSONObject8.put("response_recv_time", j2);
            jSONObject7.put("request", jSONObject8);
            if (breakdown != null) {
                JSONObject jSONObject9 = new JSONObject();
                jSONObject9.put("dns", EventBatcher.duration(breakdown.connectEnd, breakdown.connectStart));
                jSONObject9.put("req_sandbox", EventBatcher.duration(breakdown.sslEnd, breakdown.sslStart));
                jSONObject9.put("rsp_sandbox", EventBatcher.duration(breakdown.requestEnd, breakdown.requestStart));
                jSONObject9.put("security_callback", EventBatcher.duration(breakdown.responseEnd, breakdown.responseStart));
                jSONObject7.put("detailed_duration", jSONObject9);
            }
            jSONObject.put("timing", jSONObject7);
            JSONObject jSONObject10 = new JSONObject();
            // Only a positive code is written, so failed requests carry net_error instead.
            if (responseCode > 0) {
                jSONObject10.put("code", responseCode);
            }
            if (!TextUtils.isEmpty(str2)) {
                jSONObject10.put("connection_info", ConnectionInfoType.fromString(str2).value);
            }
            jSONObject10.put("received_bytes", i7);
            jSONObject10.put("sent_bytes", i);
            jSONObject.put("response", jSONObject10);
            if (!TextUtils.isEmpty(TncConfigManager2.getInstance().etag)) {
                jSONObject.put("tt_tnc_etag", TncConfigManager2.getInstance().etag);
            }
            if (AppConfig2.tncConfigManager != null) {
                jSONObject.put("tnc", TncConfigManager2.getInstance().buildReport());
            }
            if (requestInfo != null) {
                JSONObject jSONObject11 = new JSONObject();
                jSONObject11.put("type", requestInfo.type);
                jSONObject11.put("duration", requestInfo.duration);
                jSONObject11.put("raw_bytes", requestInfo.rawBytes);
                jSONObject11.put("compressed_bytes", requestInfo.compressedBytes);
                jSONObject.put("source_stream", jSONObject11);
            }
            if (controller != null) {
                jSONObject.put("log", controller.requestLog);
            }
            JSONObject jSONObject12 = new JSONObject();
            JSONArray jSONArray = new JSONArray();
            for (String str9 : quicMetrics) {
                jSONArray.put(str9);
            }
            jSONObject12.put("metrics", jSONArray);
            if (quicError != 0) {
                jSONObject12.put("error", quicError);
            }
            if (!TextUtils.isEmpty(ConfigHolder5.getInstance().getVersion())) {
                jSONObject12.put("quic_client_version", ConfigHolder5.getInstance().getVersion());
            }
            jSONObject12.put("bypass_quic", BypassReason.NOT_BYPASS.code);
            jSONObject12.put("expect_protocol", "quic");
            jSONObject12.put("actual_protocol_reason", ConnectRaceStrategy.FALLBACK_QUIC_REQUEST_FINISHED.value);
            jSONObject12.put("actual_protocol", "quic");
            // Marks goaway only when the "G" field parsed to a positive value.
            if (i3 > 0) {
                jSONObject12.put("goaway", "1");
            }
            jSONObject.put("quic_client", jSONObject12);
            // The api scene sends no monitor event. It attaches a new CachePolicy holding the
            // JSON, and RetryGate is called even when controller is null.
            if ("api".equals(scene)) {
                if (controller != null) {
                    controller.policy = new CachePolicy();
                    controller.attachPolicy(controller.policy);
                    controller.policy.setResponseJson(jSONObject.toString());
                    controller.timingRemoteIp = str;
                    controller.timingIsSocketReused = z;
                    controller.timingTotalReceivedBytes = i7;
                    controller.timingTotalSendBytes = i;
                    controller.policy.setSendDuration(EventBatcher.duration(j2, j));
                    controller.policy.setRecvDuration(EventBatcher.duration(dnsEnd, j2));
                    controller.policy.setTotalDuration(duration);
                    controller.requestStart = j0;
                    controller.policy.timingHolder.timeouts.retryDelay = j0;
                    controller.requestEnd = dnsEnd;
                    controller.policy.timingHolder.timeouts.startedAt = dnsEnd;
                    controller.logTag = "";
                    controller.responseHeader = jSONObject3.toString();
                    controller.resultType = 1;
                }
                RetryGate.reportSuccess(url, controller);
                return;
            }
            String jSONObject13 = jSONObject.toString();
            // A config source that is not an AppConfig throws ClassCastException here, which is
            // rethrown below.
            ICronetAppProvider provider = ((AppConfig) source).appProvider;
            if (provider != null) {
                provider.sendAppMonitorEvent(jSONObject13, "ttquiche_native_request_log");
            }
        } catch (Throwable th) {
            // Any failure, including JSONException, leaves the method, so no partial log is sent.
            throw sneakyThrow(th);
        }
    }

    // rethrows checked JSON errors without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
