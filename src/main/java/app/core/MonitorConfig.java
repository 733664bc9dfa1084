package app.core;

/**
 * Settings of the image monitor's event dispatcher (ImageMonitorReporter.dispatcher); it starts
 * with none.
 */
public final class MonitorConfig {
}
