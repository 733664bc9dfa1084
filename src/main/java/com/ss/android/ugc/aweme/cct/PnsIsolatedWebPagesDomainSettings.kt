package com.ss.android.ugc.aweme.cct

import X._3oZ
import common.StringTable2

import com.bytedance.ies.abmock.settings.SettingsKey

@SettingsKey("pns_isolated_web_pages_domain")
object PnsIsolatedWebPagesDomainSettings {
    /**
     * Disabled with no pages, so isolated-page matching is off when the setting is absent.
     */
    @JvmField
    val defaultConfig = ACTConfig()

    @JvmField
    val configHolder = lazy(StringTable2.get(125))

    class ACTConfig(
        @field:_3oZ("enable")
        @JvmField
        val enable: Boolean = false,
        @field:_3oZ("pages")
        @JvmField
        val pages: List<String> = emptyList(),
    )
}
