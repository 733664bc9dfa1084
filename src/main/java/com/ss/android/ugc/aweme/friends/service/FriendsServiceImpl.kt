package com.ss.android.ugc.aweme.friends.service

import shared.AccountChangeListener
import shared.ActivityStack
import shared.AuthCallback
import shared.AuthDialogCallback
import shared.AuthRequest
import shared.AuthRequestData
import shared.AuthStateUtils
import shared.BridgeCallback
import shared.BridgeParamUtils
import shared.BridgeParams
import shared.ContactAuthState
import shared.ContactAuthStores
import shared.ContactAuthorizer
import shared.ContactPlatform
import shared.DataCallback
import shared.DelayedTasks
import shared.EmptyAuthCallback
import shared.FacebookAuthState
import shared.FacebookAuthStores
import shared.FacebookAuthorizer
import shared.FacebookPlatform
import shared.FeatureBlocker
import shared.FetchType
import shared.FriendListCache
import shared.FriendsApiFactory
import shared.H5AuthCallback
import shared.HostActivity
import shared.KeyMonitor
import shared.LegacyRelationHelper
import shared.MainThread
import shared.NewRelationConfig
import shared.NewRelationHelper
import shared.PageType
import shared.PendingSync
import shared.PendingTasks
import shared.PopupDataCallable
import shared.PopupParams
import shared.PopupProviders
import shared.PopupResultMapper
import shared.RelationAuthGuide
import shared.RelationBridge
import shared.RelationBridgeImpl
import shared.RelationCallback
import shared.RelationHelper
import shared.RelationManager
import shared.RelationPopupState
import shared.RelationRepository
import shared.RelationRepositoryImpl
import shared.RelationSettings
import shared.RequestHelper
import shared.RequestHelpers
import shared.RequestScene
import shared.SceneRegistry
import shared.ServiceLocator
import shared.ServiceManager
import shared.SocialConfigProvider
import shared.SocialDataCache
import shared.SocialPlatform
import shared.StatusRegistry
import shared.SyncModeConfig
import shared.TaskFactory
import shared.TaskRunner
import shared.ThreadPools
import shared.UserSession
import shared._7t9
import shared._7td

import Y.ACallableS1S1100000_2
import Y.ACallableS1S2100000_2
import Y.ACallableS4S0400000_2
import Y.ACallableS7S0200000_2
import Y.ARunnableS2S0100000_3
import Y.ARunnableS3S1300000_2
import Y.Aq0S4S0100000_2

import android.os.SystemClock

import com.google.gson.l
import com.ss.android.ugc.aweme.friends.relation.RelationInMainViewModel
import com.ss.android.ugc.aweme.local.test.LocalTestApi
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.mini_lobby_api.auth_result.AuthResult
import com.ss.android.ugc.aweme.minilite.profile.model.User

import java.lang.ref.WeakReference

import kotlin.Pair

class FriendsServiceImpl : IFriendsService, AccountChangeListener {
    val logTag: String = "FriendsService"

    init {
        // Register session change
        AccountManager.getInstance().addLoginListener(this)
    }

    companion object {
        /**
         * Get the implementation of the FriendsService
         */
        @JvmStatic
        fun getInstance(): IFriendsService {
            val service = ServiceLocator.getService(IFriendsService::class.java, false)
            if (service != null) {
                return service as IFriendsService
            }
            if (ServiceLocator.friendsService == null) {
                synchronized(IFriendsService::class.java) {
                    if (ServiceLocator.friendsService == null) {
                        ServiceLocator.friendsService = FriendsServiceImpl()
                    }
                }
            }
            return ServiceLocator.friendsService
        }
    }

    override fun getKey(): Any? {
        return null
    }

    override fun initRelation(activity: HostActivity) {
        if (ServiceManager.instance.getService(LocalTestApi::class.java, false).isMockPopup) {
            return
        }
        val model = RelationInMainViewModel()
        model.ownerRef = WeakReference(activity)
        model.authGuideState.observe(activity, Aq0S4S0100000_2(model, 325))
        model.socialDataLoaded.observe(activity, Aq0S4S0100000_2(model, 326))
        val uid = AccountManager.getInstance().getUid()
        if (uid != null && uid.length > 0) {
            val key = SocialDataCache.keyFor(uid)
            if (SocialDataCache.cache[key] != null) {
                model.socialDataLoaded.postValue(true)
            }
        }
        RelationAuthGuide.viewModel = model
        ActivityStack.appState.addListener(RelationAuthGuide.activityListener)
        SceneRegistry.register("relation_auth_guide_scene", RelationAuthGuide.sceneListener)
        if (SocialConfigProvider.instance.settings.enableSocial()) {
            DelayedTasks.schedule(3000L, _7t9.`get$arr$`(235))
        }
        DelayedTasks.schedule(15000L, _7t9.`get$arr$`(236))
    }

    override fun releaseRelation(activity: HostActivity) {
        val model = RelationAuthGuide.viewModel
        if (model != null) {
            model.ownerRef = null
            model.authGuideState.removeObservers(activity)
        }
        ActivityStack.appState.removeListener(RelationAuthGuide.activityListener)
        SceneRegistry.unregister("relation_auth_guide_scene", RelationAuthGuide.sceneListener)
    }

    override fun getRelationHelper(): RelationHelper {
        return if (NewRelationConfig.isEnabled()) {
            NewRelationHelper()
        } else {
            LegacyRelationHelper()
        }
    }

    override fun getSdkName(): String {
        return getRelationHelper().getName()
    }

    override fun createBridge(): RelationBridge {
        return RelationBridgeImpl()
    }

    override fun dispatchAuth(type: Int, activity: HostActivity, callback: RelationCallback?, extra: Map<String, Any>?) {
        if (!FeatureBlocker.isBlocked("dispatch_auth")) {
            RelationAuthGuide.dispatch(type, activity, callback, extra)
        }
    }

    override fun fetchIfChanged(callback: RelationCallback?, secUid: String?, curSecUid: String?) {
        if (!AccountManager.getInstance().isLogin) {
            if (callback != null) {
                RelationManager.instance.notifyCallback(callback)
            }
            return
        }
        if (secUid == curSecUid) {
            if (callback != null) {
                RelationManager.instance.notifyCallback(callback)
            }
            return
        }

        SystemClock.elapsedRealtime()

        TaskRunner.call(ACallableS1S2100000_2(callback, curSecUid, secUid, 8), ThreadPools.background(), null)
    }

    override fun fetchRelations(user: User?, fetchType: FetchType, pageType: PageType) {
        TaskRunner.call(ACallableS4S0400000_2(user, fetchType, pageType, this, 0),
                ThreadPools.background(), null)
    }

    override fun postCallback(callback: RelationCallback?) {
        MainThread.handler.post(ARunnableS2S0100000_3(callback, 212))
    }

    override fun isStatusReady(type: Int): Boolean {
        return StatusRegistry.get(type).ready
    }

    override fun postSettings(json: l) {
        TaskRunner.call(
                ACallableS7S0200000_2(json, this, 5),
                ThreadPools.background(),
                null
        )
    }

    override fun getSettings(uid: String): Map<String, Any> {
        val map = RelationSettings.forUser(uid).values
        return map
    }

    override fun getPopupData(inPopupParams: PopupParams, refresh: Boolean): TaskRunner<Map<String, Any>>? {
        if (refresh && inPopupParams.scene == "popup") {
            val cached = RelationPopupState.cachedPopupTask
            if (cached != null) {
                RelationPopupState.cachedPopupTask = null
                return cached
            }
        }
        val provider = PopupProviders.registry.find(inPopupParams.scene) ?: return null
        return TaskFactory.create(ThreadPools.background(), PopupDataCallable(provider, inPopupParams))
                .then(PopupResultMapper.instance)
    }

    override fun handleAuthRequest(request: BridgeParams, host: BridgeCallback) {
        val uid = AccountManager.getInstance().getUid() ?: ""
        val action = BridgeParamUtils.getString(request, "action", "")
        val platform = BridgeParamUtils.getString(request, "platform", "")
        val h5Callback = H5AuthCallback(host)
        val channelType = when (platform) {
            "contact" -> 1
            "facebook" -> 2
            else -> 0
        }
        val activity = ActivityStack.getTopActivity()
        val activityRef = if (activity == null || activity.isDestroyed || activity.isFinishing) null else WeakReference(activity)
        val params = AuthRequest(uid, AuthRequest.idGenerator.incrementAndGet(), channelType,
                action, h5Callback, activityRef)
        if (uid.isEmpty()) {
            h5Callback.onError(-3, "uid is null")
            return
        }

        if (action == "queryAll") {
            val contactStatus = ContactAuthStores.get(uid).getStatus()
            val facebookStatus = FacebookAuthStores.get(uid).getStatus()

            h5Callback.onResult(arrayOf(contactStatus, facebookStatus))
            TaskRunner.call(ACallableS1S1100000_2(activityRef, uid, 32),
                    ThreadPools.background(), null)
            val contactStore = ContactAuthStores.get(uid)
            contactStore.syncState = 0
            contactStore.notifyChanged(true)
            val facebookStore = FacebookAuthStores.get(uid)
            facebookStore.syncState = 0
            facebookStore.notifyChanged(true)

            TaskRunner.backgroundExecutor.execute(ARunnableS3S1300000_2(params, contactStatus, uid, facebookStatus, 2))
            return
        }
        when (channelType) {
            0 -> {
                h5Callback.onError(-3, "unknown platform")
                return
            }
        }
        when (channelType) {
            1 -> ContactAuthorizer.instance.authorize(params)
            2 -> {
                FacebookAuthorizer.instance.authorize(params)
            }
        }
    }

    override fun updateSocialData(user: User) {
        user.socialData?.let {
            SocialDataCache.update(user.uid, it)
            RelationAuthGuide.refresh()
        }
    }

    override fun queryData(uid: String?, dataType: String, extra: Map<String, String>?, refresh: Boolean): Any? {
        if (dataType == "auth_status") {
            if (uid == "facebook") {
                return FriendListCache.authStatus?.facebookAuthorized
            }
            if (uid == "contact") {
                return FriendListCache.authStatus?.contactAuthorized
            }
        }

        // Queries friends list data
        if (dataType == "friend_list") {
            var channelType = when (uid) {
                "facebook" -> FacebookPlatform.instance
                "contact" -> ContactPlatform.instance
                else -> return null
            }
            val data = when (channelType) {
                FacebookPlatform.instance -> FriendListCache.getFacebookFriends()
                ContactPlatform.instance -> FriendListCache.getContactFriends()
                else -> throw NoWhenBranchMatchedException()
            } ?: if (refresh) {
                val userId = UserSession.current.getUid() ?: return null
                RequestHelpers.instance.request(AuthRequestData(channelType, userId, EmptyAuthCallback(), extra),
                        RequestScene.defaultScene)
                return null
            } else {
                return null
            }
            return data
        }
        return null
    }

    override fun getRequestHelper(): RequestHelper {
        return RequestHelpers.instance
    }

    override fun getRelationRepository(): RelationRepository {
        return RelationRepositoryImpl.instance
    }

    override fun isAuthorized(platform: SocialPlatform): Boolean {
        val userId = UserSession.current.getUid() ?: ""
        return when (platform) {
            SocialPlatform.FACEBOOK -> AuthStateUtils.isAuthorized(FacebookAuthState.instance, userId)
            SocialPlatform.CONTACT -> AuthStateUtils.isAuthorized(ContactAuthState.instance, userId)
        }
    }

    override fun authorize(platform: SocialPlatform, callback: AuthCallback) {
        val checker = when (platform) {
            SocialPlatform.FACEBOOK -> FacebookPlatform.instance
            SocialPlatform.CONTACT -> ContactPlatform.instance
        }
        if (isAuthorized(platform)) {
            FriendListCache.uploadAuth(checker.key, true)
            return
        }
        val activity = ActivityStack.getTopActivity() ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val userId = AccountManager.getInstance().getUid() ?: return // Retrieves the current user ID
        val data = AuthRequestData(checker, userId, callback, null)
        RequestHelpers.instance.requestWithDialog(activity, data, AuthDialogCallback(data, false, 6), RequestScene.defaultScene)
    }

    override fun getMafList(listType: PageType, userId: String?, authToken: String?): TaskRunner<*> {
        return FriendsApiFactory.create().getMAFList(listType.value, 30, "", userId, authToken)
    }

    override fun queryPopupData(key: String, callback: DataCallback) {
        val loader = RelationPopupState.popupLoader
        if (loader != null) {
            if (loader.cache.contains(key)) {
                loader.deliver(key, loader.cache.get(key), callback)
                return
            }
            // Still loading: answer the callback once the data arrives
            if (loader.loading.containsKey(key)) {
                loader.callbacks.put(key, _7td(loader, callback, key, 4))
                return
            }
            callback.invoke(null)
            return
        }
        callback.invoke(null)
    }

    override fun resetRelation() {
        RelationAuthGuide.resetStatus(false)
        // Releases cache data
        if (!NewRelationConfig.isEnabled()) {
            RelationManager.instance.getCachedRelations().clear()
        }
    }

    override fun onSessionChanged() {
        RelationAuthGuide.resetStatus(true)
        val uid = AccountManager.getInstance().getUid()
        val pending = FacebookAuthorizer.lastAuthorized
        var reason = 1002
        if (pending != null) {
            FacebookAuthorizer.lastAuthorized = null
            reason = if (pending.first == uid) {
                1001
            } else {
                1002
            }
        }
        if (SyncModeConfig.getMode() == 1 || SyncModeConfig.getMode() == 3) {
            val holder = PendingSync.holder
            holder.cancel()
            val requested = holder.payload as PendingSync?
            if (requested != null) {
                requested.isInnerSync = true
                requested.callReason = reason
                return
            }
        }
        RelationAuthGuide.dispatch(reason, null, null, null)
    }

    override fun isRelationEnabled(): Boolean {
        val uid = AccountManager.getInstance().getUid()
        if (uid != null) {
            val value = RelationPopupState.relationEnabled[uid]
            if (value != null) {
                return value
            }
        }
        return false
    }

    override fun transformKey(rawKey: String?): String {
        return KeyMonitor.transform(rawKey)
    }

    override fun saveAuthToken(uid: String?, platform: String?) {
        if (uid != null && uid.length != 0) {
            if (platform == "facebook") {
                val result = FacebookAuthorizer.pendingAuthResult
                if (result != null && FacebookAuthorizer.isValid(result)) {
                    if (result.accessToken != null) {
                        val store = FacebookAuthStores.get(uid)
                        val token = result.accessToken
                        val expiresAt = result.expiresAt
                        store.storage.storeString("relation_facebook_token", token)
                        store.storage.storeLong("expiry_date_in_millis", expiresAt)
                    }
                    FacebookAuthorizer.lastAuthorized = Pair(uid, System.currentTimeMillis())
                }
            } else {
                FacebookAuthorizer.lastAuthorized = null
            }
            FacebookAuthorizer.pendingAuthResult = null
        }
    }

    override fun setAuthResult(result: AuthResult) {
        if (result.success && !result.isCancel) {
            val token = result.accessToken
            if (token != null && token.length != 0 && FacebookAuthorizer.isValid(result)) {
                FacebookAuthorizer.pendingAuthResult = result
            }
        }
    }

    override fun cancelPending() {
        PendingTasks.current?.cancel()
    }

    override fun stopMonitor() {
        if (KeyMonitor.isEnabled()) {
            KeyMonitor.monitor.value.stop()
        }
    }
}
