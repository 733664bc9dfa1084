/*
 * An enum of three channel kinds; ControlLinkProperty keys the peer's channel data by it.
 */
package com.sdk.bwdl.StateMachine;

/** The channel a BWDL device is reached over: a BLE GATT link (control links), Wi-Fi P2P or a socket channel (data links). */
public enum ChannelType {
    GATT,
    P2P,
    SocketChannel
}
