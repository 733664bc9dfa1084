package app.core;

/**
 * A filter over the image monitor's events (ImageMonitorReporter.filters).
 */
public interface MonitorFilter {
}
