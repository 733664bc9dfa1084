// Stand-in for TTNet's URL dispatcher (TTNet is not published): it keeps the host replace map and the server config
// TNC hands it, but it has no dispatch-rule engine, so no URL is dispatched elsewhere.
package com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher;

import java.util.Map;

import org.json.JSONObject;

public final class URLDispatcher {
    private static final URLDispatcher instance = new URLDispatcher();
    public volatile Map<String, String> hostReplaceMap;
    public volatile JSONObject serverConfig;

    public static URLDispatcher inst() {
        return instance;
    }

    public void updateHostReplaceMap(Map<String, String> map) {
        this.hostReplaceMap = map;
    }

    public void onServerConfigChanged(JSONObject config, int source, boolean fromTnc) {
        this.serverConfig = config;
    }

    /** The rewritten URL for the request, or null when no dispatch rule applies. */
    public DispatchResult getDispatchResultForUrl(URLRequest request) {
        return null;
    }
}
