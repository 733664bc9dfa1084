/*
 * A startup task that decides whether to sync a cached login status and reports why it did or did
 * not. run rejects logged-in users, non-dual users, and attempts that break the rate limits kept
 * as timestamps and a counter in LoginStorage prefs; each rejection is reported through
 * reportFilter and sets syncDone. When allowed, it updates the counters and hands this task to
 * either SyncCoroutine or SyncCallable, chosen by an A/B flag. The volatile syncDone flag and the
 * callbacks list are shared with TikTokLoginServiceImpl, which reaches this task through
 * SyncHolder.
 */
package com.ss.android.ugc.aweme.mini_lobby.tiktok

import X.AbTestManager
import X.AppContextHolder
import X.Clock
import X.CoroutineLauncher
import X.CoroutineScopeFactory
import X.CoroutineStartOption
import X.DualUserCheck
import X.AppLogEventLogger
import X.ChainedEventParams
import X.LegoTask
import X.LoginResult
import X.LoginStorage
import X.StartUpType
import X.StringTable
import X.SyncCallbackInner
import X.SyncCoroutine
import X.TaskExecutor2
import X.TaskKey
import X.TaskType
import X.TriggerType
import X.TriggerTypes

import android.content.Context

import com.ss.android.ugc.aweme.mini_account_impl.AccountManager

import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject

import Y.SyncCallable

class SyncTikTokLoginStatusCacheTask : LegoTask {
    companion object {
        @JvmField
        val syncDoneTask: Lazy<TaskKey> = lazy(StringTable.getString(82))

        @JvmField
        val lazyTaskKey: Lazy<TaskKey> = lazy(StringTable.getString(81))
        
        @JvmStatic
        fun reportResult(result: LoginResult) {
            // If the stored login state is no longer valid, the result is rebuilt as a failure
            // with the same read type, package and error message; for example, a successful result
            // read while the stored state is invalid is logged with issuccess "0".
            val finalResult = if (!LoginStorage.getState().isValid()) {
                LoginResult(result.readType, result.packageName, false, result.errorMsg)
            } else {
                result
            }
            
            AppLogEventLogger.logMonitor("monitor_tt_result", ChainedEventParams().apply {
                // Two known package names map to one-letter codes, and any other package is logged
                // as an empty string.
                put("fromPkg", when (finalResult.packageName) {
                    "com.ss.android.ugc.trill" -> "T"
                    "com.talnenia.musically" -> "M"
                    else -> ""
                })
                putInt(finalResult.readType, "read_type")
                put("issuccess", if (finalResult.success) "1" else "0")
                put("errorMsg", finalResult.errorMsg)
            }.params)
        }

        @JvmStatic
        fun reportFilter(filter: String) {
            val json = JSONObject().apply {
                put("filter_reason", filter)
            }
            AppLogEventLogger.logJsonEvent("sync_tt_login_filter", json)
        }
    }
    
    /**
     * Volatile so that a value set by markSyncDone becomes visible to threads that read it, such
     * as callers of TikTokLoginServiceImpl.isSyncDone.
     */
    @Volatile
    @JvmField
    var syncDone = false

    @JvmField
    val syncHandler = SyncCallbackInner(this)
    
    /**
     * A CopyOnWriteArrayList lets listeners be added or removed while another thread iterates the
     * list, without a ConcurrentModificationException.
     */
    @JvmField
    val callbacks = CopyOnWriteArrayList<() -> Unit>()
    
    @JvmField
    val syncLazy = lazy(StringTable.getString(83))

    fun markSyncDone() {
        syncDone = true
    }

    override fun key(): String = keyString()

    override fun keyString(): String = "SyncTikTokLoginStatusCacheTask"

    override fun priority(): Int = 3
    
    /**
     * Filters run in a fixed order: logged in, then not a dual user, then the time and count
     * limits. The first filter that rejects decides the reported reason.
     */
    override fun run(context: Context) {
        val accountService = AccountManager.getAccountService()
        if (accountService != null && accountService.isLogin()) {
            reportFilter("logged_in")
            markSyncDone()
            return
        }
        if (!DualUserCheck.isDualUser()) {
            reportFilter("non_dual_user")
            markSyncDone()
            return
        }
        // At most one sync attempt per day
        if (Clock.now() - LoginStorage.getLastSyncTime() > 86400000L) {
            // Restart the counting period after 30 days
            if (Clock.now() - LoginStorage.prefs.getLong("first_sync_time", Clock.now()) >= 2592000000L) {
                // Restarts the 30-day period. For example, if first_sync_time is 31 days old, the
                // stored time becomes now and both the stored and in-memory counters drop to 0. A
                // missing key defaults to now, so the difference is 0 and nothing is reset.
                LoginStorage.prefs.storeLong("first_sync_time", Clock.now())
                LoginStorage.prefs.storeInt("un_login_times", 0)
                LoginStorage.unLoginTimes = 0
            }
            // Requires fewer than 10 attempts in the period and either a valid stored state or at
            // least 3 days (259200000 ms) since the last sync. For example, a count of 9, an
            // invalid state and a last sync 2 days ago fall through to intercept_fail.
            if (LoginStorage.currentUnLoginTimes() < 10 &&
                (LoginStorage.getState().isValid() ||
                    Clock.now() - LoginStorage.getLastSyncTime() >= 259200000L)) {
                // The -1 default marks a missing key, so first_sync_time is written only once per
                // period.
                if (LoginStorage.prefs.getLong("first_sync_time", -1L) < 0L) {
                    LoginStorage.prefs.storeLong("first_sync_time", Clock.now())
                }
                // Both counters are updated before the sync starts, so an attempt counts toward
                // the daily and 10-attempt limits even if the sync itself later fails.
                LoginStorage.prefs.storeLong("last_sync_time", Clock.now())
                LoginStorage.prefs.storeInt("un_login_times", LoginStorage.currentUnLoginTimes() + 1)
                reportFilter("not_filtered")
                
                // Both sync paths return without calling markSyncDone here and receive this task
                // instance.
                if (AbTestManager.getInstance().isEnabled(1, "sotl_sync_settings", true, false)) {
                    System.currentTimeMillis()
                    val application = AppContextHolder.application
                    AccountManager.getAccountService()?.refreshUserAsync()
                    CoroutineLauncher.launch(
                        CoroutineScopeFactory.create(CoroutineStartOption.dispatcher),
                        null,
                        null,
                        SyncCoroutine(application, this, null),
                        3
                    )
                    return
                }
                System.currentTimeMillis()
                TaskExecutor2.submit(SyncCallable(this, 67))
                return
            }
        }
        // Reached when less than a day has passed since the last sync, or when the count or
        // validity check rejects the attempt.
        reportFilter("intercept_fail")
        markSyncDone()
    }
    
    override fun serialExecute(): Boolean = false
    
    override fun startUpType(): StartUpType = StartUpType.ALL
    
    override fun targetProcess(): Int = 1048575
    
    override fun triggerType(): TriggerType = TriggerTypes.of(this)
    
    override fun type(): TaskType = TaskType.BOOT_FINISH
}
