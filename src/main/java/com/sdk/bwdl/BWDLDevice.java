/*
 * A value with final fields: a channel type and an untyped address. deviceId is
 * String.valueOf(address), so a null address gives the id "null", and two addresses with the same
 * text share an id.
 */
package com.sdk.bwdl;

import com.sdk.bwdl.StateMachine.ChannelType;

/**
 * A peer device the BWDL links connect to: the channel it is reached over and its address on that channel (a
 * Bluetooth address for GATT, a Wi-Fi P2P config or group for P2P, a SocketAddress for a socket channel).
 */
public class BWDLDevice {
    public final ChannelType channelType;
    public final Object address;
    public final String deviceId;

    public BWDLDevice(ChannelType channelType, Object address) {
        this.channelType = channelType;
        this.address = address;
        this.deviceId = String.valueOf(address);
    }
}
