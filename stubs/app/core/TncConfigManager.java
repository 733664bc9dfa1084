// Stand-in for TTNet's TNC (server-pushed network config) manager of the main process: one per process; no TNC
// server is reached here.
package app.core;

import android.content.Context;

public final class TncConfigManager {
    private static volatile TncConfigManager instance;
    public final Context context;

    private TncConfigManager(Context context) {
        this.context = context;
    }

    public static TncConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TncConfigManager.class) {
                if (instance == null) {
                    instance = new TncConfigManager(context);
                }
            }
        }
        return instance;
    }
}
