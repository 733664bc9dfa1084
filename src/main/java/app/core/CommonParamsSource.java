/*
 * Host-implemented interface that returns the params as a string map and the session id as a
 * string.
 */
package app.core;

import java.util.Map;

/**
 * What the monitor SDK asks the host for on each report: the common request params and the session id.
 */
public interface CommonParamsSource {
    Map<String, String> getCommonParams();

    String getSessionId();
}
