/*
 * The network operations the preloader needs. Both get and post take a URL, a header map and a
 * JsonResponseCallback; post also takes a JSON body and an int type. getHeaders returns the header
 * map for a URL.
 */
package app.core;

import java.util.Map;

import org.json.JSONObject;

/**
 * The network client the player's preloader and config use for its own requests.
 */
public interface PreloadNetClient {
    void cancel();

    void getHost();

    void attachListener(String key, NetListener listener);

    Map<String, String> getHeaders(String url);

    void get(String url, Map<String, String> headers, JsonResponseCallback callback);

    void post(String url, Map<String, String> headers, JSONObject body, int type, JsonResponseCallback callback);

    Object getConfig();
}
