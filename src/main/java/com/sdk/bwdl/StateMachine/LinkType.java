/*
 * The order of the three constants sets selectLinkType's preference.
 */
package com.sdk.bwdl.StateMachine;

/**
 * Transport a BWDL data link can run over; encoded on the wire as 16, 17 and 19 (BWDLDataStructure).
 */
public enum LinkType {
    P2P,
    Socket,
    SocketChannel
}
