/*
 * Capability describing an HTTP request: URL, method, raw body and single-valued headers.
 */
package app.core;

import java.util.Map;

public interface HttpRequestSimple extends Capability {

    byte[] getBody();

    Map<String, String> getHeaders();

    String getUrl();

    String method();
}
