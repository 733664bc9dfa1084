/*
 * Wraps a task-completion reply: status code, error number and tips, with the payload in data.
 */
package com.bytedance.touchpoint.api.model;

import com.google.gson.annotations.SerializedName;

public final class TaskDoneReponse {
    @SerializedName("status_code")
    public int statusCode;
    @SerializedName("data")
    public TaskDoneData data;
    @SerializedName("err_no")
    public int errNo;
    @SerializedName("err_tips")
    public String errorTips;

    /**
     * Tips start empty, so an absent err_tips key never leaves the field null.
     */
    public TaskDoneReponse() {
        this.errorTips = "";
    }
}
