/*
 * enabled is volatile and starts false; isEnabled reads it on every call, so a write from another
 * thread is seen at the next check.
 */
package support;

/**
 * The lite editor's switch for its own software encoder (Vc0), the last fallback of
 * VECompileSetting.loadSettings. No local or server setting names it in this app, so it is off.
 */
public final class Vc0EncodeSwitch {
    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
