/*
 * Fetches the plugin configuration from the server and turns it into per-feature plugin items that
 * callers can read directly or wait for. Either start or the boot-finish task calls
 * requestPluginConfig, which reports a send event and issues the GET. The async outcome goes to
 * reportError, which maps the throwable to an error code for the monitor, or to
 * handleConfigResponse. A launch-scene response fills the observable pluginMap and stores the
 * reinstall check result that getReinstallCheckStatus reads back. Responses from any scene also
 * feed the age-from-store and region-change services. The requested flag stops start from fetching
 * a second time.
 */
package com.ss.android.ugc.aweme.journey.plugin

import shared.AgeConsentActionType
import shared.AgePrecheckCallback
import shared.ApiClient
import shared.ApiException
import shared.AppContext
import shared.AppExecutors
import shared.AppStartTracker
import shared.AppState
import shared.DeviceIdStore
import shared.EventParams
import shared.EventReporter
import shared.HttpGet
import shared.HttpResponseException
import shared.LaunchState
import shared.LocalTestSwitch
import shared.MissingParamException
import shared.NetworkException
import shared.NetworkUtils
import shared.ObservableValue
import shared.ObserverOwner
import shared.PluginApiMonitor
import shared.PluginItem
import shared.PluginType
import shared.QueryParam
import shared.ServerException
import shared.ServiceManager
import X.ServiceRegistry
import shared.TaskCompletion
import shared.TaskFuture
import shared.ThirdPartyAgeRangeActionType
import shared.ThreadUtils
import com.bytedance.keva.KevaImpl
import com.google.gson.q
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.changeregion.impl.PNSChangeRegionServiceImpl
import com.ss.android.ugc.aweme.journey.HybridABEvent
import com.ss.android.ugc.aweme.journey.IHybridABEvent
import com.ss.android.ugc.aweme.journey.PreLoginService
import com.ss.android.ugc.aweme.journey.plugin.model.AgeAction
import com.ss.android.ugc.aweme.journey.plugin.model.DeviceReinstallCheckStatus
import com.ss.android.ugc.aweme.journey.plugin.model.PluginConfigResponse
import com.ss.android.ugc.aweme.local.test.LocalTestApi
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import android.os.SystemClock
import android.provider.Settings
import java.io.EOFException
import java.io.IOException
import agegate.FeatureFlags

class PluginService : IPluginService {
    /**
     * Set by start or markRequested; once it is true, start returns without sending a request.
     */
    @JvmField
    @Volatile
    var requested = false
    /**
     * Read from secure settings on first access, then reused as the ssaid query parameter of every
     * request.
     */
    @JvmField
    val ssaid = lazy { Settings.Secure.getString(AppContext.application.contentResolver, Settings.Secure.ANDROID_ID) }
    /**
     * Visible plugins keyed by feature id times 10000000000; readers null-check its value, and
     * only a scene-100 response in handleConfigResponse updates it.
     */
    @JvmField
    val pluginMap = ObservableValue<Map<Long, PluginItem>>()
    @JvmField
    val hybridAbEvent: IHybridABEvent = HybridABEvent.LBL()
    @JvmField
    val pluginApi = lazy { ApiClient.create(PluginApi::class.java) }

    companion object {
        @JvmStatic
        fun getInstance(): IPluginService {
            // Prefers the instance registered in ServiceRegistry; otherwise it creates one under
            // the interface's class lock, rechecking the cached field so concurrent callers end up
            // sharing one instance.
            return ServiceRegistry.getService(IPluginService::class.java, false) as IPluginService? ?: run {
                synchronized(IPluginService::class.java) {
                    ServiceRegistry.pluginService ?: PluginService().also { ServiceRegistry.pluginService = it }
                }
            }
        }
    }

    override fun start() {
        if (requested) return
        requested = true

        // Only the first cold-start launch sends the request from the calling thread; every other
        // launch, including a null answer, moves it to the background executor.
        if (LaunchState.isColdStartFirstLaunch() != true) {
            TaskFuture.callAsync({
                requestPluginConfig(100)
                null
            }, AppExecutors.background(), null)
        } else {
            requestPluginConfig(100)
        }
    }

    fun requestPluginConfig(reportScene: Int) {
        // Captured before any work, so the latency in either the error report or the success
        // report covers the whole request.
        val reportStartTime = SystemClock.elapsedRealtime()
        try {
            // 请求发送埋点
            val appStartTimeMs = AppStartTracker.instance.appStartTime
            // -1 marks an unknown app start time; for example, a start at 5000 ms and now at 5800
            // ms gives 800.
            val durationMs = if (appStartTimeMs > 0) SystemClock.elapsedRealtime() - appStartTimeMs else -1L
            val reqSendParams = EventParams().apply {
                putLong(durationMs, "app_start_req_send_duration")
                putInt(if (LaunchState.isColdStartFirstLaunch() == true) 1 else 0, "is_cold_start_first_launch")
                putInt(if (AppState.isBackground) 1 else 0, "is_app_background")
                putInt(NetworkUtils.getNetworkType(AppContext.application).ordinal, "network_status")
                putInt(reportScene, "scene")
            }
            EventReporter.report("plugin_api_req_send", reqSendParams.params)
            // Reset before each request; only a scene-100 response sets it back to true.
            hybridAbEvent.setHybridAbRecv(false)
            pluginApi.value.getPluginConfig(
                ssaid.value,
                ServiceManager.instance.getService(LocalTestApi::class.java, false).getMockDeviceCheckStatus(),
                ServiceManager.instance.getService(LocalTestApi::class.java, false).getMockHybridAbId()
            ).continueWith { task ->
                if (task.isFaulted) {
                    // An async failure goes through the same error-code mapping as a synchronous
                    // throw caught below.
                    reportError(reportScene, reportStartTime, task.error)
                } else {
                    handleConfigResponse(task.result, reportScene, reportStartTime)
                }
                null
            }
        } catch (e: Exception) {
            // Catches failures while building the event or issuing the call, so the monitor still
            // gets an error entry.
            reportError(reportScene, reportStartTime, e)
            e.message.toString()
        }
    }

    /**
     * 获取插件
     *
     * @param type 插件类型
     */
    override fun getPlugin(type: PluginType): TaskFuture<PluginItem> {
        var item: PluginItem? = null
        val completion = TaskCompletion<PluginItem>()
        ThreadUtils.execute {
            // Reads the map on ThreadUtils' thread; for id 7 the key is 70000000000, and the
            // result is null if no config has arrived yet or the plugin was filtered out.
            item = this.pluginMap.value?.get(type.id * 10000000000L + 0)
            completion.trySetResult(item)
        }
        return completion.task
    }


    /**
     * 在插件数据下发后获取插件
     * @param type 插件类型
     */
    override fun getPluginAfter(type: PluginType, owner: ObserverOwner): TaskFuture<PluginItem> {
        val completion = TaskCompletion<PluginItem>()
        // Completes on the first emission only, since later trySetResult calls have no effect; a
        // null map completes the task with null.
        pluginMap.observe(owner) { map ->
            completion.trySetResult(map?.get(type.id * 10000000000L + 0))
        }
        return completion.task
    }

    interface PluginApi {
        @HttpGet("tiktok/v1/plugin/config/")
        fun getPluginConfig(
            @QueryParam("ssaid") ssaid: String?,
            @QueryParam("mock_dc_result") mockDcResult: Int?,
            @QueryParam("mock_hybridab_id") mockHybridABId: String?
        ): TaskFuture<PluginConfigResponse>
    }

    override fun markRequested() {
        requested = true
    }

    override fun getReinstallCheckStatus(): DeviceReinstallCheckStatus {
        // With the local test switch on, the mock status wins unless it maps to Unknown or to
        // nothing, in which case the stored value is used.
        if (LocalTestSwitch.isEnabled()) {
            return DeviceReinstallCheckStatus.Companion.fromValue(
                ServiceManager.instance.getService(LocalTestApi::class.java, false).getMockDeviceCheckStatus()
            )?.takeIf { it != DeviceReinstallCheckStatus.Unknown }
                ?: DeviceReinstallCheckStatus.Companion.fromValue(
                    KevaImpl.getRepo(
                        "nuj_repo",
                        0
                    ).getInt("reinstall_check_result", DeviceReinstallCheckStatus.Unknown.value)
                ) ?: DeviceReinstallCheckStatus.Unknown
        }

        // Reads the value persisted by handleConfigResponse; a missing or unrecognised integer
        // yields Unknown.
        return DeviceReinstallCheckStatus.Companion.fromValue(
            KevaImpl.getRepo("nuj_repo", 0).getInt("reinstall_check_result", DeviceReinstallCheckStatus.Unknown.value)
        ) ?: DeviceReinstallCheckStatus.Unknown
    }

    /**
     * 错误上报
     */
    override fun reportError(
        scene: Int,
        reportStartTime: Long,
        th: Throwable?
    ) {
        // -1 remains for a null or unmatched throwable, and the detail defaults to the throwable's
        // string form.
        var errorCode = -1
        var exceptionDetail = th?.toString().orEmpty()

        // The first matching branch wins. EOFException is an IOException, so its branch must come
        // before the IOException branch, or it would be reported as -10014.
        when (th) {
            is EOFException -> {
                errorCode = -10010
            }

            is NetworkException -> {
                errorCode = th.code
            }

            is IllegalArgumentException -> {
                errorCode = -10012
            }

            is ApiException -> {
                errorCode = th.code
                exceptionDetail = th.message.orEmpty()
            }

            is MissingParamException -> {
                errorCode = -10015
            }

            is q -> {
                errorCode = -10016
            }

            is HttpResponseException -> {
                // 后端错误码
                val resp = th.body
                // A BaseResponse body supplies the backend status code and a detail such as
                // "msg,logId:abc", with an empty logId when extra is missing.
                if (resp is BaseResponse) {
                    errorCode = resp.status_code
                    resp.extra?.logid.orEmpty().also {
                        exceptionDetail = "${resp.status_msg},logId:$it"
                    }
                } else {
                    errorCode = th.code
                }
            }

            is ServerException -> {
                // 后端错误码，无效时退回 http code
                errorCode = th.serverCode
                // For example, serverCode 0 with httpCode 502 reports 502.
                if (errorCode <= 0) {
                    errorCode = th.httpCode
                }
            }

            is IOException -> {
                errorCode = -10014
            }

            null -> {}
            else -> {}
        }

        // 失败埋点
        PluginApiMonitor.report(scene, errorCode, reportStartTime, exceptionDetail)
    }

    /**
     * 处理插件配置响应。
     *
     * @param scene 触发场景，100 = 启动时拉取，101 = boot finish 任务拉取；
     *              仅在 100 时更新插件映射、AB 事件与设备重装状态并上报成功。
     * @param startTimeMs 请求发起时的 SystemClock.elapsedRealtime()。
     */
    override fun handleConfigResponse(
        result: PluginConfigResponse?,
        scene: Int,
        startTimeMs: Long
    ) {
        result.toString()
        // A null result returns without any monitor report and leaves all state unchanged.
        if (result == null) {
            return
        }
        if (scene == 100) {
            val plugins = result.featureList
            val pluginMap = mutableMapOf<Long, PluginItem>()
            // Only entries whose shouldShow is exactly true and whose id is known to
            // PluginType.pluginMap become items; a null feature list yields an empty map.
            plugins?.filter { it.showConfig.shouldShow == true }?.forEach { data ->
                val p = PluginType.pluginMap[data.id]
                if (p != null) {
                    val uniqueKey = data.id * 10000000000L + 0
                    pluginMap[uniqueKey] = PluginItem(p, data)
                }
            }

            pluginMap.toString()
            synchronized(this) {
                // The new map replaces the previous one in a single update rather than being
                // merged into it.
                this.pluginMap.update(pluginMap)
            }

            hybridAbEvent.setHybridAbRecv(true)

            // 写入设备重装状态
            val deviceCheckStatus = result.deviceCheckResult
                ?: DeviceReinstallCheckStatus.Unknown
            // Persists the status for getReinstallCheckStatus; a missing result stores Unknown's
            // value.
            KevaImpl.getRepo("nuj_repo", 0)
                .storeInt("reinstall_check_result", deviceCheckStatus.value)
            // Code 0 with the original start time marks the request as a success for the monitor.
            PluginApiMonitor.report(scene, 0, startTimeMs, "success")
        }

        // The age and region handling from here on runs for every scene, including 101.
        val ageAction: AgeAction? = result.featureList
            ?.find { it.id == PluginType.AGE_ACTION.id }
            ?.configData
            ?.ageAction
        val durMs = SystemClock.elapsedRealtime() - startTimeMs
        if (FeatureFlags.getAgeFromStoreService()?.isAgeFromStoreEnabled() == true) {
            FeatureFlags.getAgeFromStoreService()?.setAgeConfig(
                ageAction?.thirdPartyAgeRangeAction,
                ageAction?.didThirdPartyAgeRangeAction,
                ageAction?.ageThreshold?.get(0),
                ageAction?.ageThreshold?.get(1),
                ageAction?.ageConsentAction,
                ageAction?.fallbackWaitDuration
            )

            val uid = AccountManager.getInstance().getUid()
            // A fetch counts as needed only when the server sends the third-party age range FETCH
            // action.
            val isNeedFetch = ageAction?.thirdPartyAgeRangeAction == ThirdPartyAgeRangeActionType.THIRD_PARTY_AGE_RANGE_ENUM_FETCH.value
            val isLoggedIn = !uid.isNullOrEmpty()
            // First match wins: a non-null uid counts as logged in, otherwise scene 100 means a
            // new user and any other scene a returning user.
            val userType = when {
                uid != null -> "loggined_user"
                scene == 100 -> "new_user"
                else -> "returning_user"
            }
            EventReporter.report("store_age_precheck", EventParams().apply {
                putString("result", if (isNeedFetch) "need_fetch" else "no_fetch")
                putString("latency_ms", durMs.toString())
                putString("user_type", userType)
            }.params)

            // The store precheck runs only with a non-empty device id, outside pre-login mode,
            // when a fetch is needed and the consent action is NO_SHOW; callScene is 2 for a
            // logged-in user, else 1.
            if (DeviceIdStore.getDeviceId().length != 0 && !PreLoginService.getInstance().isInPreLoginMode() &&
                isNeedFetch && ageAction != null &&
                ageAction.ageConsentAction == AgeConsentActionType.AGE_CONSENT_ACTION_ENUM_NO_SHOW.value
            ) {
                val callScene = if (isLoggedIn) 2 else 1
                val precheckStartTime = SystemClock.elapsedRealtime()
                FeatureFlags.getAgeFromStoreService()
                    ?.precheck(AppContext.application, callScene, AgePrecheckCallback(scene, precheckStartTime, uid, isLoggedIn))
            }
        }

        if (PNSChangeRegionServiceImpl.getInstance().isRegionChangeEnabled()) {
            // If the store region cannot be applied, the region is reset. The entrance stays
            // visible unless the server sends enabledRegionOption as false, so a missing region
            // keeps it visible.
            PNSChangeRegionServiceImpl.getInstance().let { service ->
                if (!service.setRegion(
                        0,
                        result.currentStoreRegion?.countryCode,
                        result.currentStoreRegion?.localizedCountryName,
                        "config_api"
                    )
                ) {
                    PNSChangeRegionServiceImpl.getInstance().resetRegion()
                }
                PNSChangeRegionServiceImpl.getInstance()
                    .setEntranceVisible(result.currentStoreRegion?.enabledRegionOption != false)
            }
        }
    }

}
