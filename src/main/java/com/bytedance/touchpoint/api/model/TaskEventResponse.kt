/*
 * Gson-mapped reply to a task event, with status, progress, display data and touch points.
 */
package com.bytedance.touchpoint.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so the class can be built without arguments. touchPoints starts as a
 * new empty mutable list but stays nullable, so an explicit JSON null still gives null.
 */
data class TaskEventResponse(
    @SerializedName("status_code") val statusCode: Int = 0,
    @SerializedName("status_msg") val statusMsg: String = "",
    @SerializedName("report_instruction") var reportInstruction: ReportInstruction? = null,
    @SerializedName("status") val status: Status? = null,
    @SerializedName("progress_info") var progressInfo: ProgressInfo? = null,
    @SerializedName("display_info") var displayInfo: DisplayInfo? = null,
    @SerializedName("touch_points") val touchPoints: MutableList<TouchPoint>? = mutableListOf(),
)
