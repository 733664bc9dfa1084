/*
 * Declares request interfaces and JSON response models for endpoints that take a mobile network
 * code: fetching an encrypted MSISDN, uploading an entrance action, polling an active flag and
 * requesting a connection that returns entrance entries. Each interface method returns an ApiCall
 * typed to its matching response class, and SerializedName binds each field to its JSON key. Every
 * model routes equals, hashCode and toString through one fieldValues array, so that array's order
 * and length define identity and printed form. The encrypted MSISDN returned by fetch and connect
 * uses the same tt_encrypted_msisdn name that the upload and connect queries send.
 */
package com.tiktok.zero.rating.request

import X.ActionType
import X.ApiCall
import X.FieldArrays
import X.Flag
import X.GET
import X.Headers
import X.POST
import X.Query
import com.google.gson.annotations.SerializedName
import X.Source
import X.StringTable
import java.util.Objects

/**
 * Singleton namespace, so the nested models and interfaces are reached as ZeroRatingApi.X, which
 * is also the prefix written into every toString tag.
 */
object ZeroRatingApi {
    /**
     * Each of these four fields is built from a StringTable entry picked by a fixed index, and
     * JvmField exposes it to Java as a plain static field.
     */
    @JvmField
    val lazyFromEntry25 = lazy(StringTable.getArr(25))
    @JvmField
    val lazyFromEntry24 = lazy(StringTable.getArr(24))
    @JvmField
    val lazyFromEntry27 = lazy(StringTable.getArr(27))
    @JvmField
    val lazyFromEntry26 = lazy(StringTable.getArr(26))

    /**
     * Reply to fetchMsisdn.
     */
    data class FetchMsisdnResponse(
        @SerializedName("status_code") val statusCode: Int,
        @SerializedName("status_msg") val statusMsg: String,
        @SerializedName("tt_encrypted_msisdn") val encryptedMsisdn: String,
        @SerializedName("cooling_interval") val coolingInterval: Long
    ) {
        // The single source for equality, hashing and printing, so a new constructor field must be
        // added here as well.
        fun fieldValues(): Array<Any?> = arrayOf(statusCode, statusMsg, encryptedMsisdn, coolingInterval)

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is FetchMsisdnResponse) {
                return false
            }
            // The other object's array comes first, but FieldArrays.equal is expected to compare
            // the two arrays position by position, so argument order should not matter.
            return FieldArrays.equal(other.fieldValues(), fieldValues())
        }

        // Hashes the same array that equals compares, so two instances that are equal also hash
        // alike.
        override fun hashCode(): Int = Objects.hash(*fieldValues())

        // Has one %s per fieldValues entry: four placeholders for four values, for example
        // "ZeroRatingApi$FetchMsisdnResponse:0,ok,abc,60".
        override fun toString(): String =
            FieldArrays.format("ZeroRatingApi\$FetchMsisdnResponse:%s,%s,%s,%s", fieldValues())
    }

    /**
     * The MSISDN lookup is keyed only by a hash of the MCC/MNC, not the raw code. The meaning of
     * the Boolean is left to the Flag annotation handler.
     */
    interface FetchMsisdnApi {
        @GET("/tiktok/v1/fetch_msisdn")
        @Headers("x-metasec-bypass-ttnet-features: 1", "User-Agent: custom", "X-SS-No-Cookie: true")
        fun fetchMsisdn(
            @Query("mcc_mnc_hash") mccMncHash: String,
            @Flag flag: Boolean
        ): ApiCall<FetchMsisdnResponse>
    }

    /**
     * Reply to frequencyUpload, carrying only a status.
     */
    data class FrequencyUploadResponse(
        @SerializedName("status_code") val statusCode: Int,
        @SerializedName("status_msg") val statusMsg: String
    ) {
        fun fieldValues(): Array<Any?> = arrayOf(statusCode, statusMsg)

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is FrequencyUploadResponse) {
                return false
            }
            return FieldArrays.equal(other.fieldValues(), fieldValues())
        }

        override fun hashCode(): Int = Objects.hash(*fieldValues())

        override fun toString(): String =
            FieldArrays.format("ZeroRatingApi\$FrequencyUploadResponse:%s,%s", fieldValues())
    }

    /**
     * Sends every value as a query parameter, with no request body. The entrance fields echo an
     * EntranceInfo's entranceType, id and name.
     */
    interface FrequencyUploadApi {
        @POST("/tiktok/connection/v1/common_upload/v1")
        fun frequencyUpload(
            @Query("mcc_mnc") mccMnc: String,
            @Query("tt_encrypted_msisdn") encryptedMsisdn: String,
            @Query("action_type") actionType: Int,
            @Query("entrance_id") entranceId: Int,
            @Query("entrance_type") entranceType: Int,
            @Query("entrance_name") entranceName: String
        ): ApiCall<FrequencyUploadResponse>
    }

    /**
     * Reply to pollingCommon.
     */
    data class PollingCommonResponse(
        @SerializedName("status_code") val statusCode: Int,
        @SerializedName("status_msg") val statusMsg: String,
        @SerializedName("is_active") val isActive: Boolean,
        @SerializedName("timestamp") val timestamp: Long
    ) {
        fun fieldValues(): Array<Any?> = arrayOf(statusCode, statusMsg, isActive, timestamp)

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PollingCommonResponse) {
                return false
            }
            return FieldArrays.equal(other.fieldValues(), fieldValues())
        }

        override fun hashCode(): Int = Objects.hash(*fieldValues())

        override fun toString(): String =
            FieldArrays.format("ZeroRatingApi\$PollingCommonResponse:%s,%s,%s,%s", fieldValues())
    }

    /**
     * Takes only the raw MCC/MNC and needs no MSISDN.
     */
    interface PollingCommonApi {
        @GET("/tiktok/connection/v1/common_polling/v1")
        fun pollingCommon(
            @Query("mcc_mnc") mccMnc: String
        ): ApiCall<PollingCommonResponse>
    }

    /**
     * Reply to requestConnectCommon.
     */
    data class ConnectCommonResponse(
        @SerializedName("status_code") val statusCode: Int,
        @SerializedName("status_msg") val statusMsg: String,
        @SerializedName("entrance_info_list") val entranceInfoList: List<EntranceInfo>,
        @SerializedName("tt_encrypted_msisdn") val encryptedMsisdn: String,
        @SerializedName("client_ability") val clientAbility: List<Int>  // 客户端能力
    ) {
        /**
         * The two lists compare and hash by content through List equality, so replies with the
         * same entries in the same order are equal.
         */
        fun fieldValues(): Array<Any?> =
            arrayOf(statusCode, statusMsg, entranceInfoList, encryptedMsisdn, clientAbility)

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ConnectCommonResponse) {
                return false
            }
            return FieldArrays.equal(other.fieldValues(), fieldValues())
        }

        override fun hashCode(): Int = Objects.hash(*fieldValues())

        override fun toString(): String =
            FieldArrays.format("ZeroRatingApi\$ConnectCommonResponse:%s,%s,%s,%s,%s", fieldValues())
    }

    /**
     * One entrance entry from the connect reply.
     */
    data class EntranceInfo(
        @SerializedName("entrance_type") val entranceType: Int,     // 入口类型
        @SerializedName("entrance_id") val id: Int,                 // 入口id
        @SerializedName("entrance_name") val name: String,          // 入口名称
        @SerializedName("image_url") val imageUrl: String,          // 入口图片
        @SerializedName("title") val title: String,                 // 入口标题
        @SerializedName("link") val link: String,                   // 入口link
        @SerializedName("priority") val priority: Int,              // 入口优先级
        @SerializedName("show_latency") val showLatency: Long = 0,  // 入口显示延迟
        @SerializedName("description") val description: String,     // 入口描述
        @SerializedName("button_text") val buttonText: String,      // 入口按钮文案
        @SerializedName("dispatch_action_type") var actionType: Int = ActionType.SHOW.value, // 行为类型
        @SerializedName("biz_params") val bizParams: Any?,          // 拓展参数
        @SerializedName("source") var source: Source = Source.REQUEST // 数据来源
    ) {
        /**
         * Because this runs after the constructor arguments are assigned, a dispatch_action_type
         * passed to the constructor never survives construction. Any other action has to be
         * assigned to the var afterwards.
         */
        init {
            // 构造时行为类型总是重置为展示
            actionType = ActionType.SHOW.value
        }

        /**
         * Has thirteen values, including the mutable actionType and source, so changing either
         * after an instance is placed in a hash set or map changes its hash.
         */
        fun fieldValues(): Array<Any?> = arrayOf(
            entranceType, id, name, imageUrl, title, link, priority, showLatency, description,
            buttonText, actionType, bizParams, source
        )

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is EntranceInfo) {
                return false
            }
            return FieldArrays.equal(other.fieldValues(), fieldValues())
        }

        override fun hashCode(): Int = Objects.hash(*fieldValues())

        /**
         * Has thirteen placeholders to match the thirteen values above.
         */
        override fun toString(): String =
            FieldArrays.format("ZeroRatingApi\$EntranceInfo:%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s", fieldValues())
    }


    /**
     * The connect call needs both the network code and a previously obtained encrypted MSISDN.
     */
    interface ConnectStoreApi {
        // 建联请求
        @POST("/tiktok/connection/v1/common/v1")
        fun requestConnectCommon(
            @Query("mcc_mnc") mccMnc: String,
            @Query("tt_encrypted_msisdn") encryptedMsisdn: String,
        ): ApiCall<ConnectCommonResponse>
    }
}
