// Stand-in for the BWDL SDK's Wi-Fi P2P connection state (not in the first commit): the group this device owns (null
// until one forms), the peer capabilities it was created for and the attempts made; no Wi-Fi Direct group forms here.
package com.sdk.bwdl.StateMachine;

import android.net.wifi.p2p.WifiP2pGroup;

public final class P2pConnectionState {
    public volatile WifiP2pGroup p2pGroupInfo;
    public volatile WifiCapabilities wifiCapabilities;
    public volatile int attemptCount;

    public void createP2pGroup(WifiCapabilities capabilities) {
        attemptCount++;
        wifiCapabilities = capabilities;
    }
}
