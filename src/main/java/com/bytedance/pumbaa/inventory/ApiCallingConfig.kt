package com.bytedance.pumbaa.inventory

import com.google.gson.annotations.SerializedName
import java.util.Collections

/**
 * API calling collection settings: sampling rates per API and for stacks,
 * report period and extra report fields.
 */
data class ApiCallingConfig(
        @SerializedName("enable")
        val enable: Boolean = false,
        @SerializedName("api_sample")
        val apiSample: Map<String, Double> = Collections.singletonMap("default", 1.0),
        @SerializedName("stack_sample")
        val stackSample: Map<String, Double> = Collections.singletonMap("default", 0.1),
        @SerializedName("period")
        val period: Long = 3600,
        @SerializedName("report_fields")
        val reportFields: List<String>  = emptyList(),
)
