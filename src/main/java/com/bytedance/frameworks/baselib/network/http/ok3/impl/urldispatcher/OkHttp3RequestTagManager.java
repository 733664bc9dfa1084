/*
 * Adds retry counts to the "x-tt-request-tag" header of outgoing requests while the static enabled
 * flag is set. The header holds ";"-separated key=value pairs. parseTags reads it into an
 * insertion-ordered map, intercept adds "ir-cnt" and "ir-nerr" from the call's collected
 * connection stats, and formatTags writes the map back. When checking is disabled, or the stats
 * cannot be reached, the request keeps its existing tag.
 */
package com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher;

import app.core.ConnectionDetail;
import app.core.ConnectionStats;
import app.core.HttpRequestStats;
import app.core.MetricsBundle;
import app.core.OkHttpForkCall;
import app.core.RedirectStep;
import app.core.RequestDetail;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.http.RealInterceptorChain;

public class OkHttp3RequestTagManager implements Interceptor {

    /**
     * request tag的key-value集合的key值。
     */
    public static final String REQUEST_TAG_KEY = "x-tt-request-tag";

    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully built object.
     */
    public static volatile OkHttp3RequestTagManager instance;

    /**
     * Off by default. intercept reads it on every request, so a change applies from the next
     * request on.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    /**
     * 获取RequestTagManager的单例对象。
     *
     * @return RequestTagManager的单例对象。
     */
    public static OkHttp3RequestTagManager getInstance() {
        if (instance == null) {
            synchronized (OkHttp3RequestTagManager.class) {
                if (instance == null) {
                    instance = new OkHttp3RequestTagManager();
                }
            }
        }

        return instance;
    }

    /**
     * 用;分隔key-value对，用key=value对表示值。
     *
     * @param tags 示例：X-BD-Tags: A=4;B=6。
     * @return 解析后的key-value对集合。
     */


    public static Map<String, String> parseTags(String tags) {
        // Trace: "A=4;B=6" gives {A=4, B=6}. Segments with no "=" and empty segments, as in
        // "A=4;;x", are skipped. Only the first "=" splits, so "C=1=2" maps C to "1=2". "=5" gives
        // an empty key. A repeated key overwrites the value but keeps its first position. Null or
        // empty input returns a new empty map.
        Map<String, String> tagsMap = new LinkedHashMap<>();
        if (tags == null || tags.isEmpty()) {
            return tagsMap;
        }

        // The bound is <= length, so a trailing ";" yields one last empty segment, which is
        // skipped. The break when end reaches the length is what ends the loop.
        for (int start = 0; start <= tags.length(); ) {
            int end = tags.indexOf(";", start);
            if (end == -1) {
                end = tags.length();
            }

            // The search runs from start, so it can find an "=" in a later segment; the equal <
            // end test rejects that case.
            int equal = tags.indexOf("=", start);
            if (start < end && equal != -1 && equal < end) {
                tagsMap.put(tags.substring(start, equal), tags.substring(equal + 1, end));
            }

            if (end == tags.length()) {
                break;
            }

            start = end + 1;
        }
        return tagsMap;
    }

    /**
     * 将key-value对数组转换为字符串。
     *
     * @param tagsMap 被转换的key-value数组。
     * @return 转换后的字符串。
     */
    public static String formatTags(Map<String, String> tagsMap) {
        // Joins entries with ";" in map order. This reverses parseTags as long as keys contain no
        // "=" and no key or value contains ";". An empty map gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : tagsMap.entrySet()) {
            if (builder.length() > 0) {
                builder.append(";");
            }
            builder.append(entry.getKey()).append("=").append(entry.getValue());
        }

        return builder.toString();
    }

    @Override

    public final Response intercept(Chain chain) throws IOException {
        if (!enabled.get()) {
            return chain.proceed(chain.request());
        }

        Request request = chain.request();
        // Null when the header is absent.
        String requestTag = chain.request().header(REQUEST_TAG_KEY);

        // 支持分发重试次数打标

        if (chain instanceof RealInterceptorChain && chain.call() instanceof RealCall) {
            // Counts are added only when the chain is a RealInterceptorChain and the call is a
            // RealCall. Otherwise the header is forwarded as is.
            OkHttpForkCall.Allocation reporter = OkHttpForkCall.allocation(chain.call());
            if (reporter != null) {
                MetricsBundle bundle = reporter.metricsBundle;
                if (bundle != null) {
                    ConnectionStats connectionStats = bundle.stats;
                    if (connectionStats != null
                            && connectionStats.responses != null
                            && !connectionStats.responses.isEmpty()) {
                        // Counts are added only when the last response is an HttpRequestStats with
                        // at least two events, and its last event is a ConnectionDetail.
                        int responseCount = connectionStats.responses.size();
                        RedirectStep responseStats = connectionStats.responses.get(responseCount - 1);
                        if (responseStats instanceof HttpRequestStats) {
                            List<RequestDetail> statsEvents = responseStats.events;
                            if (statsEvents != null && statsEvents.size() > 1) {
                                RequestDetail statsEvent = statsEvents.get(statsEvents.size() - 1);
                                if (statsEvent instanceof ConnectionDetail) {
                                    // A null tag parses to an empty map, so a request with no tag
                                    // gets a header such as "ir-cnt=2;ir-nerr=0". Existing ir-cnt
                                    // or ir-nerr keys are overwritten in place.
                                    Map<String, String> tagMap = parseTags(requestTag);

                                    // ir-cnt取事件数减一
                                    tagMap.put("ir-cnt", String.valueOf(statsEvents.size() - 1));
                                    // Example: with 3 events, ir-cnt is "2"; ir-nerr is the last
                                    // ConnectionDetail's retryCount.
                                    tagMap.put("ir-nerr", String.valueOf(((ConnectionDetail) statsEvent).retryCount));
                                    requestTag = formatTags(tagMap);
                                }
                            }
                        }
                    }
                }
            }
        }

        // header() replaces every existing value of the tag header with the one computed value. A
        // request that had no tag and gained no counts passes through unchanged.
        if (requestTag != null) {
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.header(REQUEST_TAG_KEY, requestTag);
            request = requestBuilder.build();
        }

        return chain.proceed(request);

    }
}
