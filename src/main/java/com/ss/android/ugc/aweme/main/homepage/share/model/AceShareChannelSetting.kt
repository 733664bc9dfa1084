package com.ss.android.ugc.aweme.main.homepage.share.model

import com.bytedance.ies.abmock.SettingsManager
import com.bytedance.ies.abmock.settings.SettingsKey
import com.google.gson.annotations.SerializedName

@SettingsKey("ace_share_channel_setting")
object AceShareChannelSetting {

    /**
     * Every field is nullable, so a key missing from the setting stays null instead of taking a
     * default.
     */
    data class SharingConfig(
        @field:SerializedName("share_ace_enable")
        val enable: Boolean?,
        @field:SerializedName("share_override_channel_sort")
        val sortChannels: List<String>?,
        @field:SerializedName("share_hidden_channels")
        val hiddenChannels: List<String>?,
        @field:SerializedName("share_force_video_share_channels")
        val forceVideoChannels: List<String>?
    )

    // The setting value is resolved once, on first access.
    @JvmField
    val configLazy: Lazy<SharingConfig?> = lazy { SettingsManager.getInstance().getValue("ace_share_channel_setting", SharingConfig::class.java, null) }

    /**
     * When the setting is absent or not yet fetched, every field of the returned config is null.
     */
    @JvmStatic
    val sharingConfig: SharingConfig
        get() = configLazy.value ?: SharingConfig(null, null, null, null)
}
