/*
 * Gson-mapped content of one task event, combining event identity, timing, request id, rules and
 * the user's action.
 */
package com.bytedance.touchpoint.api.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike TaskEvent's map, eventParams here is a single nullable string. Only validRules and
 * reportInstruction are mutable, and userActionContent cannot be null.
 */
data class TaskEventContent(
    @SerializedName("task_event_id")
    val taskEventId: String,
    @SerializedName("task_event_key")
    val taskEventKey: String,
    @SerializedName("biz_time")
    val bizTime: Long,
    @SerializedName("req_id")
    val reqId: String,
    @SerializedName("event_params")
    val eventParams: String?,
    @SerializedName("user_action_type")
    val userActionType: String,
    @SerializedName("valid_rules")
    var validRules: List<ValidRule>?,
    @SerializedName("report_instruction")
    var reportInstruction: ReportInstruction?,
    @SerializedName("user_action_content")
    val userActionContent: UserActionContent,
)
