package X;

import app.core.AppContextManager;

/** Whether this is a debuggable build (the app config's debug flag). */
public final class DebugFlags {
    private DebugFlags() {
    }

    public static boolean isEnabled() {
        return AppContextManager.debuggable;
    }
}
