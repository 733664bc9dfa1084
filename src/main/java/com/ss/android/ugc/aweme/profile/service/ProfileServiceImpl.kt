package com.ss.android.ugc.aweme.profile.service

import X.AE4
import X.AE8
import X.AEA
import X.AEF
import X.AER
import X.AEc
import com.bytedance.ies.ugc.appcontext.ActivityStack
import X.AppContextHolder
import X.AvatarOptions
import X.AvatarPicker
import X.AvatarPickerCallback
import X.AvatarPlaceholder
import X.AvatarSheetListener
import X.AwemeCache
import X.AwemePreloadParams
import X.BackgroundTask
import X.BaseHostActivity
import X.CollectionFactory
import X.CurrentUserHolder
import X.CurrentUserProvider
import X.DensityUtil
import X.DimenResolver
import X.DimensionUtils
import X.ExecutorProvider
import X.FeatureFlags
import X.FollowRepository
import X.FollowerCountSwitch
import X.IconDrawableBuilder
import X.IconMarginHelper
import X.MapFactory
import X.PageNavigator
import X.PageType
import X.PermissionRequester
import X.PopularSortSwitch
import X.PrefsHolder
import X.ProfileActionTracker
import X.ProfileApiHolder
import X.ProfileBadge
import X.ProfileCallback
import X.ProfileManager
import X.ProfileRequestParams
import X.ProfileResetter
import X.ProfileRouteBinder
import X.ProfileRouteListener
import X.ProfileTab
import X.ProfileTabAdapter
import X.ProfileTabs
import X.QRCodeScanCallback
import X.QrScanHandler
import X.QrScanMarker
import X.RefreshUserTask
import X.RouterRegistry
import X.ServiceRegistry
import X.SettingsDotIndicator
import X.SheetItem
import X.SortType
import X.StringPicker
import X.TabDividerDecoration
import X.TabKey
import X.ThemeAttrResolver
import X.UrlKey
import X.UrlResolver
import X.UserChangeListener
import X.UserFlagResolver
import X.UserListCache
import X.UserRefreshNotifier
import X.ViewInflater
import X.ViewPolicy
import X.ViewSetup

import Y.ACListenerS5S0200000_3
import Y.ACListenerS9S0100000_3
import Y.ACallableS12S0100000_3
import Y.ACallableS1S2200000_2
import Y.ACallableS4S0000000_3
import Y.ACallableS8S0200000_3
import Y.Aq0S5S0100000_3

import android.app.Activity
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.tux.icon.TuxIconView
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.sheet.actionsheet.TuxActionSheet
import com.google.gson.JsonObject
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.model.CommitUserResponse
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.minilite.profile.model.User
import com.ss.android.ugc.aweme.profile.my.MyProfileHostFragment
import com.ss.android.ugc.aweme.profile.my.UnloginProfileFragment
import com.ss.android.ugc.aweme.profile.qrcode.scan.QRCodeScanActivity
import com.tiktok.lite.go.R

import java.util.Collections

class ProfileServiceImpl : IProfileService {
    override fun getOtherChannelMap(): Map<String, Any?> = CurrentUserHolder.getParams(listOf("other_channel"))

    override fun preloadAwemeInfo(aweme: Aweme, params: AwemePreloadParams) {
        val manager = ProfileManager.get()
        val coverFuture = params.coverPreload
        val videoFuture = params.videoPreload
        val extraEntity = params.extraPreload
        val coverParams = coverFuture != null
        val videoParams = videoFuture != null
        val hasExtra = extraEntity != null

        if (coverParams) {
            AwemeCache.put(aweme)
            BackgroundTask.call(
                ACallableS8S0200000_3(aweme, manager, 44), ExecutorProvider.getExecutor(), null
            )
        }
        if (videoParams) {
            AwemeCache.put(aweme)
            BackgroundTask.call(
                ACallableS8S0200000_3(aweme, manager, 43), ExecutorProvider.getExecutor(), null
            )
        }
        if (hasExtra) {
            AwemeCache.put(aweme)
            BackgroundTask.call(
                ACallableS8S0200000_3(aweme, manager, 43), ExecutorProvider.getExecutor(), null
            )
        }
    }
    override fun refreshUserInfo() {
        val state = CurrentUserHolder.userState
        if (state.user == null || state.pushConfig == null) {
            val startTime = SystemClock.elapsedRealtime()
            BackgroundTask.call(
                ACallableS4S0000000_3(startTime, 7), ExecutorProvider.getExecutor(), null
            )
        }
        val manager = ProfileManager.get()
        BackgroundTask.call(
            ACallableS12S0100000_3(manager, 52), ExecutorProvider.getExecutor(), null
        )
        if (PopularSortSwitch.isEnabled()) {
            val currentSort = manager.profileState.sortType
            if (currentSort == SortType.POPULAR) {
                manager.profileState.sortType = SortType.LATEST
                manager.profileState.cachedList = null
            }
        }
        manager.profileState.reload()
    }
    override fun logEvent(hostTab: String, eventName: String, extra: String, flag: Boolean) {
        ProfileActionTracker.logEvent(hostTab, eventName, extra)
    }
    override fun saveFollowerCount(count: Int) {
        if (FollowerCountSwitch.isEnabled()) {
            PrefsHolder.get().prefs.storeInt(
                "follower_count",
                count
            )
        }
    }
    override fun openUserProfileScheme(user: User?, enterFrom: String, enterMethod: String, suggested: Boolean, params: Map<String, *>, callback: ProfileRouteListener?) {
        if (user == null) return
        CurrentUserProvider.instance.recordUserView(callback, user)
        try {
            val uri = Uri.parse(UrlResolver.resolve(UrlKey.PROFILE))
            val builder = uri.buildUpon()
            builder.appendQueryParameter("uid", user.uid)
            builder.appendQueryParameter("sec_uid", user.secUid)
            builder.appendQueryParameter("suggested", if (suggested) "1" else "0")
            builder.appendQueryParameter("enter_from", enterFrom)
            builder.appendQueryParameter("enter_method", enterMethod)
            builder.appendQueryParameter("scene_type", "")
            val recType = user.matchedFriendStruct?.recType ?: ""
            builder.appendQueryParameter("rec_type", recType)
            val relation = user.matchedFriendStruct?.relationType ?: ""
            builder.appendQueryParameter("relation_type", relation)

            if (params.isNotEmpty()) {
                for (entry in params) {
                    builder.appendQueryParameter(entry.key, entry.value.toString())
                }
            }
            val finalUrl = builder.build().toString()
            RouterRegistry.open(null, null, finalUrl)
        } catch (_: Throwable) {
        }
    }
    override fun createMyProfileFragment(): Fragment = MyProfileHostFragment()
    override fun requestProfileData(uid: String, secUid: String, requestParams: ProfileRequestParams, callback: ProfileCallback?) {
        BackgroundTask.call(
            ACallableS1S2200000_2(requestParams, uid, secUid, callback, 0), BackgroundTask.ioExecutor, null
        )
    }
    override fun openOfflineVideoTab(source: String) {
        PageNavigator.navigate(PageType.PROFILE.code)
        UserListCache.cache(source, "offline_video_tab", "")
    }
    override fun createHeaderView(fragment: BaseFragment, parent: ViewGroup): View {
        val view = ViewInflater.inflate(ViewInflater.from(fragment.requireContext()), R.layout.abs, parent, false)
        val context = fragment.requireContext()
        val viewIds = CollectionFactory.setOf(arrayOf(R.id.cvb, R.id.ccx, R.id.bsm, R.id.ccu, R.id.d9p, R.id.da_, R.id.bp9, R.id.bp8, R.id.bpe, R.id.d7r, R.id.d7w, R.id.cl4, R.id.by_, R.id.by5))
        ViewPolicy.apply(Collections.singleton(R.id.deg), viewIds, view)

        val viewCvb = view.findViewById<View>(R.id.cvb)
        if (viewCvb != null) {
            val params = viewCvb.layoutParams
            params.height = DensityUtil.getScreenHeight(context)
        }
        val avatarView = view.findViewById<AvatarPlaceholder>(R.id.ccu)
        if (avatarView != null) {
            avatarView.bind(null, false)
        }
        val titleView = view.findViewById<TuxTextView>(R.id.d9p)
        if (titleView != null) {
            titleView.text = context.getText(R.string.awc)
            titleView.setTuxFont(13)
            titleView.LFFL(28.0f)
            val titleColor = ThemeAttrResolver.resolveColor(context, R.attr.ts)
            if (titleColor != null) {
                titleView.setTextColor(titleColor)
            }
        }
        val subtitleView = view.findViewById<TextView>(R.id.da_)
        if (subtitleView != null) {
            subtitleView.text = context.getText(R.string.d1x)
        }
        val badgeContainer = view.findViewById<View>(R.id.cct)
        if (badgeContainer != null) {
            val badge = ProfileBadge(context, badgeContainer)
            badge.bind()
        }
        val iconView = view.findViewById<TuxIconView>(R.id.bsm)
        if (iconView != null) {
            val builder = IconDrawableBuilder()
            builder.iconRes = 2131101169
            builder.width = DimensionUtils.toPx(DimenResolver.dp(24))
            builder.height = DimensionUtils.toPx(DimenResolver.dp(24))
            builder.tintAttr = R.attr.tk
            val drawable = builder.build(context)
            iconView.setImageDrawable(drawable)
            val useLarge = FeatureFlags.enabled
            val spacingPx = if (useLarge) {
                DimensionUtils.toPx(DimenResolver.dp(6))
            } else {
                DimensionUtils.toPx(DimenResolver.dp(7))
            }
            IconMarginHelper.apply(spacingPx, iconView)
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.cl4)
        if (recyclerView != null) {
            val tabs = ArrayList<ProfileTab>()
            val firstTab = ProfileTabs.createTab(fragment, false, TabKey.HEADER)
            if (firstTab != null) tabs.add(firstTab)
            val secondTab = ProfileTabs.createSecondTab(fragment)
            if (secondTab != null) tabs.add(secondTab)
            val adapter = ProfileTabAdapter(context, tabs)
            recyclerView.adapter = adapter
            val layoutManager = LinearLayoutManager(context, 0, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.overScrollMode = 2
            val divider = TabDividerDecoration(context)
            recyclerView.addItemDecoration(divider)
        }
        val clickListener = ACListenerS9S0100000_3(115)
        val viewCcu = view.findViewById<View>(R.id.ccu)
        if (viewCcu != null) {
            viewCcu.setOnClickListener(clickListener)
        }
        val viewD9p = view.findViewById<View>(R.id.d9p)
        if (viewD9p != null) {
            viewD9p.setOnClickListener(clickListener)
        }
        val viewDa = view.findViewById<View>(R.id.da_)
        if (viewDa != null) {
            viewDa.setOnClickListener(clickListener)
        }
        val viewBp9 = view.findViewById<View>(R.id.bp9)
        if (viewBp9 != null) {
            viewBp9.setOnClickListener(clickListener)
        }
        val viewBp8 = view.findViewById<View>(R.id.bp8)
        if (viewBp8 != null) {
            viewBp8.setOnClickListener(clickListener)
        }
        val viewBpe = view.findViewById<View>(R.id.bpe)
        if (viewBpe != null) {
            viewBpe.setOnClickListener(clickListener)
        }
        val viewBy = view.findViewById<View>(R.id.by_)
        if (viewBy != null) {
            viewBy.setOnClickListener(ACListenerS9S0100000_3(113))
        }
        val viewBy5 = view.findViewById<View>(R.id.by5)
        if (viewBy5 != null) {
            viewBy5.setOnClickListener(ACListenerS9S0100000_3(114))
        }
        val viewBsm = view.findViewById<View>(R.id.bsm)
        val dotView = view.findViewById<ImageView>(R.id.dbe)
        if (viewBsm != null) {
            viewBsm.setOnClickListener(ACListenerS5S0200000_3(dotView, 45))
            if (viewBsm != null && dotView != null) {
                if (SettingsDotIndicator.isVisible()) {
                    dotView.visibility = 0
                } else {
                    dotView.visibility = 8
                }
                if (SettingsDotIndicator.canObserve()) {
                    val observer = Aq0S5S0100000_3(dotView, 136)
                    SettingsDotIndicator.visibility.observe(observer)
                }
            }
        }
        ViewSetup.prepare(view)
        ViewSetup.apply(view)
        return view
    }
    override fun resetProfileState() {
        ProfileResetter.reset()
    }
    override fun updateProfileAweme(aweme: Aweme?) {
        val manager = ProfileManager.get()
        val feed = manager.profileFeed
        if (aweme != null && feed != null) {
            feed.insertAweme(aweme, false)
        } else {
            manager.profileFeed?.refresh()
        }
        val user = CurrentUserHolder.userState.user
        if (user != null && !UserFlagResolver.resolve(user, false).flags.contains(15)) {
            BackgroundTask.call(RefreshUserTask.instance, ExecutorProvider.getExecutor(), null)
        }
    }
    override fun requestWithPermission(callback: ProfileCallback?, grantedCallback: ProfileCallback?) {
        val activity = ActivityStack.getTopActivity()
        if (activity != null) {
            PermissionRequester.request(activity, AER(activity, grantedCallback, callback, 4), AE8(callback, activity, 60), AEF(callback, 427))
        }
    }
    override fun getCurrentUser(fetchIfMissing: Boolean): User? {
        val user = CurrentUserHolder.userState.user
        if (user == null && fetchIfMissing) {
            // A failed fetch yields no user instead of an error
            return runCatching { CurrentUserHolder.fetchUser() }.getOrNull()
        }
        return user
    }
    override fun removeProfileAweme(awemeId: String) {
        ProfileManager.get().profileFeed?.removeAweme(awemeId)
    }
    override fun getFollowerCount(): Int = PrefsHolder.get().prefs.getInt("follower_count", -1)
    override fun openQrCodeScan(activity: Activity, enterFrom: String, callback: QRCodeScanCallback?) {
        QRCodeScanActivity.scanCallback = callback
        PermissionRequester.request(activity, QrScanHandler(activity, enterFrom), AEF(activity, 29), AE4.`get$arr$`(23))
    }
    override fun registerQrScanMarker() {
        val marker = QrScanMarker.instance
        val handlers = QRCodeScanActivity.scanHandlers
        if (handlers.any { it.first == marker }) {
            return
        }
        QRCodeScanActivity.scanHandlers.add(Pair(marker, true))
    }
    override fun commitNickname(nickname: String): BackgroundTask<CommitUserResponse> =
        ProfileApiHolder.get().commitUser(MapFactory.mapOf(Pair("nickname", nickname)))
    override fun getLoggedInUser(): User? {
        val user: User?
        if (!CurrentUserHolder.accountService.isLogin()) {
            user = null
        } else {
            val state = CurrentUserHolder.userState
            user = state.user
            if (user == null) {
                CurrentUserHolder.loadUser()
                return state.user
            }
        }
        return user
    }
    override fun updateFollowStatus(uid: String, secUid: String, status: FollowStatus) {
        FollowRepository.updateFollowStatus(uid, secUid, status)
    }
    override fun createUnloginProfileFragment(): Fragment = UnloginProfileFragment()
    override fun updateHistoryMaxFollowCount(count: Int) {
        val maxCount = PrefsHolder.get().prefs.getLong("history_max_follow_count", -1L)
        val newCount = count.toLong()
        if (maxCount < newCount) {
            PrefsHolder.get().prefs.storeLong("history_max_follow_count", newCount)
        }
    }
    override fun handleAvatarAction(action: String, viewSource: String, pickSource: String, activity: BaseHostActivity?, callback: AvatarPickerCallback) {
        AvatarPicker.callback = callback
        when (action) {
            "camera" -> {
                AvatarPicker.takePhoto(activity, callback, pickSource)
                return
            }
            "view" -> {
                AvatarPicker.viewAvatar(activity, callback, viewSource)
                return
            }
            "album" -> {
                AvatarPicker.pickFromAlbum(activity, callback, pickSource)
                return
            }
            "show_options" -> {
                val cameraAction = AEc(callback, pickSource, 2)
                val albumAction = AEc(callback, pickSource, 3)
                val viewAction = AEc(callback, viewSource, 4)
                val fallbackAction = AEF(callback, 326)
                val options = AvatarOptions(cameraAction, albumAction, viewAction, fallbackAction)
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val cameraTitle = StringPicker.pick(R.string.a3x, R.string.a3y)
                    val albumTitle = StringPicker.pick(R.string.a3v, R.string.a3w)
                    val sheet = TuxActionSheet()
                    val cameraItem = SheetItem()
                    cameraItem.setTitle(cameraTitle)
                    cameraItem.setClickAction(AEA(options, activity, 24))
                    val albumItem = SheetItem()
                    albumItem.setTitle(albumTitle)
                    albumItem.setClickAction(AEA(options, activity, 25))
                    val viewItem = SheetItem()
                    viewItem.setTitle(R.string.and)
                    viewItem.setClickAction(AEA(options, activity, 26))
                    val items = arrayOf(cameraItem, albumItem, viewItem)
                    @Suppress("UNCHECKED_CAST")
                    (sheet.LILLLLL as ArrayList<Any?>).add(CollectionFactory.listOf(items))
                    sheet.LILIILZ = AvatarSheetListener(options)
                    sheet.LILZIL = true
                    sheet.LILZL = false
                    options.sheet = sheet
                    sheet.Q4(activity.supportFragmentManager, "AvatarActionDialog", false)
                    return
                }
                fallbackAction.invoke()
                return
            }
            else -> {
            }
        }
    }
    override fun getUserParams(keys: List<String>): Map<String, Any?> = CurrentUserHolder.getParams(keys)
    override fun bindProfileRoute(listener: ProfileRouteListener?, user: User?) {
        ProfileRouteBinder.bind(listener, user)
    }
    override fun syncClientVersion() {
        val store = PrefsHolder.get()
        val savedVersion = store.prefs.getLong("user_info_client_version", 0L)
        val currentVersion = AppContextHolder.buildInfo.versionCode
        if (savedVersion != currentVersion) {
            store.prefs.storeLong("user_info_client_version", currentVersion)
        }
    }
    override fun getHistoryMaxMufCount(): Long = PrefsHolder.get().prefs.getLong("history_max_muf_count", -1L)
    override fun addUserChangeListener(listener: UserChangeListener) {
        val listeners = CurrentUserHolder.userChangeListeners
        synchronized(listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }
    override fun refreshLoginUser() {
        if (CurrentUserHolder.accountService.isLogin()) {
            BackgroundTask.call(ACallableS12S0100000_3(null, 54), ExecutorProvider.getExecutor(), null)
        }
        UserRefreshNotifier.instance.notifyRefresh()
    }
    override fun initActionTracker() {
        ProfileActionTracker.init(AppContextHolder.application)
    }
    override fun getPushConfig(): JsonObject? = CurrentUserHolder.userState.pushConfig
    override fun removeUserChangeListener(listener: UserChangeListener) {
        CurrentUserHolder.removeUserChangeListener(listener)
    }
    override fun isInAppPushEnabled(key: String): Boolean {
        val config = CurrentUserHolder.userState.pushConfig
        if (config != null) {
            val pushSetting = config.LIIILL("in_app_push_setting")
            if (pushSetting != null) {
                return (pushSetting as JsonObject).LIIILL(key)?.asString == "1"
            }
        }
        return true
    }
    companion object {
        @JvmStatic
        fun getInstance(): IProfileService {
            val result = ServiceRegistry.getService(IProfileService::class.java, false)
            if (result != null) return result as IProfileService
            if (ServiceRegistry.profileService == null) {
                synchronized(IProfileService::class.java) {
                    if (ServiceRegistry.profileService == null) {
                        ServiceRegistry.profileService = ProfileServiceImpl()
                    }
                }
            }
            return ServiceRegistry.profileService
        }
    }
}
