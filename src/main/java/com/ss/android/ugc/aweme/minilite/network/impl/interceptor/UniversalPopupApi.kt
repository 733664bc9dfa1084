/*
 * Declares the Retrofit endpoint that returns policy popup content, plus the Gson models for its
 * response. GeoBlockingInterceptor calls `api.getUniversalPopup` with domain, path and scene query
 * values, and reads the first policy notice from the result.
 */
package com.ss.android.ugc.aweme.minilite.network.impl.interceptor

import app.core.ApiBaseUrl
import com.google.gson.annotations.SerializedName as JsonField
import retrofit2.Call
import retrofit2.http.GET as Endpoint
import retrofit2.http.QueryMap
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory

class UniversalPopupApi {
    companion object {
        /**
         * Built once when the companion is initialized, from the shared base URL and
         * RetrofitFactory's builder.
         */
        @JvmField
        val api: API = run {
            val baseUrl = ApiBaseUrl.BASE_URL
            RetrofitFactory.newBuilder()
                .baseUrl(baseUrl)
                .build()
                .retrofit
                .create(API::class.java)
        }
    }

    interface API {
        /**
         * Each map entry becomes one query parameter on this path.
         */
        @Endpoint("/tiktok/popup/dispatch/v1")
        fun getUniversalPopup(@QueryMap queryParams: Map<String, String>): Call<PopupResponse>
    }

    data class PopupResponse(
        @JsonField("status_code") val statusCode: Int? = -1,
        @JsonField("status_msg") val statusMsg: String? = "",
        @JsonField("policy_notices") val policyNotices: List<PolicyNotice> = emptyList(),
        @JsonField("extra") val extra: Any? = null,
        @JsonField("log_pb") val logPb: LogPb? = null
    )

    /**
     * The interceptor reads only title, body and business; `business` is also exposed as a plain
     * Java field.
     */
    data class PolicyNotice(
        @JsonField("title") val title: String? = "",
        @JsonField("actions") val actions: List<Any?>? = null,
        @JsonField("body") val body: String? = "",
        @JvmField @JsonField("business") val business: String? = ""
    )

    data class LogPb(
        @JsonField("impr_id") val imprId: String? = ""
    )
}
