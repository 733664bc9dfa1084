/*
 * Gson-mapped, Serializable holder for an optional list of DNS result strings and an optional ttl.
 */
package com.ss.android.ugc.aweme.util

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HttpDnsResult(
    @SerializedName("dns_result") val dnsResult: List<String>?,
    @SerializedName("ttl") val ttl: Int?,
) : Serializable
