/*
 * Holds app and device details in static fields and turns them into a JSON string through
 * buildJson. Nothing here fills the fields, so callers must set them before building.
 */
package app.core;

import java.util.HashMap;

import org.json.JSONObject;

public final class AppInfo2 {
    public static String appName;
    /**
     * Starts at -1, so JSON built before an id is assigned carries -1.
     */
    public static int appId = -1;
    public static int screenWidth;
    public static int screenHeight;
    public static String deviceId;
    public static String appVersion;
    public static String sdkVersion;
    public static String channel;
    public static String language;

    public static String buildJson() {

        HashMap map = new HashMap();
        map.put("app_id", appId);
        map.put("app_name", appName);

        map.put("screen_width", screenWidth);
        map.put("screen_height", screenHeight);
        // The device id and app version are added only when they are non-null and non-empty, so
        // either key may be absent from the output.
        if (deviceId != null && !deviceId.isEmpty()) {
            map.put("did", deviceId);
        }

        if (appVersion != null && !appVersion.isEmpty()) {
            map.put("app_version", appVersion);
        }

        return new JSONObject(map).toString();
    }
}
