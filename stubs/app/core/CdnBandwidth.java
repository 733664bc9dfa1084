// Stand-in for TTNet's CDN bandwidth monitor holder: the monitor of CDN (media) transfers.
package app.core;

public final class CdnBandwidth {
    public static final BandwidthMonitor monitor = new BandwidthMonitor();

    private CdnBandwidth() {
    }
}
