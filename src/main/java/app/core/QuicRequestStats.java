/*
 * Mutable per-request record of timings, result and retry details. The start time comes from the
 * monotonic clock at construction; the other timestamps stay -1 until set.
 */
package app.core;

import android.os.SystemClock;

public final class QuicRequestStats {
    public String host;
    public ConnectionSource listener;
    public long startNanos = -1;
    public long endNanos = -1;
    /**
     * Starts as the failed verification code (-1), so a result that is never set reads as a
     * failure.
     */
    public int result = CertVerifyResult.FAILED.code;
    public int attempt = -1;
    public String path;
    public int maxRetries = 2;
    public boolean fromCache = false;
    public boolean isFallback = false;
    public String protocol;
    public int phase = 0;
    public long bytesSent = 0;
    public int errorCode;
    public int errorCount = 0;
    public long startElapsedMs;
    public long requestStartMs = -1;
    public long connectStartMs = -1;
    public long tlsStartMs = -1;
    public long tlsEndMs = -1;

    public QuicRequestStats() {
        startElapsedMs = SystemClock.elapsedRealtime();
    }
}
