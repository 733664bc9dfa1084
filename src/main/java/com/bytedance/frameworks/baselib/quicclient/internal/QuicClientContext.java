/*
 * Wraps a native QUIC client context handle and receives native callbacks about handshakes,
 * certificate checks and metrics. The constructor loads the native library, creates the native
 * context, optionally names its thread and starts it, recording a timestamp into the timing object
 * after each step. The handle in mQuicClientContextAdapter is guarded by
 * mQuicClientContextAdapterLock, and zero means shut down. clearSession,
 * getQuicClientContextAdapter, newCall and shutDown all check it under that lock. The handshake
 * callbacks look up a TcpRaceConnectCall by host in the listener's connectCalls map, which
 * OnHandshakeStarted fills, turn its race state into a RaceResult, and report that result when it
 * is not a success. mActiveRequestCount is raised and lowered by requests and blocks shutDown
 * while above zero.
 */
package com.bytedance.frameworks.baselib.quicclient.internal;

import X.QuicRaceConfig;
import X.TcpRaceListener;
import X.QuicHandshakeListener;
import X.QuicClientConfig;
import X.QuicMonitor;
import X.QuicClientInitException;
import X.QuicInitTiming;
import X.QuicContextException;
import X.QuicRequest;
import X.CertVerifyStatus;
import X.QuicLibraryLoader;
import X.QuicCall;
import X.QuicMetricsReporter;
import X.QuicCallImpl;
import X.QuicCallFallbackImpl;
import X.RaceState;
import X.RaceResultType;
import X.RaceResult;

import Y.ConnectRunnable;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.quicclient.AndroidCertVerifyResult;
import com.bytedance.frameworks.baselib.quicclient.X509Util;

import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ttnet.quic.TcpRaceConnectCall;

public class QuicClientContext {
    /**
     * Comes from the config and is cast to TcpRaceListener by every handshake callback, so a
     * configured listener must be one. When it is null the callbacks do nothing:
     * OnHandshakeInquired returns true and OnHandshakeFailed returns false.
     */
    public final QuicHandshakeListener mQuicClientHandShakeListener;

    /**
     * Server config info from native code is dropped, since the body is empty.
     */
    public static void onScfgInfoChanged(String str, String[] strArr, byte[][] bArr) {
    }

    /**
     * Returns the numeric status code of the X509Util check. The three caught exceptions are not
     * propagated; each becomes the FAILED status code, so the caller still gets an int. Any other
     * exception still propagates.
     */
    public static int verifyServerCertificates(byte[][] bArr, String str, String str2) {
        try {
            return X509Util.verifyServerCertificates(bArr, str, str2).mStatus.code;
        } catch (IllegalArgumentException e) {
            return new AndroidCertVerifyResult(CertVerifyStatus.FAILED).mStatus.code;
        } catch (KeyStoreException e2) {
            return new AndroidCertVerifyResult(CertVerifyStatus.FAILED).mStatus.code;
        } catch (NoSuchAlgorithmException e3) {
            return new AndroidCertVerifyResult(CertVerifyStatus.FAILED).mStatus.code;
        }
    }

    /**
     * str2 is unused. With a race entry for host str, this stamps finishTime and reports
     * QUIC_WON_RACE with the elapsed time; for example, start 1000 and finish 1250 gives 250. With
     * no entry, nothing is reported.
     */
    public void OnHandshakeFinished(String str, String str2) {
        RaceResult result;
        if (this.mQuicClientHandShakeListener != null) {
            TcpRaceListener tcpRaceListener = (TcpRaceListener) this.mQuicClientHandShakeListener;
            TcpRaceConnectCall tcpRaceConnectCall = tcpRaceListener.connectCalls.get(str);
            if (tcpRaceConnectCall != null) {
                tcpRaceConnectCall.finishTime = System.currentTimeMillis();
                result = new RaceResult(tcpRaceConnectCall.host, tcpRaceConnectCall.quicHost, tcpRaceConnectCall.ips, RaceResultType.QUIC_WON_RACE, tcpRaceConnectCall.state, true, tcpRaceConnectCall.raceInfo, tcpRaceConnectCall.finishTime - tcpRaceConnectCall.startTime, tcpRaceConnectCall.createTime, tcpRaceConnectCall.startTime, tcpRaceConnectCall.finishTime, tcpRaceConnectCall.inquiredTime, tcpRaceConnectCall.tcpFinishTime);
                tcpRaceListener.report(str, result);
            }
        }
    }

    /**
     * Returns true when there is no listener or no race entry for str; otherwise it returns
     * result.success. Of the shown states, only CONNECTED builds a non-success result
     * (TCP_WON_RACE). That result is reported and makes this return false.
     */
    public boolean OnHandshakeInquired(String str) {
        RaceResult result;
        boolean z2 = true;
        if (this.mQuicClientHandShakeListener != null) {
            TcpRaceListener tcpRaceListener = (TcpRaceListener) this.mQuicClientHandShakeListener;
            TcpRaceConnectCall tcpRaceConnectCall = tcpRaceListener.connectCalls.get(str);
            if (tcpRaceConnectCall != null) {
                tcpRaceConnectCall.inquiredTime = System.currentTimeMillis();
                switch (tcpRaceConnectCall.state) {
                    // With startTime 1000 and a race delay of 300, an inquiry at 1301 starts TCP
                    // (301 > 300), but one at 1300 does not.
                    case IDLE:
                        // Start the TCP side of the race once the configured delay has passed.
                        if (System.currentTimeMillis() - tcpRaceConnectCall.startTime > QuicRaceConfig.getInstance().getRaceDelayMillis(tcpRaceConnectCall.host)) {
                            // The state is set before the connect task is submitted, so a later
                            // inquiry falls into CONNECTING and submits no second task.
                            tcpRaceConnectCall.state = RaceState.CONNECTING;
                            tcpRaceConnectCall.raceEnv.dispatcher.getExecutor().submit(new ConnectRunnable(tcpRaceConnectCall, 243));
                        }
                        // Succeeds with elapsed -1 whether or not TCP was just started.
                        result = new RaceResult(tcpRaceConnectCall.host, tcpRaceConnectCall.quicHost, tcpRaceConnectCall.ips, RaceResultType.QUIC_RACE_INIT, tcpRaceConnectCall.state, true, tcpRaceConnectCall.raceInfo, -1L, tcpRaceConnectCall.createTime, tcpRaceConnectCall.startTime, tcpRaceConnectCall.finishTime, tcpRaceConnectCall.inquiredTime, tcpRaceConnectCall.tcpFinishTime);
                        break;
                    case CONNECTING:
                        result = new RaceResult(tcpRaceConnectCall.host, tcpRaceConnectCall.quicHost, tcpRaceConnectCall.ips, RaceResultType.QUIC_RACE_INIT, tcpRaceConnectCall.state, true, tcpRaceConnectCall.raceInfo, -1L, tcpRaceConnectCall.createTime, tcpRaceConnectCall.startTime, tcpRaceConnectCall.finishTime, tcpRaceConnectCall.inquiredTime, tcpRaceConnectCall.tcpFinishTime);
                        break;
                    case CONNECTED:
                        tcpRaceConnectCall.finishTime = System.currentTimeMillis();
                        // The TCP side is already connected: this stamps finishTime and builds a
                        // failed result with the fixed codes -9 and -1.
                        result = new RaceResult(tcpRaceConnectCall.host, tcpRaceConnectCall.quicHost, tcpRaceConnectCall.ips, RaceResultType.TCP_WON_RACE, tcpRaceConnectCall.state, false, -9, -1, tcpRaceConnectCall.raceInfo, tcpRaceConnectCall.finishTime - tcpRaceConnectCall.startTime, tcpRaceConnectCall.createTime, tcpRaceConnectCall.startTime, tcpRaceConnectCall.finishTime, tcpRaceConnectCall.inquiredTime, tcpRaceConnectCall.tcpFinishTime);
                        break;
                    case CONNECTFAILED:
                        result = new RaceResult(tcpRaceConnectCall.host, tcpRaceConnectCall.quicHost, tcpRaceConnectCall.ips, RaceResultType.QUIC_RACE_INIT, tcpRaceConnectCall.state, true, tcpRaceConnectCall.raceInfo, -1L, tcpRaceConnectCall.createTime, tcpRaceConnectCall.startTime, tcpRaceConnectCall.finishTime, tcpRaceConnectCall.inquiredTime, tcpRaceConnectCall.tcpFinishTime);
                        break;
                    default:
                        result = new RaceResult(tcpRaceConnectCall.host, tcpRaceConnectCall.quicHost, tcpRaceConnectCall.ips, RaceResultType.QUIC_RACE_INIT, tcpRaceConnectCall.state, true, tcpRaceConnectCall.raceInfo, -1L, tcpRaceConnectCall.createTime, tcpRaceConnectCall.startTime, tcpRaceConnectCall.finishTime, tcpRaceConnectCall.inquiredTime, tcpRaceConnectCall.tcpFinishTime);
                        break;
                }
                // Only failed results are reported here; successful inquiries are not reported.
                if (!result.success) {
                    tcpRaceListener.report(str, result);
                }
                z2 = result.success;
            }
        }
        return z2;
    }

    /**
     * Registers a race entry only when str is non-empty and strArr has at least one entry. An
     * empty str2 is replaced by the cached host info name for str, or by str itself if that name
     * is empty. That lookup dereferences the cache entry, so one must exist for str. The ip list
     * is kept only in the final fallback; when a QUIC host is given or found, null is stored. For
     * example, str "a", empty str2 and empty cached name give quicHost "a" with strArr kept.
     */
    public void OnHandshakeStarted(String str, String str2, String[] strArr) {
        if (this.mQuicClientHandShakeListener != null) {
            TcpRaceListener tcpRaceListener = (TcpRaceListener) this.mQuicClientHandShakeListener;
            if (!TextUtils.isEmpty(str) && strArr != null && strArr.length != 0) {
                if (TextUtils.isEmpty(str2)) {
                    str2 = QuicRaceConfig.getInstance().hostInfoCache.get(str).name;
                    if (TextUtils.isEmpty(str2)) {
                        str2 = str;
                    } else {
                        strArr = null;
                    }
                } else {
                    strArr = null;
                }
                // Keyed by host str, the key the other handshake callbacks look up.
                tcpRaceListener.connectCalls.put(str, new TcpRaceConnectCall(tcpRaceListener.raceEnv, str, str2, strArr));
            }
        }
    }

    /**
     * Forwards metrics only when a QuicMonitor instance exists, str equals "vod", str2 is
     * non-empty and strArr2 has entries; strArr may be null. The remaining report arguments are
     * fixed nulls and zeros.
     */
    public static void onMonitorMetricsReceived(String str, String str2, String[] strArr, String[] strArr2) {
        if (QuicMonitor.instance != null) {
            if (!(TextUtils.isEmpty(str) || strArr2 == null || strArr2.length == 0 || TextUtils.isEmpty(str2) || TextUtils.isEmpty(str) || !"vod".equals(str))) {
                QuicMetricsReporter.report(str, str2, strArr, strArr2, null, null, null, 0, 0, null);
            }
        }
    }

    /**
     * These natives take the handle returned by createQuicClientContext. The instance methods call
     * them only while holding mQuicClientContextAdapterLock.
     */
    public static native void setOwnerThreadName(long j, String str);

    public static native void shutDown(long j);

    public static native int start(long j);

    /**
     * Returns the handle the class stores; a zero handle is treated as shut down.
     */
    public static native long createQuicClientContext(QuicClientContext quicClientContext);

    public static native void clearSession(long j, String str, int i);

    /**
     * Any Throwable from loading is rethrown as QuicClientInitException, and the finally records
     * initDoneTime on both paths. A non-zero code from start is thrown as QuicClientInitException
     * carrying that code.
     */
    public QuicClientContext(QuicClientConfig quicClientConfig, QuicInitTiming quicInitTiming) throws QuicClientInitException {
        this.mQuicClientHandShakeListener = quicClientConfig.handshakeListener;
        quicInitTiming.startTime = System.currentTimeMillis();
        try {
            QuicLibraryLoader.load();
        } catch (Throwable th) {
            throw new QuicClientInitException(th);
        } finally {
            quicInitTiming.initDoneTime = System.currentTimeMillis();
        }
        // The lock field is declared below, but Java runs field initializers before the
        // constructor body, so it is already non-null here.
        synchronized (this.mQuicClientContextAdapterLock) {
            quicInitTiming.createStartTime = System.currentTimeMillis();
            this.mQuicClientContextAdapter = createQuicClientContext(this);
            quicInitTiming.createEndTime = System.currentTimeMillis();
            // The thread name is set only when configured, but threadNameSetTime is recorded
            // either way. When the name is skipped, createEndTime to threadNameSetTime is near
            // zero.
            if (!TextUtils.isEmpty(quicClientConfig.threadName)) {
                setOwnerThreadName(this.mQuicClientContextAdapter, quicClientConfig.threadName);
            }
            quicInitTiming.threadNameSetTime = System.currentTimeMillis();
            int i = start(this.mQuicClientContextAdapter);
            quicInitTiming.startDoneTime = System.currentTimeMillis();
            if (i != 0) {
                throw new QuicClientInitException(i);
            }
        }
    }

    /**
     * Every read and write of mQuicClientContextAdapter is made under this lock.
     */
    public final Object mQuicClientContextAdapterLock = new Object();

    /**
     * Zero means shut down and makes the locked methods refuse work.
     */
    public long mQuicClientContextAdapter;

    /**
     * Counts requests between onRequestStarted and onRequestCompleted without taking the context
     * lock; shutDown refuses while it is above zero.
     */
    public final AtomicInteger mActiveRequestCount = new AtomicInteger(0);

    /**
     * Callers must hold mQuicClientContextAdapterLock.
     */
    private boolean contextIsShutDown() {
        return this.mQuicClientContextAdapter == 0;
    }

    /**
     * Returns result.success, or false when there is no listener or no race entry. If i is 0 or i2
     * is -6 (for example i=0 with any i2), it cancels any pending TCP connect future and reports
     * QUIC_TCP_BOTH_FAILED with i2 and -999, whatever the state. Otherwise the race state picks
     * the result, and each non-success result is reported.
     */
    public boolean OnHandshakeFailed(String str, int i, int i2) {
        RaceResult result;
        if (this.mQuicClientHandShakeListener != null) {
            TcpRaceListener tcpRaceListener = (TcpRaceListener) this.mQuicClientHandShakeListener;
            TcpRaceConnectCall tcpRaceConnectCall = tcpRaceListener.connectCalls.get(str);
            if (tcpRaceConnectCall != null) {
                tcpRaceConnectCall.finishTime = System.currentTimeMillis();
                if (i2 == -6 || i == 0) {
                    if (tcpRaceConnectCall.tcpConnectFuture != null) {
                        tcpRaceConnectCall.tcpConnectFuture.cancel(-1);
                    }
                    result = new RaceResult(tcpRaceConnectCall.host, tcpRaceConnectCall.quicHost, tcpRaceConnectCall.ips, RaceResultType.QUIC_TCP_BOTH_FAILED, tcpRaceConnectCall.state, false, i2, -999, tcpRaceConnectCall.raceInfo, tcpRaceConnectCall.finishTime - tcpRaceConnectCall.startTime, tcpRaceConnectCall.createTime, tcpRaceConnectCall.startTime, tcpRaceConnectCall.finishTime, tcpRaceConnectCall.inquiredTime, tcpRaceConnectCall.tcpFinishTime);
                } else {
                    switch (tcpRaceConnectCall.state) {
                        case IDLE:
                            // Passes the cached host's count value; an entry for the host must
                            // exist in hostInfoCache, or the get(...) dereference fails.
                            result = new RaceResult(tcpRaceConnectCall.host, tcpRaceConnectCall.quicHost, tcpRaceConnectCall.ips, RaceResultType.TCP_WON_RACE, tcpRaceConnectCall.state, QuicRaceConfig.getInstance().hostInfoCache.get(tcpRaceConnectCall.host).count.get(), i2, -1, tcpRaceConnectCall.raceInfo, tcpRaceConnectCall.finishTime - tcpRaceConnectCall.startTime, tcpRaceConnectCall.createTime, tcpRaceConnectCall.startTime, tcpRaceConnectCall.finishTime, tcpRaceConnectCall.inquiredTime, tcpRaceConnectCall.tcpFinishTime);
                            break;
                        case CONNECTING:
                            // CONNECTING yields success with elapsed -1, so nothing is reported
                            // and the method returns true.
                            result = new RaceResult(tcpRaceConnectCall.host, tcpRaceConnectCall.quicHost, tcpRaceConnectCall.ips, RaceResultType.QUIC_RACE_INIT, tcpRaceConnectCall.state, true, tcpRaceConnectCall.raceInfo, -1L, tcpRaceConnectCall.createTime, tcpRaceConnectCall.startTime, tcpRaceConnectCall.finishTime, tcpRaceConnectCall.inquiredTime, tcpRaceConnectCall.tcpFinishTime);
                            break;
                        case CONNECTED:
                            result = new RaceResult(tcpRaceConnectCall.host, tcpRaceConnectCall.quicHost, tcpRaceConnectCall.ips, RaceResultType.TCP_WON_RACE, tcpRaceConnectCall.state, QuicRaceConfig.getInstance().hostInfoCache.get(tcpRaceConnectCall.host).count.get(), i2, -1, tcpRaceConnectCall.raceInfo, tcpRaceConnectCall.finishTime - tcpRaceConnectCall.startTime, tcpRaceConnectCall.createTime, tcpRaceConnectCall.startTime, tcpRaceConnectCall.finishTime, tcpRaceConnectCall.inquiredTime, tcpRaceConnectCall.tcpFinishTime);
                            break;
                        case CONNECTFAILED:
                            // Records the TCP side's own error code next to the QUIC code i2.
                            result = new RaceResult(tcpRaceConnectCall.host, tcpRaceConnectCall.quicHost, tcpRaceConnectCall.ips, RaceResultType.QUIC_TCP_BOTH_FAILED, tcpRaceConnectCall.state, false, i2, tcpRaceConnectCall.tcpErrorCode, tcpRaceConnectCall.raceInfo, tcpRaceConnectCall.finishTime - tcpRaceConnectCall.startTime, tcpRaceConnectCall.createTime, tcpRaceConnectCall.startTime, tcpRaceConnectCall.finishTime, tcpRaceConnectCall.inquiredTime, tcpRaceConnectCall.tcpFinishTime);
                            break;
                        default:
                            // Any other state is a failed QUIC_RACE_INIT and is reported.
                            result = new RaceResult(tcpRaceConnectCall.host, tcpRaceConnectCall.quicHost, tcpRaceConnectCall.ips, RaceResultType.QUIC_RACE_INIT, tcpRaceConnectCall.state, false, tcpRaceConnectCall.raceInfo, tcpRaceConnectCall.finishTime - tcpRaceConnectCall.startTime, tcpRaceConnectCall.createTime, tcpRaceConnectCall.startTime, tcpRaceConnectCall.finishTime, tcpRaceConnectCall.inquiredTime, tcpRaceConnectCall.tcpFinishTime);
                            break;
                    }
                }
                if (!result.success) {
                    tcpRaceListener.report(str, result);
                }
                return result.success;
            }
        }
        return false;
    }

    /**
     * Does nothing once the context is shut down.
     */
    public void clearSession(String str, int i) {
        synchronized (this.mQuicClientContextAdapterLock) {
            if (contextIsShutDown()) {
                return;
            }
            clearSession(this.mQuicClientContextAdapter, str, i);
        }
    }

    /**
     * Throws QuicContextException(100) after shutdown. Requests call this to create their native
     * adapters.
     */
    public long getQuicClientContextAdapter() throws QuicContextException {
        synchronized (this.mQuicClientContextAdapterLock) {
            if (contextIsShutDown()) {
                throw new QuicContextException(100);
            }
            long j = this.mQuicClientContextAdapter;
            return j;
        }
    }

    /**
     * quicOnly selects QuicCallImpl, otherwise QuicCallFallbackImpl. Throws once the context is
     * shut down.
     */
    public QuicCall newCall(QuicRequest quicRequest) {
        synchronized (this.mQuicClientContextAdapterLock) {
            if (contextIsShutDown()) {
                throw new IllegalStateException("");
            }
            return quicRequest.quicOnly ? new QuicCallImpl(this, quicRequest) : new QuicCallFallbackImpl(this, quicRequest);
        }
    }

    public void onRequestCompleted() {
        this.mActiveRequestCount.decrementAndGet();
    }

    public void onRequestStarted() {
        this.mActiveRequestCount.incrementAndGet();
    }

    /**
     * Throws if already shut down or if any request is active. Otherwise it frees the native
     * context, then zeroes the handle inside the same lock, so no locked method can use the freed
     * handle.
     */
    public void shutDown() {
        synchronized (this.mQuicClientContextAdapterLock) {
            if (contextIsShutDown()) {
                throw new IllegalStateException("");
            } else if (this.mActiveRequestCount.get() > 0) {
                throw new IllegalStateException("");
            } else {
                shutDown(this.mQuicClientContextAdapter);
                this.mQuicClientContextAdapter = 0;
            }
        }
    }
}
