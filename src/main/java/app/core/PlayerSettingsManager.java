/*
 * Routes events to every registered sink unless an interceptor rejects them, and buffers the
 * newest events while the enabled flag is false. logEvent and logCustomEvent turn their arguments
 * into a parameter map, wrap it in a ChannelEvent with a fixed type code, and hand it to
 * dispatchEvent.
 */
package app.core;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Coordinates event sinks and interceptors.
 */
public final class PlayerSettingsManager  {

    public final Map<String, EventSink2> sinks = new ConcurrentHashMap<>();
    public final List<EventInterceptor> interceptors = new CopyOnWriteArrayList<>();
    /**
     * Starts false, so events are queued until something sets it.
     */
    public final AtomicBoolean enabled = new AtomicBoolean(false);
    /**
     * LinkedList is not thread-safe; every access to it in dispatchEvent is synchronized on this
     * queue.
     */
    public final Queue<ChannelEvent> pendingEvents = new LinkedList<>();
    public ResultHolder overrideProvider;
    public Application application;

    public PlayerSettingsManager() {
        // The internal sink only goes into a temporary list that is not kept
        new ArrayList<>().add(new InternalSink());
    }

    public final void setOverrideProvider( ResultHolder provider) {
        this.overrideProvider = provider;
        for (var ignored: sinks.values()) {
        }
    }

    /** 记录事件 */
    public final void logEvent(String category, String label, String refer, Long duration, Long value, JSONObject extraJson) {
        // Null arguments are left out, so the map holds only the fields that were supplied.
        Map<String, Object> params = new HashMap<>();
        if (category != null) params.put("category", category);
        if (refer != null) params.put("label", refer);
        if (duration != null) params.put("value", duration);
        if (value != null) params.put("ext_value", value);
        if (extraJson != null) params.put("ext_json", extraJson);

        dispatchEvent(new ChannelEvent(8, label,  params));
    }

    /** 按参数表记录事件 */
    public final void logCustomEvent(String logType, Map<String, Object> jsonObject) {
        // Copies the caller's entries into a fresh map, so later changes to the caller's map do
        // not alter the queued event. The values themselves are shared, not copied.
        Map<String, Object> params = new HashMap<>();
        if (jsonObject != null) {
            var entrySet = jsonObject.entrySet();
            if (entrySet != null) {
                for (var entry : entrySet) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }

        dispatchEvent(new ChannelEvent(16, logType, params));
    }

    public final void dispatchEvent( ChannelEvent event) {
        synchronized (pendingEvents) {
            // 未启用时缓存事件，最多保留 50 条
            if (!enabled.get()) {
                pendingEvents.offer(event);
                // Drops the oldest event once the size passes 50: the 51st buffered event evicts
                // the first, keeping the newest 50.
                if (pendingEvents.size() > 50) {
                    pendingEvents.poll();
                }
                return;
            }
        }

        // 检查全局拦截器
        for (var interceptor : interceptors) {
            // A single false from any interceptor's accept stops delivery to every sink.
            if (!interceptor.accept(event)) {
                return; // 事件被拦截
            }
        }

        // 遍历所有 sinks
        for (var sink : sinks.values()) {
            // 按 applog 通道检查拦截器
            boolean accept = true;
            // acceptFor is asked with the same event and "applog" for every sink, so the sink
            // itself never changes the inputs to this check.
            for (var interceptor : interceptors) {
                if (!interceptor.acceptFor(event, "applog")) {
                    accept = false;
                    break;
                }
            }
            if (accept) {
                sink.handle(event);
            }
        }
    }
}
