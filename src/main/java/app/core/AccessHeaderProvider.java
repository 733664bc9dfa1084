/*
 * Adds the network type name that NetworkStateUtils reports for the stored context to the JSON
 * under "access", always reporting success.
 */
package app.core;

import android.content.Context;

import org.json.JSONObject;

public final class AccessHeaderProvider extends JsonConfigItem {
    public final Context context;

    public AccessHeaderProvider(Context context) {
        super(true, true);
        this.context = context;
    }

    @Override
    public final boolean applyJson(JSONObject result) {
        MonitorJsonUtils.putString("access", NetworkStateUtils.getNetworkTypeName(context), result);
        return true;
    }
}
