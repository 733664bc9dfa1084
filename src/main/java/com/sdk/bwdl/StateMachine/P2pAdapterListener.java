/*
 * Two callbacks that carry Android's WifiP2pGroup and InetAddress; neither returns anything to the
 * adapter.
 */
package com.sdk.bwdl.StateMachine;

import android.net.wifi.p2p.WifiP2pGroup;

import java.net.InetAddress;

/** Hears the Wi-Fi P2P adapter: a group formed, and the group owner's address became known. */
public interface P2pAdapterListener {
    void onP2pGroupAvailable(WifiP2pGroup group);

    void onP2pGroupIpAvailable(InetAddress groupOwnerAddress);
}
