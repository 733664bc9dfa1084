/*
 * One shared instance with two jobs. startRoute returns a fresh random UUID string and ignores the
 * url. reportPageJump sends one router_page_jump event through the configured reporter, reading
 * the config once into a local so the checks and the send use the same config.
 */
package com.bytedance.router.monitor;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports each page that opens, and whether the router opened it, through the reporter of the
 * page monitor's config. Nothing is reported while the monitor is unset or disabled.
 */
public final class RouterMonitor {
    public static final RouterMonitor INSTANCE = new RouterMonitor();

    private RouterMonitor() {
    }

    /**
     * A new id for a route that starts opening the URL; the route intent carries it.
     */
    public final String startRoute(String url) {
        return UUID.randomUUID().toString();
    }

    public final void reportPageJump(String pageName, boolean fromRouter, String routeHostPath) {
        RouterPageMonitor.RouterPageConfig config = RouterPageMonitor.routerPageConfig;
        if (config == null || !config.getEnable() || config.getReporter() == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("page_name", pageName);
            params.put("is_router_jump", fromRouter ? 1 : 0);
            // A null route path is sent as an empty string. is_router_jump is 1 for a
            // router-opened page and 0 otherwise.
            params.put("route_host_path", routeHostPath == null ? "" : routeHostPath);
        } catch (JSONException ignored) {
        }
        config.getReporter().onEvent("router_page_jump", params);
    }
}
