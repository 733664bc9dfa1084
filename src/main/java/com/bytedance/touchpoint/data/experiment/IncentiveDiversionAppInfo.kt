/*
 * Holds a map of app keys to package names and a list of URL path segments, both taken from JSON
 * and both with default values.
 */
package com.bytedance.touchpoint.data.experiment

import com.google.gson.annotations.SerializedName

import java.util.Collections

data class IncentiveDiversionAppInfo (
    @SerializedName("android_app_installed_config")
    val config: Map<String, String>? = Collections.singletonMap("pine_drama", "com.ss.android.ttmd.video"),
    @SerializedName("app_installed_url_path_list")
    val pathList: List<String>? = listOf("incentive", "touchpoint")
)
