/*
 * Callbacks for a control link's lifecycle: connection with its device, connect failure, incoming
 * data bytes, disconnect, and complete or fail events on an open link.
 */
package com.sdk.bwdl.StateMachine.callback;

import X.ControlLink;

import com.sdk.bwdl.BWDLDevice;

public interface ControlLinkCallback {
    void onEventConnected(BWDLDevice bwdlDevice, ControlLink controlLink);

    void onEventDisconnected(ControlLink controlLink);

    void onDataReceive(ControlLink controlLink, byte[] value);

    void onEventConnectFail(BWDLDevice bwdlDevice);

    void onEventComplete(ControlLink controlLink);

    void onEventFail(ControlLink controlLink);
}
