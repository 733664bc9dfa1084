/*
 * A single-method interface that takes an event name and a JSONObject of properties.
 */
package com.bytedance.touchpoint.api.service;

import org.json.JSONObject;

/**
 * Reports a touch point monitoring event with its properties.
 */
public interface IMonitorService {
    void report(String eventName, JSONObject props);
}
