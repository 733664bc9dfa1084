/*
 * Forwards both tracking calls to AppLogEventLogger unchanged: JSON params go to onEventV3 and
 * string maps go to onEvent.
 */
package com.ss.android.ugc.aweme;

import X.AppLogEventLogger;

import com.tiktok.ttf.track.IPaasEventTrack;

import java.util.Map;

import org.json.JSONObject;

public final class PaasEventTrackImpl implements IPaasEventTrack {
    @Override
    public final void onEventV3(String event, JSONObject params) {
        AppLogEventLogger.onEventV3(event, params);
    }

    @Override
    public final void trackPaasEvent(String event, Map<String, String> params) {
        AppLogEventLogger.onEvent(event, params);
    }
}
