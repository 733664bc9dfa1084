/*
 * Mutable holder for a status code, a message, an HttpUrl and a URL string.
 */
package app.core;

import okhttp3.HttpUrl;

public final class ResponseInfo {
    public int statusCode;
    public String message;
    public HttpUrl response;
    public String url;
}
