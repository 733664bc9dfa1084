/*
 * Keeps the last mobile data network type in one process-wide instance. start registers a
 * telephony listener whose callbacks overwrite networkType and set hasNetworkType, and
 * getNetworkType returns whatever was stored last.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * From API 29 TelephonyManager.getNetworkType needs READ_PHONE_STATE, so the mobile network type is
 * followed instead through data-connection changes, which need no permission. Until the first change
 * arrives the type is -1 and hasNetworkType is false.
 */
public final class NetworkTypeMonitor {
    public static final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Static, and set by the first callback; nothing here clears it.
     */
    public static volatile boolean hasNetworkType;
    private static final NetworkTypeMonitor INSTANCE = new NetworkTypeMonitor();

    /**
     * Holds a TelephonyManager network type constant. It is volatile because the main thread
     * writes it and any thread may read it.
     */
    private volatile int networkType = -1;

    public static NetworkTypeMonitor getInstance() {
        return INSTANCE;
    }

    public int getNetworkType() {
        return networkType;
    }

    /** Listens on the main looper; a device without telephony leaves the type at -1. */
    public void start() {
        // Built on the main looper because a PhoneStateListener made without an executor calls
        // back on the looper of the thread that created it; every start call registers one more
        // listener.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                TelephonyManager tm = (TelephonyManager) AppContextManager.application.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm == null) {
                    return;
                }
                tm.listen(new PhoneStateListener() {
                    @Override
                    public void onDataConnectionStateChanged(int state, int type) {
                        networkType = type;
                        hasNetworkType = true;
                    }
                }, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
