// Stand-in for TTNet's init status: 1 once NetworkInitializer has run tryInitTTNet.
package app.core;

public final class TtnetStatus {
    public static volatile int status;

    public static boolean isEnabled() {
        return status == 1;
    }
}
