/*
 * Declares no members, so any MonitorHook methods it offers come from interface defaults.
 */
package app.core;

public final class EmptyMonitorHook implements MonitorHook {
}
