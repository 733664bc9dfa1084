/*
 * Capability carrying a host, a token and a map of named parameters.
 */
package app.core;

import java.util.Map;

public interface TokenRequest extends Capability {

    String getHost();

    String getToken();

    Map<String, Object> getParams();
}
