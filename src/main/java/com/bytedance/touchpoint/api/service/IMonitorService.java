package com.bytedance.touchpoint.api.service;

import org.json.JSONObject;

public interface IMonitorService {
    void report(String eventName, JSONObject props);
}
