// Stand-in for Cronet's NetworkException (the QUIC/Cronet engine of TTNet's OkHttp fork is not published): a failed
// network operation of the engine.
package app.core;

import java.io.IOException;

public class NetworkException extends IOException {
    /**
     * No error code here, unlike Cronet's getErrorCode.
     */
    public NetworkException(String message) {
        super(message);
    }
}
