/*
 * Sends the report as a JSON string under the event name ttnet_insec_rect; nothing is sent when
 * the app config or its provider is absent.
 */
package app.core;

import com.bytedance.frameworks.baselib.network.http.cronet.ICronetAppProvider;

import org.json.JSONObject;

/**
 * Forwards insecure request reports to the Cronet app provider as an app monitor event.
 */
public final class InsecRectReporter extends NetworkEventListener {

    @Override
    public final void reportInsecRect(NetworkRequestInfo request, JSONObject jSONObject) {
        CronetConfig config = NetworkStackState.appConfig;
        if (config != null) {
            final String jSONObject2 = jSONObject.toString();
            // config is cast to AppConfig, which throws ClassCastException if another CronetConfig
            // type is installed.
            final ICronetAppProvider iCronetAppProvider = ((AppConfig) config).cronetProvider;
            if (iCronetAppProvider != null) {
                final String str = "ttnet_insec_rect";
                iCronetAppProvider.sendAppMonitorEvent(jSONObject2, str);
            }
        }
    }
}
