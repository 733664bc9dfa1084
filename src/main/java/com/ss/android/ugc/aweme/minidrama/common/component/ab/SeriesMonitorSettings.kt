/*
 * Exposes the mini_drama_monitor_scene setting as a MonitorScenes object. The object holds a scene
 * list and five boolean check flags, which default to an empty list and false.
 */
package com.ss.android.ugc.aweme.minidrama.common.component.ab

import com.google.gson.annotations.SerializedName as _3oZ
import com.bytedance.ies.abmock.SettingsManager
import com.bytedance.ies.abmock.settings.SettingsKey

/**
 * 短剧监控场景配置.
 */
@SettingsKey("mini_drama_monitor_scene")
object SeriesMonitorSettings {

    /**
     * The setting is read from SettingsManager on every access, and null is passed as the default,
     * so callers must handle a null result.
     */
    @JvmStatic
    val monitorScenes: MonitorScenes?
        get() = SettingsManager.getInstance().getValue("mini_drama_monitor_scene", MonitorScenes::class.java, null) as MonitorScenes?

    data class MonitorScenes(
        @_3oZ("scenes")
        val scenes: List<String> = emptyList(),
        @_3oZ("check_collection_id")
        val checkCollectionId: Boolean = false,
        @_3oZ("check_limited_free")
        val checkLimitedFree: Boolean = false,
        @_3oZ("check_cta_info")
        val checkCTAInfo: Boolean = false,
        @_3oZ("check_category")
        val checkCategory: Boolean = false,
        @_3oZ("check_new_cta_info")
        val checkNewCTAInfo: Boolean = false,
    )
}
