/*
 * Gson-mapped pair of domain and path sets; fields missing from JSON keep the empty defaults, but
 * an explicit JSON null still yields null, hence the nullable types.
 */
package com.ss.android.ugc.aweme.compliance.api.services.child

import com.google.gson.annotations.SerializedName as _3oZ

data class AllowApiConfig(
    @_3oZ("domains") val domains: Set<String>? = emptySet(),
    @_3oZ("paths") val paths: Set<String>? = emptySet()
)
