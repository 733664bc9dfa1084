/*
 * Rate-limits reads from an okio Source with a token bucket. configure stores contentLength, takes
 * a period length from the retry policy and fills tokens with one period's byte budget.
 * throttledRead shrinks each read to the available tokens, refilling by elapsed whole periods, and
 * consume then charges what was actually read. A contentLength of -1 or a disabled retry policy
 * switches limiting off. The counters are atomics, but compound updates run under the Throttle's
 * own monitor.
 */
package app.core;

import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import okio.Buffer;
import okio.Source;

public final class Throttle {
    public final AtomicLong contentLength = new AtomicLong();
    public final AtomicLong periodMs = new AtomicLong();
    public final AtomicLong bytesPerPeriod = new AtomicLong();
    public final AtomicLong tokens = new AtomicLong(0);
    public final AtomicLong lastRefillMs = new AtomicLong(SystemClock.elapsedRealtime());
    public final ThrottledWriter sink = new ThrottledWriter();

    public final void consume(long n) {
        // Only bytes actually read are charged, and nothing is charged while limiting is off.
        if (!QuicNetworkConfig.getInstance().retryPolicy.enabled.get()
                || contentLength.get() == -1) {
            return;
        }
        synchronized (this) {
            tokens.addAndGet(-n);
        }
    }

    public Throttle(long bandwidth, long contentLength, ConnectionAllocator allocator) {
        this.configure(bandwidth, contentLength, allocator);
    }

    public final void configure(long bandwidth, long contentLength, ConnectionAllocator allocator) {
        // An unchanged contentLength leaves tokens and the refill clock untouched. A changed one
        // is first copied into the connection's transferStats when the call's allocation has
        // connection info.
        if (contentLength != this.contentLength.get()) {
            if (allocator != null && allocator.call instanceof RealCall) {
                ConnectionInfo connection = ((RealCall) allocator.call).allocation.connectionInfo;
                if (connection != null) {
                    TransferStats transfer = connection.transferStats;
                    transfer.bandwidth = bandwidth;
                    transfer.contentLength = contentLength;
                    ++transfer.updates;
                    transfer.lastUpdateMs = SystemClock.elapsedRealtime();
                }
            }
        } else {
            return;
        }
        synchronized (this) {
            this.contentLength.set(contentLength);
            if (contentLength == -1) {
                return;
            } else {
                long maxRetry = QuicNetworkConfig.getInstance().retryPolicy.retries.get();
                // The period in milliseconds comes from the retry count setting; anything outside
                // 100..1000 becomes 1000.
                if (maxRetry < 100 || maxRetry > 1000) {
                    maxRetry = 1000;
                }
                this.periodMs.set(maxRetry);
                // contentLength works as a per-second rate: 50000 with a 200 ms period gives 50000
                // * 200 / 1000 = 10000 bytes per period, and the bucket starts full.
                this.bytesPerPeriod.set(contentLength * this.periodMs.get() / 1000L);
                this.tokens.set(this.bytesPerPeriod.get());
            }
        }
    }

    public final synchronized void reset() {
        this.tokens.set(this.bytesPerPeriod.get());
        this.lastRefillMs.set(SystemClock.elapsedRealtime());
    }

    // adds one period's budget per elapsed period, capped at two periods
    public final void refill() {
        long now = SystemClock.elapsedRealtime();
        long delta = now - this.lastRefillMs.get();
        if (delta < this.periodMs.get()) {
            return;
        }
        // Only whole periods count, and lastRefillMs moves by exactly that many, so a partial
        // period carries over. With 200 ms periods, 450 ms elapsed adds two budgets and advances
        // the clock by 400, leaving 50. Callers in this file hold the throttle's monitor.
        long periods = delta / this.periodMs.get();
        long add = periods * this.bytesPerPeriod.get();
        if (add <= 0)
            return;
        long cap = 2 * this.bytesPerPeriod.get();
        tokens.set(Math.min(tokens.get() + add, cap));
        lastRefillMs.addAndGet(periods * this.periodMs.get());
    }

    public final void flushSink() {
        try {
            // Writes the period length as an int. An IOException is ignored, and the sink is
            // flushed either way.
            sink.write((int) periodMs.get());
        } catch (IOException ignored) {
        } finally {
            sink.flush();
        }
    }

    /**
     * Returns the count from source.read, or 0 without reading when the throttle leaves no budget
     * or chunkSize is not positive. With a null throttle the read goes through unchanged.
     */
    public static long throttledRead(Source source, Buffer byteCount, Throttle throttle, long chunkSize)
            throws IOException {
        SystemClock.elapsedRealtime();
        SystemClock.elapsedRealtime();

        if (throttle != null) {
            if (QuicNetworkConfig.getInstance().retryPolicy.enabled.get()) {
                if (chunkSize <= 0) {
                    chunkSize = 0;
                } else {
                    boolean exhausted = false;
                    synchronized (throttle) {
                        // -1 means no limit is set for this stream
                        if (throttle.contentLength.get() != -1) {
                            throttle.refill();
                            // Example: a request for 8192 bytes with 3000 tokens left is cut to
                            // 3000.
                            long available = Math.min(chunkSize, throttle.tokens.get());
                            if (available > 0) {
                                chunkSize = available;
                            } else {
                                exhausted = true;
                            }
                        }
                    }

                    // out of budget: flush outside the lock, then take what was refilled
                    if (exhausted) {
                        throttle.flushSink();
                        synchronized (throttle) {
                            throttle.refill();
                            // If no whole period has elapsed yet, chunkSize stays at or below zero
                            // and the call returns 0 without reading.
                            chunkSize = Math.min(chunkSize, throttle.tokens.get());
                        }
                    }
                }
            }

            SystemClock.elapsedRealtime();

            if (chunkSize <= 0) {
                return 0;
            }
        }

        // The source may return fewer bytes than requested, or -1 at end of stream; only a
        // positive count is charged.
        long read = source.read(byteCount, chunkSize);

        // if the flow is throttled account served read
        if (throttle != null && read > 0)
            throttle.consume(read);

        return read;
    }
}
