/*
 * Declares the steps of one HTTP exchange on a connection: write the request, open a body sink,
 * flush or finish, read response headers, then open the response body, plus cancel and flow-window
 * hooks.
 */
package app.core;

import java.net.ProtocolException;

import okio.Sink;

public interface HttpCodec {
    void finishRequest();

    void flushRequest();

    void cancel();

    Sink openSink(Request4 request, long contentLength);

    void writeRequest(Request4 request) throws PreemptException;

    ResponseBuilder readResponseHeaders(boolean expectContinue) throws StreamResetException, ProtocolException;

    ResponseSource openResponseBody(Response4 response);

    long bytesRemaining();

    void setWindow(long size, long count);
}
