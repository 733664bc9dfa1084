/*
 * Capability describing an HTTP request whose headers map each name to several values.
 */
package app.core;

import java.util.List;
import java.util.Map;

public interface HttpRequestSpec extends Capability {

    byte[] getBody();

    Map<String, List<String>> getHeaders();

    String getUrl();

    String method();
}
