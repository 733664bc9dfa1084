/*
 * Network client that performs no requests: get and post never invoke their callbacks, attached
 * listeners are dropped, and getConfig returns null.
 */
package app.core;

public final class EmptyNetClient implements PreloadNetClient {
    public static final EmptyNetClient INSTANCE = new EmptyNetClient();

    @Override
    public void cancel() {
    }

    @Override
    public void getHost() {
    }

    @Override
    public void attachListener(java.lang.String key, NetListener listener) {
    }

    @Override
    public java.util.Map<String, String> getHeaders(java.lang.String url) {
        // A new empty map on each call, so callers may add headers without touching shared state.
        return new java.util.LinkedHashMap();
    }

    @Override
    public void get(java.lang.String url, java.util.Map<String, String> headers, JsonResponseCallback callback) {
    }

    @Override
    public void post(java.lang.String url, java.util.Map<String, String> headers, org.json.JSONObject body, int type, JsonResponseCallback callback) {
    }

    @Override
    public Object getConfig() {
        return null;
    }
}
