/*
 * Keeps no state of its own. Each call fetches the tracker through NetworkMonitor.getInstance()
 * and acts on it, so results depend entirely on that tracker.
 */
package app.core;

/**
 * 将速度监控调用转发给 NetworkMonitor 的 SpeedTracker。
 */
public final class NetworkSpeedMonitor implements SpeedMonitor {
    /**
     * No setup is needed here, because the tracker is looked up again on every call.
     */
    @Override
    public void start() {
    }

    @Override
    public void monitorVideoSpeed(double contentBitrate, double bytesPerSec, long timestampMs) {
        // Bytes per second are stored as bits per second, so 125000 bytes/s becomes a 1000000.0
        // sample with the given timestamp.
        NetworkMonitor.getInstance().getSpeedTracker().addSample(
                new SpeedSample(bytesPerSec * 8.0, timestampMs));
    }

    @Override
    public int getAverageSpeed() {
        return NetworkMonitor.getInstance().getSpeedTracker().getAverageSpeed();
    }

    @Override
    public int getSampleCount() {
        return NetworkMonitor.getInstance().getSpeedTracker().getSampleCount();
    }

    @Override
    public void setSpeedQueueSize(int size) {
        NetworkMonitor.getInstance().getSpeedTracker().setSpeedQueueSize(size);
    }

    @Override
    public void setSampleInterval(int ms) {
        NetworkMonitor.getInstance().getSpeedTracker().setSampleInterval(ms);
    }

    @Override
    public void calculateSpeed() {
        NetworkMonitor.getInstance().getSpeedTracker().calculateSpeed();
    }
}
