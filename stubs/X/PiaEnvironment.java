// Stand-in for ByteDance PIA's environment: holds the application context the engine runs in.
package X;

import android.content.Context;

public final class PiaEnvironment {
    public static Context context;

    private PiaEnvironment() {
    }

    public static void init(Context context) {
        PiaEnvironment.context = context;
    }
}
