/*
 * Wraps a native QUIC client context that is held as a long handle and guarded by one lock. The
 * constructor loads the native library, creates the context with this object passed in, optionally
 * names its owner thread and starts it, stamping each phase into the caller's timings object. A
 * handle of 0 marks the context as shut down, and every instance method that uses the handle
 * checks it under the lock first. The OnHandshake* methods forward to the listener from the
 * options when one was given. QuicClientRealRequest reports its live requests through
 * onRequestStarted and onRequestCompleted, and shutDown refuses while any are counted.
 */
package com.bytedance.frameworks.baselib.quicclient;

import X.QuicClientCall;
import X.QuicClientInitException;
import X.QuicClientException;
import X.QuicClientOptions;
import X.QuicClientTimings;
import X.QuicHandShakeListener;
import X.NativeLoader;
import X.CertificateVerifier;
import X.VerifyResult;
import X.VerifyStatus;
import X.QuicRequest;

import android.text.TextUtils;

import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicInteger;

public class QuicClientContext {
    public final Object mQuicClientContextAdapterLock = new Object();
    /**
     * Native context handle, read and written only under mQuicClientContextAdapterLock; it becomes
     * 0 after shutDown and contextIsShutDown treats 0 as destroyed.
     */
    public long mQuicClientContextAdapter;
    /**
     * Count of live requests. QuicClientRealRequest increments it after a successful start and
     * decrements it in destroyRequestAdapter, and shutDown throws while it is above zero.
     */
    public final AtomicInteger mActiveRequestCount = new AtomicInteger(0);
    public final QuicHandShakeListener mQuicClientHandShakeListener;

    public QuicClientContext(QuicClientOptions quicClientOptions, QuicClientTimings quicClientTimings) throws QuicClientInitException {
        mQuicClientHandShakeListener = quicClientOptions.handShakeListener;
        // If the load fails, the Throwable is wrapped in QuicClientInitException and none of the
        // later timings are stamped.
        quicClientTimings.loadStart = System.currentTimeMillis();
        try {
            NativeLoader.load();
        } catch (Throwable e) {
            throw new QuicClientInitException(e);
        }
        quicClientTimings.loadEnd = System.currentTimeMillis();
        // Create, thread naming and start run in one block under the lock, so the handle is
        // assigned and started before the constructor returns.
        synchronized (mQuicClientContextAdapterLock) {
            quicClientTimings.createStart = System.currentTimeMillis();
            mQuicClientContextAdapter = createQuicClientContext(this);
            quicClientTimings.createEnd = System.currentTimeMillis();
            if (!TextUtils.isEmpty(quicClientOptions.ownerThreadName)){
                setOwnerThreadName(mQuicClientContextAdapter, quicClientOptions.ownerThreadName);
            }
            quicClientTimings.threadNameEnd = System.currentTimeMillis();
            int result = start(mQuicClientContextAdapter);
            quicClientTimings.startEnd = System.currentTimeMillis();
            // A nonzero native start result is thrown as a QuicClientInitException carrying that
            // code.
            if (result != 0){
                throw new QuicClientInitException(result);
            }
        }
    }

    public static native void clearSession(long nativeObject, String serverHost, int serverPort);
    public static native long createQuicClientContext(QuicClientContext context);
    public static native void setOwnerThreadName(long nativeObject, String ownerThreadName);
    public static native void shutDown(long nativeObject);
    public static native int start(long nativeObject);

    /**
     * results must be a list of byte[], every array is a X.509 DER array
     */
    public static int verifyServerCertificates(byte[][] results, String serverHost, String cipherSuite) {
        // Returns the report code of the verification result. Three checked or argument exceptions
        // map to the code of a FAILED result, and any other exception propagates to the caller.
        try {
            return CertificateVerifier.verify(results, serverHost, cipherSuite).report.code;
        } catch (KeyStoreException e) {
            return new VerifyResult(VerifyStatus.FAILED).report.code;
        } catch (NoSuchAlgorithmException e) {
            return new VerifyResult(VerifyStatus.FAILED).report.code;
        } catch (IllegalArgumentException e) {
            return new VerifyResult(VerifyStatus.FAILED).report.code;
        }
    }

    private boolean contextIsShutDown() {
        return mQuicClientContextAdapter == 0;
    }

    /**
     * Without a listener this returns false, whereas OnHandshakeInquired defaults to true.
     */
    public boolean OnHandshakeFailed(String serverHost, int clientErrorCode, int systemErrorCode) {
        if (mQuicClientHandShakeListener != null) {
            return mQuicClientHandShakeListener.handleFailed(serverHost, clientErrorCode, systemErrorCode);
        }
        return false;
    }
    public void OnHandshakeFinished(String serverHost, String cipherSuite) {
        if (mQuicClientHandShakeListener != null) {
            mQuicClientHandShakeListener.handleFinished(serverHost, cipherSuite);
        }
    }
    public boolean OnHandshakeInquired(String serverIp) {
        if (mQuicClientHandShakeListener != null) {
            return mQuicClientHandShakeListener.handleInquired(serverIp);
        }
        return true;
    }
    public void OnHandshakeStarted(String serverHost, String[] serverIps) {
        if (mQuicClientHandShakeListener != null) {
            mQuicClientHandShakeListener.handleStarted(serverHost, serverIps);
        }
    }

    /**
     * After shutdown this silently does nothing. By contrast, getQuicClientContextAdapter throws
     * QuicClientException and newCall throws IllegalStateException.
     */
    public void clearSession(String serverHost, int serverPort) {
        synchronized (mQuicClientContextAdapterLock) {
            if (contextIsShutDown()) {
                return;
            }
            clearSession(mQuicClientContextAdapter, serverHost, serverPort);
        }
    }

    /**
     * QuicClientRealRequest.start calls this, so a shut-down context makes request start fail with
     * code 100 before any request adapter is created.
     */
    public long getQuicClientContextAdapter() throws QuicClientException {
        synchronized (mQuicClientContextAdapterLock) {
            if (contextIsShutDown()) {
                throw new QuicClientException(100);
            }
            return mQuicClientContextAdapter;
        }
    }

    public QuicClientCall newCall(QuicRequest quicRequest) {
        synchronized (mQuicClientContextAdapterLock) {
            if (contextIsShutDown()) {
                throw new IllegalStateException("Context is destroyed");
            }
            return new QuicClientCall(this, quicRequest);
        }
    }

    public void onRequestCompleted() {
        mActiveRequestCount.decrementAndGet();
    }

    public void onRequestStarted() {
        mActiveRequestCount.incrementAndGet();
    }

    /**
     * A second call throws, because the handle is already 0. Zeroing the handle after the native
     * shutdown makes all later guarded calls see the context as destroyed.
     */
    public void shutDown() {
        synchronized (mQuicClientContextAdapterLock) {
            if (contextIsShutDown()) {
                throw new IllegalStateException("Context is destroyed");
            }
            if (mActiveRequestCount.get() > 0) {
                throw new IllegalStateException("Cannot shutdown with active requests");
            }
            shutDown(mQuicClientContextAdapter);
            mQuicClientContextAdapter = 0;
        }
    }
}
