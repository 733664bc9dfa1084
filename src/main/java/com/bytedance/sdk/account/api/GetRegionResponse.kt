/*
 * Gson-mapped reply to a region lookup: an optional message plus an optional data block with error
 * code, domain, device redirect info and country code.
 */
package com.bytedance.sdk.account.api

import com.google.gson.annotations.SerializedName

data class GetRegionResponse(
    @field:SerializedName("message")
    val message: String?,
    @field:SerializedName("data")
    val data: Data?
) {

    /**
     * countryCode is the only var here, so it can be changed after parsing.
     */
    data class Data(
        @field:SerializedName("error_code")
        val errorCode: Int?,
        @field:SerializedName("domain")
        val domain: String?,
        @field:SerializedName("device_redirect_info")
        val deviceRedirectInfo: String?,
        @field:SerializedName("country_code")
        var countryCode: String?
    )
}
