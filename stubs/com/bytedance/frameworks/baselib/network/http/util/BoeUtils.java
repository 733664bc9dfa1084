// Stand-in for TTNet's BOE (offline test environment) switch (TTNet is not published): the app never runs against
// BOE, so a new server config changes nothing here.
package com.bytedance.frameworks.baselib.network.http.util;

import org.json.JSONObject;

public final class BoeUtils {
    private BoeUtils() {
    }

    public static void onServerConfigChanged(JSONObject config) {
    }
}
