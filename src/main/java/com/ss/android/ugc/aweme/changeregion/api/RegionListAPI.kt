/*
 * Declares a Retrofit GET endpoint that returns the register region list as an RxJava Observable,
 * parsed by Gson into a response holding data and message.
 */
package com.ss.android.ugc.aweme.changeregion.api

import io.reactivex.Observable
import retrofit2.http.GET
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.changeregion.sdk.model.Country

interface RegionListAPI {

    @GET("/passport/app/region/register_region_list/")
    fun getRegionList(): Observable<RegionListAPIResponse>

    companion object

    data class RegionList(
        @SerializedName("region_list") val regionList: List<Country>?,
        @SerializedName("description") val description: String?,
    )

    /**
     * Every field is nullable, so a body that lacks data, region_list or description parses with
     * nulls instead of failing.
     */
    data class RegionListAPIResponse(
        @SerializedName("data") val data: RegionList?,
        @SerializedName("message") val message: String?,
    )
}
