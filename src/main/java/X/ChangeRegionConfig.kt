/*
 * sdkEnabled reads its setting once, on first access, and keeps the result. entryUrl rereads its
 * setting on every get and maps null to an empty string.
 */
package X

import com.bytedance.ies.abmock.SettingsManager

/** Change-region settings: the in-app SDK switch (on unless the settings turn it off) and the settings page URL. */
object ChangeRegionConfig {
    val sdkEnabled: Lazy<Boolean> = lazy {
        SettingsManager.getInstance().getValue("change_region_sdk_enabled", Boolean::class.javaObjectType, true)
    }

    val entryUrl: String
        get() = SettingsManager.getInstance().getValue("change_region_settings_entry_url", String::class.java, "") ?: ""
}
