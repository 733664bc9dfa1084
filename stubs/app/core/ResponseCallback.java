// Stand-in for the callback of TTNet's lite-QUIC client (TTNet's QUIC client is not published): a failure, body
// bytes as they arrive, and the end of the response, each with the addresses tried.
package app.core;

import java.io.IOException;
import java.util.List;

public interface ResponseCallback {
    void onError(IOException error, List<String> resolvedIps);

    void writeBody(int offset, byte[] data, int length);

    void onResponseComplete(List<String> resolvedIps);
}
