/*
 * Supplies the host-side hooks that the AB test, AB mock, client AB and hybrid AB SDKs call around
 * their setup and their common config request. It builds Retrofit APIs from RetrofitFactory and
 * provides device and user values: the uid, a secure device id, the CPU model and the request
 * host. After a successful common request, it stores region flags and experiment values and queues
 * background tasks. Each init-failure hook rethrows, so a failed init reaches the SDK's caller.
 */
package com.ss.android.ugc.aweme.service.impl

import app.core.MockConfig as AbConfig
import X.AbExperimentChecker
import X.AbHostRegionCheck
import X.AbKeyCacheConfig
import X.AbKeyCacheTaskSetting
import X.AbMockErasePerformanceOpt
import X.AbMockInitState
import X.AbMockRefreshState
import X.AbTestManager
import X.AnoleSwitch
import retrofit2.Call as ApiCall
import app.core.AppHolder as AppContextHolder
import X.AppMonitor
import X.BootTimerHolder
import X.ByteBenchServiceProvider
import app.core.AbSyncNotifier
import app.core.ExperimentJsonParser as ClientAbSerializationService
import app.core.GsonParser as ClientAbSerializationServiceImpl
import X.CommonJsonOpt
import X.CommonKevaRepo
import X.CommonSettingDiffSetting
import X.ConfigChangeExperiment
import X.ConfigChangeNotifier
import X.ConfigFetchResultParams
import X.CpuModelCache
import X.CpuUtil
import X.FallbackRequestTask
import retrofit2.http.GET as GetRequest
import X.GsonOptPrefs
import X.HybridAbApiState
import app.core.AbTestEventReporter as HybridAbMonitor
import X.HybridAbSession
import X.JatoPrioritySetting
import X.LaunchLogger
import X.LaunchTypeHelper
import X.LowMemoryMode
import X.SecureIdProvider as MiscUtils
import X.PrimaryHostFallbackSetting
import X.PrimaryHostSetting
import X.RegionProvider
import X.RegionStateSync
import X.ServiceRegistry
import X.SettingsCache
import X.SettingsUpdateListener
import X.SpKeys
import X.StrategyProvider
import X.TopTabState
import retrofit2.http.Url as UrlParam
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import com.bytedance.bpea.basics.CertProviderManagerKt.findCert
import com.bytedance.common.jato.Jato
import com.bytedance.ies.abmock.SettingsManager
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory
import com.bytedance.ies.ugc.aweme.network.zstd.ZstdDictUpdateTask
import com.bytedance.keva.KevaImpl
import com.google.gson.JsonObject as l
import com.ss.android.service.IAbTaskHostService
import com.ss.android.ugc.aweme.bytebench.IByteBenchService
import com.ss.android.ugc.aweme.incentive.IIncentiveService
import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTest
import com.ss.android.ugc.aweme.legoImp.task.pumbaa.TTPSystemAPIInit
import com.ss.android.ugc.aweme.legoImpl.task.ab.ColdStartUpAbTestUpdateMini
import com.ss.android.ugc.aweme.legoImpl.task.ab.hybridab.HybridABApi
import com.ss.android.ugc.aweme.minilite.localtest.api.LocalTestService as LocalTestApi
import com.ss.android.ugc.aweme.local.test.anole.IAnoleApi
import com.ss.android.ugc.aweme.account_api.IAccountService
import com.ss.android.ugc.aweme.lego.Lego
import com.ss.android.ugc.aweme.mini_settings.SettingTask
import com.ss.android.ugc.aweme.performance.abkey.task.ABKeyCacheBackgroundTask
import com.ss.android.ugc.aweme.requestcombine.api.CommonSettingCombineApi

class AbTaskHostServiceImpl : IAbTaskHostService {

    companion object {}

    /**
     * Each call returns a new Gson-backed parser.
     */
    override fun createClientAbSerializationService(): ClientAbSerializationService {
        return ClientAbSerializationServiceImpl()
    }

    /**
     * Runs before the common AB request: it prepares the incentive service only when one is
     * registered, initialises the bench service when present, and adds the settings watcher.
     */
    override fun beforeFetchAbTestCommonRequest(){
        ServiceRegistry.getService(IIncentiveService::class.java, false)?.prepare()
        val service: IByteBenchService? = ByteBenchServiceProvider.get()
        service?.init()
        SettingsManager.getInstance().addSettingsWatcher(SettingsUpdateListener.instance)
    }

    /**
     * The uid is returned only for a logged-in user; a logged-out user, a null uid or any
     * Throwable during the lookup all give an empty string.
     */
    override fun resolveAbMockCurrentUid() =
        try {
            if (ServiceRegistry.getService(IAccountService::class.java, false).isLogin) {
                ServiceRegistry.getService(IAccountService::class.java, false).getUid()
            } else {
                null
            } ?: ""
        } catch (e: Throwable) {
            ""
        }

    /**
     * Only the value 1 enables this; every other value, including 0, leaves it off.
     */
    override fun isAbMockErasePerformanceOptEnabled() = AbMockErasePerformanceOpt.setting.value == 1

    override fun resolveAbSettingsMockData(): l? {
        return null
    }

    /**
     * In low memory mode the refresh flags are not read, but initialization is still marked done.
     * When the repo is missing, both callbacks receive false.
     */
    override fun afterInitAbMock() {
        if (!LowMemoryMode.isEnabled()) {
            val abRepo = KevaImpl.getRepoSync("REPONAME_ABMOCK_REPO_CHOOSE", 1)
            var abHasRefresh = false
            if (abRepo != null) {
                abHasRefresh = abRepo.getBoolean("KEY_AB_HAS_REFRESH", false)
                AbMockRefreshState.abHasRefresh = abHasRefresh
            }
            AbMockRefreshState.onAbRefreshLoaded(abHasRefresh)
            val settingsRepo = KevaImpl.getRepoSync("REPONAME_ABMOCK_REPO_CHOOSE", 1)
            var hasRefresh = false
            if (settingsRepo != null) {
                hasRefresh = settingsRepo.getBoolean("KEY_SETTINGS_HAS_REFRESH", false)
                AbMockRefreshState.settingsHasRefresh = hasRefresh
            }
            AbMockRefreshState.onSettingsRefreshLoaded(hasRefresh)
        }

        AbMockInitState.initialized = true
        if (!LowMemoryMode.isEnabled()) {
            TTPSystemAPIInit.getInstance().init()
        }
    }

    /**
     * Anole starts only when the switch is on and its API is registered.
     */
    override fun beforeInitAbMock() {
        if (AnoleSwitch.isEnabled()) {
            ServiceRegistry.getService(IAnoleApi::class.java, false)?.initAnole()
        }
    }

    fun isAbReverseEnabled(): Boolean {
        // 默认开启反转数据
        return true
    }

    /**
     * Gives null when the local test service is missing or when its config is not an AbConfig.
     */
    fun getAbConfigMock(): AbConfig? {
        val config = ServiceRegistry.getService(LocalTestApi::class.java, false)?.configMock
        return if (config is AbConfig) config else null
    }

    override fun onAbMockInitThrowable(e: Throwable) {
        throw e
    }

    override fun afterInitClientAbSdk() {
    }

    override fun beforeInitClientAbSdk() {
        LaunchLogger.logTask("AbTestSdkInitTask")
    }

    override fun fetchClientAbData(url: String, queryParams: String): String {
        // 发起Client ab请求
        return RetrofitFactory.getInstance().createBuilder(url).build().retrofit.create(
                ClientAbFetchApi::class.java
            ).doGet(queryParams).execute().body() as String
    }

    override fun onClientAbSdkBgPreload(context: Context) {
        ServiceRegistry.getService(IAccountService::class.java, false).getUid()
    }

    override fun onClientAbSdkInitThrowable(e: Throwable) {
        throw e
    }

    override fun onHybridAbApiReady() {
        HybridAbApiState.instance.onApiReady()
    }

    /**
     * The status is always -1, and the message is empty when there is no exception or it has no
     * message.
     */
    override fun onHybridAbRequestFailed(settingVersion: String, consumeTime: Long, e: Throwable?) {
        if (BootTimerHolder.INSTANCE.coldStartTime > 0L) {
            SystemClock.uptimeMillis()
        }
        HybridAbMonitor.reportRequest(
            -1,
            settingVersion,
            e?.message ?: "",
            consumeTime
        )
    }

    override fun onHybridAbInitThrowable(e: Throwable) {
        throw e
    }

    /**
     * Both API factories build a client for the given base url and create the Retrofit interface
     * from it.
     */
    override fun createHybridABApi(baseUrl: String): HybridABApi {
        return RetrofitFactory.getInstance().create(baseUrl).retrofit.create(HybridABApi::class.java)
    }

    override fun createCommonSettingCombineApi(baseUrl: String): CommonSettingCombineApi {
        return RetrofitFactory.getInstance().create(baseUrl).retrofit.create(CommonSettingCombineApi::class.java)
    }

    /**
     * Reads the secure id under the given certificate token and returns an empty string when none
     * is available.
     */
    override fun resolveGroupShunterAndroidId(context: Context): String =
        MiscUtils.getSecureId(context.contentResolver, findCert("bpea-lite_group_shunter_android_id", 1509949447)) ?: ""


    /**
     * Returns null when the local test service is not registered.
     */
    override fun resolveHybridAbDebugValue(key: String): Any? {
        return ServiceRegistry.getService(LocalTestApi::class.java, false)?.getDebuggedValue(key)
    }

    override fun resolveHybridAbMockId(): String? {
        return null
    }

    fun setHybridAbRecv(recv: Boolean) {
        HybridAbMonitor.instance.setReady(recv)
    }

    fun setHybridAbApiRev(apiRev: Boolean) {
        HybridAbMonitor.instance.setEnabled(apiRev)
    }

    /**
     * Paired with onAfterHandleAbTestCommonResponse: thread tid gets the configured priority while
     * the response is handled and is reset afterwards; a setting of 0 leaves the thread untouched.
     */
    override fun onBeforeHandleAbTestCommonResponse(tid: Int) {
        val prioritySetting = JatoPrioritySetting.setting
        if (prioritySetting.value != 0) {
            Jato.setPriority(tid, prioritySetting.value)
        }
    }

    override fun onAfterHandleAbTestCommonResponse(tid: Int) {
        if (JatoPrioritySetting.setting.value != 0) {
            Jato.resetPriority(tid)
        }
    }

    override fun isHybridAbFirstSession(): Boolean {
        return HybridAbSession.isFirstSession()
    }


    /**
     * The region check is stored twice: as a boolean and as an int where 2 means in the region and
     * 1 means outside it. The sync then runs on the stored values.
     */
    override fun onAbTestCommonRequestSuccess(abData: l?) {
        // 记录tik tok地区
        val inTikTokRegion = RegionProvider.isInTikTokRegion()
        CommonKevaRepo.get().storeBoolean("is_in_tiktok_region", inTikTokRegion)
        SettingsCache.storeInt(
            if (RegionProvider.isInTikTokRegion()) 2 else 1, "is_in_tiktok_region_new"
        )
        RegionStateSync.sync()
        // 刷新启动优化实验数据
        ColdStartUpAbTest.updateAll()
        // Both report configs default to 10 when the experiment gives no value.
        SettingsCache.storeInt(
            AbTestManager.getInstance().getIntValue(31744, "common_time_cost_report_config", true, 10),
            "common_time_cost_report_config"
        )
        SettingsCache.storeInt(
            AbTestManager.getInstance().getIntValue(31744, "component_type_report_config", true, 10),
            "component_type_report_config"
        )

        ColdStartUpAbTestUpdateMini.update()
        AbSyncNotifier.notifySync()
        // The key cache task is queued only when the cache mode is 1 and its task setting is
        // non-zero; addTask calls take effect on commit.
        if (AbKeyCacheConfig.cacheMode == 1 && AbKeyCacheTaskSetting.setting.value != 0) {
            val taskScheduler = Lego.taskTransaction()
            taskScheduler.addTask(ABKeyCacheBackgroundTask())
            taskScheduler.commit()
        }
        // The cache check runs only while the JSON optimisation is off.
        if (!CommonJsonOpt.isEnabled()) {
            CommonJsonOpt.checkClearCache()
        }
        // GSON reflect优化实验
        GsonOptPrefs.getPrefs(AppContextHolder.application).edit()
                .putInt(
                        "GSON_INNER_OPT",
                        AbTestManager.getInstance().getIntValue(31744, "gson_inner_opt_config", true, 0)
                )
                .putInt(
                        "GSON_OPT",
                        AbTestManager.getInstance().getIntValue(31744, "gson_reflect_opt", true, 0)
                )
                .putBoolean(
                        "gson_instance_reuse",
                        AbTestManager.getInstance().getBooleanValue(31744, "gson_instance_reuse_opt", true, false)
                )
                .apply()
        // A config change is signalled only when the experiment is not blocked, is enabled, and
        // the top tab state is neither cached nor holding the should_show_top_tab key.
        if (!ConfigChangeExperiment.isBlocked() && ConfigChangeExperiment.enabled.value) {
            if (!TopTabState.isCached() && !TopTabState.getKeys().contains("should_show_top_tab")) {
                ConfigChangeNotifier.getInstance().notifyChange("config_changed")
            }
        }
    }

    override fun reportAbTestCommonRequestResult(success: Boolean) {
        AppMonitor.log("config_fetch_success", ConfigFetchResultParams(success))
    }

    override fun isCommonJsonOptEnabled(): Boolean {
        return CommonJsonOpt.isEnabled()
    }

    /**
     * The diff endpoint is used only when its setting is on and the server has not asked for a
     * downgrade.
     */
    override fun shouldUseDiffEndpointForCommonRequest(): Boolean {
        return CommonSettingDiffSetting.setting.value && !shouldDowngradeCommonRequestToFullMode()
    }

    /**
     * Only the exact string "1" downgrades; a missing strategy or any other value keeps diff mode
     * allowed.
     */
    override fun shouldDowngradeCommonRequestToFullMode(): Boolean {
        // 拿服务端字段，「1」即降级增量
        return StrategyProvider.getStrategy("lite_delta_common_downgrade_client")?.featureValue == "1"
    }
    /**
     * Only a failed diff request triggers a retry. Outside launch types 2 and 4, a full fallback
     * request and the setting task are queued in one transaction; a failed full request queues
     * nothing.
     */
    override fun onAbTestCommonRequestFailed(clientUseDiffEndpointForCommonRequest: Boolean) {
        if (clientUseDiffEndpointForCommonRequest && LaunchTypeHelper.getType() != 2 && LaunchTypeHelper.getType() != 4) {
            // 增量请求失败后，还需要再次全量请求配置
            val taskScheduler = Lego.taskTransaction()
            taskScheduler.addTask(FallbackRequestTask())
            taskScheduler.addTask(SettingTask())
            taskScheduler.commit()
        }
    }

    /**
     * The region check decides which setting is used; when the chosen setting is true the primary
     * host is returned, otherwise the secondary one.
     */
    override fun resolveClientAbHost(): String {
        var on = if (AbHostRegionCheck.check()) {
            PrimaryHostSetting.setting.value
        } else {
            PrimaryHostFallbackSetting.setting.value
        }
        if (on) {
            return "https://ab-primary.example/common"
        }
        return "https://ab-secondary.example/common"
    }

    /**
     * Returns true only when the init optimisation key is on and the top_anr_exp_2 experiment is
     * off.
     */
    override fun shouldEnableClientAbInitOptimization(): Boolean {
        return if (AbExperimentChecker.isEnabled(SpKeys.GeneralSP.clientAbInitOptKey)) {
            !AbExperimentChecker.isEnabled("top_anr_exp_2")
        } else {
            false
        }
    }



    /**
     * The repo is opened on the first call. A cached non-empty model is returned directly;
     * otherwise the CPU name is trimmed, Build.HARDWARE is used if the name is empty or null, and
     * the result is stored for later calls. If the repo cannot be opened, nothing is stored and
     * every call recomputes the model.
     */
    override fun resolveCommonRequestCpuModel(): String? {
        if (CpuModelCache.repo == null) {
            CpuModelCache.repo = KevaImpl.getRepo("PosterSR", 0)
        }
        val cpuModel = CpuModelCache.repo?.getString("cpu_model", null)
        if (TextUtils.isEmpty(cpuModel)) {
            var cpuName = CpuUtil.getCpuName()?.trim()
            if (TextUtils.isEmpty(cpuName)) {
                cpuName = Build.HARDWARE
            }
            val trimmedCpuModel = cpuName?.trim()
            LaunchLogger.log(
                4,
                "cacheCpuModel",
                "not use cacheCpuModel:$trimmedCpuModel"
            )
            CpuModelCache.repo?.storeString("cpu_model", trimmedCpuModel)
            return trimmedCpuModel
        }
        return cpuModel
    }

    /**
     * Returns true whenever the JSON optimisation is on; otherwise it returns the result of the
     * cache check.
     */
    fun shouldClearCommonRequestJsonCache(): Boolean {
        return if (!CommonJsonOpt.isEnabled()) {
            CommonJsonOpt.checkClearCache()
        } else {
            true
        }
    }

    /**
     * Queues the zstd dictionary update as a single-task transaction.
     */
    override fun triggerZstdDictUpdate() {
        val taskScheduler = Lego.taskTransaction()
        taskScheduler.addTask(ZstdDictUpdateTask())
        taskScheduler.commit()
    }

    interface ClientAbFetchApi {
        @GetRequest
        fun doGet(@UrlParam url: String): ApiCall<String>
    }

}
