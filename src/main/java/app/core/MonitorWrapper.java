/*
 * Holds the monitor config it was built with, and the field cannot change after construction.
 */
package app.core;

/**
 * The image monitor's event dispatcher, bound to its config.
 */
public final class MonitorWrapper {
    public final MonitorConfig config;

    public MonitorWrapper(MonitorConfig config) {
        this.config = config;
    }
}
