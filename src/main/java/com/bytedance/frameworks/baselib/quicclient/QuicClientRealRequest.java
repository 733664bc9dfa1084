/*
 * Runs one request on a QuicClientContext through a native request adapter. start copies the
 * QuicRequest into the adapter (method, IPs, headers, extra headers, body) and starts it. The
 * response then arrives through onResponseStarted, onReadCompleted, onSucceeded and onFailed. Each
 * of these posts a task to the executor that takes the request lock, drops itself if the request
 * is done, and otherwise calls the QuicRequestCallback. After each onResponse or onRead delivery
 * the caller must call read() exactly once to ask for the next chunk. The two terminal events
 * destroy the adapter, which also decrements the context's active-request count.
 */
package com.bytedance.frameworks.baselib.quicclient;

import app.core.QuicRequestCallback;
import X.QuicClientException;
import X.QuicRequest;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public class QuicClientRealRequest {
    public final Object mQuicClientRequestAdapterLock = new Object();
    public final Executor mExecutor;
    public final QuicClientContext mQuicClientContext;
    /**
     * Native request handle. It is 0 before start, after a failed start and after
     * destroyRequestAdapter.
     */
    public long mQuicClientRealRequestAdapter;
    public final QuicRequestCallback mQuicClientRequestCallback;
    /**
     * Becomes true only when native start returns 0. A request is live only while this is true and
     * the handle is nonzero.
     */
    public boolean mStarted = false;
    /**
     * Set by each onResponse or onRead delivery and cleared by read(), which allows one read per
     * delivered event.
     */
    public boolean mWaitingForRead = false;
    public static final String TAG = "QuicClientRealRequest";
    public final QuicRequest mQuicRequest;

    public QuicClientRealRequest(QuicClientContext quicClientContext, Executor executor, QuicRequestCallback quicRequestCallback, QuicRequest quicRequest) {
        mQuicClientContext = quicClientContext;
        mExecutor = executor;
        mQuicClientRequestCallback = quicRequestCallback;
        mQuicRequest = quicRequest;
    }

    public static native void addRequestHeader(long nativeObject, String key, String value);
    public static native void addRequestIP(long nativeObject, String ip);
    public static native void cancel(long nativeObject);
    public static native long createQuicRequestAdapter(long contextAdapter, QuicClientRealRequest quicClientRealRequest, String url);
    public static native void destroy(long nativeObject);
    public static native void read(long nativeObject);
    public static native void setHttpMethod(long nativeObject, String method);
    public static native void setRequestBody(long nativeObject, ByteBuffer body, int length);
    public static native int start(long nativeObject);

    private void destroyRequestAdapter() {
        // Returning early on a 0 handle means the context counter is decremented at most once per
        // adapter, even if both terminal tasks run.
        if (mQuicClientRealRequestAdapter == 0) {
            return;
        }
        mQuicClientContext.onRequestCompleted();
        destroy(mQuicClientRealRequestAdapter);
        mQuicClientRealRequestAdapter = 0L;
    }

    private void postTaskToExecutor(Runnable task) {
        try {
            // A rejected task is dropped, so the callback for that event never runs.
            mExecutor.execute(task);
        } catch (RejectedExecutionException ignore) {
        }
    }

    private boolean requestIsDone() {
        // True both before start and after the adapter is destroyed, so cancel, read and the
        // posted tasks all become no-ops in either state.
        return !mStarted || mQuicClientRealRequestAdapter == 0;
    }

    public void cancel() {
        synchronized (mQuicClientRequestAdapterLock) {
            if (requestIsDone()) {
                return;
            }
            cancel(mQuicClientRealRequestAdapter);
        }
    }

    public void onFailed(int error, String[] infos) {
        // Destroying before the callback means later queued tasks see the request as done and
        // return, and read() no longer reaches native code.
        postTaskToExecutor(() -> {
            synchronized (mQuicClientRequestAdapterLock){
                if (requestIsDone()) {
                    return;
                }
                destroyRequestAdapter();
                mQuicClientRequestCallback.onFailed(error, infos);
            }
        });
        // onFinished runs at once on the calling thread, so it can precede the posted onFailed;
        // the same holds in onSucceeded.
        mQuicClientRequestCallback.onFinished(infos);
    }

    public void onReadCompleted(ByteBuffer buffer) {
        // The task gets its own heap copy of the incoming bytes. Put copies position..limit and
        // flip rewinds, so for a capacity-8192 source with limit 1000 the copy has capacity 8192,
        // position 0 and limit 1000.
        ByteBuffer offerBuffer = ByteBuffer.allocate(buffer.capacity());
        offerBuffer.put(buffer);
        offerBuffer.flip();
        postTaskToExecutor(() -> {
            synchronized (mQuicClientRequestAdapterLock){
                if (requestIsDone()) {
                    return;
                }
                // Arms read() so the callback can request the next chunk.
                mWaitingForRead = true;
                mQuicClientRequestCallback.onRead(offerBuffer);
            }
        });
    }

    public void onResponseStarted(String[] headers) {
        postTaskToExecutor(() -> {
            synchronized (mQuicClientRequestAdapterLock) {
                if (requestIsDone()) {
                    return;
                }
                mWaitingForRead = true;
                mQuicClientRequestCallback.onResponse(headers);
            }
        });
    }

    public void onSucceeded(String[] infos) {
        postTaskToExecutor(() -> {
            synchronized (mQuicClientRequestAdapterLock){
                if (requestIsDone()) {
                    return;
                }
                destroyRequestAdapter();
                mQuicClientRequestCallback.onSucceeded(infos);
            }
        });
        mQuicClientRequestCallback.onFinished(infos);
    }

    public void read() {
        synchronized (mQuicClientRequestAdapterLock) {
            // The flag is cleared before the done check, so a read after completion uses up the
            // permit and returns without a native call. A second read without a new delivery
            // throws.
            if (!mWaitingForRead) {
                throw new IllegalStateException("unexpect read attempt");
            }
            mWaitingForRead = false;
            if (requestIsDone()) {
                return;
            }
            read(mQuicClientRealRequestAdapter);
        }
    }

    /**
     * Throws QuicClientException if the context is shut down. Only result 0 marks the request
     * started and counts it on the context. With a nonzero result the native adapter is destroyed
     * and the handle cleared, so requestIsDone returns true.
     */
    public int start() throws QuicClientException {
        synchronized (mQuicClientRequestAdapterLock) {
            // Throws QuicClientException if the context is shut down, before any native adapter
            // exists.
            mQuicClientRealRequestAdapter = createQuicRequestAdapter(
                    mQuicClientContext.getQuicClientContextAdapter(),
                    this,
                    mQuicRequest.url
            );
            if (!TextUtils.isEmpty(mQuicRequest.method)){
                setHttpMethod(mQuicClientRealRequestAdapter, mQuicRequest.method);
            }
            // Null or empty IP strings are skipped.
            if (mQuicRequest.ips != null) {
                for (String ip : mQuicRequest.ips) {
                    if (!TextUtils.isEmpty(ip)) {
                        addRequestIP(mQuicClientRealRequestAdapter, ip);
                    }
                }
            }
            if (mQuicRequest.headers != null) {
                // Entries with an empty key or a null value list are skipped. Each non-empty value
                // is added as its own header under the same key, so ["a","b"] adds two headers.
                for (Map.Entry<String, List<String>> headerEntry : mQuicRequest.headers.entrySet()) {
                    String key = headerEntry.getKey();
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    List<String> values = headerEntry.getValue();
                    if (values == null) {
                        continue;
                    }
                    for (String v : values) {
                        if (!TextUtils.isEmpty(v)) {
                            addRequestHeader(mQuicClientRealRequestAdapter, key, v);
                        }
                    }
                }
            }
            if (mQuicRequest.streaming) {
                addRequestHeader(mQuicClientRealRequestAdapter, "x-tt-is-streaming", "1");
            }
            // Only a positive timeout is sent, as its decimal string; for example, 5000 is sent as
            // "5000".
            if (mQuicRequest.timeoutMs > 0) {
                addRequestHeader(mQuicClientRealRequestAdapter, "x-tt-req-timeout", String.valueOf(mQuicRequest.timeoutMs));
            }
            String quicVersion = mQuicRequest.quicVersion;
            if (!TextUtils.isEmpty(quicVersion)) {
                addRequestHeader(mQuicClientRealRequestAdapter, "x-tt-quic-ver", quicVersion);
            }
            // Added to every request regardless of the QuicRequest fields.
            addRequestHeader(mQuicClientRealRequestAdapter, "x-tt-quic-client", "1");
            byte [] body = mQuicRequest.body;
            if (body != null && body.length > 0) {
                int bodyLen = body.length;
                // The body is copied into a direct buffer of exactly its length, and that length
                // is passed explicitly. A 3-byte body gives a 3-byte buffer with length 3.
                ByteBuffer bb = ByteBuffer.allocateDirect(bodyLen);
                bb.put(body);
                setRequestBody(mQuicClientRealRequestAdapter, bb, bodyLen);
            }
            int result = start(mQuicClientRealRequestAdapter);
            if (result == 0) {
                mStarted = true;
                mQuicClientContext.onRequestStarted();
            } else {
                destroy(mQuicClientRealRequestAdapter);
                mQuicClientRealRequestAdapter = 0L;
            }
            return result;
        }
    }
}
