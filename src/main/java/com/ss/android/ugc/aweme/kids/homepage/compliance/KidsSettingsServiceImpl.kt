/*
 * Implements the kids settings service by reading fields of SettingsHolder.settings() on each
 * call, and returns a built-in default when the settings or the field are missing. Fields stored
 * as JSON strings are parsed again on every call, with nothing cached. refreshSettings and
 * addListener only hand work to SettingsHolder's updater and listener list. The companion's
 * instance prefers a service found in ServiceRegistry and otherwise creates one implementation
 * lazily under a lock.
 */
package com.ss.android.ugc.aweme.kids.homepage.compliance

import X.JsonUtils
import X.MapFactory
import X.PushAccountScope
import X.RefreshTask
import X.ServiceRegistry
import X.SettingsHolder
import X.SettingsListener

import android.text.TextUtils

import com.bytedance.helios.api.config.NetworkConfig
import com.bytedance.helios.api.config.SettingsModel
import com.bytedance.pumbaa.ruler.adapter.api.RuleEngineConfig
import com.google.gson.Gson
import com.google.gson.l
import com.google.gson.q
import com.ss.android.ugc.aweme.kids.common.response.AgeAppealMenu
import com.ss.android.ugc.aweme.kids.common.response.KMReportReason
import com.ss.android.ugc.aweme.kids.compliance.IKidsSettingsService

class KidsSettingsServiceImpl : IKidsSettingsService {
    override fun refreshSettings() {
        SettingsHolder.updater.submit(RefreshTask(null), 4)
    }

    override fun addListener(listener: SettingsListener) {
        SettingsHolder.listeners.add(listener)
    }

    /**
     * Always false, whatever the settings hold.
     */
    private val enabledFlag by lazy { false }
    override val isEnabled: Boolean get() = enabledFlag

    private val defaultKidsEvents by lazy { emptyList<String>() }
    override fun getKidsEvents(): List<String> {
        // Falls back to a shared empty list when the settings or the kidsEvents field are null.
        return SettingsHolder.settings()?.kidsEvents ?: defaultKidsEvents
    }

    override fun getRuleEngineConfig(): RuleEngineConfig {
        // A null or empty string selects the fixed positional default, and any other value is
        // parsed as JSON.
        return if (!TextUtils.isEmpty(SettingsHolder.settings()
                ?.ruleEngineConfig)
        ) JsonUtils.parse(RuleEngineConfig::class.java, SettingsHolder.settings()?.ruleEngineConfig)
        else RuleEngineConfig(true, false, 0, false, 0, false, null, null, false, false, false, false, true,
            false, null, null, false, false, false, null)
    }

    override fun getRuleEngineStrategy(): l? {
        // Returns null when the strategy string is null or empty.
        return if (!TextUtils.isEmpty(SettingsHolder.settings()
                ?.ruleEngineStrategy)
        ) JsonUtils.parse(l::class.java, SettingsHolder.settings()?.ruleEngineStrategy) else null
    }

    override fun getKmReportReasons(): KMReportReason? {
        val store = SettingsHolder.store
        // Reads through SettingsHolder.store and a new Gson instance. Only q is caught, and it
        // ends in null; any other exception propagates.
        if (store.settings()?.kmReportReasons != null) {
            val gson = Gson()
            try {
                return gson.LCCII(KMReportReason::class.java, store.settings()?.kmReportReasons) as KMReportReason?
            } catch (e: q) {
            }
        }
        return null
    }

    override fun getHideLikeButton(): Boolean {
        // An explicit true or false from settings wins, so false returns false. Only a missing
        // value falls back to PushAccountScope.defaultFlag.
        return if (SettingsHolder.settings()?.hideLikeButton != null)
            SettingsHolder.settings()?.hideLikeButton == true
        else PushAccountScope.defaultFlag
    }

    override fun getAgeAppealMenu(): AgeAppealMenu {
        // The fallback menu has both flags false and empty strings.
        return SettingsHolder.settings()?.ageAppealMenu ?: AgeAppealMenu(false, false, "", "")
    }

    override fun getBlackSetting(): List<String> {
        // The fallback is a new empty ArrayList on each call.
        return SettingsHolder.settings()?.blackSetting ?: ArrayList()
    }

    override fun getHeliosSettings(): SettingsModel {
        // Follows the same empty-check-then-parse pattern. The fallback nests a NetworkConfig
        // built with a fresh MapFactory.create() map.
        return if (!TextUtils.isEmpty(SettingsHolder.settings()
                ?.heliosSettings)
        ) JsonUtils.parse(SettingsModel::class.java, SettingsHolder.settings()?.heliosSettings)
        else SettingsModel(null, null, true, false, false, 0L, 0L, null, null, null, null, null, 0L, null, null,
            null, null, null, null, false, null, null, null, null, null,
            NetworkConfig(true, false, 0L, 0L, null, null, null, null, null, 0L, 0L, 0.0, null, MapFactory.create(),
                null, 0.0, null, false, false, 0.0, null, null, null, null, null, null, null, null, 0L, 0, false,
                null, null, false, null, false, false, false, false, false, 0.0, null, null, false),
            null, null, null, null, null, null)
    }

    override fun getHideReportButton(): Boolean {
        // Same tri-state rule as getHideLikeButton.
        return if (SettingsHolder.settings()?.hideReportButton != null)
            SettingsHolder.settings()?.hideReportButton == true
        else PushAccountScope.defaultFlag
    }

    companion object {
        @JvmStatic
        val instance: IKidsSettingsService
            get() {
                // A registered service takes priority. If it is not an IKidsSettingsService, the
                // cast throws.
                val service = ServiceRegistry.getService(IKidsSettingsService::class.java, false)
                if (service != null) {
                    return service as IKidsSettingsService
                }
                // Double-checked locking on the interface's class object means concurrent first
                // calls create only one instance.
                if (ServiceRegistry.kidsSettingsService == null) {
                    synchronized(IKidsSettingsService::class.java) {
                        if (ServiceRegistry.kidsSettingsService == null) {
                            ServiceRegistry.kidsSettingsService = KidsSettingsServiceImpl()
                        }
                    }
                }
                return ServiceRegistry.kidsSettingsService
            }
    }
}
