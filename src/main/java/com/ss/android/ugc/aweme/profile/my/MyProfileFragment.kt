/*
 * Builds and drives the signed-in user's own profile screen on top of BaseProfileFragment. It uses
 * a MyProfileViewModel for user data and a lazily created ProfileRelationViewModel for viewer and
 * follower data. onCreate sets the profile key from the current account and starts loading, and
 * initViews finds optional header views and routes their clicks to this fragment.
 * bindViewModelObservers attaches FragmentObserver instances to view model streams. handleClick
 * dispatches taps by view id to H5 pages opened through Router, to the QR code launcher, to
 * settings and to event logging. Four of the six observers use observeForever, so
 * unbindViewModelObservers must remove every one added.
 */
package com.ss.android.ugc.aweme.profile.my

import X.AccessibilityHelper
import X.AccountHolder
import X.AddFriendsButtonInfo
import X.AgeGateCallback
import X.AgeGateChecks
import X.AgeGateConfig
import X.AgeGateExperiment
import X.AgeGateHelper
import X.AgeGateInfo
import X.AppGlobals
import X.AvatarInfo
import X.AvatarPlaceholderView
import X.BadgeView
import X.ConstraintParams
import X.DynamicFeatureManager
import X.EffectSettings
import X.EventLogger
import X.EventParams
import X.FindFriendsSettings
import X.FloatingBoxController
import X.FollowCounts
import X.FollowerCountView
import X.FollowerEntryExperiment
import X.FromGroupPropServiceProvider
import X.H5ExtraParams
import X.H5Page
import X.H5Urls
import X.IconButton
import X.IconDrawableBuilder
import X.InstallOptions
import X.IoExecutors
import X.KevaStores
import X.LaunchStage
import X.LaunchTracker
import X.LayoutDirections
import X.Lazies
import X.LazyInitializers
import X.LinkedMaps
import X.ListUtils
import X.MapBuilders
import X.MathUtils
import X.NewProfileLayoutExperiment
import X.NoticeDotScene
import X.NoticeDotState
import X.NoticeDotStore
import X.OfflineModeSettings
import X.OpenUrlAction
import X.PageMessage
import X.PageTracer
import X.PlaceholderClickListener
import X.ProfileActions
import X.ProfileCache
import X.ProfileClickLogger
import X.ProfileExitAbility
import X.ProfileHeaderInfo
import X.ProfileLoadingTracker
import X.ProfilePopup
import X.ProfileSectionFactory
import X.ProfileStorage
import X.ProfileTopBarExperiment
import X.ProfileUserKey
import X.ProfileViewModelFactory
import X.ProfileViewModels
import X.ProfileViewsEntryView
import X.ProfileViewsExperiment
import X.QrCodeLauncher
import X.QrCodeSettings
import X.RecommendPopupExperiment
import X.RecommendPopupManager
import X.Router
import X.SectionCallback
import X.ShortDramaSettings
import X.Tasks
import X.ThemeUtils
import X.TimeUtils
import X.TopBarStyleSetting
import X.TouchAreaHelper
import X.UnitUtils
import X.UrlChecks
import X.UrlModels
import X.UserCache
import X.UserService
import X.ViewModelProviders
import Y.DelegatingClickListener
import Y.FragmentObserver
import Y.FragmentRunnable
import Y.IntCallable
import Y.NoArgCallable
import Y.ObjectCallable
import Y.ObjectStringCallable
import Y.StringCallable
import Y.TripleStringCallable
import Y.TwoRefClickListener
import Y.UserCallable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bytedance.bpea.transmit.hook.HandlerHook
import com.bytedance.tux.icon.TuxIconView
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.ad.promote.CommercePromoteService
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.offlinemode.business.OfflineModeServiceImpl
import com.ss.android.ugc.aweme.profile.UserProfileActivity
import com.ss.android.ugc.aweme.profile.base.AbsProfileFragment
import com.ss.android.ugc.aweme.profile.base.BaseProfileFragment
import com.ss.android.ugc.aweme.profile.usability.BizUsabilityViewModel
import com.ss.android.ugc.aweme.profile.viewer.ProfileRelationViewModel
import com.tiktok.lite.go.R
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import kotlin.text.u

/**
 * Abstract; onProfileSelected is an empty open hook that subclasses may override to react when
 * this page is selected in the pager.
 */
public abstract class MyProfileFragment : BaseProfileFragment<MyProfileViewModel>() {

    companion object {
        /**
         * Pager index of this profile. onMessage calls onProfileSelected only when a
         * profile_pager_selected message carries this value as an Int payload.
         */
        const val PAGE_INDEX_MY: Int = 0

        @JvmStatic
        fun openAgeGateLink(ageGateInfo: AgeGateInfo) {
            val link = ageGateInfo.link
            if (link != null) {
                Router.open(null, null, link)
            }
        }
    }
    // Profile views entrance
    var profileViewsEntry: ProfileViewsEntryView? = null

    /**
     * Set in initViews only when the view exists. Its click copies the username through the
     * R.id.bpz branch, and updateActionVisibility hides it when the header info marks the menu
     * hidden.
     */
    var menuIcon: TuxIconView? = null

    /**
     * At most one of qrCodeIcon and qrCodeButton is set, chosen by NewProfileLayoutExperiment, and
     * only when QrCodeSettings is enabled; updateActionVisibility shows whichever exists.
     */
    var qrCodeIcon: TuxIconView? = null
    var qrCodeButton: IconButton? = null

    /**
     * Filled from different view ids in the new and old layouts; updateAgeWarning shows or hides
     * both.
     */
    var ageWarningText: TuxTextView? = null
    var ageWarningIcon: TuxIconView? = null

    /**
     * Set only when FollowerEntryExperiment is enabled. When it is null, bindFollowCount skips the
     * count update and the one-time report.
     */
    var followerCountView2: FollowerCountView? = null

    /**
     * Created by addPlaceholderView the first time bindAvatar sees no avatar under the old layout,
     * then reused.
     */
    var placeholderView: AvatarPlaceholderView? = null

    /**
     * Its count decides the notice_type logged when R.id.as_ is clicked.
     */
    var noticeBadge: BadgeView? = null

    /**
     * Set by bindAvatar only while an age gate helper exists: true when the avatar info reports no
     * avatar.
     */
    var showsEmptyState = false
    /**
     * Final, so subclasses keep MyProfileViewModel, obtained with this fragment and
     * ProfileViewModelFactory.
     */
    final override fun getMyProfileViewModel(): MyProfileViewModel {
        return ViewModelProviders.of(this, ProfileViewModelFactory()).get(MyProfileViewModel::class.java)
    }

    override fun bindViewModelObservers() {
        super.bindViewModelObservers()
        // observeForever ignores the fragment lifecycle, so each of these needs its removeObserver
        // in unbindViewModelObservers or it keeps receiving updates.
        getProfileViewModel().userState.observeForever(userObserver2)

        // These two take this fragment as owner, unlike the forever observers around them.
        getRelationViewModel().viewerInfo.observe(this, viewerCountObserver)
        getRelationViewModel().viewerState.observe(this, viewerObserver)

        getProfileViewModel().followStatus.observeForever(followStatusObserver)
        getProfileViewModel().ageGateInfo.observeForever(profileInfoObserver)
        getProfileViewModel().ageTagWarning.observeForever(ageWarningObserver)
    }

    override fun unbindViewModelObservers() {
        super.unbindViewModelObservers()
        // Removes exactly the six observers added in bindViewModelObservers, including the
        // owner-bound ones.
        getProfileViewModel().userState.removeObserver(userObserver2)

        getRelationViewModel().viewerInfo.removeObserver(viewerCountObserver)
        getRelationViewModel().viewerState.removeObserver(viewerObserver)

        getProfileViewModel().followStatus.removeObserver(followStatusObserver)
        getProfileViewModel().ageGateInfo.removeObserver(profileInfoObserver)
        getProfileViewModel().ageTagWarning.removeObserver(ageWarningObserver)
    }

    override fun initViews(view: View) {
        super.initViews(view)

        // Outside the experiment the follower entry view is not captured and followerCountView2
        // stays null.
        if (FollowerEntryExperiment.isEnabled()) {
            view.findViewById<FollowerCountView>(AbsProfileFragment.selectViewId(R.id.c4t, R.id.c4r))?.let {
                followerCountView2 = it
            }
        }
        // The badge gets max count 2 and variant 1, then shifts 16dp toward the start edge. In
        // left-to-right layouts the offset is negative, and in right-to-left layouts positive; at
        // a density of 2 that is -32px or +32px.
        view.findViewById<BadgeView>(R.id.aoj)?.let {
            it.setMaxCount(2)
            it.setVariant(1)
            it.setBadgeBackgroundColor(it.getResources().getColor(R.color.e5))
            noticeBadge = it
            it.setTranslationX(
                    if (LayoutDirections.isRtl(it.getContext())) MathUtils.roundToInt(UnitUtils.dp(16)).toFloat() else -MathUtils.roundToInt(UnitUtils.dp(16)).toFloat()
            )
        }

        // A click on either id opens the profile views page in handleClick.
        view.findViewById<ProfileViewsEntryView>(AbsProfileFragment.selectViewId(R.id.deg, R.id.ded))?.let {
            profileViewsEntry = it
            it.setOnClickListener(this)
        }

        view.findViewById<TuxIconView>(R.id.bpz)?.let { tuxInfoView ->
            menuIcon = tuxInfoView
            AccessibilityHelper.setup(tuxInfoView, null)
            tuxInfoView.setOnClickListener(this)
        }
        // R.id.as5 shares the edit-profile branch with R.id.as4 in handleClick.
        view.findViewById<View>(R.id.as5)?.let {
            it.setOnClickListener(this)
        }
        // The new layout uses a TuxIconView and the old layout an IconButton. Both hide the view
        // when QR codes are disabled. When enabled, both log a show event with the same params as
        // the later click log, except that action_type is show.
        if (NewProfileLayoutExperiment.isEnabled()) {
            view.findViewById<TuxIconView>(R.id.bsb)?.let {
                if (QrCodeSettings.isEnabled()) {
                    qrCodeIcon = it
                    AccessibilityHelper.setup(it, null)
                    it.setOnClickListener(this)
                    // Background task for the cached user; skipped when no user is cached.
                    UserCache.instance.user?.let { user ->
                        Tasks.call(UserCallable(user, 1), Tasks.backgroundExecutor, null)
                    }
                    EventLogger.log(
                        "qr_code_icon",
                        EventParams().apply {
                            appendParam("enter_from", "personal_homepage")
                            appendParam("action_type", "show")
                            appendParam("icon_type", "icon")
                        }.params
                    )
                } else {
                    it.setVisibility(View.GONE)
                }
            }
        } else {
            view.findViewById<IconButton>(R.id.asa)?.let {
                // 14dp start icon and 7dp horizontal padding
                val initBuilder = IconDrawableBuilder().apply {
                    width = MathUtils.roundToInt(UnitUtils.dp(14))
                    height = MathUtils.roundToInt(UnitUtils.dp(14))
                    iconRes = 2131101987
                    // The tint comes from theme attribute R.attr.s7, resolved against the button's
                    // own context.
                    tintColor = ThemeUtils.resolveColor(it.getContext(), R.attr.s7)
                }
                it.setButtonStartIconDrawable(initBuilder.build(it.getContext()))
                val padding = MathUtils.roundToInt(UnitUtils.dp(7))
                // Only the start and end padding change; top and bottom keep their current values.
                it.setPadding(padding, it.getPaddingTop(), padding, it.getPaddingBottom())
                if (QrCodeSettings.isEnabled()) {
                    qrCodeButton = it
                    AccessibilityHelper.setup(it, null)
                    it.setOnClickListener(this)
                    UserCache.instance.user?.let { user ->
                        Tasks.call(UserCallable(user, 1), Tasks.backgroundExecutor, null)
                    }
                    EventLogger.log(
                        "qr_code_icon",
                        EventParams().apply {
                            appendParam("enter_from", "personal_homepage")
                            appendParam("action_type", "show")
                            appendParam("icon_type", "icon")
                        }.params
                    )
                    // Enlarges the button's touch target inside containerLayout by 2dp, 1dp, 4dp
                    // and 1dp, in the side order TouchAreaHelper.expand expects.
                    TouchAreaHelper.expand(containerLayout, it, MathUtils.roundToInt(UnitUtils.dp(2)), MathUtils.roundToInt(UnitUtils.dp(1)), MathUtils.roundToInt(UnitUtils.dp(4)), MathUtils.roundToInt(UnitUtils.dp(1)))
                } else {
                    it.setVisibility(View.GONE)
                }
            }
        }
        // Age warning views come from different ids per layout. Only the old layout enlarges their
        // tap areas by 10dp on one side and also captures secondaryIcon and secondaryText.
        if (NewProfileLayoutExperiment.isEnabled()) {
            view.findViewById<TuxTextView>(R.id.da9)?.let {
                ageWarningText = it
            }
            view.findViewById<TuxIconView>(R.id.bsy)?.let {
                ageWarningIcon = it
            }
        } else {
            view.findViewById<TuxTextView>(R.id.d76)?.let {
                ageWarningText = it
                TouchAreaHelper.expand(containerLayout, it, 0, 0, MathUtils.roundToInt(UnitUtils.dp(10)), 0)
            }
            view.findViewById<TuxIconView>(R.id.bqk)?.let {
                ageWarningIcon = it
                TouchAreaHelper.expand(containerLayout, it, MathUtils.roundToInt(UnitUtils.dp(10)), 0, 0, 0)
            }
            view.findViewById<TuxIconView>(R.id.alc)?.let {
                secondaryIcon = it
            }
            view.findViewById<TuxTextView>(R.id.ald)?.let {
                secondaryText = it
            }
        }

        // ageGateHelper exists only under this experiment. bindAvatar and onPageShow branch on
        // whether it is set.
        if (AgeGateExperiment.isEnabled()) {
            val callback = AgeGateCallback(this)
            ageGateHelper = AgeGateHelper(this@MyProfileFragment.liteContext, view, callback)
        }
        // A section is added only when the factory returns one and relationSectionRef is not null.
        ProfileSectionFactory.createSection(this, true, SectionCallback(this))?.let { relationSectionRef?.addSection(it) }
        if (OfflineModeSettings.isEnabled()) {
            mView?.let {
                // Offline tips are scheduled only when an offline cache exists and the
                // cache_offline_tips_show_flag preference is still false (false when missing). The
                // runnable is posted on the root view after 1000ms.
                if (OfflineModeServiceImpl.get().isOfflineCacheAvailable() && !ProfileStorage.get().prefs.getBoolean("cache_offline_tips_show_flag", false)) {
                    HandlerHook.viewPostDelay(it, FragmentRunnable(this, 186), 1000L)
                }
            }
        }
        ProfileSectionFactory.createExtraSection(this)?.let { relationSectionRef?.addSection(it) }
    }

    /**
     * Runs the base handling first, then dispatches on view id; ids not listed get nothing more
     * here.
     */
    final override fun handleClick(view: View) {
        super.handleClick(view)
        when (view.getId()) {
            R.id.deg, R.id.ded -> {
                // This entry does nothing until the relation view model holds viewer info.
                getRelationViewModel().viewerInfo.value?.let { viewer ->
                    try {
                        val profileViewsH5 = H5Urls.get(H5Page.PROFILE_VIEWS)
                        // auth is 1 or 0 when authorization is known and -1 when it is null. For
                        // example, authorized=null gives auth=-1, and unread carries the unread
                        // viewer count.
                        val profileViewsH5Uri = Uri.parse(profileViewsH5)
                            .buildUpon()
                            .appendQueryParameter("auth", viewer.authorized?.let { if (it) "1" else "0"} ?: "-1")
                            .appendQueryParameter("exp", if (ProfileViewsExperiment.isEnabled()) "1" else "0")
                            .appendQueryParameter("unread", viewer.data.unReadViewerCount.toString())
                            .appendQueryParameter("enter_from", "personal_homepage")
                            .appendQueryParameter("click_start_time", System.currentTimeMillis().toString())
                            .build()
                        Router.open(null, null, profileViewsH5Uri.toString())
                    } catch (e: Throwable) {
                    }
                    val model = getRelationViewModel()
                    // count clicks on the entry while the viewer list is not authorized
                    if (viewer.hasRecords && viewer.authorized == false) {
                        // Loads the stored record, adds one click and stamps today's day, so a
                        // record with clickCount 2 is saved back with 3.
                        val record = ProfileStorage.loadViewerRecord(model.uid)
                        val uid = model.uid
                        val clickCount = record.clickCount + 1
                        ProfileStorage.saveViewerRecord(uid, record.copy(lastClickDate = TimeUtils.currentDay(), clickCount = clickCount))
                    }
                    Tasks.call(ObjectStringCallable(viewer, "click", 21), EventLogger.executor(), null)
                    val toUserId = getProfileViewModel().getUserId()
                    // 30s_click is 1 when ProfileClickLogger.isWithin30s holds, else 0; it is
                    // added last to the insertion-ordered params.
                    val extraParams = Collections.singletonMap("30s_click", if (ProfileClickLogger.isWithin30s) "1" else "0")
                    val contentParams = LinkedHashMap<String, String>()
                    contentParams.put("enter_from", ProfileClickLogger.enterFromFor(toUserId))
                    contentParams.put("to_user_id", toUserId)
                    contentParams.put("scene", "profile_viewer")
                    contentParams.putAll(extraParams)
                    Tasks.call(ObjectCallable(contentParams, 11), EventLogger.executor(), null)
                }
            }
            R.id.as4, R.id.as5 -> openEditProfile()
            // Three ids open find friends. bq0 and brj use a fixed AddFriendsButtonInfo, while as7
            // reads its info from a view tag.
            R.id.brj, R.id.bq0, R.id.as7 -> {
                try {
                    val user = UserService.instance.getCurrentUser(false)
                    val findFriendsH5 = H5Urls.get(H5Page.FIND_FRIENDS)
                    val findFriendsH5Uri = Uri.parse(findFriendsH5)
                        .buildUpon()
                        .appendQueryParameter("enter_from", "personal_homepage")
                        .appendQueryParameter("enter_method", "click")
                        .appendQueryParameter("uid", user?.getUid())
                        .appendQueryParameter("sec_user_id", user?.secUid)
                        .appendQueryParameter("emphasize_nickname", FindFriendsSettings.emphasizeNickname().toString())
                        .appendQueryParameter("use_spark", "1")
                    @Suppress("UNCHECKED_CAST")
                    val spreadParams = LinkedMaps.copyOf(
                        MapBuilders.mapOf(Pair("enter_from", "personal_homepage"), Pair("enter_method", "click"))
                    ) as LinkedHashMap<String, Any>
                    // Entries are appended in the map's insertion order, enter_from first.
                    for (entry in spreadParams.entries) {
                        findFriendsH5Uri.appendQueryParameter(entry.key, entry.value.toString())
                    }
                    // builder is the same Uri.Builder, so click_start_time and every H5ExtraParams
                    // entry follow the copied entries.
                    val builder = findFriendsH5Uri.appendQueryParameter("click_start_time", System.currentTimeMillis().toString())
                    for (entry in H5ExtraParams.params.entries) {
                        builder.appendQueryParameter(entry.key, entry.value)
                    }
                    val findFriendsUrl = builder.build().toString()
                    Router.open(null, null, findFriendsUrl)
                } catch (e: Throwable) {
                }
                var buttonType = ""
                // For as7 the tag is read only when the view is an IconButton. A missing tag, or
                // one of another type, gives null and leaves buttonType empty.
                val id = if (view.getId() != R.id.bq0 && view.getId() != R.id.brj) {
                    if (view is IconButton) {
                        view.getTag(R.id.cyg) as? AddFriendsButtonInfo
                    } else {
                        null
                    }
                } else {
                    AddFriendsButtonInfo(-1, 1, -1)
                }
                // buttonType 0 maps to add_friends and 1 to add_friends_icon; any other value
                // leaves it empty, but the event is still logged.
                id?.buttonType?.let {
                    if (it == 0) {
                        buttonType = "add_friends"
                    } else if (it == 1) {
                        buttonType = "add_friends_icon"
                    }
                }
                EventLogger.log(
                    "click_add_friends",
                    MapBuilders.mapOf(Pair("enter_from", "personal_homepage"), Pair("enter_method", "click"), Pair("button_type", buttonType))
                )
                ProfileClickLogger.logClick(getProfileViewModel().getUserId(), "find_friends", "")
            }
            R.id.as_ -> {
                val params = EventParams()
                params.appendParam("enter_from", "personal_homepage")
                params.appendParam("action_type", "click")
                val count = noticeBadge?.count
                // A null badge, or a count of zero or below, logs notice_type none; a count of 3
                // logs number_dot with number_cnt 3.
                if (count != null && count > 0) {
                    params.appendString("notice_type", "number_dot")
                    params.appendValue(count, "number_cnt")
                } else {
                    params.appendString("notice_type", "none")
                }
                EventLogger.log("click_free_video", params.params)
            }
            R.id.as6 -> {
                // Despite its name, this holds the profile's user id and is sent as uid.
                val enterFrom = getProfileViewModel().getUserId()
                try {
                    val promotionH5 = H5Urls.get(H5Page.PROFILE_FAVOURITE)
                    val fromGroupModel = FromGroupPropServiceProvider.get()
                    val promotionH5Uri = Uri.parse(promotionH5)
                        .buildUpon()
                        .appendQueryParameter("uid", enterFrom)
                        .appendQueryParameter("has_effect", if (EffectSettings.hasEffect()) "1" else "0")
                        .appendQueryParameter("type", "favorites")
                        .appendQueryParameter("enter_from", "personal_homepage")
                        .appendQueryParameter("click_start_time", System.currentTimeMillis().toString())
                        .appendQueryParameter("is_marketplace_enable", HomePageServiceImpl.get().isMarketplaceEnabled().toString())
                        .appendQueryParameter("is_short_drama_enable", if (ShortDramaSettings.isEnabled()) "1" else "0")
                        .appendQueryParameter("from_group_id_prop_list", fromGroupModel.getPropList())
                        .appendQueryParameter("from_group_id_prop_resource_list", fromGroupModel.getPropResourceList())
                        .build()
                        .toString()
                    Router.open(null, null, promotionH5Uri)
                } catch (e: Throwable) {
                }
            }
            R.id.bpz -> copyProfileField("username")
            // Either QR entry id, plus R.id.bqb, opens the QR launcher and logs a click event.
            R.id.bsb, R.id.asa, R.id.bqb -> {
                QrCodeLauncher.open()
                EventLogger.log(
                    "qr_code_icon",
                    EventParams().apply {
                        appendParam("enter_from", "personal_homepage")
                        appendParam("action_type", "click")
                        appendParam("icon_type", "icon")
                    }.params
                )
            }
            // Opening settings also clears a visible notice dot. The view is hidden, and the dot
            // is stored as seen for the current version when it has not been shown. markClicked
            // runs unless a logged-in user has a visible promote entry.
            R.id.bsm, R.id.bqg -> {
                ProfileActions.openSettings(view.getContext())
                if (secondaryAvatarView?.getVisibility() == View.VISIBLE) {
                    secondaryAvatarView?.setVisibility(View.GONE)
                    if (NoticeDotState.isEnabled() && !NoticeDotState.isShown()) {
                        NoticeDotStore.store.storeBoolean(NoticeDotScene.PROFILE.keyFor(NoticeDotState.version), true)
                    }
                    if (AccountHolder.service.isLogin()) {
                        val service = CommercePromoteService.getService()
                        if (service == null || !service.isPromoteEntryVisible()) {
                            NoticeDotState.markClicked()
                        }
                    } else {
                        NoticeDotState.markClicked()
                    }
                }
                // Stores whether df_stm is installed, or null when the feature is unknown. If the
                // feature is present but not installed, an install starts from profile with
                // loading shown.
                val cr = DynamicFeatureManager.getInstance().getFeature("df_stm")
                KevaStores.get(AppGlobals.context, "").put(cr?.isInstalled(), "has_install_df")
                if (cr != null && !cr.isInstalled()) {
                    cr.install(getActivity(), InstallOptions().apply { from = "profile"; showLoading = true })
                }
            }
        }
    }

    // region: action methods

    final override fun openEditProfile() {
        // Without a loaded user the edit page is not opened; only the logging at the end runs.
        val user = getProfileViewModel().user
        val avatarFrameUriModel = getProfileViewModel().avatarInfo.value
        if (user != null) {
            try {
                // a valid avatar url wins, otherwise the first url of the first available avatar model
                val avatarUrl = avatarFrameUriModel?.url?.takeIf { UrlChecks.isValid(it) }
                    ?: (avatarFrameUriModel?.avatarModel ?: user.avatarMedium ?: user.avatarLarger ?: user.avatarThumb)
                        ?.urlList?.let { ListUtils.getOrNull(0, it) }
                // Each user field becomes a query parameter. bold_fields is rendered by
                // Arrays.toString, for example [a, b], or [] when null.
                val profileEditH5 = H5Urls.get(H5Page.PROFILE_EDIT)
                val profileEditH5Uri = Uri.parse(profileEditH5)
                    .buildUpon()
                    .appendQueryParameter("avatar", avatarUrl)
                    .appendQueryParameter("nickname", user.nickname)
                    .appendQueryParameter("unique_id", user.uniqueId)
                    .appendQueryParameter("short_id", user.shortId)
                    .appendQueryParameter("signature", user.signature)
                    .appendQueryParameter("verification_type", user.verificationType.toString())
                    .appendQueryParameter("custom_verify", user.customVerify)
                    .appendQueryParameter("enterprise_verify_reason", user.enterpriseVerifyReason)
                    .appendQueryParameter("commerce_user_level", user.commerceUserLevel.toString())
                    .appendQueryParameter("unique_id_modify_time", user.uniqueIdModifyTime.toString())
                    .appendQueryParameter("nickname_modify_time", user.nicknameModifyTime.toString())
                    .appendQueryParameter("bold_fields", Arrays.toString(user.boldFields?.toTypedArray() ?: arrayOf()))
                    .appendQueryParameter("profile_edit_opt", "4")
                    .appendQueryParameter("click_start_time", System.currentTimeMillis().toString())
                    .build()
                    .toString()
                Router.open(null, null, profileEditH5Uri)
            } catch (e: Throwable) {
            }
        }
        // Both logs run whether or not the page was opened.
        Tasks.call(NoArgCallable(0), EventLogger.executor(), null)
        ProfileClickLogger.logClick(getProfileViewModel().getUserId(), "edit_profile", "")
    }


    /**
     * Marks the fragment as exiting, then leaves by back press inside UserProfileActivity, or
     * otherwise through ProfileExitAbility when available. A null, destroyed or finishing activity
     * skips the exit, but isExiting stays true until onPageShow resets it.
     */
    final override fun onSettingsClick() {
        isExiting = true
        val context = getActivity()
        if (context != null && !context.isDestroyed() && !context.isFinishing()) {
            if (context is UserProfileActivity) {
                context.onBackPressed()
            } else {
                val provider = getAbility<ProfileExitAbility>(ProfileExitAbility::class.java)
                provider?.exit()
            }
        }
    }

    final override fun copyProfileField(label: String) {
        // Returns early, with no copy and no log, when the user is not loaded.
        val user = getProfileViewModel().user ?: return
        ProfileActions.copyField(
            getProfileViewModel().avatarInfo.value,
            user,
            label
        )
        Tasks.call(StringCallable(label, 1), EventLogger.executor(), null)
    }

    /**
     * is_self is always 1. should_notice_new_followers is added only when follow counts are
     * loaded: true for any positive newFollowerCount, false for 0.
     */
    final override fun extraEventParams(): Map<String, String> {
        val map = MapBuilders.mutableMapOf(Pair("is_self", "1"))
        getProfileViewModel().followCounts.value?.let {
            map.put("should_notice_new_followers", if (it.newFollowerCount > 0) "true" else "false")
        }
        return map
    }

    // endregion

    val userObserver2: FragmentObserver = FragmentObserver(this, 56)
    /**
     * Each observer is created once per fragment, so the same instance reaches both observe and
     * removeObserver.
     */
    val followStatusObserver: FragmentObserver = FragmentObserver(this, 54)

    val profileInfoObserver: FragmentObserver = FragmentObserver(this, 53)
    val viewerCountObserver = FragmentObserver(this, 57)
    val viewerObserver = FragmentObserver(this, 58)
    val profileStateObserver = FragmentObserver(this, 55)
    /**
     * Resolved on first use by getRelationViewModel, which casts its value to
     * ProfileRelationViewModel.
     */
    val relationViewModelLazy: Lazy<*> = Lazies.lazyOf(LazyInitializers.of(141))

    final override fun bindAvatar(avatarInfo: AvatarInfo) {
        super.bindAvatar(avatarInfo)
        // With an age gate helper present, only showsEmptyState and the helper binding are
        // updated; the placeholder and avatar comparison below are skipped.
        ageGateHelper?.let { helper ->
            showsEmptyState = !avatarInfo.hasAvatar
            helper.user?.let { helper.bind(it) }
            return
        }

        // The old layout swaps between placeholderView and placeholderIcon; the new layout passes
        // whether an avatar exists to emptyStateController.
        if (avatarInfo.hasAvatar) {
            if (NewProfileLayoutExperiment.isEnabled()) {
                emptyStateController?.update(this, true)
            } else {
                placeholderView?.setVisibility(View.GONE)
                placeholderIcon?.setVisibility(View.VISIBLE)
            }
        } else {
            if (NewProfileLayoutExperiment.isEnabled()) {
                emptyStateController?.update(this, false)
            } else {
                if (placeholderView == null) {
                    addPlaceholderView()
                }
                placeholderView?.setVisibility(View.VISIBLE)
                placeholderIcon?.setVisibility(View.GONE)
            }
        }
        // An avatar with audit info stops here, before the cached user's avatar is compared.
        if (avatarInfo.auditInfo != null) {
            return
        }
        UserCache.instance.user?.let { loggedInUser ->
            val myUid = loggedInUser.getUid()
            val curAvatar = avatarInfo.avatarModel?.getUri()
            // Both a uid and a current avatar uri are required to go on.
            if (myUid.isNullOrEmpty() || curAvatar.isNullOrEmpty()) {
                return
            }
            // Takes the first url of the large avatar, falling back to medium and then thumb, else
            // empty, which skips the task.
            val loggedInAvatar = UrlModels.firstUrl(loggedInUser.avatarLarger)
                ?: UrlModels.firstUrl(loggedInUser.avatarMedium)
                ?: UrlModels.firstUrl(loggedInUser.avatarThumb)
                ?: ""
            // The IO task receives the uid, the shown avatar uri and the cached avatar, but only
            // when u.LII(loggedInAvatar, curAvatar, false) returns true.
            if (loggedInAvatar.isNotEmpty() && u.LII(loggedInAvatar, curAvatar, false)) {
                Tasks.call(TripleStringCallable(myUid, curAvatar, loggedInAvatar, 0), IoExecutors.get(), null)
            }
        }
    }

    override fun updateActionVisibility(headerInfo: ProfileHeaderInfo?) {
        super.updateActionVisibility(headerInfo)
        // Null header info leaves everything as the base class set it.
        if (headerInfo == null) {
            return
        }
        headerSection?.bind(headerInfo)
        recommendSection?.bind(headerInfo)

        menuIcon?.setVisibility(if (headerInfo.isMenuHidden) View.GONE else View.VISIBLE)
        // The handle is the unique id prefixed with @, so abc becomes @abc.
        accountHandleView?.setText("@" + headerInfo.uniqueId)

        // When QR codes are disabled the views stay as initViews left them, which is hidden or
        // never captured.
        if (QrCodeSettings.isEnabled()) {
            qrCodeIcon?.setVisibility(View.VISIBLE)
            qrCodeButton?.setVisibility(View.VISIBLE)
        }
    }

    final override fun bindFollowCount(followCounts: FollowCounts?) {
        super.bindFollowCount(followCounts)

        followerCountView2?.let { countView ->
            val count = followCounts?.newFollowerCount ?: 0
            countView.updateCount(count)
            val model = getRelationViewModel()
            // report the follower count only once
            if (!model.followerCountReported && count >= 0) {
                model.followerCountReported = true
                Tasks.call(IntCallable(count, 5), EventLogger.executor(), null)
            }
        }
        // Runs whether or not the follower entry view exists.
        reportFollowerMismatch(followCounts, "follower_set_data")
    }

    open fun onProfileSelected() {
    }

    fun addPlaceholderView() {
        // Does nothing when the fragment has no context.
        val context = getContext() ?: return
        // placeholder view added to the header layout, 96dp square
        val view = AvatarPlaceholderView(context, null)
        AccessibilityHelper.setup(view, null)
        view.setOnClickListener(PlaceholderClickListener(this))

        val params = ConstraintParams(MathUtils.roundToInt(UnitUtils.dp(96)), MathUtils.roundToInt(UnitUtils.dp(96)))
        params.startToStart = R.id.be7
        params.endToEnd = R.id.be7
        params.topToTop = R.id.be7
        params.bottomToBottom = R.id.be7
        // The view is added only if containerLayout exists, but placeholderView is still set and
        // placeholderIcon hidden either way.
        containerLayout?.addView(view, params)
        placeholderView = view
        placeholderIcon?.setVisibility(View.GONE)
    }

    fun getRelationViewModel(): ProfileRelationViewModel {
        return relationViewModelLazy.value as ProfileRelationViewModel
    }

    /**
     * Both layouts show secondaryAvatarView exactly when NoticeDotState.shouldShow() holds; the
     * old layout also resets topRightIcon's icon first.
     */
    fun updateNoticeIcon() {
        context ?: return
        if (NewProfileLayoutExperiment.isEnabled()) {
            val showNoticeBadge = NoticeDotState.shouldShow()
            if (showNoticeBadge) {
                secondaryAvatarView?.setVisibility(View.VISIBLE)
            } else {
                secondaryAvatarView?.setVisibility(View.GONE)
            }
            return
        }
        topRightIcon?.setIconRes(2131101169)
        val showNoticeBadge = NoticeDotState.shouldShow()
        if (showNoticeBadge) {
            secondaryAvatarView?.setVisibility(View.VISIBLE)
        } else {
            secondaryAvatarView?.setVisibility(View.GONE)
        }
    }

    var isExiting = false

    override fun onPageHide() {
        super.onPageHide()
        // Dismisses each dialog only if it is still showing, but clears both references either
        // way, so both fields are null after hiding.
        popupDialog?.let {
            it.takeIf { it.isShowing() }?.dismiss()
            popupDialog = null
        }

        secondaryDialog?.let {
            it.takeIf { it.isShowing() }?.dismiss()
            secondaryDialog = null
        }
        if (RecommendPopupExperiment.isEnabled()) {
            RecommendPopupManager.dismiss(this)
        }
    }

    override fun onPageShow() {
        super.onPageShow()
        // Clears the flag set by onSettingsClick. With an age gate helper, this invokes its onShow
        // callback if set and calls FloatingBoxController.show(false).
        isExiting = false
        ageGateHelper?.let {
            it.onShow?.invoke()
            FloatingBoxController.show(false)
        }
    }
    val ageWarningObserver: FragmentObserver = FragmentObserver(this, 52)

    /**
     * Picks one source in priority order: age gate text first, then the age tag warning; otherwise
     * both views are hidden. AgeGateConfig.load() runs before any check.
     */
    fun updateAgeWarning() {
        val ageGateInfo = getProfileViewModel().ageGateInfo.value
        val ageWarning = getProfileViewModel().ageTagWarning.value
        AgeGateConfig.load()

        // Age gate text wins even when an age tag warning also exists; both views get click
        // listeners tied to ageGateInfo.
        if (AgeGateChecks.hasText(ageGateInfo?.text)) {
            ageWarningIcon?.setVisibility(View.VISIBLE)
            ageWarningIcon?.setOnClickListener(TwoRefClickListener(ageGateInfo, this, 32))

            ageWarningText?.let {
                it.setVisibility(View.VISIBLE)
                it.setText(ageGateInfo?.text)
                it.setOnClickListener(TwoRefClickListener(ageGateInfo, this, 33))
            }

            return
        }

        ageWarning?.let {
            // A warning with empty text hides both views. One with text logs profile_info_collect
            // on every call, shows both views and makes both open its url.
            if (TextUtils.isEmpty(it.text)) {
                ageWarningIcon?.setVisibility(View.GONE)
                ageWarningText?.setVisibility(View.GONE)
            } else {
                EventLogger.log("profile_info_collect", Collections.singletonMap("component_list", "has_age_tag_warning"))

                ageWarningIcon?.setVisibility(View.VISIBLE)
                ageWarningText?.setVisibility(View.VISIBLE)

                ageWarningText?.setText(it.text)
                val url = it.url
                val click = OpenUrlAction(this, url, 20)
                ageWarningIcon?.setOnClickListener(DelegatingClickListener(click, 95))
                ageWarningText?.setOnClickListener(DelegatingClickListener(click, 96))
            }
            return
        }

        ageWarningIcon?.setVisibility(View.GONE)
        ageWarningText?.setVisibility(View.GONE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTabSharedViewModel().isSelfProfile = true
        (bizUsabilityLazy.value as BizUsabilityViewModel).tracker?.setEnterFrom("personal_homepage")
        (bizUsabilityLazy.value as BizUsabilityViewModel).tracker?.setScene("self_profile")
        // The top left icon and secondary panel are hidden unless offline mode is on, or the top
        // bar experiment is on with style 1. For example, offline off, experiment on and style 2
        // hides them.
        if (!OfflineModeSettings.isEnabled() && (!ProfileTopBarExperiment.isEnabled() || (TopBarStyleSetting.style.value as Number).toInt() != 1)) {
            topLeftIcon?.setVisibility(View.GONE)
            secondaryPanel?.setVisibility(View.GONE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launch stage mark and load tracking start before any profile data is requested.
        LaunchTracker.instance.mark(LaunchStage.PROFILE)
        ProfileLoadingTracker.start("", true)
        val user = AccountManager.get().getCurrentUser()
        var uid = ""
        var secUid = ""
        // A missing account or id leaves uid or secUid empty; the key is still set with those
        // values.
        user?.getUid()?.let { uid = it }
        user?.secUid?.let { secUid = it }

        val model = ProfileViewModels.get(0, this)
        // The key is set before the data store is read, so the cache check and preload run after
        // it.
        model.userKey = ProfileUserKey(uid, secUid)
        val dataStore = model.getDataStore()
        val cached = dataStore.cachedPair
        // preload unless cached profile data is already there
        if (cached == null || (cached.first as ProfileCache?)?.data == null) {
            dataStore.preload()
        }

        val profileViewModel = getProfileViewModel()
        // Two IO tasks are submitted around the refresh call; only their submission order is fixed
        // here, not when they run.
        Tasks.call(ObjectCallable(profileViewModel, 50), IoExecutors.get(), null)
        profileViewModel.refresh()
        Tasks.call(ObjectCallable(profileViewModel, 51), IoExecutors.get(), null)

        // The recommended-user model is bound to the same uid and secUid as the profile model.
        getRecUserViewModel().bindUser(ProfileUserKey(uid, secUid))
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMessage(startPageEvent: PageMessage) {
        super.onMessage(startPageEvent)
        if (startPageEvent.type == "profile_pager_selected") {
            // A payload that is not an Int becomes null and never matches PAGE_INDEX_MY.
            val index = startPageEvent.payload as? Int
            if (index == PAGE_INDEX_MY) {
                onProfileSelected()
            }
        }
    }

    override fun onPageFirstShow() {
        super.onPageFirstShow()
        PageTracer.markFirstShow("profile")
        // Posted 500ms later on the recommend list view, and only when that view exists.
        recommendListView?.let {
            HandlerHook.viewPostDelay(it, FragmentRunnable(this, 185), 500L)
        }
    }

    var popupDialog: ProfilePopup? = null
    var secondaryDialog: ProfilePopup? = null

    var secondaryIcon: TuxIconView? = null
    var secondaryText: TuxTextView? = null
    /**
     * Left empty, so a finished refresh triggers nothing extra here.
     */
    final override fun onRefreshComplete() {
    }
}
