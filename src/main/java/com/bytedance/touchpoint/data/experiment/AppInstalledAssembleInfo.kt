/*
 * Holds one app's name and installed flag as read from the JSON keys app_name and installed.
 */
package com.bytedance.touchpoint.data.experiment

import com.google.gson.annotations.SerializedName

data class AppInstalledAssembleInfo (
    @SerializedName("app_name")
    val appName: String? = "",
    @SerializedName("installed")
    val installed: Int = 0,
)
