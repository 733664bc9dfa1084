/*
 * One sink method; each event's fields travel as key-value pairs in a JSONObject.
 */
package com.ss.android.ugc.playerkit.simapicommon.reporter;

import org.json.JSONObject;

/**
 * Where the player kit sends its events: an event name and its params.
 */
public interface IEvent {
    void onEvent(String event, JSONObject params);
}
