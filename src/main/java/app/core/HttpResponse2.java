package app.core;

import java.util.Map;

/**
 * Holds the status code, headers and body of one HTTP reply.
 */
public final class HttpResponse2 {
    public final int statusCode;
    public Map<String, String> headers;
    public final byte[] body;

    public HttpResponse2(int code, Map<String, String> map, byte[] data) {
        this.statusCode = code;
        this.headers = map;
        this.body = data;
    }

    /**
     * headers stays null with this constructor, so readers must allow for that.
     */
    public HttpResponse2(byte[] data, int code) {
        this.statusCode = code;
        this.body = data;
    }
}
