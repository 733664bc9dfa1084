// Stand-in for TTNet's API bandwidth monitor holder: the monitor of API transfers.
package app.core;

public final class NetworkBandwidth {
    public static final BandwidthMonitor monitor = new BandwidthMonitor();

    private NetworkBandwidth() {
    }
}
