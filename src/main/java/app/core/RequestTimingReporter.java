/*
 * When run, records a finished image fetch. It pulls request config from the response, and sets
 * end and first-byte times on the request context. It then builds JSON with size, retry count,
 * status, request id and queue, fetch and total times. The results go to the listener's net
 * reporter, the static f.LBL listener's onSuccess and f.LIIIII. A JSONException from any put
 * outside the inner guarded blocks ends the run silently.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.retrofit2.SsHttpCall;
import com.facebook.net.f;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestTimingReporter implements Runnable {
    public RequestTimingReporter(ImageResponseListener listener, long imageSize, SsHttpCall call, Response response, String requestKey) {
        this.listener = listener;
        this.imageSize = imageSize;
        this.call = call;
        this.response = response;
        this.requestKey = requestKey;
    }
    public final ImageResponseListener  listener;
    public final long imageSize;
    public final Call call;
    public final Response response;
    public final String requestKey;

    @Override
    public final void run() {
        try {
            JSONObject json = new JSONObject();
            json.put("image_size", imageSize);
            try {
                boolean isWrappedCall =  this.call instanceof WrappedCall;
                    // Any Throwable while reading the config, such as a null payload, is ignored
                    // and leaves listener.requestInfo unchanged.
                    Object requestInfo = this.response.payload.configSource;
                    if (requestInfo instanceof BaseRequestInfo) {
                        listener.requestInfo = (BaseRequestInfo) requestInfo;
                    }

            } catch (Throwable ignore) {
            }
            listener.netReporter.LFFFF(listener.imageRequest, this.requestKey, listener.isEncrypted, this.response.payload.callInfo, imageSize);
            // The timing updates run only when request config is present. Otherwise endNanos keeps
            // whatever value it already had.
            if (listener.requestInfo != null) {
                // One timestamp is stored in both endNanos and responseTime, so both record the
                // same instant.
                long currentTimeMillis = System.currentTimeMillis();

                RequestContextWrapper requestContextWrapper = listener.imageRequest;
                BaseRequestInfo requestInfo2 = (BaseRequestInfo) listener.requestInfo;
                requestContextWrapper.firstByteNanos = requestInfo2.firstByteTime;
                requestContextWrapper.endNanos = currentTimeMillis;
                requestInfo2.requestStartTime = listener.requestStartTime;
                requestInfo2.responseTime = currentTimeMillis;
                f.LIIII((BaseRequestInfo) listener.requestInfo, this.response.payload.callInfo, listener.requestStatus, null);
                BaseRequestInfo requestInfo3 = (BaseRequestInfo) listener.requestInfo;
                int retryCount = 0;
                JSONObject extraJson = requestInfo3.extraJson;
                if (extraJson != null) {
                    // The count is removed so it is consumed once. A missing or non-Integer value
                    // counts as 0.
                    Object removed = extraJson.remove("retryCount");
                    if (removed instanceof Integer) {
                        retryCount = ((Integer) removed).intValue();
                    }
                }
                // The sum is added into imageRequest.priority, and that new priority is written as
                // retryCount. For example, priority 2 with retryCount 1 stores 3 in both.
                json.put("retryCount", listener.imageRequest.priority += retryCount);
            }

            RequestHolder requestHolder = new RequestHolder();
            requestHolder.request = this.response;
            if (listener.imageRequest.producerListener != null
                    && listener.imageRequest.producerListener.getRequestConfig() != null
                    && listener.imageRequest.producerListener.getRequestConfig().mNeedReplaceUri
                    && !TextUtils.isEmpty(listener.cacheKey)) {
                listener.cacheKey.equals(this.response.payload.uri);
            }
            json.put("http_status", this.response.payload.statusCode);
            json.put("requestId", listener.imageRequest.getId());
            RequestContextWrapper requestContextWrapper2 = listener.imageRequest;
            try {
                long firstByte = requestContextWrapper2.firstByteNanos;
                // Either endpoint still at 0 gives -1. For example, created at 1000 and first byte
                // at 1500 gives queue_time 500.
                if (firstByte != 0 && requestContextWrapper2.createdAtNanos != 0) {
                    json.put("queue_time", firstByte - requestContextWrapper2.createdAtNanos);
                } else {
                    json.put("queue_time", -1L);
                }
                long fetchEnd = requestContextWrapper2.endNanos;
                // End at 1800 with first byte at 1500 gives fetch_time 300.
                if (fetchEnd != 0 && requestContextWrapper2.firstByteNanos != 0) {
                    json.put("fetch_time", fetchEnd - requestContextWrapper2.firstByteNanos);
                } else {
                    json.put("fetch_time", -1L);
                }
                long totalEnd = requestContextWrapper2.endNanos;
                if (totalEnd != 0) {
                    long createdAt = requestContextWrapper2.createdAtNanos;
                    if (createdAt != 0) {
                        json.put("total_time", totalEnd - createdAt);
                    } else {
                        json.put("total_time", -1L);
                    }
                } else {
                    json.put("total_time", -1L);
                }
            } catch (JSONException unused) {
            }
            if (f.LBL != null) {
                RequestTimingListener requestTimingListener = f.LBL;
                RequestContextWrapper requestContextWrapper3 = listener.imageRequest;
                long endTime = requestContextWrapper3.endNanos;
                // This duration is not guarded for zero endpoints, unlike the JSON timings.
                requestTimingListener.onSuccess(endTime - requestContextWrapper3.createdAtNanos, requestContextWrapper3.createdAtNanos, requestHolder, (BaseRequestInfo) listener.requestInfo, json);
            }
            RequestContextWrapper requestContextWrapper4 = listener.imageRequest;
            // Receives true and the same end-minus-created duration passed to onSuccess.
            f.LIIIII(requestContextWrapper4, true, requestContextWrapper4.endNanos - requestContextWrapper4.createdAtNanos);
        } catch (JSONException ignore) {
        }

    }
}
