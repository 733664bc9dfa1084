package app.core;

/**
 * A failed request of an HttpTransport; statusCode is the HTTP status, or 0 when no response came.
 */
public class NetworkException2 extends Exception {
    public final int statusCode;

    public NetworkException2(int statusCode) {
        super("status " + statusCode);
        this.statusCode = statusCode;
    }
}
