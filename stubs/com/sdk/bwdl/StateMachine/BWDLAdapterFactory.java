// Stand-in for the BWDL SDK's Wi-Fi P2P adapter (not in the first commit): one per device identifier; it reads the
// device's Wi-Fi capabilities and keeps the P2P state and callbacks, but forms no Wi-Fi Direct link in this build.
package com.sdk.bwdl.StateMachine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BWDLAdapterFactory extends BWDLAdapter {
    private static final Map<String, BWDLAdapterFactory> instances = new ConcurrentHashMap<>();

    /** The device's Wi-Fi, as far as P2P needs it. */
    public static final class WifiAdapter {
        private final Context context;

        WifiAdapter(Context context) {
            this.context = context;
        }

        public WifiCapabilities getCapabilities() {
            boolean p2p = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT);
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return new WifiCapabilities(p2p, wifi != null && wifi.is5GHzBandSupported());
        }
    }

    public final WifiAdapter mAdapter;
    public final P2pConnectionState p2pState = new P2pConnectionState();
    public final List<P2pAdapterListener> p2pCallbacks = new CopyOnWriteArrayList<>();

    private BWDLAdapterFactory(Context context) {
        this.mAdapter = new WifiAdapter(context);
    }

    public static BWDLAdapterFactory getInstance(Context context, String identifier) {
        return instances.computeIfAbsent(String.valueOf(identifier), key -> new BWDLAdapterFactory(context));
    }

    public static BWDLAdapterFactory create(Context context, ControlLinkProperty.DeviceInfo deviceInfo) {
        return getInstance(context, deviceInfo == null ? null : deviceInfo.identifier);
    }
}
