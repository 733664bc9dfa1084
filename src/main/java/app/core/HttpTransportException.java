/*
 * The message is built from the code alone, so 404 gives "status 404" and 0 gives "status 0".
 */
package app.core;

/**
 * A failed request of an HttpTransport; statusCode is the HTTP status, or 0 when no response came.
 */
public class HttpTransportException extends Exception {
    public final int statusCode;

    public HttpTransportException(int statusCode) {
        super("status " + statusCode);
        this.statusCode = statusCode;
    }
}
