/*
 * Declares a network client that builds headers for an origin and sends GET and POST requests
 * whose JSON replies come back through a callback. It can also attach a connection listener for an
 * ip or cancel.
 */
package app.core;

import java.util.Map;

import org.json.JSONObject;

public interface NetClient {

    Map<String, String> getHeaders(String origin);

    void get(String host, Map<String, String> headers, JsonResponseCallback callback);

    void post(String host, Map<String, String> headers, JSONObject params, int timeoutMs, JsonResponseCallback callback);

    Object getConfig();

    void attachListener(String ip, ConnectionListener listener);

    void cancel();

    void getHost();
}
