/*
 * OkHttp event listener that stamps wall-clock times into a shared ConnectTiming object as a call
 * moves through its events.
 */
package app.core;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Protocol;

public final class TimingEventListener extends EventListener {
    public TimingEventListener(ConnectTiming stats) {
        this.stats = stats;
    }

    public final ConnectTiming stats;

    /**
     * Each event overwrites the field it sets, so when one call reports an event twice only the
     * later time remains.
     */
    @Override
    public final void callStart(Call call) {
        stats.connectStart = System.currentTimeMillis();
    }

    @Override
    public final void callFailed(Call call, IOException ioe) {
        ConnectTiming stats = this.stats;
        long currentTimeMillis = System.currentTimeMillis();
    }

    @Override
    public final void callEnd(Call call) {
        if (call != null) {
            call.request();
        }
    }

    @Override
    public final void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        if (call != null && call.request() != null) {
            HttpUrl url = call.request().url();
        }
    }

    /**
     * OkHttp can fire connectStart once per route attempt, and each attempt overwrites the stamp.
     */
    @Override
    public final void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        stats.callStart = System.currentTimeMillis();
    }

    /**
     * connectionAcquired also fires for pooled connections, so connectEnd is set even when no
     * connect took place and the connect events never fired.
     */
    @Override
    public final void connectionAcquired(Call call, Connection connection) {
        stats.connectEnd = System.currentTimeMillis();
        if (call != null && call.request() != null) {
            HttpUrl url = call.request().url();
        }
    }
}
