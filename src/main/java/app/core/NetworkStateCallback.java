/*
 * Passes network changes to CallbackDispatcher, with type 0 when a network becomes available and 1
 * when one is lost; the superclass handler runs first each time.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        CallbackDispatcher.setNetworkType(0);
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        CallbackDispatcher.setNetworkType(1);
    }
}
