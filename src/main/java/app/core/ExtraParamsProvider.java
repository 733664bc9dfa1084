/*
 * Supplies a map of extra parameters keyed by name.
 */
package app.core;

import java.util.Map;

public interface ExtraParamsProvider {
    Map<String, Object> getExtraParams();
}
