package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Callback handed to the QUIC request; executed flips to true once the Response is built.
 */
public final class CallState implements QuicRequestCallback {
    public final NetworkEventListener listener;
    public final ConnectionPool2 call;
    public final Request4 request;
    public final AtomicBoolean executed = new AtomicBoolean(false);

    public CallState(NetworkEventListener eventListener, ConnectionPool2 call, Request4 request) {
        this.listener = eventListener;
        this.call = call;
        this.request = request;
    }
}
