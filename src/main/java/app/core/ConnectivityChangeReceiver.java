/*
 * Refreshes the shared network type held in NetworkStateUtils whenever a broadcast arrives,
 * whatever the intent's action.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by NetworkStateUtils for connectivity and Wi-Fi changes: each change detects the network
 * type again, so the cached type follows the device.
 */
public final class ConnectivityChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkStateUtils.networkType = NetworkStateUtils.detectNetworkType(context);
        // Stamps the detection time in epoch milliseconds after the type is stored.
        NetworkStateUtils.lastCheckTime = System.currentTimeMillis();
    }
}
