// Stand-in for the coded network error of TTNet's OkHttp fork (the fork is not published): an IOException carrying a
// net error code.
package app.core;

import java.io.IOException;

public class NetCodeException extends IOException {
    private final int code;

    public NetCodeException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
