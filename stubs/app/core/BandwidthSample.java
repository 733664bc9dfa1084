// Stand-in for TTNet's bandwidth sample: the download speed (kbit/s) of the last measured transfer.
package app.core;

public final class BandwidthSample {
    public final double downloadSpeed;

    public BandwidthSample(double downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }
}
