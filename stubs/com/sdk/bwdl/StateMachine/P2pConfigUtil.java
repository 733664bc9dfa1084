// Stand-in for the BWDL SDK's P2P config codec (not in the first commit): Wi-Fi capabilities and a P2P group travel
// between peers as bytes (capabilities: two flag bytes; group: network name and passphrase, UTF-8, newline-separated).
package com.sdk.bwdl.StateMachine;

import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pGroup;

import java.nio.charset.StandardCharsets;

public final class P2pConfigUtil {
    private P2pConfigUtil() {
    }

    public static byte[] encode(WifiCapabilities capabilities) {
        return new byte[]{(byte) (capabilities.p2pSupported ? 1 : 0), (byte) (capabilities.band5GhzSupported ? 1 : 0)};
    }

    public static WifiCapabilities toWifiCapabilities(byte[] data) {
        return new WifiCapabilities(data.length > 0 && data[0] == 1, data.length > 1 && data[1] == 1);
    }

    public static byte[] toBytes(WifiP2pGroup group) {
        return (group.getNetworkName() + "\n" + group.getPassphrase()).getBytes(StandardCharsets.UTF_8);
    }

    public static WifiP2pConfig toWifiP2pConfig(byte[] data) {
        String[] parts = new String(data, StandardCharsets.UTF_8).split("\n", 2);
        return new WifiP2pConfig.Builder()
                .setNetworkName(parts[0])
                .setPassphrase(parts.length > 1 ? parts[1] : "")
                .build();
    }
}
