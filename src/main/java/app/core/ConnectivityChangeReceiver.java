package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by NetworkUtils2 for connectivity and Wi-Fi changes: each change detects the network
 * type again, so the cached type follows the device.
 */
public final class ConnectivityChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkUtils2.networkType = NetworkUtils2.detectNetworkType(context);
        NetworkUtils2.lastCheckTime = System.currentTimeMillis();
    }
}
