/*
 * Supplies the remote setting whose hosts OpenCCTUtils.isIsolatedPage lets through to a Custom
 * Tab. configHolder reads it lazily once, so later changes in the same process are not seen;
 * defaultConfig is disabled with no pages.
 */
package com.ss.android.ugc.aweme.cct

import com.bytedance.ies.abmock.SettingsManager
import com.bytedance.ies.abmock.settings.SettingsKey
import com.google.gson.annotations.SerializedName

@SettingsKey("pns_isolated_web_pages_domain")
object PnsIsolatedWebPagesDomainSettings {
    @JvmField
    val defaultConfig = ACTConfig()

    @JvmField
    val configHolder = lazy { SettingsManager.getInstance().getValue("pns_isolated_web_pages_domain", ACTConfig::class.java, null) }

    class ACTConfig(
        @field:SerializedName("enable")
        @JvmField
        val enable: Boolean = false,
        @field:SerializedName("pages")
        @JvmField
        val pages: List<String> = emptyList(),
    )
}
