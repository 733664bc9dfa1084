/*
 * Processes the network response for one image fetch. On a response it opens the body, optionally
 * wraps it through the stream processor and decrypts it with the key, and copies cache, crop,
 * demotion and format details from the headers into the shared request context. It then passes the
 * stream and its length to the fetch consumer. Errors from any of these steps, and call failures
 * arriving through onFailure, go to handleError. handleError fills in request info, reports an
 * error code when the handler's reporter is set, and then notifies the consumer of cancellation or
 * failure.
 */
package app.core;

import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.retrofit2.RequestBuilder;
import com.bytedance.retrofit2.SsHttpCall;
import com.facebook.net.f;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ImageResponseListener implements RawCallback<ContentSource> {
    
    public final f netHandler;
    public final RequestContextWrapper requestContext;
    public final EncryptedStreamProcessor streamProcessor;
    public final String key;
    public final boolean isEncrypted;
    public final DefaultRequestExtra requestExtra;
    public final String cacheKey;
    public final FetchCallback consumer;
    public final boolean traceEnabled;
    /**
     * Stays -1 until a response or failure arrives; handleError uses it as the response time when
     * the request info has none.
     */
    public long requestStartTime;
    /**
     * Filled in by handleError from the exception first, then from the call, then from the raw
     * response's extra info.
     */
    public BaseRequestInfo requestInfo;
    public final NetCall call;

    public ImageResponseListener(f netHandler, RequestContextWrapper requestContext,
                                 EncryptedStreamProcessor streamProcessor, String key, boolean isEncrypted,
                                 ImageRequestExtra requestExtra, String cacheKey, FetchCallback consumer,
                                 boolean traceEnabled, NetCall call) {
        this.netHandler = netHandler;
        this.requestContext = requestContext;
        this.streamProcessor = streamProcessor;
        this.key = key;
        this.isEncrypted = isEncrypted;
        this.requestExtra = requestExtra;
        this.cacheKey = cacheKey;
        this.consumer = consumer;
        this.traceEnabled = traceEnabled;
        this.call = call;
        this.requestStartTime = -1L;
    }

    @Override
    public final void onSuccess(NetCall<ContentSource> call, NetResponse<ContentSource> response) {
    }

    /**
     * Adds nothing to the outgoing request.
     */
    @Override
    public final void prepare(RequestBuilder builder) {
    }

    @Override
    public final void onCallResponse(SsHttpCall call, NetResponse response) {
        // Taken before any processing, so it marks when the response arrived, even when the
        // response is null.
        this.requestStartTime = System.currentTimeMillis();
        // A null response only ends the trace section; the consumer is not notified and nothing is
        // reported.
        if (response == null) {
            if (this.traceEnabled) {
                TraceHelper.instance.endSection();
            }
            return;
        }
        InputStream inputStream = null;
        try {
            // Assigned before anything can throw, so the finally block closes this stream if a
            // later step fails before it is replaced.
            inputStream = this.netHandler.LIIIIZZ(response);
            ContentSource contentSource = (ContentSource) response.body;
            // A non-successful status becomes an exception so that handleError takes over with the
            // response attached.
            if (!response.isSuccessful()) {
                throw new IOException("");
            }
            long length;
            // Without a processor, the raw body and its declared length are used; otherwise the
            // processor, given the response URL, returns a pair of the stream and the length to
            // use.
            if (this.streamProcessor == null) {
                inputStream = contentSource.openStream();
                length = contentSource.length();
            } else {
                Pair wrapStream = this.streamProcessor.wrapStream(contentSource.openStream(), response.rawResponse.url, contentSource.length());
                inputStream = (InputStream) wrapStream.first;
                length = ((Long) wrapStream.second).longValue();
            }

            // With a key set, the whole body is read into memory in 4096-byte chunks and replaced
            // by the decrypted bytes; a decryption error is rethrown so handleError sees it.
            if (!TextUtils.isEmpty(this.key)) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] bArr = new byte[4096];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (-1 == read) {
                        break;
                    }
                    byteArrayOutputStream.write(bArr, 0, read);
                }
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                try {
                    byte[] decrypt = AesCfbDecryptor.decrypt(this.key, byteArray);
                    inputStream = new ByteArrayInputStream(decrypt);
                } catch (Exception e2) {
                    new StringBuilder("onAsyncResponse: decrypt e = ").append(e2);
                    e2.printStackTrace();
                    throw e2;
                }
            }

            // A negative length is clamped to 0; the headers below are still recorded before the
            // length check turns this into a DecodeException.
            if (length < 0) {
                length = 0L;
            }
            // Used only to decide the registry wait below and passed on to the timing reporter.
            String md5 = f.LII("X-Md5", response.rawResponse.headerList);
            this.netHandler.getClass();
            RequestContextWrapper requestContextWrapper = this.requestContext;
            // The url field serves as the cache-hit flag: "1" for a hit, "0" for a miss, and "-1"
            // when none of the cache headers is present.
            requestContextWrapper.url = "0";
            // The first non-empty cache header decides the hit flag.
            String[] strArr = new String[]{"X-Cache", "X-Cache-new", "X-Cache-Status", "via", "X-Via-Ucdn"};
            int i2 = 0;
            List<HttpHeader> list;
            while (true) {
                // After all five names come back empty, list is null and the flag becomes "-1".
                if (i2 >= 5) {
                    list = null;
                    break;
                }
                String str = strArr[i2];
                list = response.rawResponse.getHeaders(str);
                if (list != null && list.size() > 0) {
                    break;
                }
                i2++;
            }
            if (!CollectionUtils.isEmpty(list)) {
                for (HttpHeader header : list) {
                    if (header != null) {
                        String str2 = header.value;
                        // The match ignores case, so a value such as "TCP_HIT" sets "1"; only
                        // values of the first header found are examined, and the loop stops at the
                        // first hit.
                        if (!TextUtils.isEmpty(str2) && str2.toLowerCase().contains("hit")) {
                            requestContextWrapper.url = "1";
                            break;
                        }
                    }
                }
            } else {
                requestContextWrapper.url = "-1";
            }
            // Parsing errors in this block are printed and dropped, so a malformed header does not
            // fail the fetch.
            try {
                HttpHeader cacheHeader = response.rawResponse.getFirstHeader("x-response-cache");
                if (cacheHeader != null) {
                    // The requestId field holds the x-response-cache value, or "undefined" when
                    // that header is missing.
                    requestContextWrapper.requestId = cacheHeader.value;
                } else {
                    requestContextWrapper.requestId = "undefined";
                }
                String cropRegion = f.LII("X-Crop-Rs", response.rawResponse.headerList);
                if (!TextUtils.isEmpty(cropRegion)) {
                    // Brackets are removed and dashes and commas become spaces; for example
                    // "(10,20)-(110,220)" becomes "10 20 110 220", which Rect parses as left, top,
                    // right, bottom.
                    String replace = cropRegion.replace("(", "").replace(")", "").replace("-", ",").replace(",", " ");
                    Rect unflattenFromString = Rect.unflattenFromString(replace);
                    // The region is kept only if it parses, is non-empty and has a non-negative
                    // left and top; it is stored as the space-separated string under
                    // "regionToDecode".
                    if (unflattenFromString != null && !unflattenFromString.isEmpty() && unflattenFromString.left >= 0 && unflattenFromString.top >= 0) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("regionToDecode", replace);
                        requestContextWrapper.decodeRegion = hashMap;
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (!TextUtils.isEmpty(md5)) {
                // Only waits for the registry lock.
                synchronized (RequestRegistry.getInstance()) {
                }
            }
            requestContextWrapper.cacheFlag = false;
            String demotion = f.LII("ImageX-Demotion", response.rawResponse.headerList);
            if (demotion == null) {
                demotion = "undefined";
            }
            // The host field holds the ImageX-Demotion value, or "undefined" when the header is
            // absent.
            requestContextWrapper.host = demotion;
            String format = f.LII("ImageX-Fmt", response.rawResponse.headerList);
            if (format != null) {
                // The value is split on the character "2"; for example "heic2webp" gives scheme
                // "heic" and method "webp", while "webp" alone leaves the method "undefined".
                String[] split = format.split("2");
                if (split == null || split.length <= 0) {
                    requestContextWrapper.scheme = "undefined";
                    requestContextWrapper.method = "undefined";
                } else {
                    requestContextWrapper.scheme = split[0];
                    if (split.length > 1) {
                        requestContextWrapper.method = split[1];
                    } else {
                        requestContextWrapper.method = "undefined";
                    }
                }
            } else {
                requestContextWrapper.scheme = "undefined";
                requestContextWrapper.method = "undefined";
            }
            // Both parts present gives "1" when they are equal ignoring case and "0" when they
            // differ, so "webp2webp" gives "1"; a missing part gives "-1".
            if (!"undefined".equals(requestContextWrapper.scheme) && !"undefined".equals(requestContextWrapper.method)) {
                requestContextWrapper.formatMatched = requestContextWrapper.scheme.equalsIgnoreCase(requestContextWrapper.method) ? "1" : "0";
            } else {
                requestContextWrapper.formatMatched = "-1";
            }
            String extra = f.LII("x-imagex-extra", response.rawResponse.headerList);
            if (extra == null) {
                extra = "";
            }
            // The label holds x-imagex-extra, or an empty string when the header is absent.
            requestContextWrapper.label = extra;
            String blurHash = f.LII("x-imagex-blurhash", response.rawResponse.headerList);
            // A blur hash is passed, with the request's size options, to the listener registered
            // under the request URI string, but only while its weak reference is still alive; any
            // exception is dropped so the fetch continues.
            if (!TextUtils.isEmpty(blurHash)) {
                try {
                    SizeInfo sizeInfo = this.requestContext.imageRequest.getOptions().mBlurHashOptions;
                    Uri uri = this.requestContext.getUri();
                    if (uri != null) {
                        Map<String, WeakReference<BlurHashListener>> listeners = BlurHashRegistry.listeners;
                        String uriKey = uri.toString();
                        Reference reference = (WeakReference) ((HashMap) listeners).get(uriKey);
                        if (reference != null && reference.get() != null) {
                            ((BlurHashListener) reference.get()).onBlurHash(blurHash, sizeInfo);
                        }
                    }
                } catch (Exception e3) {
                    new StringBuilder("onAsyncResponse: blurhash exception is ").append(e3);
                }
            }
            // Zero length, including clamped negative lengths, fails with code 900001 after all
            // the header details have been recorded.
            if (length <= 0) {
                throw new DecodeException(900001, "data cannot be parsed.");
            }
            // The timing reporter is placed in the context before the consumer gets the stream;
            // the length is narrowed to int for the consumer.
            this.requestContext.cancelTask = new RequestTimingReporter(this, length, call, response, md5);
            ((ImageFetchCallback) this.consumer).onResponse(inputStream, (int) length);
        } catch (Exception e) {
            // Every failure in this method, including the status and length checks, is routed
            // through handleError with the response so its headers can be reported.
            handleError(response, e);
        } finally {
            // The stream is closed right after onResponse returns, so the consumer must finish
            // reading it within that call.
            if (this.traceEnabled) {
                TraceHelper.instance.endSection();
            }
            try {
                StreamUtils.closeQuietly(inputStream);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final void onFailure(NetCall<ContentSource> call, Throwable throwable) {
        this.requestStartTime = System.currentTimeMillis();
        if (this.traceEnabled) {
            TraceHelper.instance.endSection();
        }
        Exception e = null;
        // Non-Exception throwables are wrapped with their message and cause so handleError
        // receives an Exception; no response is available here.
        if (throwable instanceof Exception) {
            e = (Exception) throwable;
        } else {
            String message = throwable.getMessage();
            Throwable cause = throwable.getCause();
            e = new Exception(message, cause);
        }
        handleError(null, e);
    }

    public final void handleError(NetResponse response, Exception e) {
        // A null exception is ignored: nothing is reported and the consumer is not notified.
        if (e == null) {
            return;
        }
        boolean shouldReport = true;
        Exception e2 = e;
        // The wrapped exception is used from here on, and the retry count is added to priority,
        // which is later reported as "retryCount".
        if (e instanceof RetryableException) {
            RetryableException retryableException = (RetryableException) e;
            e2 = retryableException.e;
            this.requestContext.priority += retryableException.retryCount;
        }
        // The type check uses the original exception; this case is handed to LFLL and returns
        // without reporting or notifying the consumer here.
        if (e instanceof UnexpectedStateException) {
            f.LFLL(this.netHandler, this.requestContext, this.consumer, true);
            return;
        }
        // Only waits for the registry lock.
        synchronized (RequestRegistry.getInstance()) {
        }
        // A 304 status skips reporting, but the consumer is still told of the failure below.
        if (e2 instanceof HttpStatusException && ((HttpStatusException) e2).statusCode == 304) {
            shouldReport = false;
        }
        // The exception's info object is used when it is a BaseRequestInfo; otherwise a new one is
        // built with status 0 and the exception's error body.
        if (e2 instanceof RequestInfoException) {
            RequestInfoException requestInfoException = (RequestInfoException) e2;
            HttpRequestInfo infoObj = (HttpRequestInfo) requestInfoException.infoObj;
            if (infoObj instanceof BaseRequestInfo) {
                this.requestInfo = (BaseRequestInfo) infoObj;
            } else {
                this.requestInfo = new BaseRequestInfo();
                this.requestInfo.status = 0;
                this.requestInfo.errorBody = requestInfoException.getErrorBody();
            }
        }
        // Any error raised while reporting is dropped, so the consumer notification below still
        // runs.
        if (shouldReport) {
            try {
                // Fallbacks used only when no info came from the exception: first the call's own
                // request info, then the raw response's extra info.
                if (this.requestInfo == null && (this.call instanceof RequestInfoProvider)) {
                    RequestInfoProvider provider = (RequestInfoProvider) this.call;
                    Object requestInfo = provider.getRequestInfo();
                    if (requestInfo instanceof BaseRequestInfo) {
                        this.requestInfo = (BaseRequestInfo) requestInfo;
                    }
                }
                if (this.requestInfo == null && (this.call instanceof ExtraInfoCall) && response != null) {
                    this.requestInfo = (BaseRequestInfo) response.rawResponse.extraInfo;
                }
                f.LIIII(this.requestInfo, response != null ? response.rawResponse.headerList : null, this.requestExtra, e2);
                if (this.requestInfo != null) {
                    this.requestInfo.finishTime = System.currentTimeMillis();
                    // A missing or non-positive response time falls back to the time stamped when
                    // the response or failure arrived.
                    if (this.requestInfo.responseTime <= 0) {
                        this.requestInfo.responseTime = this.requestStartTime;
                    }
                    JSONObject extraInfo = this.requestInfo.extraInfo;
                    if (extraInfo != null) {
                        try {
                            // The error message is stored under "ex"; a failure to store it is
                            // ignored.
                            extraInfo.put("ex", e2.getMessage());
                        } catch (Throwable ignored) {
                        }
                    }
                }
                f handler = this.netHandler;
                RequestContextWrapper requestContextWrapper = this.requestContext;
                BaseRequestInfo baseConfigHolder = this.requestInfo;
                handler.getClass();
                if (requestContextWrapper != null) {
                    // The duration is the end value minus the creation value; if that is not
                    // positive, the current time in milliseconds minus the creation value is used
                    // instead.
                    long j = requestContextWrapper.createdAtNanos;
                    long j2 = requestContextWrapper.endNanos - j;
                    if (j2 <= 0) {
                        j2 = System.currentTimeMillis() - requestContextWrapper.createdAtNanos;
                    }
                    if (response == null || requestContextWrapper.imageRequest == null || requestContextWrapper.imageRequest.getOptions() == null || requestContextWrapper.imageRequest.getOptions().mNeedReplaceUri) {
                        requestContextWrapper.getUri().toString();
                    }
                    f.LIIIII(requestContextWrapper, false, j2);
                    RequestHolder nativeRequestHolder = new RequestHolder();
                    nativeRequestHolder.request = response;
                    // The report is sent only when the reporter LBL is set, with the request id,
                    // the retry count and an error code under "http_status".
                    if (f.LBL != null) {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("requestId", requestContextWrapper.getId());
                        jSONObject.put("retryCount", requestContextWrapper.priority);
                        int resolveErrorCode;
                        // For example, an HTTP 404 reports 404, a network failure 1001, and an
                        // error body {"response":{"code":40001}} reports 40001; an empty or
                        // unparseable body, or one without "response", reports -1, and an
                        // unmatched type reports 1000.
                        if (e2 instanceof NoOverwriteSettingsMap) {
                            resolveErrorCode = 1003;
                        } else if (e2 instanceof RequestInfoException) {
                            String errorBody = ((RequestInfoException) e2).getErrorBody();
                            if (!TextUtils.isEmpty(errorBody)) {
                                try {
                                    JSONObject optJSONObject = new JSONObject(errorBody).optJSONObject("response");
                                    if (optJSONObject != null) {
                                        // optInt returns 0 when the "response" object has no
                                        // "code" field.
                                        resolveErrorCode = optJSONObject.optInt("code");
                                    } else {
                                        resolveErrorCode = -1;
                                    }
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                    resolveErrorCode = -1;
                                }
                            } else {
                                resolveErrorCode = -1;
                            }
                        } else {
                            resolveErrorCode = e2 instanceof HttpStatusException ? ((HttpStatusException) e2).statusCode
                                    : e2 instanceof NetworkFailureException ? 1001
                                    : e2 instanceof DefaultSettingsMap ? 1002
                                    : e2 instanceof IoFailureException ? 1005
                                    : e2 instanceof CloseIoException ? 1006 : 1000;
                        }
                        jSONObject.put("http_status", resolveErrorCode);
                        f.LBL.L(j2, j, nativeRequestHolder, baseConfigHolder, e2, jSONObject);
                    }
                }
            } catch (Throwable th) {
            }
        }
        try {
            if (this.consumer != null) {
                // A canceled call gets onCancellation instead of a failure; a failure carries the
                // unwrapped exception, and any error thrown by the consumer is dropped.
                if (this.call != null && this.call.isCanceled()) {
                    ((ImageFetchCallback) this.consumer).onCancellation();
                } else {
                    ImageFetchCallback fetchCallback = (ImageFetchCallback) this.consumer;
                    fetchCallback.listener.onFailure(fetchCallback.fetchState, e2);
                }
            }
        } catch (Throwable th2) {
        }
    }

}
