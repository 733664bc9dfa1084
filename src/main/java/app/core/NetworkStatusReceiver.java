/*
 * Refreshes a NetworkWatcher's network type whenever a broadcast arrives, using the watcher's own
 * context rather than the receiver's. It then sets the watcher's static registered flag and logs
 * the detected type.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收网络变化的广播，以便即时更新状态
 */
public final class NetworkStatusReceiver extends BroadcastReceiver {
    public final NetworkWatcher networkMonitor;

    public NetworkStatusReceiver(NetworkWatcher networkStatusMonitor) {
        this.networkMonitor = networkStatusMonitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        networkMonitor.networkType = NetworkStateUtils.detectNetworkType(networkMonitor.context);
        NetworkWatcher.registered.set(true);
        DeviceRegisterLog.log("NetworkStatusMonitor get network type is "+
                networkMonitor.networkType.name(), null);
    }
}
