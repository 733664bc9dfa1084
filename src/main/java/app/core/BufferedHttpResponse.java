/*
 * Holds the status and body of one HTTP reply, which are final, and a headers map that can be
 * replaced; the two constructors differ in argument order and in whether headers are given.
 */
package app.core;

import java.util.Map;

/**
 * Holds the status code, headers and body of one HTTP reply.
 */
public final class BufferedHttpResponse {
    public final int statusCode;
    public Map<String, String> headers;
    public final byte[] body;

    public BufferedHttpResponse(int code, Map<String, String> map, byte[] data) {
        this.statusCode = code;
        // The map is stored as given rather than copied, so later changes the caller makes to it
        // show through.
        this.headers = map;
        this.body = data;
    }

    /**
     * headers stays null with this constructor, so readers must allow for that.
     */
    public BufferedHttpResponse(byte[] data, int code) {
        this.statusCode = code;
        this.body = data;
    }
}
