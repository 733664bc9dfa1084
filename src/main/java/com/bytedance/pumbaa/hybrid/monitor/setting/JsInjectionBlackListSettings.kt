/*
 * Holds one shared default config built from the constructor defaults: disabled, with an empty
 * black list. @JvmField exposes DEFAULT_CONFIG to Java as a static field.
 */
package com.bytedance.pumbaa.hybrid.monitor.setting

import com.google.gson.annotations.SerializedName

/**
 * The JS injection global black list (setting pns_js_injection_blacklist): main-frame host
 * suffixes no script may be injected into. Off by default.
 */
object JsInjectionBlackListSettings {
    @JvmField
    val DEFAULT_CONFIG = JsInjectionBlackListConfig()

    class JsInjectionBlackListConfig(
        @SerializedName("enable")
        val enable: Boolean = false,
        @SerializedName("black_list")
        val blackList: List<String> = emptyList(),
    )
}
