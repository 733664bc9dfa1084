/*
 * Offers two ways to log a named event: with JSON params or with string-map params.
 */
package com.tiktok.ttf.track;

import org.json.JSONObject;

import java.util.Map;

public interface IPaasEventTrack {
    void onEventV3(String event, JSONObject params);

    void trackPaasEvent(String event, Map<String, String> params);
}
