/*
 * Loads the CDN rewrite rules once from AbTestManager under the key "sss_gecko_cdn_rewrite_config"
 * and keeps them in a singleton cache, so every later getConfig call returns the same model. The
 * model holds the bucket lists, the prefix and channel mappings, and a per-IDC map of string
 * settings.
 */
package com.bytedance.hybrid.spark.security.impl.service.gecko

import X.AbTestManager
import com.google.gson.annotations.SerializedName

object SparkSecurityGeckoRewriteConfigList {
    private val defaultConfig: GeckoRewriteConfigModel = GeckoRewriteConfigModel()

    private var cachedConfig: GeckoRewriteConfigModel? = null

    fun getConfig(): GeckoRewriteConfigModel {
        // A fetch happens only while the cache is null, so a null result is retried on the next
        // call, and a non-null result is never refreshed.
        if (cachedConfig == null) {
            cachedConfig = AbTestManager.getInstance().getConfigValue(
                GeckoRewriteConfigModel::class.java,
                defaultConfig,
                "sss_gecko_cdn_rewrite_config",
                true,
            )
        }
        // If the fetch gave null, the all-empty default model is returned.
        return cachedConfig ?: defaultConfig
    }

    /**
     * Each field defaults to an empty list or map, so the default model matches no bucket and no
     * IDC.
     */
    data class GeckoRewriteConfigModel(
        @SerializedName("online_bucket_list") val onlineBucketList: List<String> = emptyList(),
        @SerializedName("internal_bucket_list") val internalBucketList: List<String> = emptyList(),
        @SerializedName("internal_loose_bucket_list") val internalLooseBucketList: List<String> = emptyList(),
        @SerializedName("multi_bucket_list") val multiBucketList: List<String> = emptyList(),
        @SerializedName("prefix_mapping") val prefixMapping: Map<String, String> = emptyMap(),
        @SerializedName("channel_mapping") val channelMapping: Map<String, String> = emptyMap(),
        @SerializedName("idc_mapping") val idcMapping: Map<String, Map<String, String>> = emptyMap(),
    )
}
