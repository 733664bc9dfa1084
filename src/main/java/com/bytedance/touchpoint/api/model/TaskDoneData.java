/*
 * Carries the payload of a task-completion reply, mapped by Gson from snake_case keys. Boxed
 * Integer fields stay null when their key is absent, while the primitive booleans fall back to
 * false, so readers must null-check the Integers.
 */
package com.bytedance.touchpoint.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TaskDoneData {
    @SerializedName("anti_cheating_block_type")
    public Integer antiCheatingBlockType;
    @SerializedName("balance")
    public Balance balance;
    @SerializedName("inapp_push")
    public InAppPush inAppPush;
    @SerializedName("mact_no_claimable")
    public boolean mactNoClaimable;
    @SerializedName("pet_health_status")
    public Integer petHealthStatus;
    @SerializedName("refresh_touchpoint")
    public boolean refreshTouchPoint;
    @SerializedName("round_time")
    public Integer roundTime;
    @SerializedName("task_done_response_data")
    public RoundTimeDoneData roundTimeDoneData;
    @SerializedName("touchpoint_datas")
    public List<TouchPoint> touchPointData;
    @SerializedName("watch_time")
    public Integer watchTime;
}
