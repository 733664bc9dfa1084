// Stand-in for the TTP sandbox SDK's start parameters: region, user id, device id, launch type, context and extras.
package app.core;

import android.content.Context;

import org.json.JSONObject;

public final class SandboxStartParams {
    public final String region;
    public final String userId;
    public final String deviceId;
    public final String launchType;
    public final Context context;
    public final JSONObject extra;
    public final JSONObject extra2;

    public SandboxStartParams(String region, String userId, String deviceId, String launchType, Context context, JSONObject extra, JSONObject extra2) {
        this.region = region;
        this.userId = userId;
        this.deviceId = deviceId;
        this.launchType = launchType;
        this.context = context;
        this.extra = extra;
        this.extra2 = extra2;
    }
}
