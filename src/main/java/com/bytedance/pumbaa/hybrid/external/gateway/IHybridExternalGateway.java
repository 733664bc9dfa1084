package com.bytedance.pumbaa.hybrid.external.gateway;

import X.GatewayConfig;

import java.util.Map;

import org.json.JSONObject;

/**
 * Used by the SDK to call external methods like settings/monitor/tracing etc.
 */
public interface IHybridExternalGateway {

    /**
     * Get gateway config
     */
    GatewayConfig getConfig();

    /**
     * Get a setting value
     */
    <T> T getSettingValue(String key, Class<T> type, T defValue);

    /**
     * The shown implementation ignores params and only flushes the event monitor.
     */
    void flushEvents(JSONObject params);

    void trackEvent(String eventName, Map<String, String> params);

    void trackEventWithExtras(String eventName, Map<String, String> params,
                              JSONObject attachments);

    /**
     * Implementations may add entries to attributes, so pass a mutable map.
     */
    void ensureNotReachHere(Throwable throwable, String message, Map<String, String> attributes);

    void monitorEvent(String eventName, JSONObject metrics, JSONObject categories, JSONObject extra);
}
