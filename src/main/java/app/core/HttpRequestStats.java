/*
 * Adds an HTTP/2 error code and a reset code that defaults to -1.
 */
package app.core;

public final class HttpRequestStats extends RedirectStep {
    public int http2ErrorCode;
    public int resetErrorCode = -1;
}
