package app.core;

/**
 * A callback of the image monitor (ImageMonitorReporter.monitors).
 */
public interface MonitorCallback {
}
