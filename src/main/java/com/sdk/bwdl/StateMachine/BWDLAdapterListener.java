/*
 * Four callbacks, all keyed by int codes or raw bytes: a write result, received data, and
 * connection and bond changes for the device they concern.
 */
package com.sdk.bwdl.StateMachine;

import com.sdk.bwdl.BWDLDevice;

/** Hears a BWDL adapter (the radio link under a control or data link): writes, received data, link and bond state. */
public interface BWDLAdapterListener {
    /** state 1: the write succeeded. */
    void onWriteComplete(int state);

    void onDataReceived(byte[] receivedBytes);

    /** state: 1 link lost, 2 disconnected, 3 connecting, 4 connected. */
    void onConnectionStateChanged(BWDLDevice device, int state);

    /** state: 5 encrypting, 6 encrypted, 7 encryption failed. */
    void onBondStateChanged(BWDLDevice device, int state);
}
