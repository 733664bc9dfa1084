// Stand-in for TTNet's lite QUIC request-log callback type: the reporter handed to NetSettings.init.
package app.core;

public interface RequestLogReporter {
}
