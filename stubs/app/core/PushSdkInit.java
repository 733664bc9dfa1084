// Stand-in for ByteDance push SDK's entry point: init records the context and the engine config set in
// PushConfigHolder; no push channel (FCM or vendor) is connected in this build.
package app.core;

import android.content.Context;

public final class PushSdkInit {
    private static volatile PushSdkInit instance;

    public final Context context;
    public final PushEngineConfig config;

    private PushSdkInit(Context context, PushEngineConfig config) {
        this.context = context;
        this.config = config;
    }

    /** Throws IllegalStateException until init has run. */
    public static PushSdkInit getInstance() {
        PushSdkInit current = instance;
        if (current == null) {
            throw new IllegalStateException("push sdk not initialized");
        }
        return current;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PushSdkInit(context.getApplicationContext(), PushConfigHolder.store.getConfig());
        }
    }
}
