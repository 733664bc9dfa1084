// Stand-in for the BWDL SDK's Wi-Fi capability record (not in the first commit): what the device's Wi-Fi can do for P2P.
package com.sdk.bwdl.StateMachine;

public final class WifiCapabilities {
    public final boolean p2pSupported;
    public final boolean band5GhzSupported;

    public WifiCapabilities(boolean p2pSupported, boolean band5GhzSupported) {
        this.p2pSupported = p2pSupported;
        this.band5GhzSupported = band5GhzSupported;
    }
}
