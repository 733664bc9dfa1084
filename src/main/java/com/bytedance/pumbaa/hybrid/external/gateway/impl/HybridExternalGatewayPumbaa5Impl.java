/*
 * Implements the external gateway by forwarding each call to a service looked up in
 * ServiceRegistry, or, for settings, in ABMockSettingsService. When the backing service is absent,
 * a call returns without doing anything. The two tracking methods post tasks to an EventBatcher
 * rather than tracking directly, and they swallow any throwable so tracking never fails the
 * caller.
 */
package com.bytedance.pumbaa.hybrid.external.gateway.impl;

import kotlin.collections.MapsKt;
import X.GatewayConfig;
import X.ServiceRegistry;
import X.PopupActionCallback;
import kotlin.Lazy;
import kotlin.LazyKt;
import X.EventBatcher;
import X.TrackEventWithExtrasTask;

import com.bytedance.pumbaa.common.impl.settings.ABMockSettingsService;
import com.bytedance.pumbaa.common.interfaces.IEventMonitor;
import com.bytedance.pumbaa.common.interfaces.IExceptionMonitor;
import com.bytedance.pumbaa.hybrid.external.gateway.IHybridExternalGateway;

import java.util.Map;

import kotlin.Pair;

import org.json.JSONObject;

/**
 * Every call is a no-op when its backing service is not registered in ServiceRegistry.
 */
public final class HybridExternalGatewayPumbaa5Impl implements IHybridExternalGateway {
    /**
     * The GatewayConfig is built lazily on the first getConfig call, and that same instance is
     * returned afterwards.
     */
    public final Lazy configHolder = LazyKt.lazy(GatewayConfig::new);
    /**
     * Mutable map that starts with two tags, "tech_end" and "tech_aspect".
     */
    public final Map<String, String> commonTags = MapsKt.mutableMapOf(new Pair<>("tech_end", "mobile"), new Pair<>("tech_aspect", "hybrid"));

    @Override
    public GatewayConfig getConfig() {
        return (GatewayConfig) configHolder.getValue();
    }

    @Override
    public <T> T getSettingValue(String key, Class<T> type, T defValue) {
        var settings = ABMockSettingsService.getInstance();
        return settings != null ? settings.getValue(key, type, defValue) : null;
    }

    @Override
    public void flushEvents(JSONObject params) {
        var eventMonitor = ServiceRegistry.getService(IEventMonitor.class, false);
        if (eventMonitor == null) {
            return;
        }
        eventMonitor.flush();
    }

    @Override
    public void trackEvent(String eventName, Map<String, String> params) {
        // A null params map drops the event before any service lookup.
        if (params == null) {
            return;
        }
        try {
            var eventBatcher = ServiceRegistry.getService(EventBatcher.class, false);
            if (eventBatcher == null) {
                return;
            }
            // The gateway itself is passed into the task along with the params and event name.
            eventBatcher.post(new PopupActionCallback(params, this, eventName, 0));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void trackEventWithExtras(String eventName, Map<String, String> params,
                                     JSONObject attachments) {
        if (params == null) {
            return;
        }
        try {
            var eventBatcher = ServiceRegistry.getService(EventBatcher.class, false);
            if (eventBatcher == null) {
                return;
            }
            eventBatcher.post(new TrackEventWithExtrasTask(eventName, params, this, attachments));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void ensureNotReachHere(Throwable throwable, String message, Map<String, String> params) {
        // Adds the "hybrid" exception type only when the caller set none. params is changed in
        // place, so callers must pass a non-null mutable map.
        if (!params.containsKey("pumbaa_exception_type")) {
            params.put("pumbaa_exception_type", "hybrid");
        }

        var exceptionMonitor = ServiceRegistry.getService(IExceptionMonitor.class, false);
        if (exceptionMonitor == null) {
            return;
        }

        exceptionMonitor.ensureNotReachHere(throwable, message, params);
    }

    @Override
    public void monitorEvent(String eventName, JSONObject metrics, JSONObject categories, JSONObject extra) {
        var eventMonitor = ServiceRegistry.getService(IEventMonitor.class, false);
        if (eventMonitor == null) {
            return;
        }

        eventMonitor.monitorEvent(eventName, metrics, categories, extra);
    }
}
