/*
 * Wraps a zstd decompression stream tied to a cached dictionary entry and records metrics and
 * error codes into an attached stats object. When a read, skip or available call throws an
 * IOException, the error is classified, the stream is closed and the exception is rethrown. Reads
 * and skips also copy the latest metrics into the stats, whether they succeed or fail. Closing
 * tells the dictionary manager that the job on its entry is finished, but only the first time,
 * even if the underlying close throws.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.compression.zstd.ZstdInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ZstdSceneInputStream extends ZstdInputStream {

    /**
     * May be null, in which case error classification and metric copying do nothing.
     */
    public DecompressStats stats;
    /**
     * Passed to the manager when the stream closes. If attachEntry was never called, null is
     * passed.
     */
    public DictState cacheEntry;
    public final Object lock = new Object();
    /**
     * Set once the manager has been notified. It is read outside the lock first and checked again
     * under the lock, so concurrent closes notify only once.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);

    public ZstdSceneInputStream(InputStream in) throws IOException {
        super(in);
    }

    /**
     * The entry is stored before setDict runs, so if setDict throws, a later close still reports
     * this entry as finished.
     */
    public void attachEntry(DictState entry) throws IOException {
        this.cacheEntry = entry;
        super.setDict(entry.dict);
    }

    /**
     * Starts with the generic code -1006, then refines it by substring. "Stream closed" gives
     * -1004, "Decompression error" gives -1003 and also adds to the manager's failure count, and
     * "Read error" gives -1005. An empty or null message keeps -1006.
     */
    public void reportError(IOException e) {
        if (stats == null) return;
        String errMsg = e.getMessage();
        stats.errorMessage = e.getMessage();
        stats.errorCode = -1_006;
        if (TextUtils.isEmpty(errMsg)) return;
        if (stats != null) {
            if (errMsg.contains("Stream closed")) {
                stats.errorCode = -1_004;
            } else if (errMsg.contains("Decompression error")) {
                stats.errorCode = -1_003;
                ZstdDictManager.getInstance().failureCount.incrementAndGet();
            } else if (errMsg.contains("Read error")) {
                stats.errorCode = -1_005;
            }
        }
    }

    public void updateStats(DecompressMetrics metrics) {
        if (metrics != null && stats != null) {
            stats.inputSize = metrics.inputSize;
            stats.outputSize = metrics.outputSize;
            stats.readCount = metrics.readCount;
            stats.durationMs = metrics.durationMs;
        }
    }

    @Override
    public int available() throws IOException {
        try {
            return super.available();
        } catch (IOException e) {
            reportError(e);
            try {
                close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            throw e;
        }
    }

    /**
     * The manager is notified on both paths: after a successful close, and before rethrowing when
     * the underlying close fails.
     */
    @Override
    public void close() throws IOException {
        try {
            super.close();
        } catch (Throwable e) {
            if (closed.get()) {
                throw e;
            }
            synchronized (lock) {
                if (!closed.get()) {
                    ZstdDictManager.getInstance().onJobFinished(cacheEntry);
                    closed.set(true);
                }
            }
            throw e;
        }
        if (!closed.get()) {
            synchronized (lock) {
                if (!closed.get()) {
                    ZstdDictManager.getInstance().onJobFinished(cacheEntry);
                    closed.set(true);
                }
            }
        }
    }

    @Override
    public void finalize() throws IOException {
        close();
    }

    @Override
    public boolean getContinuous() {
        return super.getContinuous();
    }

    @Override
    public DecompressMetrics getDecompressMetrics() {
        return super.getDecompressMetrics();
    }

    @Override
    public boolean markSupported() {
        return super.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            // The finally block copies metrics after both normal returns and rethrown errors.
            return super.read();
        } catch (IOException e) {
            reportError(e);
            try {
                close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            throw e;
        } finally {
            updateStats(super.getDecompressMetrics());
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int len) throws IOException {
        try {
            return super.read(buffer, offset, len);
        } catch (IOException e) {
            reportError(e);
            try {
                close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            throw e;
        } finally {
            updateStats(super.getDecompressMetrics());
        }
    }

    @Override
    public ZstdInputStream setContinuous(boolean continuous) {
        super.setContinuous(continuous);
        return this;
    }

    @Override
    public long skip(long n) throws IOException {
        try {
            // A failing skip is handled like a failing read: the error is classified, the stream
            // is closed and the exception is rethrown.
            return super.skip(n);
        } catch (IOException e) {
            reportError(e);
            try {
                close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            throw e;
        } finally {
            updateStats(super.getDecompressMetrics());
        }
    }
}
