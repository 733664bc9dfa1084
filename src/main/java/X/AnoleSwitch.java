/*
 * Reads AppContextManager.debuggable on every call; nothing here caches it.
 */
package X;

import app.core.AppContextManager;

/**
 * Whether the Anole local-test tool is on: like the other local-test tools, only in a debuggable
 * build.
 */
public final class AnoleSwitch {
    private AnoleSwitch() {
    }

    public static boolean isEnabled() {
        return AppContextManager.debuggable;
    }
}
