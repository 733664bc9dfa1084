package app.core

import android.content.Context
import android.os.Handler

import java.util.Locale

/**
 * requestConfigAllowedScenes defaults to cold start, login, account switch and language change.
 * Config fetching, fallback, language refresh, forced control-config updates and network proxy
 * checks stay off unless enabled. locale and inAppPreciseModeGetter may be null.
 */
data class InitParams(
    val context: Context,
    val isDebug: Boolean,
    val did: String,
    val appId: String,
    val channel: String,
    val version: String,
    val versionCode: String,
    val packageName: String,
    val locale: (() -> Locale)?,
    val handler: Handler? = null,
    val networkConfig: NetworkConfig,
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
    val domainProxyCheckList: List<String> = emptyList(),
    val checkPhysicalNetworkProxy: Boolean = false,
    val privacyDataInitParams: Any? = null,
    val extras: Map<String, Any?>,
)
