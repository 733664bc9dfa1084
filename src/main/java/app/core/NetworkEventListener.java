/*
 * Extends OkHttp's EventListener with QUIC-specific hooks whose default bodies do nothing, so
 * subclasses override only the events they need.
 */
package app.core;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Request;

public class NetworkEventListener extends EventListener {
    public void onDnsResolved(Call call, Request request, List<String> list, QuicResult metrics) {
    }

    public void onConnectFailed(Call call, Request request, IOException iOException, List<String> list, boolean z, QuicResult metrics) {
    }

    public void onRequestFailed(Request request, ConnectRaceStrategy strategy, IOException iOException) {
    }

    /**
     * NetworkInterceptor calls this from a finally block, so it fires after failed executions too.
     */
    public void onQuicRequestEnd(Call call, Request request, ResponseData quicRequest) {
    }

    public void onQuicRequestStart(Call call, Request request, ResponseData quicRequest) {
    }
}
