/*
 * Each call returns a new JSON object filled with device info by the shared manager.
 */
package app.core;

import org.json.JSONObject;

public final class JsonInfoSupplier implements JsonInfoProvider {
    @Override
    public final JSONObject createInfo() {
        JSONObject jSONObject = new JSONObject();
        DeviceInfoManager.getInstance().fill(jSONObject);
        return jSONObject;
    }
}
