/*
 * Supplies a map of string parameters as name-value pairs.
 */
package app.core;

import java.util.Map;

public interface ParamProvider {
    Map<String, String> getParams();
}
