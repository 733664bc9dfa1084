// Stand-in for a response of TTNet's lite-QUIC client (TTNet's QUIC client is not published).
package app.core;

import java.util.List;
import java.util.Map;

public interface NetResponse {
    int statusCode();

    Map<String, List<String>> headers();

    ResponseBody body();
}
