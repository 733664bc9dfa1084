/*
 * Writes the account's SIM region under "sim_region", or an empty string when the callback holds
 * no SimInfo2, and reports success.
 */
package app.core;

import org.json.JSONObject;

public final class SimRegionProvider extends JsonConfigItem {
    public final AccountCallback appConfig;

    public SimRegionProvider(AccountCallback appConfig) {
        super(true, false);
        this.appConfig = appConfig;
    }

    @Override
    public final boolean applyJson(JSONObject result) {
        SimInfo2 simInfo = appConfig.simInfo;
        JsonUtil.put("sim_region", simInfo != null ? simInfo.getRegion() : "", result);
        return true;
    }
}
