/*
 * A process-wide switch, read through isProxyEnabled.
 */
package app.core;

/**
 * Whether main-looper printers go through MainLooperPrinterProxy. Off until something switches it on.
 */
public final class LooperPrinterConfig {
    /**
     * Volatile so a switch made on one thread is seen on the looper thread.
     */
    public static volatile boolean proxyEnabled;

    public static boolean isProxyEnabled() {
        return proxyEnabled;
    }
}
