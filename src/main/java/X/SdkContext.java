/*
 * One process-wide instance whose monitor slot is volatile, so a monitor the host sets is seen by
 * every thread.
 */
package X;

/** The account SDK's process-wide context: the monitor the host installs (null until it does; no events then). */
public final class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();

    public volatile Object monitor;

    public static SdkContext get() {
        return INSTANCE;
    }
}
