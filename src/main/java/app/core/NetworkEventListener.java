package app.core;

import java.io.IOException;
import java.util.List;

/**
 * All callbacks are empty, so subclasses override only what they need. The QUIC start and end
 * callbacks fire around every execute, failures included.
 */
public class NetworkEventListener extends EventSource3 {
    public void onDnsResolved(ConnectionPool2 call, Request4 request, List<String> list, ConnectionMetrics metrics) {
    }

    public void onConnectFailed(ConnectionPool2 call, Request4 request, IOException iOException, List<String> list, boolean z, ConnectionMetrics metrics) {
    }

    public void onRequestFailed(Request4 request, ConnectRaceStrategy strategy, IOException iOException) {
    }

    public void onQuicRequestEnd(ConnectionPool2 call, Request4 request, ResponseData quicRequest) {
    }

    public void onQuicRequestStart(ConnectionPool2 call, Request4 request, ResponseData quicRequest) {
    }
}
