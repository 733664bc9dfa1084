/*
 * Exposes cached login status and sync progress through ITikTokOneTapService. The listener methods
 * and isSyncDone all reach the same SyncTikTokLoginStatusCacheTask by casting
 * SyncHolder.syncTask.value. getLoginInfo and isLoginValid branch on whether LoginStorage holds a
 * guest state or a user state. resetUnLoginTimes clears the same persisted and in-memory counter
 * pair that the sync task clears when its 30-day period restarts.
 */
package com.ss.android.ugc.aweme.mini_lobby.tiktok

import X.DualUserCheck
import X.GuestLoginState
import X.LoginInfo
import X.LoginStorage
import X.ServiceRegistry
import X.SyncHolder
import X.UserLoginState

import com.ss.android.ugc.aweme.mini_lobby_api.ITikTokOneTapService

final class TikTokLoginServiceImpl : ITikTokOneTapService {
    
    override fun isDualUser(): Boolean = DualUserCheck.isDualUser()
    
    override fun addSyncListener(listener: (() -> Unit)?) {
        // The cast throws ClassCastException if the holder yields any other type; a null listener
        // is ignored, not added.
        val task = SyncHolder.syncTask.value as SyncTikTokLoginStatusCacheTask
        if (listener != null) {
            task.callbacks.add(listener)
        }
    }
    
    override fun removeSyncListener(listener: (() -> Unit)?) {
        val task = SyncHolder.syncTask.value as SyncTikTokLoginStatusCacheTask
        if (listener != null) {
            task.callbacks.remove(listener)
        }
    }
    
    /**
     * Stays false until run rejects an attempt or markSyncDone is called on the task by some other
     * path.
     */
    override fun isSyncDone(): Boolean = (SyncHolder.syncTask.value as SyncTikTokLoginStatusCacheTask).syncDone
    
    override fun resetUnLoginTimes() {
        LoginStorage.prefs.storeInt("un_login_times", 0)
        LoginStorage.unLoginTimes = 0
    }
    
    override fun getLoginInfo(): LoginInfo {
        val state = LoginStorage.getState()
        // The when has no else branch, so it compiles only while the state type's subtypes are
        // exactly these two; adding a subtype needs a new branch here and in isLoginValid.
        return when (state) {
            is GuestLoginState -> {
                // Guest info uses type 5, has no session or install id, and carries the state's
                // extra value as account_user_id.
                LoginInfo(
                    `type` = 5,
                    session = null,
                    avatar = state.avatar,
                    from = null,
                    name = state.name,
                    account_user_id = state.extra,
                    isGuest = true
                )
            }
            is UserLoginState -> {
                // User info uses type 32 and takes its session, avatar, install id and name from
                // userInfo, with no account_user_id.
                LoginInfo(
                    `type` = 32,
                    session = state.userInfo.userSession,
                    avatar = state.userInfo.userAvatar,
                    from = state.userInfo.fromInstallId,
                    name = state.userInfo.userName,
                    account_user_id = null,
                    isGuest = false
                )
            }
        }
    }
    
    override fun isLoginValid(): Boolean {
        val state = LoginStorage.getState()
        return when (state) {
            is GuestLoginState -> state.isValid() && !state.name.isNullOrEmpty()
            is UserLoginState -> state.userInfo.isLogin == 1 && 
                state.userInfo.isKidMode != true && state.isValid()
        }
    }
    
    companion object {
        @JvmStatic
        fun getInstance(): ITikTokOneTapService {
            // Uses the same lookup as LobbyService.getInstance: a registered service first, then
            // one shared fallback stored in ServiceRegistry.
            val service = ServiceRegistry.getService(ITikTokOneTapService::class.java, false)
            if (service != null) {
                return service as ITikTokOneTapService
            }
            // Lazily created fallback instance, guarded by double-checked locking
            if (ServiceRegistry.tikTokOneTapService == null) {
                synchronized(ITikTokOneTapService::class.java) {
                    if (ServiceRegistry.tikTokOneTapService == null) {
                        ServiceRegistry.tikTokOneTapService = TikTokLoginServiceImpl()
                    }
                }
            }
            return ServiceRegistry.tikTokOneTapService
        }
    }
}
