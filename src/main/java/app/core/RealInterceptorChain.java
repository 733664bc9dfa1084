/*
 * Chain that walks an ordered interceptor list by position. Each proceed call builds the next
 * chain at index + 1 with the same call, listener and timeouts, runs the interceptor at the
 * current index with it, and checks the result. Timeout setters never change a chain; they return
 * a copy at the same index. When the call is a RealCall, REQUEST and RESPONSE timing events are
 * recorded around each interceptor on its allocation.
 */
package app.core;

import java.util.List;
import java.util.concurrent.TimeUnit;

import util.Util;

public final class RealInterceptorChain implements Chain {
    public final List<Interceptor> interceptors;
    public final Request4 request;
    public final ConnectionPool2 call;
    public final ConnectionInfo connection;
    public final int index;
    public final NetworkEventListener listener;
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;
    /**
     * Counts proceed calls made on this chain. The parent reads it to insist that an interceptor
     * proceeds exactly once.
     */
    public int callCount;

    public RealInterceptorChain(List<Interceptor> interceptors, int index, Request4 request, ConnectionPool2 call, ConnectionInfo connection, NetworkEventListener eventListener, int connectTimeout, int readTimeout, int writeTimeout) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.call = call;
        this.connection = connection;
        this.listener = eventListener;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    @Override
    public final int readTimeoutMillis() {
        return this.readTimeout;
    }

    @Override
    public final int writeTimeoutMillis() {
        return this.writeTimeout;
    }

    @Override
    public final Connection getConnection() {
        // Always null; the connection is reached through the public connection field.
        return null;
    }

    @Override
    public final ConnectionPool2 call() {
        return this.call;
    }

    @Override
    public final int connectTimeoutMillis() {
        return this.connectTimeout;
    }

    @Override
    public final Request4 request() {
        return this.request;
    }

    @Override
    public final Response proceed(Request4 request) {
        // Reuses this chain's connection.
        return this.proceed(request, this.connection);
    }

    @Override
    public final Chain withConnectTimeout(int i, TimeUnit timeUnit) {
        // Util.checkDuration converts the value to milliseconds. The index is kept, so the copy
        // proceeds from the same interceptor.
        int millis = Util.checkDuration(timeUnit, i);
        return new RealInterceptorChain(this.interceptors, this.index, this.request, this.call, this.connection, this.listener, millis, this.readTimeout, this.writeTimeout);
    }

    @Override
    public final Chain withReadTimeout(int i, TimeUnit timeUnit) {
        int millis = Util.checkDuration(timeUnit, i);
        return new RealInterceptorChain(this.interceptors, this.index, this.request, this.call, this.connection, this.listener, this.connectTimeout, millis, this.writeTimeout);
    }

    @Override
    public final Chain withWriteTimeout(int i, TimeUnit timeUnit) {
        int millis = Util.checkDuration(timeUnit, i);
        return new RealInterceptorChain(this.interceptors, this.index, this.request, this.call, this.connection, this.listener, this.connectTimeout, this.readTimeout, millis);
    }

    public final Response proceed(Request4 request, ConnectionInfo connection) {
        // Reaching the end means the last interceptor called proceed, which leaves no further
        // step, so an AssertionError is thrown.
        if (this.index >= this.interceptors.size()) {
            throw new AssertionError();
        } else {
            ++this.callCount;
            RealInterceptorChain chain = new RealInterceptorChain(this.interceptors, this.index + 1, request, this.call, connection, this.listener, this.connectTimeout, this.readTimeout, this.writeTimeout);
            Interceptor interceptor = this.interceptors.get(this.index);
            ConnectionPool2 rc = this.call;
            // Timing events nest. Before interceptor n runs, n-1's REQUEST event ends and n's
            // begins; after it returns, n's RESPONSE event ends and n-1's begins. For example, at
            // index 2 interceptor 1 is paused while 2 runs. Index 0 has no predecessor to touch.
            if (rc instanceof RealCall) {
                final int i10 = this.index;
                if (i10 > 0) {
                    final Interceptor previous = this.interceptors.get(i10 - 1);
                    ((RealCall) rc).allocation.recordEventEnd(previous, HttpMessageType.REQUEST, TransportType.QUIC);
                }
                ((RealCall) this.call).allocation.recordEventStart(interceptor, HttpMessageType.REQUEST, TransportType.QUIC);
            }
            Response response = interceptor.intercept(chain);
            ConnectionPool2 rc2 = this.call;
            if (rc2 instanceof RealCall) {
                ((RealCall) rc2).allocation.recordEventEnd(interceptor, HttpMessageType.RESPONSE, TransportType.QUIC);
                final int i11 = this.index;
                if (i11 > 0) {
                    final Interceptor previous = this.interceptors.get(i11 - 1);
                    ((RealCall) this.call).allocation.recordEventStart(previous, HttpMessageType.RESPONSE, TransportType.QUIC);
                }
            }
            // With a connection and an interceptor that is not the last, the next chain must have
            // proceeded exactly once; zero or two calls throw IllegalStateException. A null
            // response or a null body also throws.
            if (connection != null && this.index + 1 < this.interceptors.size() && chain.callCount != 1) {
                interceptor.toString();
                throw new IllegalStateException("");
            } else if (response == null) {
                interceptor.toString();
                throw new NullPointerException("");
            } else if (response.body == null) {
                interceptor.toString();
                throw new IllegalStateException("");
            } else {
                return response;
            }
        }
    }
}
