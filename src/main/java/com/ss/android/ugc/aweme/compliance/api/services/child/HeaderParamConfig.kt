/*
 * Gson-mapped settings made of an enable flag, a numeric scope, region and deny-key sets and a
 * list of AllowApiConfig entries; every field is nullable, so readers must handle null.
 */
package com.ss.android.ugc.aweme.compliance.api.services.child

import com.google.gson.annotations.SerializedName as _3oZ

data class HeaderParamConfig(
    @_3oZ("enable") val enable: Boolean? = false,
    @_3oZ("scope") val scope: Int? = null,
    @_3oZ("regions") val regions: Set<String>? = emptySet(),
    @_3oZ("denyKeys") val denyKeys: Set<String>? = emptySet(),
    @_3oZ("allowApis") val allowApis: List<AllowApiConfig>? = null
)
