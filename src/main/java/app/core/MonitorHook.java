package app.core;

/**
 * Monitor hook; EmptyMonitorHook is the implementation that watches nothing.
 */
public interface MonitorHook {
}
