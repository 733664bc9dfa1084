package com.ss.android.ugc.aweme.main.homepage.share.model

import app.layout.ArrayGetter
import app.layout.JsonFieldName
import app.layout.LazyViewModel
import com.bytedance.ies.abmock.settings.SettingsKey

@SettingsKey("ace_share_channel_setting")
object AceShareChannelSetting {

    /**
     * Every field is nullable, so a key missing from the setting stays null instead of taking a
     * default.
     */
    data class SharingConfig(
        @field:JsonFieldName("share_ace_enable")
        val enable: Boolean?,
        @field:JsonFieldName("share_override_channel_sort")
        val sortChannels: List<String>?,
        @field:JsonFieldName("share_hidden_channels")
        val hiddenChannels: List<String>?,
        @field:JsonFieldName("share_force_video_share_channels")
        val forceVideoChannels: List<String>?
    )

    // The setting value is resolved once, on first access.
    @JvmField
    val configLazy: LazyViewModel = lazy(ArrayGetter.get(318))

    /**
     * This is an unchecked cast: if the resolved value is not a SharingConfig, every read throws
     * ClassCastException.
     */
    @JvmStatic
    val sharingConfig: SharingConfig
        get() = configLazy.value as SharingConfig
}
