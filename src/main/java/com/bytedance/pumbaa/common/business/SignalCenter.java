/*
 * Static lookup over a concurrent map. getSignalValue returns null for an unknown name, and a null
 * name throws because ConcurrentHashMap rejects null keys.
 */
package com.bytedance.pumbaa.common.business;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named values (app version, version code, ...) the Pumbaa services attach to their reports.
 */
public final class SignalCenter {
    private static final Map<String, Object> signals = new ConcurrentHashMap<>();

    private SignalCenter() {
    }

    public static Object getSignalValue(String name) {
        return signals.get(name);
    }
}
