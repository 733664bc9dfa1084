/*
 * Capability carrying a host, a path and a map of named parameters.
 */
package app.core;

import java.util.Map;

public interface RouteRequest extends Capability {

    String getPath();

    String getHost();

    Map<String, Object> getParams();
}
