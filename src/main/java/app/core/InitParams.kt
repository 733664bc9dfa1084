/*
 * Groups the values handed over at initialisation into one data class: app and device identity, an
 * Android context, callbacks for locale, user id and precise mode, network, monitor and region
 * settings, a retry delay and feature switches. Defaults cover the optional parts, and the
 * secondary constructor lets callers pass only the required ones.
 */
package app.core

import android.content.Context
import android.os.Handler

import java.util.Locale

data class InitParams(
    @JvmField val context: Context,
    val isDebug: Boolean,
    val did: String,
    val appId: String,
    val channel: String,
    val version: String,
    val versionCode: String,
    val packageName: String,
    @JvmField val locale: (() -> Locale)?,
    val handler: Handler? = null,
    val networkConfig: RegionNetworkConfig,
    val sdkMonitor: SdkMonitor,
    val mockRegionProvider: RegionInfo? = null,
    val regionProvider: RegionInfo,
    val inAppPreciseModeGetter: (() -> Int)? = null,
    val pushFrequency: PushFrequencyConfig,
    val uidGetter: () -> String?,
    val retryDelayedMills: Long,
    val configFetchEnabled: Boolean = false,
    val configFallbackEnabled: Boolean = false,
    val enableLanguageRefresh: Boolean = false,
    val requestConfigAllowedScenes: List<Int> = listOf(
        RequestScene.COLD_START.value, RequestScene.LOG_IN.value,
        RequestScene.ACCOUNT_SWITCHED.value, RequestScene.LANGUAGE_CHANGED.value
    ),
    val forceUpdateControlConfigs: Boolean = false,
    @JvmField val domainProxyCheckList: List<String> = emptyList(),
    @JvmField val checkPhysicalNetworkProxy: Boolean = false,
    val privacyDataInitParams: Any? = null,
    @JvmField val extras: Map<String, Any?>,
) {
    /** The form RegionSdkBootstrap builds: every optional part at its default. */
    constructor(
        context: Context, isDebug: Boolean, did: String, appId: String, channel: String, version: String,
        versionCode: String, packageName: String, locale: (() -> Locale)?, networkConfig: RegionNetworkConfig,
        sdkMonitor: SdkMonitor, regionProvider: RegionInfo, pushFrequency: PushFrequencyConfig,
        uidGetter: () -> String?, retryDelayedMills: Long, extras: Map<String, Any?>,
    ) : this(
        context = context, isDebug = isDebug, did = did, appId = appId, channel = channel, version = version,
        versionCode = versionCode, packageName = packageName, locale = locale, networkConfig = networkConfig,
        sdkMonitor = sdkMonitor, regionProvider = regionProvider, pushFrequency = pushFrequency,
        uidGetter = uidGetter, retryDelayedMills = retryDelayedMills, extras = extras, handler = null,
    )
}
