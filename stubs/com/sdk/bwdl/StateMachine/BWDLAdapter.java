// Stand-in for the BWDL SDK's radio adapter base (the BLE/Wi-Fi adapter layer is not in the first commit): keeps
// its listeners; with no radio in this build a connect does not start (false), and the other calls have no link to act on.
package com.sdk.bwdl.StateMachine;

import com.sdk.bwdl.BWDLDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BWDLAdapter {
    public final List<BWDLAdapterListener> listeners = new CopyOnWriteArrayList<>();

    public void registerListener(BWDLAdapterListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(BWDLAdapterListener listener) {
        listeners.remove(listener);
    }

    /** True when a connection attempt started. */
    public boolean connect(BWDLDevice device) {
        return false;
    }

    public void disconnect(BWDLDevice device) {
    }

    public void encrypt(BWDLDevice device) {
    }

    public void writeData(BWDLDevice device, byte[] data) {
    }

    public void release() {
        listeners.clear();
    }
}
