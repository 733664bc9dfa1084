/*
 * Fills device identifiers into the JSON. prepare removes the four identifier keys. applyJson
 * writes install_id, ssid and bd_did from the account's SharedPreferences, plus device_id from the
 * DeviceInfoProvider registered for the account's app id.
 */
package app.core;

import android.content.SharedPreferences;

import org.json.JSONObject;

public final class DeviceIdProvider extends JsonConfigItem {
    public final AccountCallback appConfig;
    public final PrefsProvider prefsProvider;

    public DeviceIdProvider(AccountCallback appConfig, PrefsProvider prefsProvider) {
        this.appConfig = appConfig;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public final void prepare(JSONObject jsonObject) {
        // Clears earlier identifier values before applyJson writes the current ones.
        jsonObject.remove("bd_did");
        jsonObject.remove("install_id");
        jsonObject.remove("ssid");
        jsonObject.remove("device_id");
    }

    @Override
    public final boolean applyJson(JSONObject result) {
        SharedPreferences preferences = prefsProvider.getPreferences(appConfig);
        // The account's app id, converted to a string, is the tag under which the registry is
        // searched.
        DeviceInfoProvider deviceInfoProvider = TaggedServiceRegistry.get(DeviceInfoProvider.class, String.valueOf(appConfig.appId));
        String deviceId = deviceInfoProvider.getDeviceId();

        String bdDid = preferences.getString("bd_did", null);
        String installId = preferences.getString("install_id", null);
        String ssid = preferences.getString("ssid", null);


        JsonUtil.put("install_id", installId, result);
        JsonUtil.put("device_id", deviceId, result);
        JsonUtil.put("ssid", ssid, result);
        JsonUtil.put("bd_did", bdDid, result);
        return true;
    }
}
