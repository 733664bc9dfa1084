/*
 * Loads the CDN rewrite on/off switches once from AbTestManager under the key
 * "sss_gecko_cdn_rewrite_switch" and caches them in a singleton. It uses the same lazy-cache
 * pattern as the rewrite rule config.
 */
package com.bytedance.hybrid.spark.security.impl.service.gecko

import X.AbTestManager
import com.google.gson.annotations.SerializedName

object SparkSecurityGeckoRewriteSwitchList {
    private val defaultConfig: GeckoRewriteSwitchModel = GeckoRewriteSwitchModel()

    private var cachedConfig: GeckoRewriteSwitchModel? = null

    fun getConfig(): GeckoRewriteSwitchModel {
        // Only a null cache triggers a fetch, so a non-null result stays fixed for the rest of the
        // process.
        if (cachedConfig == null) {
            cachedConfig = AbTestManager.getInstance().getConfigValue(
                GeckoRewriteSwitchModel::class.java,
                defaultConfig,
                "sss_gecko_cdn_rewrite_switch",
                true,
            )
        }
        return cachedConfig ?: defaultConfig
    }

    /**
     * The defaults turn enable and multiRewriteOpt off, turn fallbackEnable on, and leave every
     * list empty.
     */
    data class GeckoRewriteSwitchModel(
        @SerializedName("enable") val enable: Boolean = false,
        @SerializedName("fallback_enable") val fallbackEnable: Boolean = true,
        @SerializedName("ignore_path_list") val ignorePathList: List<String> = emptyList(),
        @SerializedName("domain_list") val domainList: List<String> = emptyList(),
        @SerializedName("multi_version_domain_list") val multiVersionDomainList: List<String> = emptyList(),
        @SerializedName("multi_rewrite_opt") val multiRewriteOpt: Boolean = false,
    )
}
