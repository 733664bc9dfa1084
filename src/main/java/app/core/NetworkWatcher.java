/*
 * Tracks the device network type. The constructor logs, reads the current type through
 * NetworkStateUtils and registers a NetworkStatusReceiver for connectivity-change broadcasts; the
 * receiver holds this watcher.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NetworkWatcher implements NetworkListener {
    public final Context context;
    /**
     * Starts as MOBILE but is replaced in the constructor by the detected type.
     */
    public DetailedNetworkType networkType = DetailedNetworkType.MOBILE;
    public static NetworkWatcher instance = null;
    public static final AtomicBoolean registered = new AtomicBoolean(false);

    public NetworkWatcher(Context context) {
        this.context = context;
        DeviceRegisterLog.info("NetworkStatusMonitor enable monitor...", null);
        this.networkType = NetworkStateUtils.detectNetworkType(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Each construction registers another receiver on the given context.
        context.registerReceiver(new NetworkStatusReceiver(this), intentFilter);
    }
}
