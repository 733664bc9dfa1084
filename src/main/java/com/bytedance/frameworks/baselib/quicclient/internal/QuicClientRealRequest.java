/*
 * Drives one native HTTP request over the QUIC context and relays native callbacks to a QuicCall.
 * start builds the native request adapter from the QuicRequest under
 * mQuicClientRequestAdapterLock. When native start returns 0, it counts the request as active on
 * the context. The callbacks post tasks to the executor given to start; each task takes the lock
 * and returns early once the request is done. Success or failure destroys the adapter, which
 * decrements the context's active count, so the count rises and falls once per started request.
 * read asks native code for more body data and is allowed only after a response-start or
 * read-completed task has set mWaitingForRead.
 */
package com.bytedance.frameworks.baselib.quicclient.internal;

import X.QuicContextException;
import X.QuicRequest;
import X.QuicResponseBuilder;
import X.QuicResponse;
import X.QuicRequestCallback;
import X.QuicCall;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public class QuicClientRealRequest {
    public final QuicClientContext mQuicClientContext;
    /**
     * Every callback casts this to QuicCall, so it must be one.
     */
    public final QuicRequestCallback mQuicClientRequestCallback;
    /**
     * Set only when native start returns 0; false keeps requestIsDone true.
     */
    public boolean mStarted = false;
    /**
     * Set by the response-start and read-completed tasks and cleared by read, so each delivery
     * allows one read.
     */
    public boolean mWaitingForRead = false;
    /**
     * Native request handle; zero means none was created or it was destroyed.
     */
    public long mQuicClientRealRequestAdapter;
    public final Object mQuicClientRequestAdapterLock = new Object();
    public final QuicRequest mQuicRequest;

    public QuicClientRealRequest(QuicClientContext quicClientContext, QuicRequestCallback quicRequestCallback, QuicRequest quicRequest) {
        this.mQuicClientContext = quicClientContext;
        this.mQuicClientRequestCallback = quicRequestCallback;
        this.mQuicRequest = quicRequest;
    }

    public static native long createQuicRequestAdapter(long j, QuicClientRealRequest quicClientRealRequest, String str);

    public static native void addRequestHeader(long j, String str, String str2);

    public static native void addRequestIP(long j, String str);

    public static native void setRequestBody(long j, ByteBuffer byteBuffer, int i);

    public static native void setHttpMethod(long j, String str);

    public static native void cancel(long j);

    public static native void destroy(long j);

    public static native int start(long j);

    public static native void read(long j);

    /**
     * Callers hold the request lock. The non-zero check means a second call does nothing, so
     * onRequestCompleted runs at most once per adapter.
     */
    private void destroyRequestAdapter() {
        if (this.mQuicClientRealRequestAdapter != 0) {
            this.mQuicClientContext.onRequestCompleted();
            destroy(this.mQuicClientRealRequestAdapter);
            this.mQuicClientRealRequestAdapter = 0;
        }
    }

    /**
     * True before a successful start and after the adapter is destroyed.
     */
    private boolean requestIsDone() {
        return !this.mStarted || this.mQuicClientRealRequestAdapter == 0;
    }

    public void cancel() {
        synchronized (this.mQuicClientRequestAdapterLock) {
            if (requestIsDone()) {
                return;
            }
            cancel(this.mQuicClientRealRequestAdapter);
        }
    }

    public Executor mExecutor;

    /**
     * If the executor rejects the task, the task is dropped and that callback's work does not run.
     */
    private void postTaskToExecutor(Runnable runnable) {
        try {
            this.mExecutor.execute(runnable);
        } catch (RejectedExecutionException e) {
        }
    }

    /**
     * onFinished is called directly on the calling thread, not through the executor, so it may run
     * before the posted task. That task destroys the adapter and then calls onFailure with i and
     * strArr.
     */
    public void onFailed(int i, final String[] strArr) {
        postTaskToExecutor(new Runnable() {
            public void run() {
                synchronized (QuicClientRealRequest.this.mQuicClientRequestAdapterLock) {
                    if (QuicClientRealRequest.this.requestIsDone()) {
                        return;
                    }
                    QuicClientRealRequest.this.destroyRequestAdapter();
                    ((QuicCall) QuicClientRealRequest.this.mQuicClientRequestCallback).onFailure(i, strArr);
                }
            }
        });
        ((QuicCall) this.mQuicClientRequestCallback).onFinished(strArr);
    }

    /**
     * Copies byteBuffer from its position to its limit into a new heap buffer of the same
     * capacity, then flips the copy so it reads from 0. For example, with capacity 8192, position
     * 0 and limit 100, the copy holds 100 readable bytes. The put moves byteBuffer's position to
     * its limit, and the task hands on only the copy.
     */
    public void onReadCompleted(final ByteBuffer byteBuffer) {
        final ByteBuffer allocate = ByteBuffer.allocate(byteBuffer.capacity());
        allocate.put(byteBuffer);
        allocate.flip();
        postTaskToExecutor(new Runnable() {
            public void run() {
                synchronized (QuicClientRealRequest.this.mQuicClientRequestAdapterLock) {
                    if (QuicClientRealRequest.this.requestIsDone()) {
                        return;
                    }
                    // Allows the next read() call.
                    QuicClientRealRequest.this.mWaitingForRead = true;
                    QuicCall quicCall = (QuicCall) QuicClientRealRequest.this.mQuicClientRequestCallback;
                    // Hand the data over directly if a read is pending, otherwise queue it.
                    if (quicCall.readRequested) {
                        quicCall.readBuffer = allocate;
                        quicCall.deliverReadBuffer();
                    } else {
                        // No read is pending, so the copy is queued on the call.
                        quicCall.pendingBuffers.add(allocate);
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh header map and status code from the array, then rebuilds the call's response
     * and notifies it.
     */
    public void onResponseStarted(final String[] strArr) {
        postTaskToExecutor(new Runnable() {
            public void run() {
                synchronized (QuicClientRealRequest.this.mQuicClientRequestAdapterLock) {
                    if (QuicClientRealRequest.this.requestIsDone()) {
                        return;
                    }
                    QuicClientRealRequest.this.mWaitingForRead = true;
                    QuicCall quicCall = (QuicCall) QuicClientRealRequest.this.mQuicClientRequestCallback;
                    HashMap<String, List<String>> headers = new HashMap<>();
                    // Header names and values arrive as alternating entries.
                    if (strArr != null) {
                        // Reads entries in pairs, so the array must have even length. For example,
                        // [":status","200","a","1","a","2"] gives status 200 and headers
                        // {a:[1,2]}.
                        for (int i = 0; i < strArr.length; i += 2) {
                            String name = strArr[i];
                            String value = strArr[i + 1];
                            // Pairs with an empty name or value are skipped.
                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                                // The :status pair sets the status code and is kept out of the
                                // header map.
                                if (":status".equals(name)) {
                                    int statusCode = Integer.parseInt(value);
                                    QuicResponseBuilder statusBuilder = new QuicResponseBuilder(quicCall.response);
                                    statusBuilder.statusCode = statusCode;
                                    quicCall.response = new QuicResponse(statusBuilder);
                                } else {
                                    List<String> list = headers.get(name);
                                    if (list == null) {
                                        list = new ArrayList<>();
                                        headers.put(name, list);
                                    }
                                    list.add(value);
                                }
                            }
                        }
                    }
                    QuicResponseBuilder headerBuilder = new QuicResponseBuilder(quicCall.response);
                    // The new map replaces the response's headers.
                    headerBuilder.headers = headers;
                    quicCall.response = new QuicResponse(headerBuilder);
                    quicCall.notifyResponseStarted();
                }
            }
        });
    }

    /**
     * Same order as onFailed: onFinished runs on the calling thread, and the task destroys the
     * adapter before calling onSuccess.
     */
    public void onSucceeded(final String[] strArr) {
        postTaskToExecutor(new Runnable() {
            public void run() {
                synchronized (QuicClientRealRequest.this.mQuicClientRequestAdapterLock) {
                    if (QuicClientRealRequest.this.requestIsDone()) {
                        return;
                    }
                    QuicClientRealRequest.this.destroyRequestAdapter();
                    ((QuicCall) QuicClientRealRequest.this.mQuicClientRequestCallback).onSuccess(strArr);
                }
            }
        });
        ((QuicCall) this.mQuicClientRequestCallback).onFinished(strArr);
    }

    /**
     * Throws unless a delivery set mWaitingForRead. The flag is cleared before the done check, so
     * a read after completion still uses up the permission and then returns quietly.
     */
    public void read() {
        synchronized (this.mQuicClientRequestAdapterLock) {
            if (!this.mWaitingForRead) {
                throw new IllegalStateException("");
            }
            this.mWaitingForRead = false;
            if (requestIsDone()) {
                return;
            }
            read(this.mQuicClientRealRequestAdapter);
        }
    }

    /**
     * Getting the context handle throws QuicContextException after shutdown, before any adapter is
     * created. Empty IPs, empty header names, null value lists and empty values are skipped.
     */
    public int start(Executor executor) throws QuicContextException {
        synchronized (this.mQuicClientRequestAdapterLock) {
            this.mExecutor = executor;
            this.mQuicClientRealRequestAdapter = createQuicRequestAdapter(this.mQuicClientContext.getQuicClientContextAdapter(), this, this.mQuicRequest.url);
            if (!TextUtils.isEmpty(this.mQuicRequest.method)) {
                setHttpMethod(this.mQuicClientRealRequestAdapter, this.mQuicRequest.method);
            }
            if (this.mQuicRequest.ips != null) {
                for (String str : this.mQuicRequest.ips) {
                    if (!TextUtils.isEmpty(str)) {
                        addRequestIP(this.mQuicClientRealRequestAdapter, str);
                    }
                }
            }
            if (this.mQuicRequest.headers != null) {
                for (Map.Entry<String, List<String>> entry : this.mQuicRequest.headers.entrySet()) {
                    String str2 = entry.getKey();
                    if (!TextUtils.isEmpty(str2)) {
                        List<String> list = entry.getValue();
                        if (list != null) {
                            for (String str3 : list) {
                                if (!TextUtils.isEmpty(str3)) {
                                    addRequestHeader(this.mQuicClientRealRequestAdapter, str2, str3);
                                }
                            }
                        }
                    }
                }
            }
            // The fixed headers go after the caller's headers; the version header is added only
            // when a version is set.
            addRequestHeader(this.mQuicClientRealRequestAdapter, "x-tt-req-timeout", String.valueOf(15000));
            String str6 = this.mQuicRequest.version;
            if (!TextUtils.isEmpty(str6)) {
                addRequestHeader(this.mQuicClientRealRequestAdapter, "x-tt-quic-ver", str6);
            }
            addRequestHeader(this.mQuicClientRealRequestAdapter, "x-tt-quic-client", "1");
            if (this.mQuicRequest.body != null && this.mQuicRequest.body.length > 0) {
                int length = this.mQuicRequest.body.length;
                // The direct buffer's position is left at length after the put; the length is
                // passed separately.
                ByteBuffer allocateDirect = ByteBuffer.allocateDirect(length);
                allocateDirect.put(this.mQuicRequest.body);
                setRequestBody(this.mQuicClientRealRequestAdapter, allocateDirect, length);
            }
            // Only a return of 0 marks the request started and counts it. Any other code destroys
            // the native adapter and clears the handle, so requestIsDone is true.
            int start = start(this.mQuicClientRealRequestAdapter);
            if (start == 0) {
                this.mStarted = true;
                this.mQuicClientContext.onRequestStarted();
            } else {
                // Destroys without onRequestCompleted, since onRequestStarted was never called for
                // this request.
                destroy(this.mQuicClientRealRequestAdapter);
                this.mQuicClientRealRequestAdapter = 0;
            }
            return start;
        }
    }
}
