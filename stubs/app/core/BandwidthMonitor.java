// Stand-in for TTNet's bandwidth monitor (connection-class style): the latest sample and the quality class it gives.
package app.core;

public final class BandwidthMonitor {
    public enum Quality { UNKNOWN, POOR, MODERATE, GOOD, EXCELLENT }

    public BandwidthSample latestSample;

    public synchronized void addSample(BandwidthSample sample) {
        latestSample = sample;
    }

    /** UNKNOWN with no sample; else by kbit/s: under 150 POOR, under 550 MODERATE, under 2000 GOOD, else EXCELLENT. */
    public synchronized Quality getQuality() {
        if (latestSample == null) {
            return Quality.UNKNOWN;
        }
        double speed = latestSample.downloadSpeed;
        if (speed < 150) {
            return Quality.POOR;
        }
        if (speed < 550) {
            return Quality.MODERATE;
        }
        if (speed < 2000) {
            return Quality.GOOD;
        }
        return Quality.EXCELLENT;
    }
}
