/*
 * Maps the touch-point query reply: a status code plus task events, dynamic popups and touch
 * points, the last two sharing the TouchPoint type. Each list stays null if its key is missing.
 */
package com.bytedance.touchpoint.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TouchPointsResponse {
    @SerializedName("status_code")
    public int statusCode;
    @SerializedName("task_events")
    public List<TaskEvent> taskEvents;
    @SerializedName("dynamic_popups")
    public List<TouchPoint> dynamicPops;
    @SerializedName("touch_points")
    public List<TouchPoint> touchPoints;
}
