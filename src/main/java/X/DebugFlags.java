/*
 * Reads the debuggable flag from AppContextManager on every call. The scoped overload gives every
 * scope the same answer.
 */
package X;

import app.core.AppContextManager;

/** Whether this is a debuggable build (the app config's debug flag). */
public final class DebugFlags {
    private DebugFlags() {
    }

    public static boolean isEnabled() {
        return AppContextManager.debuggable;
    }

    /** Whether a trace scope's sections are recorded: in a debuggable build. */
    public static boolean isEnabled(Object scope) {
        return isEnabled();
    }
}
