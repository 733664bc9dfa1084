// Stand-in for the QUIC connect error of TTNet's QUIC client (not published): an IOException with the QUIC error code.
package app.core;

import java.io.IOException;

public class QuicConnectException extends IOException {
    private final int code;

    public QuicConnectException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int code() {
        return this.code;
    }
}
