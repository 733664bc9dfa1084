// Stand-in for TTNet's HTTP status exception: a request failure carrying the TTNet status code.
package app.core;

import java.io.IOException;

public class HttpStatusException extends IOException {
    public final int statusCode;

    public HttpStatusException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
