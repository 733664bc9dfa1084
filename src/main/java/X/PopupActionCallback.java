/*
 * A Runnable that logs one event through AppLogNewUtils.onEventV3, on whatever thread runs it.
 */
package X;

import com.bytedance.pumbaa.hybrid.external.gateway.IHybridExternalGateway;
import com.ss.android.common.lib.AppLogNewUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sends one tracking event of the hybrid SDK to the app log.
 */
public final class PopupActionCallback implements Runnable {
    public final Map<String, String> params;
    public final IHybridExternalGateway gateway;
    public final String eventName;

    public PopupActionCallback(Map<String, String> params, IHybridExternalGateway gateway, String eventName, int kind) {
        this.params = params;
        this.gateway = gateway;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        // new JSONObject(Map) copies the params at run time, so changes made to the map before run
        // are included.
        AppLogNewUtils.onEventV3(eventName, new JSONObject(params));
    }
}
