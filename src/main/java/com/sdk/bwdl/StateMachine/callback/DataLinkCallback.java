/*
 * Callbacks for a data link: connection reported with its control link and device, connect
 * failure, disconnect, and bytes received or sent tagged with a LinkType, with sends carrying an
 * int status.
 */
package com.sdk.bwdl.StateMachine.callback;

import X.ControlLink;
import X.DataLink;
import com.sdk.bwdl.StateMachine.LinkType;

import com.sdk.bwdl.BWDLDevice;

public interface DataLinkCallback {
    void onEventConnected(ControlLink controlLink, DataLink dataLink, BWDLDevice bwdlDevice);

    void onEventDisconnected(DataLink dataLink);

    void onDataReceive(LinkType LinkType, byte[] value);

    void onDataSent(LinkType LinkType, int status);

    void onEventConnectFail(DataLink dataLink);
}
