// Stand-in for ByteDance PIA's global slots: app context, monitor, network, settings, listeners and task runner the engine reads.
package X;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PiaGlobals {
    public static Context context;
    public static DefaultMonitor monitor;
    public static NetworkProvider network;
    public static PiaSettings settings;
    public static TaskRunner<?> taskRunner;
    public static final List<Object> listeners = new CopyOnWriteArrayList<>();

    private PiaGlobals() {
    }

    public static void init(Context context) {
        PiaGlobals.context = context;
    }

    public static void setup(PiaSettings settings) {
        PiaGlobals.settings = settings;
    }
}
