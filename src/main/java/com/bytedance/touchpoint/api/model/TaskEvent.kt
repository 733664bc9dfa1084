/*
 * Gson-mapped task event, with its start condition, validity rules, report instruction, custom
 * parameters, status, progress and display data.
 */
package com.bytedance.touchpoint.api.model

import com.google.gson.annotations.SerializedName

/**
 * The last four properties carry no SerializedName, so Gson uses their Kotlin names as JSON keys.
 * isStartedToday is the only non-null property. validRules and validRuleSeconds are separate lists
 * of the same ValidRule type, read from two different keys.
 */
data class TaskEvent(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val taskEventName: String?,
    @SerializedName("user_action_type")
    val userActionType: String?,
    @SerializedName("start_condition")
    val startCondition: StartCondition?,
    @SerializedName("valid_rules")
    var validRules: List<ValidRule>?,
    @SerializedName("valid_rules_seconds")
    var validRuleSeconds: List<ValidRule>?,
    @SerializedName("report_instruction")
    var reportInstruction: ReportInstruction?,
    @SerializedName("event_params")
    var customEventParams: Map<String, String>?,
    @SerializedName("status")
    var status: Status?,
    @SerializedName("progress_info")
    var progressInfo: ProgressInfo?,
    @SerializedName("task_event_key")
    var taskEventKey: String?,
    @SerializedName("display_info")
    var displayInfo: DisplayInfo?,

    var bubbleDurationForAdActual: Int?,
    var bubbleRewardForAdActual: Int?,
    var isStartedToday: Boolean,
    var currentTaskTime: Int?,

    )
