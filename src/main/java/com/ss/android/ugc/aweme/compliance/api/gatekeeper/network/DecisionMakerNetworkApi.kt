/*
 * Declares a Retrofit GET endpoint that fetches eligibility data for a PPF version placed in the
 * URL path, along with the Gson-mapped models its JSON response fills. The response holds a list
 * of eligibility entries, each with an eligibility flag, an id, a decision code and a list of
 * actions.
 */
package com.ss.android.ugc.aweme.compliance.api.gatekeeper.network

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import java.io.Serializable

/**
 * Retrofit supplies the implementation, and getData only returns a Call, so nothing is sent until
 * the caller executes or enqueues it.
 */
interface DecisionMakerNetworkApi {

    /**
     * An empty companion object lets extension functions be declared on
     * DecisionMakerNetworkApi.Companion.
     */
    companion object

    // Queries eligibility data for the given PPF version.
    @GET("/tiktok/ppf/api/eligibility/{ppf_version}")
    fun getData(@Path("ppf_version") ppfVersion: String): Call<DecisionMakerResponseModel>

    /**
     * Response model for DecisionMakerNetworkApi.getData
     */
    data class DecisionMakerResponseModel(
        @SerializedName("eligibility_list")
        var eligibilityData: List<EligibilityModel> = listOf(),
    ) : BaseResponse(), Serializable

    /**
     * Eligibility entry of the response.
     */
    data class EligibilityModel(

        @SerializedName("is_eligible")
        var isEligible: Boolean = false,

        @SerializedName("action_list")
        var actionList: List<PPFActionModel> = listOf(),

        @SerializedName("id_value")
        var idValue: String = "",

        @SerializedName("decision_code")
        var decisionCode: String = ""
    ) : Serializable

    /**
     * Action attached to an eligibility entry.
     */
    data class PPFActionModel(

        @SerializedName("processor")
        val actionId: String = "",

        @SerializedName("params")
        val actionParams: String = "",

        @SerializedName("necessary")
        val necessary: Boolean? = null,
    )
}
