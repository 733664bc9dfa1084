package com.bytedance.pumbaa.inventory

import X.JsonFieldName
import java.util.Collections

/**
 * API calling collection settings: sampling rates per API and for stacks,
 * report period and extra report fields.
 */
data class ApiCallingConfig(
        @JsonFieldName("enable")
        val enable: Boolean = false,
        @JsonFieldName("api_sample")
        val apiSample: Map<String, Double> = Collections.singletonMap("default", 1.0),
        @JsonFieldName("stack_sample")
        val stackSample: Map<String, Double> = Collections.singletonMap("default", 0.1),
        @JsonFieldName("period")
        val period: Long = 3600,
        @JsonFieldName("report_fields")
        val reportFields: List<String>  = emptyList(),
)
