/*
 * Implements IProtectionService on top of teen-mode, restricted-mode and screen-time state held in
 * ProtectionSettingsStore, the FamilyModeGuard service and DigitalWellbeingStore. The teen-mode
 * and restricted-mode queries, along with setRestrictModeSelf and syncTeenModeState, first check
 * isFeatureEnabled and return zero, false or an empty map, or do nothing, when the flag is off.
 * The screen-time queries use the family service's values for a logged-in account whose status is
 * CHILD or UNLINK_LOCKED; otherwise they read the user's own DigitalWellbeingStore values. Both
 * restricted-mode setters store a Keva flag and then reload ProtectionSettingsStore.settings, so
 * later getters read the new value.
 */
package com.ss.android.ugc.aweme.compliance.business.serviceimpl

import X.DigitalWellbeingStore
import X.AppLogEventLogger
import X.FamilyModeGuard
import X.MainHandler
import X.NightScreenTimeManager
import X.ProtectionSettingsStore
import X.RestrictModeCallback
import X.RestrictModeCheckTask
import X.RestrictModeFlags
import X.RestrictModeNotifier
import X.ServiceRegistry
import X.SyncTeenModeTask
import X.TeenModeStatus
import com.ss.android.ugc.aweme.compliance.api.model.ScheduleBreakSettings
import com.ss.android.ugc.aweme.compliance.api.model.UserNightScreenTimeSettings
import com.ss.android.ugc.aweme.compliance.api.services.protection.IProtectionService
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.account_api.IAccountService
import bolts.Task

class ProtectionServiceImpl : IProtectionService {

    companion object {
        @JvmStatic
        fun getInstance(): IProtectionService {
            val service = ServiceRegistry.getService(IProtectionService::class.java, false)
            if (service != null) {
                return service as IProtectionService
            }
            
            if (ServiceRegistry.protectionService == null) {
                synchronized(IProtectionService::class.java) {
                    if (ServiceRegistry.protectionService == null) {
                        ServiceRegistry.protectionService = ProtectionServiceImpl()
                    }
                }
            }
            return ServiceRegistry.protectionService
        }
    }
    
    override fun setNightScreenTimeSettings(settings: UserNightScreenTimeSettings?) {
        NightScreenTimeManager.setSettings(settings)
    }

    override fun getTeenModeStatus(): Int {
        // Returns 2 for teen mode and 0 otherwise, including when the feature flag is off.
        if (!isFeatureEnabled()) return 0
        return if (ProtectionSettingsStore.isTeenMode()) 2 else 0
    }

    override fun getTeenModeParams(): Map<String?, String?> {
        if (!isFeatureEnabled()) return LinkedHashMap()
        
        val params = LinkedHashMap<String?, String?>()
        if (ProtectionSettingsStore.isTeenMode()) {
            // Only teen mode adds a key, so a user not in teen mode gets an empty map.
            params["is_teen_mode"] = "1"
        }
        return params
    }

    override fun isTeenModeActive(): Boolean {
        if (!isFeatureEnabled()) return false
        return ProtectionSettingsStore.isTeenMode()
    }

    override fun setRestrictModePassword(enable: Boolean) {
        ProtectionSettingsStore.keva.storeBoolean("restricted_mode_has_password", enable)
        // Reloading keeps the cached settings, which hasRestrictModePassword reads, in line with
        // the flag just stored.
        ProtectionSettingsStore.settings = ProtectionSettingsStore.loadSettings()
    }

    override fun getIdentityCode(): Int {
        val service = FamilyModeGuard.getService()
        val settings = ProtectionSettingsStore.settings
        val identity = settings?.userIdentity ?: 0
        // When there are no settings, identity 0 is passed to the family-mode service to be
        // mapped.
        return service.getIdentity(identity).id
    }

    /**
     * Returns true only when mask info exists, showMask is true (null counts as false), and both
     * title and content are non-empty.
     */
    override fun hasContentMask(aweme: Aweme?): Boolean {
        if (aweme == null) return false
        
        val info = aweme.getContentClassificationMaskInfo() ?: return false
        if (info.showMask != true) return false
        
        val title = info.title
        if (title.isNullOrEmpty()) return false
        
        val content = info.content
        return !content.isNullOrEmpty()
    }

    override fun isRestrictModeSelf(): Boolean {
        return ProtectionSettingsStore.settings?.isRestrictModeSelf ?: false
    }

    override fun setRestrictModeSelf(enable: Boolean) {
        if (!isFeatureEnabled()) return
        
        // Teen mode is read before and after the reload, so listeners are notified only when the
        // effective state actually changes.
        val wasTeenMode = ProtectionSettingsStore.isTeenMode()
        ProtectionSettingsStore.keva.storeBoolean("is_restrict_mode_self", enable)
        ProtectionSettingsStore.settings = ProtectionSettingsStore.loadSettings()
        val nowTeenMode = ProtectionSettingsStore.isTeenMode()
        
        if (wasTeenMode != nowTeenMode) {
            RestrictModeNotifier.notifyChanged(nowTeenMode)
        }
    }

    override fun getRemainingScreenTime(): Int {
        val service = FamilyModeGuard.getService()
        val status = service.getTeenModeStatus()
        val isLogin = ServiceRegistry.getService(IAccountService::class.java, false).isLogin()
        
        // Family breaks are used only when breaks are enabled, the status is UNLINK_LOCKED or
        // CHILD, the user is logged in and the value is positive; a value of 0 falls through to
        // the user's own setting.
        if (service.isScreenTimeBreaksEnabled() && (status == TeenModeStatus.UNLINK_LOCKED || status == TeenModeStatus.CHILD) && isLogin && service.getScreenTimeBreaks() > 0) {
            return service.getScreenTimeBreaks()
        }
        
        val breaks = DigitalWellbeingStore.setting
        return breaks?.screenTimeBreaks ?: 0
    }

    override fun isTimeLockEnabled(): Boolean {
        val service = FamilyModeGuard.getService()
        val status = service.getTeenModeStatus()
        val isLogin = ServiceRegistry.getService(IAccountService::class.java, false).isLogin()

        // A logged-in CHILD account always follows the family setting, even when that setting is
        // false.
        if (status == TeenModeStatus.CHILD && isLogin) {
            return service.isScreenTimeLockEnabled()
        }

        // A logged-in UNLINK_LOCKED account with the family lock on gets true below. In every
        // other case the self lock counts only while the remaining time is positive and
        // timeLockSelfEnable is 1.
        if (status != TeenModeStatus.UNLINK_LOCKED || !isLogin || !service.isScreenTimeLockEnabled()) {
            // Fall back to the user's own time lock setting
            if (DigitalWellbeingStore.getRemainingTime() > 0) {
                val setting = DigitalWellbeingStore.setting
                if (setting != null && setting.timeLockSelfEnable == 1) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun getRestrictModeStatus(): Int {
        if (!isFeatureEnabled()) return 0
        
        val status = ProtectionSettingsStore.getTeenModeStatus(ProtectionSettingsStore.settings)
        val isRestrictModeFm = ProtectionSettingsStore.settings?.isRestrictModeFm ?: false
        
        // The result is 2 when the family restrict flag is set under CHILD or UNLINK_LOCKED
        // status, 1 for plain teen mode, and 0 otherwise or when the feature is off.
        return if (status == TeenModeStatus.CHILD && isRestrictModeFm || 
                   status == TeenModeStatus.UNLINK_LOCKED && isRestrictModeFm) {
            2
        } else if (ProtectionSettingsStore.isTeenMode()) {
            1
        } else {
            0
        }
    }

    override fun syncTeenModeState() {
        if (!isFeatureEnabled()) return
        
        // Starts SyncTeenModeTask.task on the executor from AppLogEventLogger; the returned task
        // is not awaited.
        Task.call(SyncTeenModeTask.task, AppLogEventLogger.getExecutor(), null)
    }

    override fun hasRestrictModePassword(): Boolean {
        return ProtectionSettingsStore.settings?.restrictModeHasPassword ?: false
    }

    override fun getScreenTimeLimit(): Int {
        val service = FamilyModeGuard.getService()
        val status = service.getTeenModeStatus()
        val isLogin = ServiceRegistry.getService(IAccountService::class.java, false).isLogin()
        
        // CHILD uses the family limit as it is, while UNLINK_LOCKED needs a positive value; for
        // example, UNLINK_LOCKED with 0 falls back to the remaining time in DigitalWellbeingStore.
        if (status == TeenModeStatus.CHILD && isLogin) {
            return service.getScreenTimeLimit()
        }
        
        if (status == TeenModeStatus.UNLINK_LOCKED && isLogin && service.getScreenTimeLimit() > 0) {
            return service.getScreenTimeLimit()
        }
        
        return DigitalWellbeingStore.getRemainingTime()
    }

    override fun isFeatureEnabled(): Boolean {
        // This flag gates the teen-mode and restricted-mode methods in this class.
        return RestrictModeFlags.enabled.value as Boolean
    }

    override fun checkRestrictMode(callback: RestrictModeCallback?, closeRestrictModeAfterPasswordChanged: Boolean) {
        val isLogin = ServiceRegistry.getService(IAccountService::class.java, false).isLogin()
        
        // For a logged-in user the check is posted to the main handler with zero delay, so it runs
        // asynchronously. A signed-out user has the settings cleared, and the callback succeeds at
        // once on the calling thread.
        if (isLogin) {
            MainHandler.postDelayed(0L, RestrictModeCheckTask(
                callback, closeRestrictModeAfterPasswordChanged, 2
            ))
        } else {
            ProtectionSettingsStore.updateSettings(null)
            if (callback != null) {
                callback.onSuccess()
            }
        }
    }

    override fun getScheduleBreakSettings(): ScheduleBreakSettings? {
        val service = FamilyModeGuard.getService()
        return service.getScheduleBreakSettings()
    }
}
