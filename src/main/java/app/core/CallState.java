/*
 * Per-request callback handed to the QUIC client. It bundles the event listener, the call and its
 * request with a flag that the interceptor sets once a response has been built.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Request;

public final class CallState implements QuicRequestCallback {
    public final NetworkEventListener listener;
    public final Call call;
    public final Request request;
    public final AtomicBoolean executed = new AtomicBoolean(false);

    public CallState(NetworkEventListener eventListener, Call call, Request request) {
        this.listener = eventListener;
        this.call = call;
        this.request = request;
    }
}
