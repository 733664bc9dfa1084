/*
 * Sends a prepared JSON monitoring payload, as a string, to the app provider's monitor events
 * under the name "ttok_dns". If the global app config or its provider is not set, the event is
 * dropped without error.
 */
package app.core;

import com.bytedance.frameworks.baselib.network.http.cronet.ICronetAppProvider;

import org.json.JSONObject;

public final class DnsMonitorTask extends ExecutorTask {

    public final JSONObject monitorJson;

    public DnsMonitorTask(JSONObject json) {
        super(null);
        this.monitorJson = json;
    }

    @Override
    public final void run() {
        AppConfig configSource = NetworkStackState.appConfig;
        if (configSource != null) {
            String json = this.monitorJson.toString();
            ICronetAppProvider provider = ((AppConfig) configSource).appProvider;
            if (provider != null) {
                provider.sendAppMonitorEvent(json, "ttok_dns");
            }
        }
    }
}
