/*
 * Mutable holder of four download tuning values. The no-argument constructor keeps bufferSize 100,
 * priority 0, retryCount 5 and threshold 819200.
 */
package app.core;

public final class DownloadConfig {
    public int bufferSize = 100;
    public int priority;
    public int retryCount = 5;
    public int threshold = 819200;

    public DownloadConfig() {
    }

    public DownloadConfig(int bufferSize, int priority, int retryCount, int threshold) {
        this.bufferSize = bufferSize;
        this.priority = priority;
        this.retryCount = retryCount;
        this.threshold = threshold;
    }
}
