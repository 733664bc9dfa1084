/*
 * Holds one shared NetworkStateMonitor, created when the class is initialised.
 */
package app.core;

public final class ConfigHolder3 {
    public static final NetworkStateMonitor store = new NetworkStateMonitor();
}
