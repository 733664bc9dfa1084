/*
 * Base fragment for profile screens, generic over the profile view model type that it resolves
 * lazily and shares with every header controller. In onCreate it builds the header section
 * controllers. In onViewCreated it inflates stubs chosen by FeatureGate5, looks up and wires the
 * header views, registers LiveData observers, and schedules a delayed view-model action. Clicks
 * pass from onClick through ClickDispatcher into handleClick, which branches on view ID to log
 * events and submit background tasks. renderProfile combines link info and recommended-user state
 * to set the visibility of the recommendation panel, follow-count entry, header controller and
 * order entry. onDestroyView and onDestroy undo the bindings.
 */
package com.ss.android.ugc.aweme.profile.base

import X.ActionButton
import X.ActionHandler
import X.AvatarHierarchy
import X.AvatarImageLoader
import X.AvatarImageView
import X.AvatarInfo
import X.AvatarMonitor
import X.BackgroundExecutor
import X.BorderAvatarView
import X.ClickDispatcher
import X.ClickHandler
import X.ClipOutlineHelper
import X.ConstraintParams
import X.CountFormatter
import X.DebugLogger
import X.DensityUtil
import X.DialogFeatureGate
import X.DimenResolver
import X.DimensionUtils
import X.EventBus
import X.EventParamsBuilder
import X.FeatureGate5
import X.FollowButtonView
import X.HeaderCallback
import X.IconDrawableBuilder
import X.IncentiveListener
import X.LiveDataUtil
import X.MapFactory
import X.OrderEntryAction
import X.OrderEntryHelper
import X.OrderFeatureGate
import X.ProfileActionHandler
import X.ProfileActionTracker
import X.ProfileAdapter
import X.ProfileBeaconController
import X.ProfileButtonConfig
import X.ProfileCountController
import X.ProfileCountInfo
import X.ProfileEntryController
import X.ProfileEventBinder
import X.ProfileEventTracker
import X.ProfileHeaderController
import X.ProfileHeaderInfo
import X.ProfileHeaderLayout
import X.ProfileHeaderUpdate
import X.ProfileHeaderView
import X.ProfileIconController
import X.ProfileLinkInfo
import X.ProfilePagerAdapter
import X.ProfileRecyclerView
import X.ProfileRefreshLayout
import X.ProfileStatusPanel
import X.ProfileTabCallback
import X.ProfileTabLayout
import X.ProfileTextStyler
import X.RecUserCallback
import X.RecUserPanel
import X.RecommendFlag
import X.RegionInfo
import X.RegionProvider
import X.RouterRegistry
import X.SecLinkInstanceHolder
import X.ServiceRegistry
import X.StringTable
import X.TaskExecutor2
import X.ThemeAttrResolver
import X.UserToastHelper

import Y.ACListenerS8S0100000_2
import Y.ACallableS1S0010000_3
import Y.ACallableS1S3000000_3
import Y.ACallableS2S1000000_3
import Y.ACallableS2S2000000_3
import Y.ACallableS4S0000000_3
import Y.ACallableS5S1200000_3
import Y.ObserverAdapter2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.tux.icon.TuxIconView
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.incentive.IIncentiveManagerService
import com.ss.android.ugc.aweme.incentive.IncentiveManagerService
import com.ss.android.ugc.aweme.profile.aweme.ab.LiteUSTTSLink
import com.ss.android.ugc.aweme.profile.my.MyProfileViewModel
import com.ss.android.ugc.aweme.profile.recommend.ProfileRecUserViewModel
import com.ss.android.ugc.aweme.profile.tab.TabSharedViewModel
import com.ss.android.ugc.aweme.profile.usability.BizUsabilityViewModel
import com.tiktok.lite.go.R

import ik.MainThreadHandler

import java.util.HashMap
import java.util.Locale

import kotlin.Pair

/**
 * Base fragment for profile pages.
 *
 * Binds the header views to the profile view model and creates the
 * header section controllers in [onCreate].
 */
abstract class BaseProfileFragment<T : BaseProfileViewModel> : AbsProfileFragment(), ClickHandler, ProfileActionHandler {

    /**
     * Set in onViewCreated, and only when the root view is a ViewGroup.
     */
    var rootView: ViewGroup? = null
    /**
     * View references are filled by initViews only when the lookup succeeds, so each one stays
     * null for a layout that lacks its ID, and readers go through ?. calls.
     */
    var topLeftIcon: TuxIconView? = null
    var settingsEntry: View? = null
    var topRightIcon: TuxIconView? = null
    var headerBackground: ImageView? = null
    var refreshLayout: ProfileRefreshLayout? = null
    var headerView: ProfileHeaderView? = null
    var headerExtraView: View? = null
    var contentLayout: ConstraintLayout? = null
    var bioView: TextView? = null
    var secondaryPanel: View? = null
    var tertiaryPanel: View? = null
    /**
     * Assigned only when FeatureGate5 is on. With the gate on, its avatarView becomes
     * avatarContainer.
     */
    var tabView: ProfileHeaderLayout? = null
    var avatarContainer: AvatarImageView? = null
    var emptyView: TextView? = null
    var followerNameView: TextView? = null
    var followTextView: TextView? = null
    var followerTitleView: TextView? = null
    var secondaryCountView: TextView? = null
    var followCountView: TextView? = null
    var actionButtonView: ActionButton? = null
    /**
     * Receives a status code in renderProfile: the recommended-user status on page type 0,
     * otherwise always 3.
     */
    var followButton: FollowButtonView? = null
    /**
     * Inflated lazily from a ViewStub by renderProfile the first time the recommended-user status
     * is 2. It is cleared in onDestroyView so a new view inflates its own panel.
     */
    var statusView: RecUserPanel? = null
    var recommendAvatar: ProfileTabLayout? = null
    var pagerView: ProfileRecyclerView? = null
    var pagerAdapter: ProfilePagerAdapter? = null
    var frameView: FrameLayout? = null
    // 职责: 主要用于展示订单信息
    var orderLayout: LinearLayout? = null
    var statusPanel: ProfileStatusPanel? = null
    var headerController: ProfileHeaderController? = null
    var orderTabController: ProfileEntryController? = null
    var profileController: ProfileIconController? = null
    var recommendController: ProfileCountController? = null
    /**
     * Posted together with true to the shared tab state in refreshProfile. The value 0x16 (22)
     * also triggers the "profile_refresh" event there.
     */
    var loadingState: Int = 0
    /**
     * One-shot guard for the page-name report in renderProfile. It is reset to false whenever the
     * recommended-user panel is displayable, so the report can fire again later.
     */
    var pageOpened = false

    /**
     * Bound to the main looper. onDestroy drops every pending callback and message on it.
     */
    val mainHandlerRef = MainThreadHandler(Looper.getMainLooper())
    /**
     * Each view model is produced by an ActionHandler on first access of .value and cached after
     * that. The typed getters below cast the cached result.
     */
    val bizUsabilityDelegate = lazy(ActionHandler(this, 184))
    val profileViewModelLazy = lazy(ActionHandler(this, 179))
    val tabSharedLazy = lazy(ActionHandler(this, 183))
    val recUserViewModelLazy = lazy(ActionHandler(this, 181))
    /**
     * Built from a StringTable entry. It is only tested for null in openOrderPage and
     * renderProfile.
     */
    val orderInfoLazy = lazy(StringTable.getArray(138))
    val dataLazy = lazy(ActionHandler(this, 182))
    /**
     * One adapter instance per LiveData, created once per fragment, so the same objects can be
     * passed to observe and later to removeObserver.
     */
    val userObserver = ObserverAdapter2(this, 22)
    val followCountObserver = ObserverAdapter2(this, 18)
    val bioObserver = ObserverAdapter2(this, 23)
    val linkObserver = ObserverAdapter2(this, 19)
    val tabObserver = ObserverAdapter2(this, 25)
    val headerObserver = ObserverAdapter2(this, 17)
    val refreshObserver = ObserverAdapter2(this, 20)
    val statusObserver = ObserverAdapter2(this, 24)
    val recUserObserver = ObserverAdapter2(this, 21)
    /**
     * Created only when renderProfile first needs it. onDestroy checks isInitialized so it does
     * not create the listener just to remove it.
     */
    val recUserCallbackLazy = lazy(ActionHandler(this, 180))
    val incentiveListenerLazy = lazy(ActionHandler(this, 177))

    val tabSharedViewModel: TabSharedViewModel
        get() = tabSharedLazy.value as TabSharedViewModel

    /**
     * T is erased at runtime, so a lazy value of the wrong type fails with ClassCastException
     * where the caller uses it, not in this getter.
     */
    @Suppress("UNCHECKED_CAST")
    val profileViewModel: T
        get() = profileViewModelLazy.value as T

    /**
     * Abstract hook each concrete profile page supplies; a subclass may return null.
     */
    abstract fun getMyProfileViewModel(): MyProfileViewModel?

    val recUserViewModel: ProfileRecUserViewModel
        get() = recUserViewModelLazy.value as ProfileRecUserViewModel

    /**
     * Acts only when the link is non-empty and the fragment is attached to an activity. When the
     * user is missing, the user id passed to the copy event falls back to "".
     */
    final override fun copyBioLink() {
        val bioLink = profileViewModel.linkInfo.value?.bioLink
        if (bioLink != null && bioLink.length > 0) {
            activity?.let { activity ->
                UserToastHelper.copy(activity, bioLink)
                ProfileEventBinder.log("weblink", profileViewModel.user)
                ProfileEventBinder.copy(
                    profileViewModel.user?.getUid() ?: "",
                    "bio_link",
                    ""
                )
            }
        }
    }

    /**
     * Refreshes the view model first, then tells the shared tab state which loading state was
     * refreshed, as the pair (loadingState, true).
     */
    fun refreshProfile() {
        profileViewModel.refresh()
        LiveDataUtil.post(tabSharedViewModel.tabState, Pair(loadingState, true))
        // Only loading state 22 also emits a "profile_refresh" event, with tab_name "all".
        if (loadingState == 0x16) {
            val params = HashMap<String, String>()
            params["tab_name"] = "all"
            EventBus.post(EventParamsBuilder.build("profile_refresh", params))
        }
    }

    /**
     * The lifecycle owner is the fragment, not its view lifecycle. LiveData accepts a repeat
     * observe of the same adapter with the same owner, so a recreated view does not throw. The
     * pairings of LiveData to adapter do not follow the field names; keep them in step with
     * unbindViewModelObservers.
     */
    open fun bindViewModelObservers() {
        profileViewModel.headerData.observe(this, userObserver)
        profileViewModel.bioText.observe(this, followCountObserver)
        profileViewModel.followerCount.observe(this, bioObserver)
        profileViewModel.headerInfo.observe(this, linkObserver)
        profileViewModel.linkInfo.observe(this, refreshObserver)
        profileViewModel.tabState.observe(this, tabObserver)
        profileViewModel.refreshState.observe(this, headerObserver)
        profileViewModel.statusInfo.observe(this, statusObserver)
        recUserViewModel.recUsers.observe(this, recUserObserver)
    }

    /**
     * Many IDs come from AbsProfileFragment.selectId, which picks one of two candidate IDs; a
     * change to one layout variant needs the matching ID here.
     */
    open fun initViews(view: View) {
        view.findViewById<View>(R.id.ckc)
        // Sizes the spacer to the status-bar height DensityUtil reports for this context.
        view.findViewById<View>(R.id.cv4)?.let {
            it.layoutParams?.let { params ->
                params.height = DensityUtil.getStatusBarHeight(view.context)
            }
        }
        view.findViewById<ProfileRefreshLayout>(R.id.cgi)?.let {
            refreshLayout = it
            it.setOnRefreshListener(ActionHandler(this, 178))
        }
        view.findViewById<ProfileHeaderView>(R.id.cmd)?.let {
            headerView = it
            it.headerCallback = HeaderCallback(this)
        }
        // onViewCreated has already inflated this stub. An inflated ViewStub is removed from its
        // parent, so this second lookup returns null and the ?. makes the repeat a no-op.
        if (FeatureGate5.isEnabled()) {
            view.findViewById<ViewStub>(R.id.de5)?.inflate()
            view.findViewById<View>(R.id.c40)?.visibility = View.GONE
        }
        // Clicks on each wired view reach onClick and then handleClick through ClickDispatcher.
        view.findViewById<TuxIconView>(AbsProfileFragment.selectId(R.id.brj, R.id.bq0))?.let {
            topLeftIcon = it
            ClipOutlineHelper.setup(it, null)
            it.setOnClickListener(this)
        }
        view.findViewById<View>(AbsProfileFragment.selectId(R.id.bqp, R.id.bpo))?.let {
            settingsEntry = it
            ClipOutlineHelper.setup(it, null)
            it.setOnClickListener(this)
        }
        view.findViewById<View>(R.id.bw1)
        view.findViewById<View>(AbsProfileFragment.selectId(R.id.bsl, R.id.bqf))?.let {
            headerExtraView = it
        }
        view.findViewById<TuxIconView>(AbsProfileFragment.selectId(R.id.bsm, R.id.bqg))?.let {
            topRightIcon = it
            ClipOutlineHelper.setup(it, null)
            it.setOnClickListener(this)
        }
        view.findViewById<ImageView>(AbsProfileFragment.selectId(R.id.dbe, R.id.dbc))?.let {
            headerBackground = it
        }
        // Despite the field name, the handleClick branch for these IDs copies the header user
        // name.
        view.findViewById<TextView>(AbsProfileFragment.selectId(R.id.da_, R.id.d7_))?.let {
            bioView = it
            it.setOnClickListener(this)
        }
        if (FeatureGate5.isEnabled()) {
            view.findViewById<ProfileHeaderLayout>(R.id.ccu)?.let { tabView = it }
        }
        // With the gate on, the avatar comes from tabView. If that layout lacks ccu, container is
        // null and the avatar is left unwired.
        val container = if (FeatureGate5.isEnabled()) {
            tabView?.avatarView
        } else {
            view.findViewById<AvatarImageView>(R.id.bpn)
        }
        if (container != null) {
            avatarContainer = container
            ClipOutlineHelper.setup(container, null)
            container.setOnClickListener(this)
            // Only bordered avatars get the theme border color, and only when the theme attribute
            // resolves.
            if (container is BorderAvatarView) {
                context?.let { context ->
                    ThemeAttrResolver.resolve(context, R.attr.s6)?.let { attrValue ->
                        (container.getHierarchy() as AvatarHierarchy).roundingParams?.borderColor = attrValue
                    }
                }
                // If 0.5 converts to 0 px, the width is raised to 1 so the border never vanishes.
                val borderPx = Math.max(1, DimensionUtils.toPx(DimenResolver.resolve(0.5)))
                container.setBorderWidth(borderPx)
            }
        }
        view.findViewById<View>(AbsProfileFragment.selectId(R.id.bsz, R.id.bql))?.let {
            secondaryPanel = it
        }
        view.findViewById<View>(AbsProfileFragment.selectId(R.id.bsk, R.id.bqd))?.let {
            tertiaryPanel = it
        }

        // Gate on: three blocks each reuse the child IDs d7r and d7w. bp9 gives the following
        // number, bp8 the follower number and label, and bpe the total number and label, which has
        // no click listener.
        if (FeatureGate5.isEnabled()) {
            view.findViewById<View>(R.id.bp9)?.let {
                ClipOutlineHelper.setup(it, null)
                it.setOnClickListener(this)
                it.findViewById<TextView>(R.id.d7r)?.let { textView -> emptyView = textView }
            }
            view.findViewById<View>(R.id.bp8)?.let {
                ClipOutlineHelper.setup(it, null)
                it.setOnClickListener(this)
                it.findViewById<TextView>(R.id.d7r)?.let { textView -> followerNameView = textView }
                it.findViewById<TextView>(R.id.d7w)?.let { textView -> followTextView = textView }
            }
            view.findViewById<View>(R.id.bpe)?.let {
                it.findViewById<TextView>(R.id.d7r)?.let { textView -> followerTitleView = textView }
                it.findViewById<TextView>(R.id.d7w)?.let { textView -> secondaryCountView = textView }
            }
        } else {
            // Gate off: numbers and labels are separate views. ClipOutlineHelper.setup is applied
            // in both directions for each number–label pair.
            view.findViewById<TextView?>(R.id.d6g)?.let { textView ->
                emptyView = textView
                textView.setOnClickListener(this)
            }
            val followingLabel = view.findViewById<View?>(R.id.d6h)
            followingLabel?.setOnClickListener(this)
            emptyView?.let { ClipOutlineHelper.setup(it, followingLabel) }
            if (followingLabel != null) {
                ClipOutlineHelper.setup(followingLabel, emptyView)
            }
            view.findViewById<TextView?>(R.id.d6e)?.let { textView ->
                followerNameView = textView
                textView.setOnClickListener(this)
            }
            val followerLabel = view.findViewById<View>(R.id.d6f) as TextView?
            if (followerLabel != null) {
                followTextView = followerLabel
                followerLabel.setOnClickListener(this)
            }
            followerNameView?.let { ClipOutlineHelper.setup(it, followerLabel) }
            if (followerLabel != null) {
                ClipOutlineHelper.setup(followerLabel, followerNameView)
            }

            view.findViewById<TextView?>(R.id.d6k)?.let { followerTitleView = it }
            view.findViewById<TextView?>(R.id.d6l)?.let { secondaryCountView = it }
        }

        // apply returns its receiver, so contentLayout is the constraint layout in both branches.
        // Only the gate-off branch also narrows the two divider views to max(px(0.5), 1).
        contentLayout = view.findViewById<ConstraintLayout>(AbsProfileFragment.selectId(R.id.cct, R.id.ccj))?.let {
            if (FeatureGate5.isEnabled()) {
                it
            } else {
                it.apply {
                    view.findViewById<View>(R.id.bur)?.apply {
                        (this.layoutParams as? ConstraintParams)?.width = Math.max(DimensionUtils.toPx(DimenResolver.resolve(0.5)), 1)
                    }
                    view.findViewById<View>(R.id.cjb)?.apply {
                        (this.layoutParams as? ConstraintParams)?.width = Math.max(DimensionUtils.toPx(DimenResolver.resolve(0.5)), 1)
                    }
                }
            }
        }

        // These buttons get the fragment as click listener but are not kept in fields.
        view.findViewById<ActionButton>(R.id.as4)?.apply {
            this.setButtonVariant(1)
            this.setOnClickListener(this@BaseProfileFragment)
        }
        view.findViewById<ActionButton>(R.id.as7)?.let {
            actionButtonView = it
            it.setButtonVariant(1)
            it.setOnClickListener(this)
        }
        view.findViewById<ActionButton>(R.id.as6)?.apply {
            this.setButtonVariant(1)
            this.setOnClickListener(this@BaseProfileFragment)
            // Any variant other than 0 hides this button.
            if (ProfileButtonConfig.getVariant() != 0) {
                this.visibility = View.GONE
            }
        }

        view.findViewById<View>(R.id.as8)?.apply {
            this.setOnClickListener(this@BaseProfileFragment)
        }

        view.findViewById<View>(R.id.bq1)?.apply {
            this.setOnClickListener(this@BaseProfileFragment)
        }

        view.findViewById<FollowButtonView>(AbsProfileFragment.selectId(R.id.cfh, R.id.cfc))?.let {
            followButton = it
            it.setOnClickListener(this)
        }

        view.findViewById<TextView>(AbsProfileFragment.selectId(R.id.d_m, R.id.d6y))?.let {
            followCountView = it
            ClipOutlineHelper.setup(it, null)
            // Starts disabled. renderProfile enables it only when it shows the entry text with its
            // icon.
            it.isEnabled = false
            it.setOnClickListener(this)
        }

        view.findViewById<ProfileTabLayout>(R.id.cck)?.let {
            recommendAvatar = it
            // Page type is copied once at bind time.
            it.pageType = getPageType()
            it.tabCallback = ProfileTabCallback(this)
        }

        view.findViewById<ProfileRecyclerView>(R.id.ccl)?.let {
            pagerView = it
            // Keeps two pages on each side of the current one alive.
            it.setOffscreenPageLimit(2)
        }

        view.findViewById<FrameLayout>(R.id.bew)?.let {
            frameView = it
        }

        view.findViewById<LinearLayout>(R.id.cqs)?.let {
            orderLayout = it
            // Uses its own listener instead of onClick, so handleClick never sees this view.
            it.setOnClickListener(ACListenerS8S0100000_2(this, 60))
        }

        view.findViewById<View>(R.id.d_l)
        view.findViewById<View>(R.id.bsn)
        view.findViewById<View>(R.id.cm7)
    }

    /**
     * A branch that returns early ends the whole method, not only the when branch.
     */
    override fun handleClick(v: View) {
        when (v.id) {
            R.id.bqp, R.id.bpo -> onSettingsClick()
            // isRefreshEnabled decides own page against other page: true logs "personal_homepage",
            // false logs "others_homepage".
            R.id.bqo, R.id.bpn -> {
                val currentState = profileViewModel.isRefreshEnabled()
                val src = if (currentState) "personal_homepage" else "others_homepage"
                val awemeId = profileViewModel.getAwemeId()
                TaskExecutor2.execute(ACallableS2S2000000_3(awemeId, "normal", 3), BackgroundExecutor.get(), null)
                ProfileActionTracker.logAvatar(profileViewModel.user, "profile_avatar", src)
            }
            // Does nothing unless both the header info and its user name exist. It then logs,
            // shows the name, and shows a fixed string resource.
            R.id.d7_, R.id.da_ -> profileViewModel.headerInfo.value?.let { headerInfo ->
                headerInfo.userName?.let { name ->
                    ProfileEventBinder.copy(profileViewModel.getAwemeId(), "user_name", "")
                    UserToastHelper.show(name)
                    UserToastHelper.showRes(R.string.ap9)
                }
            }
            R.id.d6g, R.id.d6h, R.id.bp9 -> {
                ProfileActionTracker.log(profileViewModel.user, "following", getExtraEventParams())
                // A missing user gives an empty to_user_id, not a skipped event.
                val followingInfo = mapOf("to_user_id" to profileViewModel.user?.getUid().orEmpty())
                TaskExecutor2.execute(
                    ACallableS5S1200000_3(followingInfo, profileViewModel, "click_follow_count", 11),
                    BackgroundExecutor.get(),
                    null
                )
            }
            R.id.d6e, R.id.d6f, R.id.bp8 -> {
                ProfileActionTracker.log(profileViewModel.user, "followers", getExtraEventParams())
                // A missing user gives "0" for new_fans_count.
                val followerInfo = mapOf(
                    "new_fans_count" to (profileViewModel.user?.newFollowerCount ?: 0).toString(),
                    "to_user_id" to profileViewModel.user?.getUid().orEmpty()
                )
                TaskExecutor2.execute(
                    ACallableS5S1200000_3(followerInfo, profileViewModel, "click_fans_count", 11),
                    BackgroundExecutor.get(),
                    null
                )
                // After the follower click, checks that the shown follower count still agrees with
                // the data.
                reportFollowerMismatch(profileViewModel.followerCount.value, "follower_click")
            }
            R.id.d6y, R.id.d_m -> {
                // These IDs belong to followCountView. The click is logged as "Bio" with the
                // current bioText value.
                val user = profileViewModel.user ?: return
                ProfileActionTracker.logInfo(profileViewModel.bioText.value, user, "Bio")
                TaskExecutor2.execute(ACallableS2S1000000_3("Bio", 1), BackgroundExecutor.get(), null)
            }
            R.id.d64, R.id.d7i -> { copyBioLink() }
            else -> {}
        }
    }

    fun openOrderPage(context: Context?) {
        profileViewModel.linkInfo.value

        // Region codes are compared in upper case under the default locale against
        // RegionProvider.supportedRegions.
        val inOrderRegion = RegionProvider.supportedRegions.contains(RegionInfo.regionCode.uppercase(Locale.getDefault()))

        if (!inOrderRegion) {
            if (orderInfoLazy.value != null) {
                mutableMapOf<String, String>()
            }
        } else {
            val orderPage = (LiteUSTTSLink.config.value as LiteUSTTSLink.LiteUSTTSLinkConfig).orderPage
            // Only an absolute http or https address opens. appendQueryParameter percent-encodes
            // it as the url value of the internal webview route, with the navigation bar hidden.
            if (orderPage.startsWith("http")) {
                val builder = Uri.parse("aweme://webview").buildUpon()
                builder.appendQueryParameter("url", orderPage)
                builder.appendQueryParameter("hide_nav_bar", "1")
                RouterRegistry.open(null, null, builder.toString())
            }
        }

        // Both tracking tasks run whether or not a page opened.
        TaskExecutor2.execute(ACallableS2S1000000_3(profileViewModel.getAwemeId(), 7), BackgroundExecutor.get(), null)
        TaskExecutor2.execute(ACallableS4S0000000_3(1), BackgroundExecutor.get(), null)
    }

    /**
     * Empty hook for subclasses.
     */
    open fun onHeaderDataChanged(headerInfo: ProfileHeaderUpdate) {}

    /**
     * Compares three strings: the text on screen, countInfo.followerCountText, and the user's
     * follower count formatted by CountFormatter, with negative counts clamped to 0. Any
     * difference is reported. For example, a view still showing the "-" placeholder from
     * bindFollowCount against formatted "12" reports. Nothing is reported when countInfo or the
     * user is null.
     */
    fun reportFollowerMismatch(countInfo: ProfileCountInfo?, scene: String) {
        if (countInfo == null) return
        val displayed = followerNameView?.text.toString()
        val user = profileViewModel.user ?: return
        val formatted = CountFormatter.format(Math.max(user.followerCount, 0))
        if (displayed != countInfo.followerCountText || displayed != formatted || countInfo.followerCountText != formatted) {
            val detail = "Display:" + displayed + "; CountInfo:" + countInfo.followerCountText + "; User:" + formatted
            TaskExecutor2.execute(
                ACallableS1S3000000_3("follower_not_match", detail, scene, 1),
                BackgroundExecutor.get(),
                null
            )
        }
    }

    /**
     * Default hooks: settings click does nothing, extra event params are null, and refresh
     * completion does nothing.
     */
    open fun onSettingsClick() {}

    open fun getExtraEventParams(): Map<String, String>? = null

    open fun onRefreshComplete() {

    }

    /**
     * Removes by the same adapter instances that bindViewModelObservers passed to observe.
     */
    open fun unbindViewModelObservers() {
        profileViewModel.headerData.removeObserver(userObserver)
        profileViewModel.bioText.removeObserver(followCountObserver)
        profileViewModel.followerCount.removeObserver(bioObserver)
        profileViewModel.headerInfo.removeObserver(linkObserver)
        profileViewModel.linkInfo.removeObserver(refreshObserver)
        profileViewModel.tabState.removeObserver(tabObserver)
        profileViewModel.statusInfo.removeObserver(statusObserver)
        recUserViewModel.recUsers.removeObserver(recUserObserver)
    }

    @Suppress("UNCHECKED_CAST")
    fun showOrderEntry() {
        if (FeatureGate5.isEnabled()) {
            // With the gate on, an existing "order" entry is shown again instead of being added a
            // second time.
            if (orderTabController?.hasEntry("order") == true) {
                orderTabController?.showEntry("order")
            } else {
                val entryAction = OrderEntryAction(this as BaseProfileFragment<BaseProfileViewModel>)
                orderTabController?.addEntry(entryAction)
            }
        } else {
            val entryAction = OrderEntryAction(this as BaseProfileFragment<BaseProfileViewModel>)
            orderTabController?.addEntry(entryAction)
        }

        TaskExecutor2.execute(ACallableS2S1000000_3(profileViewModel.getAwemeId(), 8), BackgroundExecutor.get(), null)
        TaskExecutor2.execute(ACallableS4S0000000_3(2), BackgroundExecutor.get(), null)
    }

    /**
     * Source priority is uri, then urlModel, then url, then a colour placeholder, so a set uri
     * hides the other fields.
     */
    open fun bindAvatar(headerModel: AvatarInfo) {
        val target = avatarContainer ?: return

        if (headerModel.uri != null) {
            AvatarImageLoader.loadUrl(target, headerModel.uri!!, -1, -1)
        } else if (headerModel.urlModel != null) {
            // Tags the avatar load as own-page or other-page before loading it.
            val scene = if (profileViewModel.isRefreshEnabled()) {
                "profile_avatar"
            } else {
                "others_homepage_avatar"
            }
            val avatarModel = headerModel.urlModel!!
            AvatarMonitor.mark(avatarModel, scene)
            AvatarImageLoader.loadModel(target, avatarModel, -1, -1)
        } else if (headerModel.url != null) {
            AvatarImageLoader.loadUrl(target, headerModel.url!!, -1, -1)
        } else {
            AvatarImageLoader.loadPlaceholder(target, R.color.bx)
        }
    }

    /**
     * Updates the visibility of the secondary and tertiary header panels.
     */
    open fun updateActionVisibility(header: ProfileHeaderInfo?) {
        if (header == null) return

        // Snapshot taken before the update. A missing panel counts as GONE.
        val currentSecondaryVisibility = secondaryPanel?.visibility ?: View.GONE

        secondaryPanel?.visibility = if (header.showSecondary) View.VISIBLE else View.GONE

        // The tertiary panel needs both flags.
        tertiaryPanel?.visibility = if (header.tertiaryEnabled && header.tertiaryAllowed) View.VISIBLE else View.GONE

        if (FeatureGate5.isEnabled()) {
            profileController?.let { nexusLayoutPresenter ->
                val isSecondaryPanelVisible = nexusLayoutPresenter.containerView?.visibility == View.VISIBLE
                val friendPanel = nexusLayoutPresenter.iconView

                // The icon view only changes while its container is visible. prepareChange runs
                // before the change, and only when the visibility actually differs.
                if (isSecondaryPanelVisible && friendPanel != null) {
                    val shouldShowFriendPanel = header.tertiaryEnabled && header.tertiaryAllowed
                    val targetVisibility = if (shouldShowFriendPanel) View.VISIBLE else View.GONE

                    if (friendPanel.visibility != targetVisibility) {
                        nexusLayoutPresenter.prepareChange()
                        friendPanel.visibility = targetVisibility
                    }
                }
            }

            // Example: the panel was GONE and showSecondary is now true, so it becomes VISIBLE and
            // the count controller refreshes.
            if (secondaryPanel?.visibility != currentSecondaryVisibility) {
                recommendController?.refresh()
            }
        }
    }

    fun renderProfile() {
        // An absent link value falls back to a default ProfileLinkInfo, so the rest of the method
        // never handles null.
        val headerInfo = profileViewModel.linkInfo.value ?: ProfileLinkInfo()
        val recBinding = recUserViewModel.recUsers.value
        profileViewModel.statusInfo.value

        val showHome = getPageType() == 0
        // Status 2 means the recommended-user panel is displayable. No data counts as status 3.
        val recBindingDisplayable = recBinding?.status == 2
        val finalRecBinding = !recBindingDisplayable

        recBinding?.users?.size
        val recStatus = recBinding?.status ?: 3

        if (showHome) {
            followButton?.updateStatus(recStatus)
        } else {
            followButton?.updateStatus(3)
        }

        // Inflates only once per view. The statusView check keeps the consumed stub from being
        // looked up again.
        if (recStatus == 2 && statusView == null) {
            val viewStub = mView?.findViewById<ViewStub?>(AbsProfileFragment.selectId(R.id.cfi, R.id.cff))
            val inflatedView = viewStub?.inflate()
            if (inflatedView is RecUserPanel) {
                statusView = inflatedView
                inflatedView.pageType = getPageType()
                inflatedView.setup()
                inflatedView.callback = recUserCallbackLazy.value as RecUserCallback
            }
        }

        statusView?.let { panel ->
            panel.bind(
                if (recBindingDisplayable) recStatus else 3,
                recBinding?.title ?: "",
                recBinding?.users
            )
        }

        // This branch runs when the recommended-user panel is displayable. It hides the
        // follow-count view, header controller and order entry, and resets pageOpened.
        if (!finalRecBinding) {
            followCountView?.visibility = View.GONE
            pageOpened = false
            headerController?.setVisibility(View.GONE)
            orderTabController?.let {
                it.entryVisibility = View.GONE
                it.entryView?.visibility = View.GONE
            }
            orderLayout?.visibility = View.GONE
        } else {
            orderTabController?.let {
                it.entryVisibility = View.VISIBLE
                it.entryView?.visibility = View.VISIBLE
            }
            DebugLogger.trace()

            // Three cases: showEntry with an empty page name shows the clickable entry text and
            // icon; a non-empty page name shows it as plain, disabled text; anything else hides
            // the view.
            followCountView?.let { textView ->
                val pageName = headerInfo.pageName
                if (headerInfo.showEntry && (pageName == null || pageName.length == 0)) {
                    // ========== 情况2：pageName为空，显示入口文案和图标 ==========
                    val context = this.context

                    if (FeatureGate5.isEnabled()) {
                        val tagKey = R.id.cyb
                        // 只有样式未被应用时才执行适配逻辑
                        if (textView.getTag(tagKey) != true && textView is TuxTextView) {
                            // The R.id.cyb tag marks the styling as applied, so later renders
                            // leave the text as is. A view that is not a TuxTextView gets no text
                            // here but still becomes visible and enabled below.
                            val tuxContext = textView.context
                            if (tuxContext != null) {
                                // 1. 设置背景
                                textView.setBackgroundResource(2130969189)

                                // 2. 设置文字
                                textView.setTuxFont(62)
                                textView.text = tuxContext.getString(R.string.db1)
                                textView.setMinTextSize(12f)
                                textView.maxLines = 1
                                textView.ellipsize = null

                                // 3. 添加图标
                                val icon = IconDrawableBuilder()
                                icon.width = DimensionUtils.toPx(DimenResolver.resolve(12))
                                icon.height = DimensionUtils.toPx(DimenResolver.resolve(12))
                                icon.iconRes = 2131101963
                                icon.tintAttr = R.attr.tk
                                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    icon.build(tuxContext), null, null, null
                                )

                                // 4. 设置图标和文字间距
                                textView.compoundDrawablePadding = DimensionUtils.toPx(DimenResolver.resolve(4))

                                // Set only after every style step succeeds.
                                textView.setTag(tagKey, true)
                            }
                        }
                    } else if (context != null) {
                        // Gate-off path restyles and resets the text on every render.
                        textView.text = getString(R.string.db1)
                        val icon = IconDrawableBuilder()
                        icon.width = DimensionUtils.toPx(DimenResolver.resolve(12))
                        icon.height = DimensionUtils.toPx(DimenResolver.resolve(12))
                        icon.iconRes = 2131101963
                        icon.tintAttr = R.attr.tk
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon.build(context), null, null, null)
                        textView.compoundDrawablePadding = DimensionUtils.toPx(DimenResolver.resolve(4))
                        textView.setBackgroundResource(R.drawable.ie)
                    } else {
                        textView.text = getString(R.string.del)
                    }
                    textView.visibility = View.VISIBLE
                    textView.isEnabled = true
                } else if (pageName != null && pageName.length != 0) {
                    // ========== 情况3：pageName不为空，显示pageName，无背景 ==========
                    if (FeatureGate5.isEnabled()) {
                        // Plain page-name display clears any entry styling from an earlier render.
                        ProfileTextStyler.clear(textView)
                    } else {
                        // 清除背景样式
                        textView.setBackgroundResource(0)
                        // 清除padding
                        textView.setPadding(0, 0, 0, 0)
                        // 清除drawable图标
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                        // 清除drawable padding
                        textView.compoundDrawablePadding = 0
                    }
                    // 设置pageName文字
                    textView.text = pageName

                    // 可见
                    textView.visibility = View.VISIBLE
                    // 不可点击
                    textView.isEnabled = false

                    // 首次显示时上报
                    if (FeatureGate5.isEnabled() && !pageOpened) {
                        // Reported at most once until pageOpened is reset by the panel branch.
                        TaskExecutor2.execute(ACallableS1S0010000_3(false, 2), BackgroundExecutor.get(), null)
                        pageOpened = true
                    }
                } else {
                    // ========== 情况4：pageName为空，隐藏 ==========
                    if (FeatureGate5.isEnabled()) {
                        // Hidden case clears styling and text, so the next render starts from a
                        // blank view.
                        ProfileTextStyler.clear(textView)
                    } else {
                        // 清除背景样式
                        textView.setBackgroundResource(0)
                        // 清除padding
                        textView.setPadding(0, 0, 0, 0)
                        // 清除drawable图标
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                        // 清除drawable padding
                        textView.compoundDrawablePadding = 0
                    }
                    // 清空文字
                    textView.text = ""
                    // 隐藏
                    textView.visibility = View.GONE
                    // 不可点击
                    textView.isEnabled = false
                }
            }

            // Header controller is bound only in the non-panel branch; the panel branch hides it
            // instead.
            headerController?.bind(headerInfo)

            // In supported regions only OrderFeatureGate decides; headerInfo.hasOrder plays no
            // part there.
            if (RegionProvider.supportedRegions.contains(RegionInfo.regionCode.uppercase(Locale.getDefault()))) {
                if (OrderFeatureGate.isEnabled()) showOrderEntry()
                else {
                    orderTabController?.removeEntry("order")
                    orderLayout?.visibility = View.GONE
                }
            } else {
                // Outside supported regions, hasOrder is tracked even when the helper is disabled.
                if (headerInfo.hasOrder) OrderEntryHelper.track("profile")
                // The run block always yields true, so hasOrder is true exactly when
                // headerInfo.hasOrder and OrderEntryHelper.isEnabled() are both true.
                // showOrderEntry runs only in that case because && short-circuits.
                val hasOrder = headerInfo.hasOrder && OrderEntryHelper.isEnabled() && run {
                    showOrderEntry()
                    if (orderInfoLazy.value != null) {
                        mutableMapOf<String, String>()
                    }
                    true
                }
                if (!hasOrder) {
                    orderTabController?.removeEntry("order")
                    orderLayout?.visibility = View.GONE
                }
            }

            // Uses the registered service when there is one. Otherwise it uses one shared
            // IncentiveManagerService, created under a lock on the interface class and checked
            // again inside the lock so two threads do not both create it.
            val registered = ServiceRegistry.getService(IIncentiveManagerService::class.java, false)
            val service: IIncentiveManagerService? = if (registered != null) {
                registered as IIncentiveManagerService
            } else {
                if (ServiceRegistry.incentiveManagerService == null) {
                    synchronized(IIncentiveManagerService::class.java) {
                        if (ServiceRegistry.incentiveManagerService == null) {
                            ServiceRegistry.incentiveManagerService = IncentiveManagerService()
                        }
                    }
                }
                ServiceRegistry.incentiveManagerService
            }
            // Runs on every non-panel render with the same listener instance. onDestroy removes
            // it.
            service?.addListener(incentiveListenerLazy.value as IncentiveListener)
        }
    }

    /**
     * Null countInfo or null text gives "-". Numeric labels format 0 when counts are missing.
     */
    open fun bindFollowCount(countInfo: ProfileCountInfo?) {
        emptyView?.let {
            it.text = if (countInfo?.followingCountText != null) countInfo.followingCountText else "-"
        }

        followerNameView?.let {
            it.text = if (countInfo?.followerCountText != null) countInfo.followerCountText else "-"
        }

        followTextView?.let {
            val textToShow = UserToastHelper.formatLabel(context, countInfo?.followerCount ?: 0)
            it.text = textToShow
        }

        followerTitleView?.let {
            it.text = if (countInfo?.totalCountText != null) countInfo.totalCountText else "-"
        }

        secondaryCountView?.let {
            val formatted = UserToastHelper.formatLongLabel(context, countInfo?.totalCount ?: 0L)
            it.text = formatted
        }

        // Only the gate-on layout tells the count controller that counts changed.
        if (FeatureGate5.isEnabled()) {
            recommendController?.onCountsUpdated()
        }
    }

    /**
     * Resolves the usability view model at attach time. onDestroyView detaches the tracker again.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bizUsabilityViewModel = bizUsabilityDelegate.value as BizUsabilityViewModel
        bizUsabilityViewModel.tracker?.attach(this)
    }

    /**
     * Final, so every click routed to this fragment as listener passes through ClickDispatcher.
     */
    final override fun onClick(view: View) {
        ClickDispatcher.dispatch(this, view)
    }

    /**
     * Controllers are built before any view exists, and each gets the fragment and the same view
     * model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        headerController = ProfileHeaderController(this, this, profileViewModel)
        orderTabController = ProfileEntryController(this, this, profileViewModel)
        profileController = ProfileIconController(this, this, profileViewModel)
        recommendController = ProfileCountController(this, this, profileViewModel)
        // Constructed for its side effects only; no reference is kept.
        ProfileBeaconController(this, this, profileViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SystemClock.elapsedRealtimeNanos()
        // The root view comes from HomePageServiceImpl, not from the inflater argument.
        val view = HomePageServiceImpl.getInstance().getHomeTabNames(this.getContext(), container)
        SystemClock.elapsedRealtimeNanos()
        return view
    }

    final override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message posted to this handler.
        mainHandlerRef.removeCallbacksAndMessages(null)
        // The listener added on render leaves the shared incentive service, which would otherwise
        // keep this fragment after destroy.
        if (incentiveListenerLazy.isInitialized()) {
            ((ServiceRegistry.getService(IIncentiveManagerService::class.java, false)
                ?: ServiceRegistry.incentiveManagerService) as? IncentiveManagerService)
                ?.listeners?.remove(incentiveListenerLazy.value as IncentiveListener)
        }
    }

    /**
     * Unbinds observers and nulls view-bound fields so a later view starts fresh, for example
     * re-inflating the recommended-user stub.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The panel is unhooked from the shared listener group before its controller is released
        // and its popup hidden.
        statusPanel?.let { panel ->
            val secLink = SecLinkInstanceHolder.get()
            secLink?.listenerGroup?.let { eventListenerGroup ->
                val listener = panel.secLinkListener
                eventListenerGroup.listeners.remove(listener)
            }
            panel.controller?.release()
            panel.popupView.hide()
        }
        unbindViewModelObservers()
        // statusView is cleared because its view is gone; renderProfile inflates a new panel for
        // the next view.
        pagerAdapter = null
        statusView = null

        (bizUsabilityDelegate.value as BizUsabilityViewModel).tracker?.detach()

        // Removes this fragment's binding, dismisses its dialog, detaches its observer and drops
        // the owner so nothing outlives the view.
        if (DialogFeatureGate.isEnabled()) {
            ProfileEventTracker.bindings.remove(this)?.let { eventBinder ->
                eventBinder.dialog?.dismiss()
                eventBinder.dialog = null
                eventBinder.observerHolder?.let { holder ->
                    holder.liveData.removeObserver(holder.observer)
                }
                eventBinder.observerHolder = null
                eventBinder.owner = null
            }
        }
        // Passes the content layout of the view being destroyed.
        ProfileAdapter.setup(contentLayout)
    }

    /**
     * Plain pass-throughs to the parent lifecycle hooks.
     */
    override fun onPageFirstShow() { super.onPageFirstShow() }
    override fun onPageHide() { super.onPageHide() }

    /**
     * Order matters: stubs inflate first so initViews finds their views, initViews assigns the
     * fields, and observers bind last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view as? ViewGroup
        // The stub's layout is chosen by FeatureGate5 before inflation.
        view.findViewById<ViewStub>(R.id.de2)?.apply {
            setLayoutResource(if (FeatureGate5.isEnabled()) R.layout.a6y else R.layout.a6x)
            inflate()
        }
        // Gate on also inflates the de5 stub and hides c40.
        if (FeatureGate5.isEnabled()) {
            view.findViewById<ViewStub>(R.id.de5)?.inflate()
            view.findViewById<View>(R.id.c40)?.visibility = View.GONE
        }
        initViews(view)
        if (FeatureGate5.isEnabled()) {
            RecommendFlag.setup(view)
            RecommendFlag.adjust(view)
        }
        bindViewModelObservers()
        // Hands a view-model action to MapFactory.runDelayed with 3000 ms.
        MapFactory.runDelayed(3000L, ActionHandler(profileViewModel, 692))
    }

    /**
     * Page type 0 is treated as the home page in renderProfile and also configures the tab layout
     * and the recommended-user panel.
     */
    abstract override fun getPageType(): Int
}
