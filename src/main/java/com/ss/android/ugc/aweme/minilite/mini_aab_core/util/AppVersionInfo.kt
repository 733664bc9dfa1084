/*
 * Gson- and Serializable-ready record of a package's name, optional version name and numeric
 * version code.
 */
package com.ss.android.ugc.aweme.minilite.mini_aab_core.util

import com.google.gson.annotations.SerializedName as JsonField
import java.io.Serializable

data class AppVersionInfo(
    @JsonField("package_name") val packageName: String,
    @JsonField("version_name") val versionName: String?,
    @JsonField("version_code") val versionCode: Long
): Serializable
