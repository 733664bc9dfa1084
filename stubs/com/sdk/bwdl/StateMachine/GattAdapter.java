// Stand-in for the BWDL SDK's BLE GATT adapter (not in the first commit): one per process; a device registered with
// a listener is kept with it, but no GATT connection is made in this build.
package com.sdk.bwdl.StateMachine;

import android.content.Context;

import com.sdk.bwdl.BWDLDevice;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GattAdapter extends BWDLAdapter {
    private static volatile GattAdapter instance;

    public final Map<BWDLDevice, BWDLAdapterListener> devices = new ConcurrentHashMap<>();

    private GattAdapter() {
    }

    public static GattAdapter getInstance(Context context) {
        if (instance == null) {
            synchronized (GattAdapter.class) {
                if (instance == null) {
                    instance = new GattAdapter();
                }
            }
        }
        return instance;
    }

    public void registerDevice(BWDLDevice device, BWDLAdapterListener listener) {
        devices.put(device, listener);
        registerListener(listener);
    }

    @Override
    public void unregisterListener(BWDLAdapterListener listener) {
        super.unregisterListener(listener);
        devices.values().remove(listener);
    }
}
