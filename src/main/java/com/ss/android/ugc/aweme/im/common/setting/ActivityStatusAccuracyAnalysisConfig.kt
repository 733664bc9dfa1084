/*
 * Gson-mapped settings that switch activity-status accuracy analysis on and list its polling
 * configs, defaulting to disabled with no configs.
 */
package com.ss.android.ugc.aweme.im.common.setting

import com.google.gson.annotations.SerializedName as JsonFieldName

data class ActivityStatusAccuracyAnalysisConfig(
    @JsonFieldName("enable")
    val enable: Boolean = false,

    @JsonFieldName("activity_status_accuracy_polling_config_list")
    val activityStatusAccuracyPollingConfigList: List<ActivityStatusAccuracyPollingConfig> = emptyList()
)
