/*
 * Provides the change-region service with two paths, picked on each call by isSdkEnabled. The SDK
 * path reads and writes RegionStore entries per scene and source, then publishes a RegionState
 * into signupStatusSubject. The other path hands work to RegionRegistry's current engine, runs
 * updates with RegionScope.launchTask on RegionDispatcher, and ignores SdkException. Each public
 * method except getStoreRegionInterceptor and getRegionSource calls ensureInitialized first, and
 * that setup runs once. Lookups prefer the user-selected region, then the server region, then the
 * device-api region. The optional IPNSChangeRegionDep from ServiceRegistry is initialized, asked
 * about availability, and told when the user picks a region.
 */
package com.ss.android.ugc.aweme.changeregion.impl

import X.Analytics
import X.ChangeRegionConfig
import X.RegionEntranceState as EntranceState
import X.DeviceRegion as ListUtils
import X.NavigationMode
import X.RegionDispatcher
import X.RegionEntry
import X.RegionListener
import X.RegionRegistry
import X.RegionScope
import X.RegionSdkImpl
import X.RegionSource
import X.RegionState
import X.RegionState as RegionStatusEvent
import X.RegionStore
import X.RegionScene as Scene
import X.SdkException
import X.SdkLog
import X.ServiceRegistry
import X.SettingsSdk
import X.SignupSdk
import X.StoreFlow
import X.launchTask

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.LiveData as LiveDataLike
import androidx.lifecycle.MutableLiveData as MutableLiveDataLike

import com.bytedance.ies.abmock.SettingsManager
import com.ss.android.ugc.aweme.changeregion.sdk.model.Country
import com.ss.android.ugc.aweme.changeregion.util.StoreRegionInterceptor
import com.ss.android.ugc.aweme.changeregionapi.api.IPNSChangeRegionDep
import com.ss.android.ugc.aweme.changeregionapi.api.IPNSChangeRegionService

import java.util.concurrent.atomic.AtomicBoolean

class PNSChangeRegionServiceImpl : IPNSChangeRegionService {

    /**
     * Holds the sourceName from the latest setRegion call and is returned by getRegionSource; it
     * becomes null when setRegion is given a null sourceName.
     */
    @JvmField
    var regionSource: String? = "device_api"

    /**
     * Signup-scene state built by publishStatus; getStatus returns it on the SDK path.
     */
    val signupStatusSubject = MutableLiveDataLike<RegionState>()

    /**
     * Receives the settings-scene status once, during the SDK branch of ensureInitialized.
     */
    val statusSubject = MutableLiveDataLike<RegionState>()

    val regionListener = RegionListener { }

    /**
     * compareAndSet lets only one caller run the setup; the flag is never reset.
     */
    val initialized = AtomicBoolean(false)

    /**
     * The branch is fixed by isSdkEnabled at the first call. The SDK branch shares one
     * RegionSdkImpl between signup and settings and publishes both scenes' status. The other
     * branch registers a request handler and a listener with RegionRegistry. Both branches end by
     * calling init on the dependency.
     */
    fun ensureInitialized() {
        if (!initialized.compareAndSet(false, true)) return
        if (isSdkEnabled) {
            val sdk = RegionSdkImpl()
            SignupSdk.sdk = sdk
            // If there is no device-api entry, or its code is null or empty, it is filled from the
            // device region, with the same string as code and name. For example, "US" gives
            // RegionEntry("US", "US"). An empty device region leaves the map unchanged.
            val deviceApi = SignupSdk.regionMap[RegionSource.DEVICE_API]
            if (deviceApi == null || deviceApi.code.isNullOrEmpty()) {
                val da = ListUtils.getDeviceRegion()
                if (da.isNotEmpty()) {
                    SignupSdk.regionMap[RegionSource.DEVICE_API] = RegionEntry(da, da)
                }
            }
            SettingsSdk.sdk = sdk
            // Signup status is published before the settings status below is built.
            publishStatus()
            // The settings scene reads only the server region; a missing entry becomes Country("",
            // "") through toCountry.
            val regionEntry = RegionStore.get(Scene.SETTINGS, RegionSource.SERVER_REGION)
            val enabled = RegionStore.isEnabled(Scene.SETTINGS)
            val current = toCountry(regionEntry)
            // This only logs; the event is still sent.
            if (!SettingsSdk.isInitialized()) {
                SdkLog.error("getStatusEvent(Settings) called before initializeSDK")
            }
            // settings scene status, delivered immediately on the main thread, posted otherwise
            val event = RegionStatusEvent(enabled, current, null)
            if (Looper.myLooper() == Looper.getMainLooper()) {
                statusSubject.setValue(event)
            } else {
                statusSubject.postValue(event)
            }
        } else {
            // Registers StoreFlow under the "new_user_request_by_account_sdk" key and maps the
            // "new_user" scene to that key.
            val listener = StoreFlow
            RegionRegistry.requestRegistry.value.register("new_user_request_by_account_sdk", listener)
            RegionRegistry.sceneRequests["new_user"] = "new_user_request_by_account_sdk"
            val storeListener = RegionListener { }
            // Adds the listener only when an equal one is not already in the list.
            if (RegionRegistry.listeners.contains(storeListener).not()) {
                RegionRegistry.listeners.add(storeListener)
            }
        }
        (ServiceRegistry.getService(IPNSChangeRegionDep::class.java, false, 14) as IPNSChangeRegionDep?)?.init()
    }

    /**
     * primary is the server region, or the device-api region when there is none; secondary is set
     * only when a user-selected entry exists. setValue updates observers at once on the main
     * thread. Other threads must use postValue, because LiveData.setValue asserts the main thread.
     */
    fun publishStatus() {
        val serverRegion = RegionStore.get(Scene.SIGNUP, RegionSource.SERVER_REGION)
            ?: RegionStore.get(Scene.SIGNUP, RegionSource.DEVICE_API)
        val userSelectedRegion = RegionStore.get(Scene.SIGNUP, RegionSource.USER_SELECTED_REGION)
        val state = RegionState(
            enabled = RegionStore.isEnabled(Scene.SIGNUP),
            primary = toCountry(serverRegion),
            secondary = userSelectedRegion?.let { toCountry(it) },
        )
        if (Looper.myLooper() == Looper.getMainLooper()) {
            signupStatusSubject.setValue(state)
            return
        }
        signupStatusSubject.postValue(state)
    }

    /**
     * The SDK path republishes first so the value matches the store; on a background thread the
     * posted value arrives later, so value may still be old. The engine path returns null if any
     * exception is thrown while looking up the engine.
     */
    override fun getStatus(): LiveDataLike<out RegionState>? {
        ensureInitialized()
        if (isSdkEnabled) {
            publishStatus()
            return signupStatusSubject
        } else {
            return runCatching {
                RegionRegistry.instance().currentEngine().liveData
            }.getOrNull()
        }
    }

    override fun getStoreRegionInterceptor(): StoreRegionInterceptor {
        return StoreRegionInterceptor
    }

    /**
     * The SDK path rewrites the SERVER_REGION entry with its current code and name plus the new
     * visibility. When only a device-api entry exists, its code and name are copied into
     * SERVER_REGION. When neither exists, RegionEntry() defaults are used. The engine path runs
     * asynchronously; an SdkException from the engine lookup makes the call do nothing.
     */
    override fun setEntranceVisible(visible: Boolean) {
        ensureInitialized()
        if (isSdkEnabled) {
            val serverRegionEntry = RegionStore.get(Scene.SIGNUP, RegionSource.SERVER_REGION)
                ?: RegionStore.get(Scene.SIGNUP, RegionSource.DEVICE_API)
                ?: RegionEntry()

            val visibility = if (visible) EntranceState.PNS_CHANGE_REGION_ENTRANCE_SHOW
                else EntranceState.PNS_CHANGE_REGION_ENTRANCE_HIDE
            val code = serverRegionEntry.code
            val name = serverRegionEntry.name
            RegionStore.put(
                RegionSource.SERVER_REGION,
                RegionEntry(code, name, visibility)
            )
            publishStatus()
        } else {
            try {
                val engine = RegionRegistry.instance().currentEngine()
                RegionScope.launchTask(RegionDispatcher) {
                    engine.setEntranceVisible(visible)
                }
            } catch (err: SdkException) {
            }
        }
    }

    /**
     * Both the scene or engine flag and the dependency must agree; a missing dependency counts as
     * available. For example, enabled with no dependency gives true, while enabled with
     * isAvailable() false gives false. On the engine path, a null status value gives false.
     */
    override fun isChangeRegionAvailable(): Boolean {
        ensureInitialized()
        val enable = isSdkEnabled
        val available = if (enable) {
            RegionStore.isEnabled(Scene.SIGNUP)
        } else {
            (getStatus()?.value?.enabled ?: false)
        }
        return available &&
            ((ServiceRegistry.getService(IPNSChangeRegionDep::class.java, false, 14) as IPNSChangeRegionDep?)
                ?.isAvailable() ?: true)
    }

    /**
     * A user-selected name wins unless it is null or empty. Otherwise the fallback picks an entry,
     * not a name: a server entry with an empty name is returned as is, and the device-api entry is
     * not consulted.
     */
    override fun getRegionName(): String? {
        ensureInitialized()
        return if (isSdkEnabled) {
            RegionStore.get(Scene.SIGNUP, RegionSource.USER_SELECTED_REGION)?.name.takeUnless {
                it.isNullOrEmpty()
            }
                ?: (RegionStore.get(Scene.SIGNUP, RegionSource.SERVER_REGION)
                    ?: RegionStore.get(Scene.SIGNUP, RegionSource.DEVICE_API))?.name
        } else {
            getStatus()?.let { status ->
                status.value?.secondary?.name ?: status.value?.primary?.name
            }
        }
    }

    /**
     * Same order as getRegionName. For example, a user-selected code of "" with a server code of
     * "DE" returns "DE".
     */
    override fun getRegionCode(): String? {
        ensureInitialized()
        return if (isSdkEnabled) {
            (RegionStore.get(Scene.SIGNUP, RegionSource.USER_SELECTED_REGION)?.code.takeUnless {
                it.isNullOrEmpty()
            } ?: (RegionStore.get(Scene.SIGNUP, RegionSource.SERVER_REGION)
                ?: RegionStore.get(Scene.SIGNUP, RegionSource.DEVICE_API))?.code)
        } else {
            getStatus()?.let { status ->
                status.value?.secondary?.code ?: status.value?.primary?.code
            }
        }
    }

    /**
     * Returns 1 when a user-selected region exists and 0 otherwise; any throwable on the engine
     * path gives 0.
     */
    override fun getRegionState(): Int {
        ensureInitialized()
        return if (isSdkEnabled) {
            if (RegionStore.get(Scene.SIGNUP, RegionSource.USER_SELECTED_REGION) == null) 0 else 1
        } else {
            try {
                if (RegionRegistry.instance().currentEngine().liveData.value?.secondary != null) 1 else 0
            } catch (e: Throwable) {
                0
            }
        }
    }

    /**
     * Returns true only when translatedRegion is non-null and not "unknown" (case-insensitive). A
     * null region or "unknown" returns false before initialization. With a translation, the name
     * is translatedRegion and the code is region when it has at most 2 chars. Otherwise the code
     * is the current getRegionCode(), read before this write, or "". For example, ("Germany",
     * "Deutschland") keeps the previous code with the name "Deutschland". Without a translation,
     * code and name both equal region.
     */
    override fun setRegion(
        regionSource: Int,
        region: String?,
        translatedRegion: String?,
        sourceName: String?
    ): Boolean {
        var needCallback = false
        if (region == null || region.lowercase() == "unknown") return needCallback
        ensureInitialized()
        var translate = region
        var language = region
        if (translatedRegion != null && translatedRegion.lowercase() != "unknown") {
            needCallback = true
            translate = translatedRegion
            language =
                if (region.length > 2) getRegionCode() ?: "" else region
        }

        if (isSdkEnabled) {
            // Source 1 always maps to USER_SELECTED_REGION, whatever sourceName is; otherwise
            // "device_api" maps to DEVICE_API, and anything else to SERVER_REGION.
            RegionStore.put(
                when {
                    regionSource == 1 -> RegionSource.USER_SELECTED_REGION
                    sourceName == "device_api" -> RegionSource.DEVICE_API
                    else -> RegionSource.SERVER_REGION
                },
                RegionEntry(language, translate)
            )
            publishStatus()
        } else {
            // The engine applies the same user-selected rule asynchronously on RegionDispatcher.
            try {
                val country = Country(language, translate)
                val isUserSelected = regionSource == 1
                val engine = RegionRegistry.instance().currentEngine()
                RegionScope.launchTask(RegionDispatcher) {
                    engine.updateRegion(isUserSelected, country)
                }
            } catch (err: SdkException) {
            }
        }

        // Overwritten on both paths, even with null.
        this.regionSource = sourceName
        // The dependency is notified only for a user-selected region that came with a translation.
        if (needCallback && regionSource == 1) {
            (ServiceRegistry.getService(IPNSChangeRegionDep::class.java, false, 14) as IPNSChangeRegionDep?)?.let {
                region.lowercase() == "kr"
                it.notifyRegionChanged()
            }
        }
        return needCallback
    }

    override fun getRegionSource(): String? {
        return regionSource
    }

    /**
     * On the SDK path the scene is SIGNUP. The call stops with a log when SignupSdk has no sdk,
     * which happens when the SDK branch of ensureInitialized has not run.
     */
    override fun gotoChangeRegionProcess(activity: Activity) {
        ensureInitialized()
        if (isSdkEnabled) {
            val scene = Scene.SIGNUP
            when (scene) {
                Scene.SIGNUP -> {
                    if (SignupSdk.sdk == null) {
                        SdkLog.error("gotoChangeRegionProcess(Signup) called before initializeSDK")
                        return
                    }
                    Analytics.logger().log("change_region_handle_click", mapOf("scene" to "signup"))
                    val navigator = Analytics.navigator()
                    val current = SignupSdk.currentRegion()
                    // The selector page gets the current region's code and name as query
                    // parameters. It is then wrapped as the url parameter of the aweme webview
                    // link and opened in PRESENT mode.
                    val pageUrl = SignupSdk.buildUrl(
                        "https://www.videoapp.example/tpp/inapp/pns_product_poseidon/change-region-selector.html",
                        listOf(
                            "hide_nav_bar" to "1",
                            "show_loading" to "1",
                            "container_color_auto_dark" to "1",
                            "use_spark" to "1",
                            "bdhm_bid" to "tiktok_privacy_product_hybrid",
                            "should_full_screen" to "1",
                            "_pia_" to "1",
                            "enter_from" to "signup",
                            "reg_store_region" to current.code,
                            "signup_localized_country" to current.name,
                        )
                    )
                    navigator.open(
                        activity,
                        SignupSdk.buildUrl("aweme://webview", listOf("url" to pageUrl)),
                        null,
                        NavigationMode.PRESENT,
                        null
                    )
                }
                // Opens entryUrl only when it is non-empty; otherwise nothing happens after the
                // click is logged.
                Scene.SETTINGS -> {
                    if (!SettingsSdk.isInitialized()) {
                        SdkLog.error("gotoChangeRegionProcess(Settings) called before initializeSDK")
                        return
                    }
                    Analytics.logger().log("change_region_handle_click", mapOf("scene" to "settings"))
                    if (SettingsSdk.config.entryUrl.isNotEmpty()) {
                        Analytics.navigator().open(activity, SettingsSdk.config.entryUrl, null, NavigationMode.PUSH, null)
                        return
                    }
                }
                Scene.UNKNOWN -> {
                }
            }
        } else {
            try {
                val engine = RegionRegistry.instance().currentEngine()
                // Engine scene names are mapped to analytics names: "new_user" becomes "signup"
                // and "existing_user" becomes "settings"; other names are logged unchanged before
                // engine.open.
                var key = engine.scene()
                val logger = Analytics.logger()
                if (key == "new_user") {
                    key = "signup"
                } else if (key == "existing_user") {
                    key = "settings"
                }
                logger.log("change_region_handle_click", mapOf("scene" to key))
                engine.open(activity)
            } catch (err: SdkException) {
            }
        }
    }

    /**
     * A registered service is preferred. Otherwise one instance is created lazily and kept in
     * ServiceRegistry.changeRegionService, using a double check under the interface class lock so
     * concurrent callers share it.
     */
    companion object {
        @JvmStatic
        fun getInstance(): IPNSChangeRegionService {
            val service = ServiceRegistry.getService(IPNSChangeRegionService::class.java, false)
            if (service != null) {
                return service as IPNSChangeRegionService
            }
            if (ServiceRegistry.changeRegionService == null) {
                synchronized(IPNSChangeRegionService::class.java) {
                    if (ServiceRegistry.changeRegionService == null) {
                        ServiceRegistry.changeRegionService = PNSChangeRegionServiceImpl()
                    }
                }
            }
            return ServiceRegistry.changeRegionService as IPNSChangeRegionService
        }

        /**
         * A null entry or null fields become empty strings.
         */
        @JvmStatic
        fun toCountry(entry: RegionEntry?): Country =
            Country(entry?.code ?: "", entry?.name ?: "")

        /**
         * Read from the config on every access, not cached.
         */
        @JvmStatic
        val isSdkEnabled: Boolean
            get() = ChangeRegionConfig.sdkEnabled.value
    }

    /**
     * Returns early when old equals translated. Listeners fire only when region equals a non-empty
     * newRegion. For example, old "US", region "JP", translated "Japan" and newRegion "JP" notify.
     * The SDK path calls regionListener; the other path calls every listener in
     * RegionRegistry.listeners.
     */
    override fun onRegionChanged(
        old: String?,
        region: String?,
        translated: String?,
        newRegion: String?
    ) {
        if (old == translated) return
        if (region == newRegion) {
            if (newRegion != null && newRegion.isNotEmpty()) {
                ensureInitialized()
                if (isSdkEnabled) {
                    regionListener.onChange()
                } else {
                    RegionRegistry.listeners.forEach { it.onChange() }
                }
            }
        }
    }

    /**
     * The setting defaults to true; only when it is false is the device region pushed as source 0
     * with "device_api". Because region and translation are the same string, that call returns
     * true and keeps the region as code only if it has at most 2 chars. Afterwards, the SDK path
     * re-publishes status on every signup store change, and the engine path initializes
     * RegionRegistry. An SdkException is swallowed and skips any step after the throw.
     */
    override fun initRegion() {
        ensureInitialized()
        try {
            SettingsManager.getInstance()
            val onlyOne = SettingsManager.getInstance().getValue(
                "change_region_init_region_only_one_time",
                Boolean::class.javaObjectType, true
            )
            if (!onlyOne) {
                setRegion(0,
                    ListUtils.getDeviceRegion(),
                    ListUtils.getDeviceRegion(),
                    "device_api")
            }
            if (isSdkEnabled) {
                RegionStore.addListener(Scene.SIGNUP) { publishStatus() }
                return
            }
            RegionRegistry.init()
        } catch (err: SdkException) {
        }
    }
}
