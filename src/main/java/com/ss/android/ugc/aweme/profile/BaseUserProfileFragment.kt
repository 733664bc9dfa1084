/*
 * Base fragment for a user's profile page. It binds the header views, fills them from a User taken
 * from the cache or loaded later, routes taps on the header, counts, bio and buttons, and scrolls
 * the first grid tab to a target aweme. Entry is bindProfileParams: it stores the ProfileParams,
 * clears the old user, starts loading the first tab and calls refreshProfile, or sets
 * isNeedRefresh so that initData does the refresh once onViewCreated has bound the views.
 * refreshProfile pushes the user's fields through the setters, the block and audience-control
 * checks and the bio and recommendation visibility rules. The locate feature keeps its state in
 * the aweme view model's locate state, which onClick, onHeaderScrolled, scrollToAweme and the
 * companion's success and failure callbacks read and update.
 */
package com.ss.android.ugc.aweme.profile

import X.AsyncProfileFlag
import X.AvatarContainer
import X.AvatarLogger
import X.AwemeChangedEvent
import X.AwemeScrollTask
import X.BackToTopEvent
import X.BlockResult
import X.CacheInfo
import X.ClickThrottle
import X.ClipOutlineHelper
import X.CollapseListener
import X.CountFormatter
import X.CoroutineLauncher
import X.DebugFlag
import X.DeferredAction
import X.DimensionUtils
import X.EmptyPageInfo
import X.EventLogger
import X.ExperimentFlags
import X.FetchAwemeBlock
import X.FragmentAction
import X.ImageBinder
import X.ImageLoader
import X.InputViewUtils
import X.IntentHelper
import X.ListRefreshState
import X.ListUtils
import X.LiveDataUtil
import X.LiveEntrySettings
import X.LiveServiceProvider
import X.LocateClickEvent
import X.LocateResultEvent
import X.LocateShowEvent
import X.MainThreadHelper
import X.MapFactory
import X.MathHelper
import X.NicknameBinder
import X.PagedAwemeSource
import X.PrivacyFlag
import X.ProfileActionTracker
import X.ProfileAdapter
import X.ProfileAnimUpdateListener
import X.ProfileAnimView
import X.ProfileAwemeAdapter
import X.ProfileBioBinder
import X.ProfileBioState
import X.ProfileHeaderBinder
import X.ProfileIdentity
import X.ProfileInfoProvider
import X.ProfileLoadingView
import X.ProfileMiscBinder
import X.ProfileNameState
import X.ProfileParams
import X.ProfileRecyclerView
import X.ProfileScrollCallback
import X.ProfileScrollListener
import X.ProfileScrollView
import X.ProfileSession
import X.ProfileSessionEvent
import X.ProfileTabLayout
import X.ProfileTabListener
import X.ProfileTasks
import X.ProfileTopView
import X.ProfileUsernameBinder
import X.ProfileViewModels
import X.ProfileVisitRecorder
import X.PromoServiceProvider
import X.PromoTracker
import X.RecUserState
import X.RecommendFlag
import X.RecommendSection
import X.RecommendSectionItem
import X.RecommendUserView
import X.RecyclerScrollBlocker
import X.RecyclerTouchBlocker
import X.ScrollCorrector
import X.ScrollHelper
import X.SocialServiceHub
import X.SocialToolFlag
import X.SortOrderFlag
import X.SortType
import X.StatusBarHelper
import X.StoryArchFeature
import X.StringChecker
import X.TabSharedProvider
import X.TaskRunner
import X.TouchAreaHelper
import X.UserCache
import X.UserListCache
import X.UserPromoHelper
import X.UserToastHelper
import X.ValueRef
import X.VerifyHelper
import X.ViewModelLookup
import X.ViewModelScopeProvider

import Y.ACListenerS8S0100000_2
import Y.ACallableS1S0010000_3
import Y.ACallableS1S1110000_3
import Y.ACallableS2S2000000_3
import Y.ARunnableS1S0300000_2
import Y.ARunnableS2S0200000_3

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.bpea.transmit.hook.HandlerHook
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.router.SmartRouter
import com.bytedance.router.monitor.RouterPageMonitor
import com.bytedance.tux.icon.TuxIconView
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.account_api.IAccountService
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.profile.base.AbsProfileFragment
import com.ss.android.ugc.aweme.minilite.profile.model.User
import com.ss.android.ugc.aweme.profile.other.OtherProfileFragment
import com.ss.android.ugc.aweme.profile.recommend.ProfileRecUserViewModel
import com.ss.android.ugc.aweme.profile.tab.BaseProfileListFragment
import com.ss.android.ugc.aweme.profile.tab.ProfileAwemeViewModel
import com.ss.android.ugc.aweme.profile.user.UserProfileViewModel
import com.ss.android.ugc.aweme.profile.viewmodel.ProfilePageViewModel
import com.tiktok.lite.go.R

import ik.MainLooperHandler

import org.json.JSONObject

/**
 * Subclasses supply bindFollowStatus, onExitRequested and refreshProfileDetail, and may override
 * the empty hooks for bio, more, header, tab-change and user-bound events. Most view fields below
 * stay null until onViewCreated binds them and are read with safe calls, so a setter called before
 * then changes nothing on screen.
 */
abstract class BaseUserProfileFragment : AbsProfileFragment(), ProfileScrollCallback, View.OnClickListener, ProfileInfoProvider {

    /**
     * Set in onCreate from the fragment's view model store; the name, username, misc and bio
     * binders are built from it only when it is non-null.
     */
    var userProfileViewModel: UserProfileViewModel? = null

    var profileHeaderBinder: ProfileHeaderBinder? = null

    var profileRecyclerView: ProfileRecyclerView? = null

    var tabLayout: ProfileTabLayout? = null

    var headerContainer: View? = null

    var profileScrollView: ProfileScrollView? = null

    var nickNameView: TextView? = null

    var followingCountView: TextView? = null

    var followerCountView: TextView? = null

    var likesLayout: LinearLayout? = null

    var likesCountView: TextView? = null

    var likesLabelView: TextView? = null

    var bioTextView: TextView? = null

    var followerLayout: LinearLayout? = null

    var followerNumberView: TextView? = null

    var followerLabelView: TextView? = null

    var followingLayout: LinearLayout? = null

    var followingNumberView: TextView? = null

    var followingLabelView: TextView? = null

    var profileTopView: ProfileTopView? = null

    var shortIdView: TextView? = null

    /**
     * The profile being shown. It is null after clearProfile until refreshProfile takes one from
     * UserCache or it is assigned elsewhere. Most checks here treat a null user as neither blocked
     * nor audience-controlled.
     */
    var user: User? = null

    /**
     * Replaced on each bindProfileParams call, after the old value has been compared with the new
     * one to detect a repeat request for the same uid.
     */
    var profileParams: ProfileParams? = null

    /**
     * Set when bindProfileParams runs before the view is valid. initData then calls
     * refreshProfile(true), which sets this back to false at its end.
     */
    var isNeedRefresh: Boolean = false

    var profileTopBg: View? = null

    var messageView: View? = null

    var tabStrip: LinearLayout? = null

    var tabIcon: TuxTextView? = null

    var tabTitle: TuxTextView? = null

    var profileAdapter: ProfileAdapter? = null

    var liveEntryView: View? = null

    var percentTabBar: ProfileAnimView? = null

    var cardView: TextView? = null

    var recommendUserView: RecommendUserView? = null

    var recUserViewModel: ProfileRecUserViewModel? = null

    var promoHelper: UserPromoHelper? = null

    var loadingView: ProfileLoadingView? = null

    var verifyIcon: TuxIconView? = null

    var profileScrollListener: ProfileScrollListener? = null

    var cachedAwemeViewModel: ProfileAwemeViewModel? = null

    var titleBinder: NicknameBinder? = null

    var shortIdBinder: ProfileUsernameBinder? = null

    var recommendSection: RecommendSection? = null

    var bioBinder: ProfileBioBinder? = null

    /**
     * Makes setSignatureText send its event at most once per user; clearProfile resets it to
     * false.
     */
    var bioExpanded: Boolean = false

    var scrollHelper: ScrollHelper? = null

    var collapseListener: CollapseListener? = null

    /**
     * Holds the last value passed to setLikesCount, including -1 when counts are hidden, and is
     * what getTotalFavoritedCount returns; it is -1 until the first call.
     */
    var firstFrameTime: Long = -1L

    val accountService: IAccountService = AccountManager.getAccountService()

    /**
     * Used with columnSpan as the threshold in hasScrolledPastThreshold: 10 × 3 = 30 items.
     */
    val maxColumnCount: Int = 10

    // Number of columns in the aweme grid.
    val columnSpan: Int = 3

    /**
     * Must be 0 for isTabVisible, updateTitleClick and the locate reset in resetProfileScroll to
     * take their tab branches. It starts at -1 and is not assigned anywhere in this class.
     */
    var scrollTargetCount: Int = -1

    /**
     * Both lazies are built from FragmentAction values in init and computed on first access.
     * pageDataLazy's value is cast to ProfilePageViewModel when link clicks log their enterFrom.
     */
    val profileDataLazy: Lazy<Any?>

    val pageDataLazy: Lazy<Any?>

    init {
        MainLooperHandler(Looper.getMainLooper())
        profileDataLazy = lazy(FragmentAction(this, 173))
        pageDataLazy = lazy(FragmentAction(this, 172))
    }

    /**
     * Called at the end of every refreshProfile with the current user, which may be null, and the
     * isRefresh flag, after the views have been filled.
     */
    open fun onUserBound(user: User?, isRefresh: Boolean) {
    }

    /**
     * Does the same as a tap on the bio link in onClick.
     */
    final override fun onBioLinkClick() {
        openBioLink()
    }

    /**
     * When a located aweme is set, scrollTargetCount is 0 and the sort is the default, any active
     * locate job is handed to LBL and dropped, and a PagedAwemeSource is restored to its initial
     * cursor so the list starts again from the top. In every case resetScrollState then returns
     * the header and the list to the top.
     */
    fun resetProfileScroll() {
        val awemeModel = getAwemeViewModel()
        if (awemeModel != null) {
            val state = awemeModel.getLocateState()
            if (state != null && state.isLocated() && scrollTargetCount == 0 && isSortDefault()) {
                val viewModel = getAwemeViewModel()
                if (viewModel != null) {
                    // Errors while stopping the locate job or restoring the source are swallowed,
                    // so the scroll reset below still runs.
                    try {
                        val job = viewModel.locateJob
                        if (job != null && job.isActive) {
                            viewModel.locateJob?.LBL(null)
                            viewModel.locateJob = null
                        }
                        val source = viewModel.getDataSource()
                        if (source is PagedAwemeSource) {
                            source.restore(source.initialCursor)
                        }
                    } catch (ignored: Throwable) {
                    }
                }
                resetScrollState(this)
                return
            }
        }
        resetScrollState(this)
    }

    /**
     * Acts only when the live-entry setting is on and the view is valid. It calls checkLiveRoom,
     * hides the live entry, the animated bar and the card, and cancels and clears the bar's
     * animator so the next onResume builds a new one.
     */
    fun onUserInfoUpdated(user: User?) {
        if ((LiveEntrySettings.enabled.value as Boolean) && isStatusViewValid) {
            checkLiveRoom(user)
            liveEntryView?.visibility = View.GONE
            percentTabBar?.visibility = View.GONE
            percentTabBar?.let {
                it.animator?.cancel()
                it.animator = null
            }
            cardView?.visibility = View.GONE
        }
    }

    /**
     * The tip strip shows only when show is true. For fpBlockByType 2 the icon text is emptied and
     * the title is formatted with the user's uniqueId, or with "" when it is missing; any other
     * value gets the fixed icon and title strings.
     */
    fun showBlockTip(show: Boolean) {
        tabStrip?.visibility = if (show) View.VISIBLE else View.GONE
        val currentUser = user
        if (currentUser != null && currentUser.fpBlockByType == 2) {
            tabIcon?.text = ""
            tabTitle?.text = getString(R.string.vd, user?.uniqueId ?: "")
        } else {
            tabIcon?.text = getString(R.string.dsf)
            tabTitle?.text = getString(R.string.dse)
        }
    }

    abstract fun bindFollowStatus(followStatus: Int, followerStatus: Int)

    final override fun onScrollIdle() {
    }

    final override fun onScrollPercent(percent: Float) {
    }

    /**
     * Called by profileScrollView through scrollCallback. Upward scrolling is re-enabled unless
     * the user is blocked in either direction. scrollHelper gets the offset negated, so a scrollY
     * of 120 arrives as -120. The locate exposure check runs only while the header is not fully
     * collapsed and the locate button is visible (visibility 0 is View.VISIBLE).
     */
    final override fun onHeaderScrolled(scrollY: Int, maxScrollY: Int) {
        val currentUser = user
        if (currentUser == null || !currentUser.isBlock && !currentUser.isBlocked) {
            profileScrollView?.setCanScrollUp(true)
        }
        scrollHelper?.onScrollOffset(-scrollY)
        if (ExperimentFlags.isLocateEnabled() && isTabVisible()) {
            val scrollView = profileScrollView
            if (scrollView != null && !scrollView.isHeaderCollapsed()) {
                val button = loadingView
                if (button != null && button.visibility == 0) {
                    val recyclerView = getRecyclerView()
                    if (recyclerView != null) {
                        checkLocateExposure(recyclerView, scrollY, maxScrollY)
                    }
                }
            }
        }
    }

    /**
     * A negative count, or audience control for visitors, shows "-"; otherwise the number goes
     * through CountFormatter. The label is then set from the raw count even when the number shows
     * "-", so -1 also reaches getFollowerLabel. Nothing happens once the view is invalid.
     */
    fun setFollowerCount(count: Int) {
        if (!isStatusViewValid) return
        followerCountView?.text = if (count >= 0) {
            if (user?.isAudienceControlEnabledForVisitor() != true) CountFormatter.format(count)
            else "-"
        } else "-"
        followerLabelView?.text = UserToastHelper.getFollowerLabel(context, count)
    }

    /**
     * Same rules as setFollowerCount, but this count has no label to update.
     */
    fun setFollowingCount(count: Int) {
        if (!isStatusViewValid) return
        followingCountView?.text = if (count >= 0) {
            if (user?.isAudienceControlEnabledForVisitor() != true) CountFormatter.format(count)
            else "-"
        } else "-"
    }

    /**
     * The count is stored before formatting, so after refreshProfile hides counts with -1,
     * getTotalFavoritedCount also returns -1.
     */
    fun setLikesCount(count: Long) {
        if (!isStatusViewValid) return
        firstFrameTime = count
        likesCountView?.text = if (count >= 0L) {
            if (user?.isAudienceControlEnabledForVisitor() != true) CountFormatter.format(count)
            else "-"
        } else "-"
        likesLabelView?.text = UserToastHelper.getLikesLabel(context, count)
    }

    /**
     * Jumps to the top first, so hiding the pager never leaves the header scrolled part way.
     * Blocked hides the pager and tabs and stops upward scrolling; unblocked shows both and allows
     * upward scrolling again.
     */
    fun updateBlockedLayout(blocked: Boolean) {
        val scrollView = profileScrollView
        if (scrollView != null && scrollView.currentScrollY != 0) {
            scrollView.scrollTo(0, 0)
        }
        if (blocked) {
            profileRecyclerView?.visibility = View.GONE
            tabLayout?.visibility = View.GONE
            profileScrollView?.setCanScrollUp(false)
        } else {
            profileRecyclerView?.visibility = View.VISIBLE
            tabLayout?.visibility = View.VISIBLE
            profileScrollView?.setCanScrollUp(true)
        }
    }

    /**
     * With RecommendFlag, one ProfileNameState feeds both the recommend section and titleBinder.
     * Otherwise shortIdBinder's nickname view also gets the text and is clickable only when its
     * host reports profile type 0; any other type removes the listener.
     */
    fun setNickname(nickname: String?) {
        if (!isStatusViewValid) return
        nickNameView?.text = nickname
        if (RecommendFlag.isEnabled()) {
            val state = ProfileNameState(nickname = nickname)
            recommendSection?.bind(state)
            titleBinder?.bind(state)
        } else {
            shortIdBinder?.let {
                it.nicknameView?.text = nickname
                if (it.host.getProfileType() == 0) {
                    it.nicknameView?.setOnClickListener(
                        ACListenerS8S0100000_2(it, 6)
                    )
                } else {
                    it.nicknameView?.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Returns early when no username view is bound. A null username shows just "@". The verify
     * icon follows VerifyHelper on the current user's customVerify and enterpriseVerifyReason, not
     * on the username passed in.
     */
    fun setUsername(username: String?) {
        if (!isStatusViewValid || shortIdView == null) return
        shortIdView?.text = "@" + (username ?: "")
        if (RecommendFlag.isEnabled()) {
            recommendSection?.let { section ->
                val isVerified = VerifyHelper.isVerified(
                    user?.customVerify,
                    user?.enterpriseVerifyReason
                )
                val oldIconVisibility = section.verifyIconView?.visibility ?: View.GONE
                section.verifyIconView?.visibility = if (isVerified) View.VISIBLE else View.GONE
                // The recommend section re-lays itself out only when the icon's visibility
                // changed. For example, GONE before and verified now gives VISIBLE, so
                // refreshLayout runs, while VISIBLE before and VISIBLE now skips it. A missing
                // icon view also forces the refresh.
                if (RecommendFlag.isEnabled() && section.isBound()) {
                    val icon = section.verifyIconView
                    if (icon == null || oldIconVisibility != icon.visibility) {
                        section.refreshLayout()
                    }
                }
            }
        } else {
            shortIdBinder?.let {
                val showVerify = VerifyHelper.isVerified(
                    user?.customVerify,
                    user?.enterpriseVerifyReason
                )
                it.verifyIconView?.visibility = if (showVerify) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * There are three outcomes. hidden hides the bio and the recommendations. A recommended-users
     * state for this uid with status 2 puts recommendUserView in the bio's place. Otherwise the
     * bio binder shows, and the text view shows only if it holds text.
     */
    fun updateBioVisibility(uid: String?, hidden: Boolean) {
        if (hidden) {
            bioTextView?.visibility = View.GONE
            bioBinder?.setVisibility(View.GONE)
            recommendUserView?.visibility = View.GONE
            return
        }

        // The uid in the state must match the one passed in, so a state left over from another
        // profile does not replace this bio.
        val recUserState = recUserViewModel?.recUserState?.get() as RecUserState?
        if (recUserState != null &&
            recUserState.uid == uid &&
            recUserState.status == 2
        ) {
            bioTextView?.visibility = View.GONE
            bioBinder?.setVisibility(View.GONE)
            recommendUserView?.visibility = View.VISIBLE
            return
        }

        val text = bioTextView?.text
        if (text != null && text.length == 0) {
            bioTextView?.visibility = View.GONE
        } else {
            bioTextView?.visibility = View.VISIBLE
        }
        bioBinder?.setVisibility(View.VISIBLE)
        recommendUserView?.visibility = View.GONE
    }

    /**
     * Empty or null hides the bio. On the viewer's own profile the fixed string R.string.del is
     * shown in place of the signature.
     */
    fun setSignatureText(signature: String?) {
        if (!isStatusViewValid) return
        if (TextUtils.isEmpty(signature)) {
            bioTextView?.visibility = View.GONE
            return
        }
        bioTextView?.visibility = View.VISIBLE
        if (UserToastHelper.isMe(user)) {
            bioTextView?.setText(R.string.del)
            return
        }
        bioTextView?.let { view ->
            var text = signature ?: ""
            if (!TextUtils.isEmpty(text)) {
                // Collapse consecutive blank lines.
                while (text.contains("\n\n", false)) {
                    // Each pass replaces only non-overlapping pairs, so longer runs need several
                    // passes: "a\n\n\nb" becomes "a\n\nb" and then "a\nb".
                    text = Regex("\n\n").replace(text, "\n")
                }
                view.text = text
            }
            // The event is sent once per profile, because bioExpanded stays true until
            // clearProfile resets it.
            if (RecommendFlag.isEnabled() && !bioExpanded) {
                bioExpanded = true
                TaskRunner.call(
                    ACallableS1S0010000_3(true, 2),
                    EventLogger.executor(),
                    null
                )
            }
        }
    }

    /**
     * Caches the first non-null result of awemeViewModelOf. A null result is not cached, so the
     * lookup is tried again on the next call.
     */
    fun getAwemeViewModel(): ProfileAwemeViewModel? {
        if (cachedAwemeViewModel == null) {
            cachedAwemeViewModel = ProfileViewModels.awemeViewModelOf(this)
        }
        return cachedAwemeViewModel
    }

    /**
     * Reads the page fragment stored under key 0 of the adapter's fragments map, so only the first
     * tab's list is returned. The map must be a LinkedHashMap and the entry a
     * BaseProfileListFragment or null, or the casts throw. A missing adapter or entry, or a
     * scrollable view that is not a RecyclerView, gives null.
     */
    @Suppress("UNCHECKED_CAST")
    fun getRecyclerView(): RecyclerView? {
        val fragments = profileAdapter?.fragments
        val scrollableView = if (fragments != null) {
            ((fragments as LinkedHashMap<Int, *>)[0] as BaseProfileListFragment?)?.getScrollableView()
        } else {
            null
        }
        return scrollableView as? RecyclerView
    }

    /**
     * The params' sourceToken when StringChecker accepts it, otherwise an empty string.
     */
    val cacheId: String
        get() = profileParams?.sourceToken?.takeIf { StringChecker.isValid(it) }
            ?: ""

    /**
     * Each id prefers the loaded user, then falls back to profileParams, then to "". Before a user
     * loads, both come from the params; for example, a params uid "42" with no user gives
     * ProfileIdentity("42", the params secUid or "").
     */
    val identity: ProfileIdentity
        get() {
            val userId = user?.getUid()?.takeIf { StringChecker.isValid(it) }
                ?: profileParams?.uid?.takeIf { StringChecker.isValid(it) }
                ?: ""
            val secUid = user?.secUid?.takeIf { StringChecker.isValid(it) }
                ?: profileParams?.secUid?.takeIf { StringChecker.isValid(it) }
                ?: ""
            return ProfileIdentity(userId, secUid)
        }

    abstract fun onExitRequested()

    /**
     * Does nothing without a user. The link opens only when bioSecureUrl is set, but both log
     * calls run either way. enterFrom comes from pageDataLazy, whose value must be a
     * ProfilePageViewModel.
     */
    fun openBioLink() {
        val currentUser = user ?: return
        val bioSecureUrl = currentUser.bioSecureUrl
        if (bioSecureUrl != null) {
            UserToastHelper.openLink(context, bioSecureUrl)
        }
        UserListCache.logClick("weblink", user)
        val uid = user?.getUid() ?: ""
        val enterFrom = (pageDataLazy.value as ProfilePageViewModel).enterFrom
        UserListCache.logLinkClick(uid, "bio_link", enterFrom ?: "")
    }

    open fun onBioClick(view: View?) {
    }

    open fun onMoreClick() {
    }

    open fun onHeaderClick(view: View?) {
    }

    /**
     * Called from onViewCreated after the header stubs are inflated, so these lookups see the
     * chosen layout. Where two ids are given, chooseViewId decides which one is looked up. The
     * status-bar container is sized to the status bar height. The locate button, and the
     * back-to-top icon when both back-to-top flags are on, are bound only with locate enabled and
     * stay null otherwise.
     */
    open fun bindHeaderViews(view: View) {
        headerContainer = view.findViewById(R.id.cvb)
        profileScrollView = view.findViewById(R.id.cm9)
        nickNameView = view.findViewById(AbsProfileFragment.chooseViewId(R.id.da1, R.id.title))
        // Registers this fragment to receive the onHeaderScrolled callbacks.
        profileScrollView?.scrollCallback = this
        messageView = view.findViewById(AbsProfileFragment.chooseViewId(R.id.bsm, R.id.ccq))
        if (!RecommendFlag.isEnabled()) {
            InputViewUtils.tintIcon(context, messageView as? TuxIconView, true)
        }
        tabStrip = view.findViewById(R.id.aqd)
        tabIcon = view.findViewById(R.id.aqf)
        tabTitle = view.findViewById(R.id.aqe)
        headerContainer?.layoutParams?.height = StatusBarHelper.getHeight(activity)
        profileTopBg = view.findViewById(AbsProfileFragment.chooseViewId(R.id.bqp, R.id.aoa))
        if (ExperimentFlags.isLocateEnabled()) {
            loadingView = view.findViewById(R.id.dbx)
            if (ExperimentFlags.isBackToTopEnabled() && ExperimentFlags.isBackToTopIconEnabled()) {
                verifyIcon = view.findViewById(AbsProfileFragment.chooseViewId(R.id.bqq, R.id.cco))
            }
        }
        TouchAreaHelper.expand(messageView)
    }

    /**
     * True if either block flag is set; false when there is no user.
     */
    fun isBlockedUser(): Boolean {
        val currentUser = user
        return currentUser != null && (currentUser.isBlock || currentUser.isBlocked)
    }

    /**
     * An unset sort counts as LATEST, and with the flag off the sort is not read, so only a
     * non-LATEST sort with the flag on returns false.
     */
    fun isSortDefault(): Boolean {
        var isDefault = true
        if (SortOrderFlag.isEnabled()) {
            val sortType = TabSharedProvider.of(this).sortType.get() ?: SortType.LATEST
            if (sortType != SortType.LATEST) {
                isDefault = false
            }
        }
        return isDefault
    }

    fun isTabVisible(): Boolean {
        return scrollTargetCount == 0 && !isBlockedUser()
    }

    /**
     * Runs at the end of onViewCreated. The counts show "-" and the username shows "@", and a
     * refresh that bindProfileParams requested before the view existed is carried out now.
     */
    open fun initData() {
        setupDefaultCounts()
        setUsername("")
        if (isNeedRefresh) {
            refreshProfile(true)
        }
    }

    /**
     * Logs a LocateResultEvent with the duration and "1" or "0"; a missing liteContext leaves
     * previous_page empty. On success, the first report also sends a "jw_tag" show event, guarded
     * by locateReported so that it goes out once per locate state.
     */
    fun reportLoadingTime(duration: Long, success: Boolean) {
        val liteContext = this.liteContext
        val groupId = getAwemeViewModel()?.getLocateState()?.groupId ?: ""
        val targetAwemeId = getAwemeViewModel()?.getLocateState()?.targetAwemeId ?: ""
        val isSuccess = if (success) "1" else "0"
        val previousPage = if (liteContext != null) liteContext.getMobData("previous_page") else ""
        TaskRunner.call(
            LocateResultEvent(targetAwemeId, duration, previousPage, groupId, isSuccess),
            EventLogger.executor(),
            null
        )
        if (success) {
            val state = getAwemeViewModel()?.getLocateState()
            if (state != null && !state.locateReported) {
                getAwemeViewModel()?.getLocateState()?.locateReported = true
                reportTabEvent("jw_tag", false)
            }
        }
        identity
        getAwemeViewModel()?.getLocateState()
    }

    /**
     * Shared by the success path ("jw_tag") and the scroll exposure check ("swipe"). isSuccess is
     * passed through unchanged, and missing locate ids become "".
     */
    fun reportTabEvent(eventName: String, isSuccess: Boolean) {
        val liteContext = this.liteContext
        val groupId = getAwemeViewModel()?.getLocateState()?.groupId ?: ""
        val targetAwemeId = getAwemeViewModel()?.getLocateState()?.targetAwemeId ?: ""
        val previousPage = if (liteContext != null) liteContext.getMobData("previous_page") else ""
        TaskRunner.call(
            LocateShowEvent(groupId, targetAwemeId, previousPage, eventName, isSuccess),
            EventLogger.executor(),
            null
        )
    }

    abstract fun refreshProfileDetail()

    /**
     * Resets the counts to "-" and builds both labels from zero. These are the same placeholders
     * refreshProfile uses before a user's counts are known.
     */
    fun setupDefaultCounts() {
        followingCountView?.text = "-"
        followerCountView?.text = "-"
        followerLabelView?.text = UserToastHelper.getFollowerLabel(context, 0)
        likesCountView?.text = "-"
        likesLabelView?.text = UserToastHelper.getLikesLabel(context, 0L)
    }

    /**
     * One listener serves every clickable view bound in onViewCreated and bindHeaderViews. Each id
     * group is handled and then returns; an unknown id falls through and does nothing. Several ids
     * share one action.
     */
    final override fun onClick(view: View?) {
        val viewId: Int? = view?.id
        val pageName = "others_homepage"

        // Avatar taps are throttled and ignored under audience control, then logged and opened,
        // with personal_homepage as the page for the viewer's own profile. A missing view model
        // gives "" as the uid.
        if (viewId != null && (viewId == R.id.bjj || viewId == R.id.bpn || viewId == R.id.bqo)) {
            if (ClickThrottle.isFastClick(view)) return
            if (user?.isAudienceControlEnabledForVisitor() == true) return
            if (LiveEntrySettings.enabled.value as Boolean) {
                checkLiveRoom(user)
            }
            val model = userProfileViewModel
            val uid = if (model != null) model.getProfileUid() else ""
            TaskRunner.call(
                ACallableS2S2000000_3(uid, "normal", 3),
                EventLogger.executor(),
                null
            )
            val currentUser = user
            ProfileActionTracker.openAvatar(
                currentUser,
                "profile_avatar",
                if (UserToastHelper.isMe(currentUser)) "personal_homepage" else pageName
            )
            return
        }

        if (viewId == null) return

        // Follower-count taps need a login; a logged-out tap opens login with enter_from
        // others_homepage and stops there. The list opens unless the relation list is hidden for a
        // user who isn't blocked, or audience control is on.
        if (viewId == R.id.bga || viewId == R.id.d6e || viewId == R.id.d6f || viewId == R.id.bp8) {
            if (ClickThrottle.isFastClick(view)) return
            if (!accountService.isLogin()) {
                accountService.showLogin(
                    null, false, 0, null, null,
                    MapFactory.of(
                        Pair("enter_from", "others_homepage"),
                        Pair("enter_method", "")
                    ), false, 0, false, false
                )
                return
            }
            val currentUser = user
            if ((currentUser == null || !currentUser.isBlock) &&
                UserToastHelper.isRelationListHidden(currentUser, UserToastHelper.isMe(currentUser))
            ) {
                return
            }
            if (user?.isAudienceControlEnabledForVisitor() == true) return
            val params = LinkedHashMap<String, String>()
            params["enter_from"] = "others_homepage"
            params["enter_method"] = "click_fans_count"
            EventLogger.onEvent("enter_relation_tab", params)
            ProfileActionTracker.openRelationList(user, "followers", null)
            return
        }

        // Same rules as the follower branch, with the test turned around: the list opens when the
        // user is blocked or the list isn't hidden, and audience control still stops it.
        if (viewId == R.id.bgd || viewId == R.id.d6g || viewId == R.id.d6h || viewId == R.id.bp9) {
            if (ClickThrottle.isFastClick(view)) return
            if (!accountService.isLogin()) {
                accountService.showLogin(
                    null, false, 0, null, null,
                    MapFactory.of(
                        Pair("enter_from", "others_homepage"),
                        Pair("enter_method", "")
                    ), false, 0, false, false
                )
                return
            }
            val currentUser = user
            if (currentUser != null && currentUser.isBlock ||
                !UserToastHelper.isRelationListHidden(currentUser, UserToastHelper.isMe(currentUser))
            ) {
                if (user?.isAudienceControlEnabledForVisitor() == true) return
                val params = LinkedHashMap<String, String>()
                params["enter_from"] = "others_homepage"
                params["enter_method"] = "click_follow_count"
                EventLogger.onEvent("enter_relation_tab", params)
                ProfileActionTracker.openRelationList(user, "following", null)
                return
            }
            return
        }

        // Taps on the likes count are consumed here and open nothing.
        if (viewId == R.id.bv9 || viewId == R.id.d6k || viewId == R.id.d6l || viewId == R.id.bpe) {
            val currentUser = user
            if (currentUser != null) {
                currentUser.isAudienceControlEnabledForVisitor() == true
            }
            return
        }

        if (viewId == R.id.c1m) return

        if (viewId == R.id.bsm || viewId == R.id.ccq) {
            onMoreClick()
            return
        }

        // A bio email tap builds a mailto SENDTO intent. The start goes through HeliosApiHook:
        // when preInvoke intercepts, startActivity is skipped and postInvoke gets false; otherwise
        // the activity starts and postInvoke gets true. Exceptions are swallowed, so the email
        // click is logged whether or not an app opened.
        if (viewId == R.id.d8k) {
            val currentUser = user
            if (currentUser != null) {
                val email = currentUser.bioEmail
                if (!TextUtils.isEmpty(email)) {
                    val uri = Uri.parse("mailto:$email")
                    val intent = Intent("android.intent.action.SENDTO", uri)
                    try {
                        val currentActivity: Activity? = activity
                        if (currentActivity != null) {
                            RouterPageMonitor.INSTANCE.getDispatcher()
                                .dispatchActivityOpReached(currentActivity, intent, "Context_startActivity_1")
                            IntentHelper.prepare(intent, currentActivity)
                            val hook = HeliosApiHook()
                            val args = arrayOf<Any>(intent)
                            val info = ExtraInfo(
                                false, "(Landroid/content/Intent;)V",
                                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KPq6bJnH0DffGUutxWRCnQXX86HGYiGBPKJql9nGiaM="
                            )
                            if (hook.preInvoke(
                                    11098, "androidx/fragment/app/FragmentActivity",
                                    "startActivity", currentActivity, args, "void", info
                                ).intercept
                            ) {
                                hook.postInvoke(
                                    null, 11098, "androidx/fragment/app/FragmentActivity",
                                    "startActivity", currentActivity, args, info, false
                                )
                            } else {
                                currentActivity.startActivity(intent)
                                hook.postInvoke(
                                    null, 11098, "androidx/fragment/app/FragmentActivity",
                                    "startActivity", currentActivity, args, info, true
                                )
                            }
                        }
                    } catch (ignored: Exception) {
                    }

                    UserListCache.logClick("email", user)
                    val uid = user?.getUid() ?: ""
                    val enterFrom = (pageDataLazy.value as ProfilePageViewModel).enterFrom
                    UserListCache.logLinkClick(uid, "email", enterFrom ?: "")
                    return
                }
            }
            return
        }

        if (viewId == R.id.dbz) {
            openBioLink()
            return
        }

        if (viewId == R.id.ccp || viewId == R.id.bg8 || viewId == R.id.cha) {
            onBioClick(view)
            return
        }

        if (viewId == R.id.bqp || viewId == R.id.aoa) {
            onExitRequested()
            return
        }

        if (viewId == R.id.cnw || viewId == R.id.dax) {
            onHeaderClick(view)
            return
        }

        // Username taps. With no user, an empty uniqueId in the params ends the tap. A non-empty
        // aboutThisAccount identifier on another user's profile is logged and opened as a route.
        // Otherwise the uniqueId, from the user or else from the params, is copied and a toast is
        // shown.
        if (viewId == R.id.dbt || viewId == R.id.d7_ || viewId == R.id.da_) {
            if (isStatusViewValid && shortIdView != null) {
                if (user == null) {
                    val params = profileParams
                    if (TextUtils.isEmpty(params?.uniqueId)) return
                }
                val identifier = user?.aboutThisAccount?.identifier
                if (identifier != null && identifier.length != 0 && !UserToastHelper.isMe(user)) {
                    val pairs = arrayOf(
                        Pair("enter_from", "nickname"),
                        Pair("enter_method", user?.aboutThisAccount?.enterMethod ?: ""),
                        Pair("action_type", user?.aboutThisAccount?.accountType ?: ""),
                        Pair("to_user_id", user?.aboutThisAccount?.toUserId ?: "")
                    )
                    EventLogger.onEvent("nickname_account_type_click", MapFactory.of(*pairs))
                    SmartRouter.buildRoute(requireContext(), identifier).open()
                    return
                }
                val currentUser = user
                var copyText: String? = currentUser?.uniqueId
                if (currentUser == null || copyText == null) {
                    val params = profileParams
                    copyText = if (params != null) params.uniqueId else ""
                }
                val model = userProfileViewModel
                UserListCache.logLinkClick(if (model != null) model.getProfileUid() else "", "user_name", "")
                UserToastHelper.copyText(copyText)
                UserToastHelper.showToast(R.string.ap9)
            }
            return
        }

        // Locate-button taps are ignored with no user or while a locate is running. After the
        // click is logged, a locate starts only on another user's profile that has a target aweme
        // id and create time and no finished locate; every other case emits 0 to
        // locateButtonState.
        if (viewId == R.id.dbx) {
            if (user == null) return
            val locateState = getAwemeViewModel()?.getLocateState()
            if (locateState != null && locateState.isLocating) return
            val liteContext = this.liteContext
            val groupId = getAwemeViewModel()?.getLocateState()?.groupId ?: ""
            val targetAwemeId = getAwemeViewModel()?.getLocateState()?.targetAwemeId ?: ""
            val previousPage = if (liteContext != null) liteContext.getMobData("previous_page") else ""
            TaskRunner.call(
                LocateClickEvent(groupId, targetAwemeId, previousPage),
                EventLogger.executor(),
                null
            )
            val awemeId: String? = getAwemeViewModel()?.getLocateState()?.targetAwemeId
            val createTime: Long? = getAwemeViewModel()?.getLocateState()?.targetCreateTime
            if (!UserToastHelper.isMe(user) && awemeId != null && awemeId.length != 0 && createTime != null) {
                val state = getAwemeViewModel()?.getLocateState()
                if (state == null || !state.locateDone) {
                    // The target is already loaded: collapse the header and scroll to it.
                    val existing = getAwemeViewModel()?.findAweme(awemeId)
                    if (existing != null) {
                        val now = System.currentTimeMillis()
                        // The header is fully collapsed first. The grid scroll is posted to the
                        // scroll view, so it runs on a later pass of the main loop.
                        profileScrollView?.let { it.scrollTo(0, it.maxScrollY) }
                        val scrollView = profileScrollView
                        if (scrollView != null) {
                            HandlerHook.viewPost(scrollView, AwemeScrollTask(this, existing, now))
                        }
                        return
                    }
                    // Marks the locate as running before any loading work, so repeat taps return
                    // at the check above. In this class only onAwemeLoadSuccess and
                    // onAwemeLoadFailed clear it.
                    getAwemeViewModel()?.getLocateState()?.isLocating = true

                    // The icon is swapped for a 16dp one and spun about its 8dp centre. 1080
                    // degrees over 3000 ms is three turns every three seconds, restarting with no
                    // end (-1 repeats, mode 1 restart).
                    val progress = loadingView
                    if (progress != null) {
                        progress.iconView?.let {
                            it.rotation = 0f
                            it.setIconRes(2131102148)
                            it.setIconHeight(MathHelper.roundToInt(DimensionUtils.dpToPx(16)))
                            it.setIconWidth(MathHelper.roundToInt(DimensionUtils.dpToPx(16)))
                        }

                        val pivotX = DimensionUtils.dpToPx(8)
                        val pivotY = DimensionUtils.dpToPx(8)
                        val animation: Animation = RotateAnimation(0f, 1080f, pivotX, pivotY)
                        animation.setRepeatCount(-1)
                        animation.setRepeatMode(1)
                        animation.setDuration(3000L)
                        progress.iconView?.startAnimation(animation)
                    }

                    val timestamp: Long = createTime
                    val now = System.currentTimeMillis()
                    // tryScrollToAweme returns true whenever the aweme is already in the view
                    // model. Since isLocating was just set, it also scrolls, so success is
                    // reported at once, timed from now.
                    if (tryScrollToAweme(this, awemeId)) {
                        onAwemeLoadSuccess(this, now)
                        return
                    }
                    // Not loaded yet: fetch pages until the target aweme is found.
                    val model = getAwemeViewModel()
                    // Otherwise FetchAwemeBlock is launched in the view model's coroutine scope
                    // with the target id, its create time and the start time, and isLocating stays
                    // set.
                    if (model != null) {
                        CoroutineLauncher.launch(
                            ViewModelScopeProvider.of(model),
                            null,
                            null,
                            FetchAwemeBlock(this, awemeId, timestamp, now, null),
                            3
                        )
                    }
                    return
                }
            }
            getAwemeViewModel()?.getLocateState()?.locateButtonState?.emit(0)
            return
        }

        // The back-to-top icon and the title both use resetProfileScroll; they differ only in the
        // source they log, "icon" or "title".
        if (viewId == R.id.bqq || viewId == R.id.cco) {
            resetProfileScroll()
            val group = getAwemeViewModel()?.getLocateState()?.groupId ?: ""
            TaskRunner.call(BackToTopEvent(group, "icon"), EventLogger.executor(), null)
            return
        }

        if (viewId == R.id.da1 || viewId == R.id.d0v || viewId == R.id.title) {
            resetProfileScroll()
            val group = getAwemeViewModel()?.getLocateState()?.groupId ?: ""
            TaskRunner.call(BackToTopEvent(group, "title"), EventLogger.executor(), null)
            return
        }
    }

    /**
     * The binders are created only when the view model lookup succeeds. ProfileUsernameBinder is
     * created only without RecommendFlag, so shortIdBinder stays null when the flag is on.
     * ProfileMiscBinder is constructed without keeping a reference.
     */
    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val viewModel = ViewModelLookup.of(this, null).get(UserProfileViewModel::class.java)
        userProfileViewModel = viewModel
        if (viewModel != null) {
            titleBinder = NicknameBinder(this, this, viewModel)
            if (!RecommendFlag.isEnabled()) {
                shortIdBinder = ProfileUsernameBinder(this, this, viewModel)
            }
            recommendSection = RecommendSection(this, this, viewModel)
            ProfileMiscBinder(this, this, viewModel)
            bioBinder = ProfileBioBinder(this, this, viewModel)
        }
    }

    /**
     * The layout comes from HomePageServiceImpl; onViewCreated inflates the stubs inside it.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        System.currentTimeMillis()
        return HomePageServiceImpl.getInstance().createProfileView(context, group)
    }

    /**
     * Drops the adapter, cancels the bar's animator and drops the bar, releases the promo helper
     * and, with locate on, tries to remove the locate scroll listener.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        profileAdapter = null
        percentTabBar?.let {
            it.animator?.cancel()
            it.animator = null
        }
        percentTabBar = null
        promoHelper?.release()
        if (ExperimentFlags.isLocateEnabled()) {
            val listener = profileScrollListener
            if (listener != null) {
                getRecyclerView()?.removeOnScrollListener(listener)
            }
        }
    }

    /**
     * Only "block_user_lynx" events carrying a BlockResult are handled. Status 1 means blocked,
     * and being blocked by the user also keeps the result blocked, so status 0 with isBlocked true
     * still passes true. updateBlockState ignores events for other uids.
     */
    override fun onMessage(event: AwemeChangedEvent) {
        if (event.type == "block_user_lynx") {
            val data = event.data
            if (data is BlockResult) {
                val uid = data.uid
                val isBlock = data.status == 1
                val currentUser = user
                updateBlockState(uid, isBlock or (currentUser != null && currentUser.isBlocked))
            }
        }
    }

    override fun onPageShow() {
        super.onPageShow()
        promoHelper?.onShow?.invoke()
    }

    /**
     * Cancels and drops the bar's animator; onResume builds a new one.
     */
    final override fun onPause() {
        super.onPause()
        percentTabBar?.let {
            it.animator?.cancel()
            it.animator = null
        }
    }

    /**
     * Creates the bar's animator lazily: 0 to 1 over 800 ms, repeating with no end and restarting
     * (-1, mode 1). It is started on every resume.
     */
    override fun onResume() {
        super.onResume()
        val bar = percentTabBar
        if (bar != null) {
            if (bar.animator == null) {
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator.setDuration(800L)
                animator.setRepeatCount(-1)
                animator.setRepeatMode(1)
                animator.addUpdateListener(ProfileAnimUpdateListener(bar, 10))
                bar.animator = animator
            }
            bar.animator?.start()
        }
    }

    /**
     * Order matters here. The header stub must be inflated before ProfileHeaderBinder and
     * bindHeaderViews look up its views, and initData runs last so the count and name setters find
     * their views.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        view.findViewById<ViewStub>(R.id.de2)?.let { stub ->
            stub.setLayoutResource(if (RecommendFlag.isEnabled()) R.layout.a6y else R.layout.a6x)
            stub.inflate()
        }
        // The recommend layout inflates a second stub and hides the plain title bar.
        if (RecommendFlag.isEnabled()) {
            view.findViewById<ViewStub>(R.id.de5)?.inflate()
            view.findViewById<View>(R.id.title_bar)?.visibility = View.GONE
        }
        profileHeaderBinder = ProfileHeaderBinder(this, view)
        bindHeaderViews(view)
        // In the recommend layout each stat is a LinearLayout with the same child ids, d7r for the
        // number and d7w for the label, so each count view is the same object as its number view.
        if (RecommendFlag.isEnabled()) {
            val following = view.findViewById<LinearLayout>(R.id.bp9)
            if (following != null) {
                followingLayout = following
                followingNumberView = following.findViewById(R.id.d7r)
                followingCountView = followingNumberView
                followingLabelView = following.findViewById(R.id.d7w)
            }
            val followers = view.findViewById<LinearLayout>(R.id.bp8)
            if (followers != null) {
                followerLayout = followers
                followerNumberView = followers.findViewById(R.id.d7r)
                followerCountView = followerNumberView
                followerLabelView = followers.findViewById(R.id.d7w)
            }
            val likes = view.findViewById<LinearLayout>(R.id.bpe)
            if (likes != null) {
                likesLayout = likes
                likesCountView = likes.findViewById(R.id.d7r)
                likesLabelView = likes.findViewById(R.id.d7w)
            }
        } else {
            followingCountView = view.findViewById(R.id.d6g)
            followerCountView = view.findViewById(R.id.d6e)
            likesLayout = null
            likesCountView = view.findViewById(R.id.d6k)
            likesLabelView = view.findViewById(R.id.d6l)
        }
        bioTextView = view.findViewById(AbsProfileFragment.chooseViewId(R.id.d_m, R.id.d6y))
        // Without RecommendFlag, the follower and following numbers are looked up again into their
        // number fields. These are the same views as the count fields set above, and the layout
        // fields are nulled.
        if (!RecommendFlag.isEnabled()) {
            followerLayout = null
            followerNumberView = view.findViewById(R.id.d6e)
            followerLabelView = view.findViewById(R.id.d6f)
            followingLayout = null
            followingNumberView = view.findViewById(R.id.d6g)
            followingLabelView = view.findViewById(R.id.d6h)
        }
        shortIdView = view.findViewById(AbsProfileFragment.chooseViewId(R.id.da_, R.id.d7_))
        // With RecommendFlag the avatar comes from an AvatarContainer; otherwise it is looked up
        // directly.
        profileTopView = if (RecommendFlag.isEnabled()) {
            view.findViewById<AvatarContainer>(R.id.ccu)?.avatarView
        } else {
            view.findViewById<ProfileTopView>(AbsProfileFragment.chooseViewId(R.id.bqo, R.id.bpn))
        }
        liveEntryView = view.findViewById(R.id.dbq)
        percentTabBar = view.findViewById(R.id.dbr)
        cardView = view.findViewById(R.id.bvx)
        // The placeholder is set unless ImageBinder.skipPlaceholder is on.
        if (!ImageBinder.skipPlaceholder) {
            ImageLoader.setPlaceholder(profileTopView, R.drawable.kf)
        }
        if (StoryArchFeature.isEnabled()) {
            val liteContext = this.liteContext
            promoHelper = UserPromoHelper(view, liteContext)
        }
        if (RecommendFlag.isEnabled()) {
            InputViewUtils.applyHeaderStyle(view)
            InputViewUtils.applyCountStyle(view)
        }
        val pager = view.findViewById<ProfileRecyclerView>(R.id.cmf)
        pager?.setOffscreenPageLimit(2)
        profileRecyclerView = pager
        val tabs = view.findViewById<ProfileTabLayout>(R.id.ccy)
        if (tabs != null) {
            tabs.initialPosition = 0
            tabs.tabListener = ProfileTabListener(this)
        }
        tabLayout = tabs
        // With RecommendFlag the whole stat layout takes the click and gets ClipOutlineHelper;
        // otherwise the number and the label each take it. All of them lead to onClick.
        if (RecommendFlag.isEnabled()) {
            followerLayout?.let {
                it.setOnClickListener(this)
                ClipOutlineHelper.apply(it, null)
            }
        } else {
            followerNumberView?.setOnClickListener(this)
            followerLabelView?.setOnClickListener(this)
        }
        if (RecommendFlag.isEnabled()) {
            followingLayout?.let {
                it.setOnClickListener(this)
                ClipOutlineHelper.apply(it, null)
            }
        } else {
            followingNumberView?.setOnClickListener(this)
            followingLabelView?.setOnClickListener(this)
        }
        if (RecommendFlag.isEnabled()) {
            likesLayout?.let {
                it.setOnClickListener(this)
                ClipOutlineHelper.apply(it, null)
            }
        } else {
            likesCountView?.setOnClickListener(this)
            likesLabelView?.setOnClickListener(this)
        }
        profileTopView?.setOnClickListener(this)
        profileTopBg?.let {
            it.setOnClickListener(this)
            ClipOutlineHelper.apply(it, null)
        }
        // All five header buttons lead to onClick; message, request and more also get button
        // variant 1.
        profileHeaderBinder?.let {
            it.getPrimaryButton().setOnClickListener(this)
            it.getSecondaryButton().setOnClickListener(this)
            it.getMessageButton().setOnClickListener(this)
            it.getRequestButton().setOnClickListener(this)
            it.getMoreButton().setOnClickListener(this)
            it.getMessageButton().setButtonVariant(1)
            it.getRequestButton().setButtonVariant(1)
            it.getMoreButton().setButtonVariant(1)
        }
        messageView?.let {
            it.setOnClickListener(this)
            ClipOutlineHelper.apply(it, null)
        }
        shortIdView?.setOnClickListener(this)
        // The locate and back-to-top controls get click listeners only with locate enabled, which
        // matches when bindHeaderViews binds them.
        if (ExperimentFlags.isLocateEnabled()) {
            loadingView?.setOnClickListener(this)
            if (ExperimentFlags.isBackToTopIconEnabled()) {
                verifyIcon?.setOnClickListener(this)
            }
        }
        initData()
    }

    /**
     * Forgets the user and the header binder's user and token, releases the promo helper and lets
     * the bio event be sent again. The views keep their old content until refreshProfile runs.
     */
    open fun clearProfile() {
        user = null
        profileHeaderBinder?.let {
            it.user = null
            it.sourceToken = null
        }
        promoHelper?.release()
        bioExpanded = false
    }

    /**
     * Returns the value stored by setLikesCount, or -1 before its first call.
     */
    final override fun getTotalFavoritedCount(): Long = firstFrameTime

    /**
     * Finds the aweme's index by aid in the grid adapter's items and scrolls the grid to it. It
     * needs a GridLayoutManager and a ProfileAwemeAdapter with items; any other setup, or a null
     * aweme, returns without scrolling. If the aid is not in the list, the loop ends and nothing
     * happens.
     */
    fun scrollToAweme(aweme: Aweme?) {
        val recyclerView = getRecyclerView() ?: return
        val layoutManager = recyclerView.getLayoutManager()
        if (layoutManager !is GridLayoutManager) return
        if (aweme == null) return
        val adapter = recyclerView.getAdapter()
        if (adapter !is ProfileAwemeAdapter) return
        val list = adapter.dataHolder.items ?: return

        // Counts the index of the current item, so at a match it is the target's adapter position.
        var position = 0
        for (item in list) {
            if (item is Aweme && item.aid == aweme.aid) {
                if (position != -1) {
                    layoutManager.LIILLLL()
                    val targetView = ValueRef<View>()
                    // targetView holds what LIIIIZ returns for the index. Null leads to the
                    // estimated scrolls below; a view leads to centring.
                    targetView.element = layoutManager.LIIIIZ(position)
                    val touchBlocker = RecyclerTouchBlocker()
                    val scrollBlocker = RecyclerScrollBlocker(touchBlocker)
                    // Block user input while the list scrolls to the target.
                    recyclerView.addOnItemTouchListener(touchBlocker)
                    recyclerView.addOnScrollListener(scrollBlocker)
                    recyclerView.setNestedScrollingEnabled(false)
                    try {
                        // With scroll correction on, a ScrollCorrector for this index is enabled
                        // and added as a scroll listener; the fallback paths below may also notify
                        // it directly.
                        val correctorHandle: ScrollCorrector?
                        if (ExperimentFlags.isScrollCorrectionEnabled()) {
                            correctorHandle = ScrollCorrector(targetView, layoutManager, position)
                            correctorHandle.enabled = true
                            recyclerView.addOnScrollListener(correctorHandle)
                        } else {
                            correctorHandle = null
                        }

                        val element = targetView.element
                        if (element == null) {
                            var firstItem: Any? = null
                            val currentAdapter = recyclerView.getAdapter()
                            if (currentAdapter is ProfileAwemeAdapter) {
                                val items = currentAdapter.dataHolder.items
                                if (items != null) {
                                    firstItem = ListUtils.firstOrNull(items)
                                }
                            }
                            // A leading RecommendSectionItem shifts the first visible index by
                            // one, so the row arithmetic below counts from an aweme cell; for
                            // example, 5 becomes 6.
                            val hasHeader = firstItem is RecommendSectionItem
                            var firstVisibleItem = layoutManager.LLIIILLIL()
                            if (hasHeader) {
                                firstVisibleItem++
                            }
                            var lastVisibleItem = layoutManager.LLIIJJD()
                            val visibleRect = Rect()
                            // Walks back from the last index until a view is missing or
                            // getGlobalVisibleRect reports it on screen, so lastVisibleItem ends
                            // at the last cell actually showing.
                            while (lastVisibleItem >= 0) {
                                val child = layoutManager.LIIIIZ(lastVisibleItem)
                                if (child == null || child.getGlobalVisibleRect(visibleRect)) {
                                    break
                                }
                                lastVisibleItem--
                            }

                            // Target above the visible range: scroll up by the hidden part of the
                            // first visible cell plus one cell height and one gap per row. With
                            // firstVisibleItem 9 and position 2 in 3 columns, rows = 3 - 0 + 1 =
                            // 4; 300 px cells with 200 px visible and 4 px gaps give -(100 + 1200
                            // + 20) = -1320 px.
                            if (position < firstVisibleItem) {
                                val view1 = layoutManager.LIIIIZ(firstVisibleItem)
                                val view2 = layoutManager.LIIIIZ(columnSpan + firstVisibleItem)
                                if (view1 != null && view2 != null) {
                                    val gap = view2.top - view1.bottom
                                    val rect = Rect()
                                    view1.getGlobalVisibleRect(rect)
                                    val span = columnSpan
                                    val rows = firstVisibleItem / span - position / span + 1
                                    recyclerView.smoothScrollBy(
                                        0,
                                        -(view1.height - rect.height() + view1.height * rows + (rows + 1) * gap)
                                    )
                                    return
                                }
                                // When the two reference views can't be measured, this falls back
                                // to smoothScrollToPosition, with a negative index clamped to 0.
                                if (position < 0) position = 0
                                recyclerView.smoothScrollToPosition(position)
                                // With the corrector active, if the target index lies between
                                // LLIIILLIL and LLIIJJD after the call, the corrector gets
                                // onScrollStateChanged with 0 (SCROLL_STATE_IDLE) directly.
                                if (correctorHandle != null && ExperimentFlags.isScrollCorrectionEnabled()) {
                                    val lm = recyclerView.getLayoutManager()
                                    if (lm is GridLayoutManager) {
                                        val first = lm.LLIIILLIL()
                                        val last = lm.LLIIJJD()
                                        if (first <= position && position <= last) {
                                            correctorHandle.onScrollStateChanged(recyclerView, 0)
                                        }
                                    }
                                }
                                return
                            }

                            // Target below the visible range: starting from the first visible
                            // index, step forward while the view there isn't a FrameLayout,
                            // stopping at the target, to find a cell to measure from. rows =
                            // position/3 - items/3 - 2; for example, position 20 and items 3 give
                            // 6 - 1 - 2 = 3, and the scroll adds the cell's visible height, three
                            // cell heights, four gaps and its top when positive.
                            if (position > lastVisibleItem) {
                                var items = firstVisibleItem
                                var firstView = layoutManager.LIIIIZ(items)
                                while (firstView != null && items < position && firstView !is FrameLayout) {
                                    items++
                                    firstView = layoutManager.LIIIIZ(items)
                                }
                                val currentView = layoutManager.LIIIIZ(items)
                                val nextView = layoutManager.LIIIIZ(columnSpan + items)
                                if (currentView != null && nextView != null) {
                                    val gap = nextView.top - currentView.bottom
                                    val rect = Rect()
                                    currentView.getGlobalVisibleRect(rect)
                                    val offset = if (currentView.top > 0) currentView.top else 0
                                    val span = columnSpan
                                    val rows = position / span - items / span - 2
                                    recyclerView.smoothScrollBy(
                                        0,
                                        rect.height() + currentView.height * rows + (rows + 1) * gap + offset
                                    )
                                    return
                                }
                                if (position < 0) position = 0
                                recyclerView.smoothScrollToPosition(position)
                                if (correctorHandle != null && ExperimentFlags.isScrollCorrectionEnabled()) {
                                    val lm = recyclerView.getLayoutManager()
                                    if (lm is GridLayoutManager) {
                                        val first = lm.LLIIILLIL()
                                        val last = lm.LLIIJJD()
                                        if (first <= position && position <= last) {
                                            correctorHandle.onScrollStateChanged(recyclerView, 0)
                                        }
                                    }
                                }
                            }
                            return
                        }

                        // The target is laid out: center it vertically.
                        val target = element as View
                        val height = recyclerView.height
                        val targetHeight = target.height
                        // For example, a 1000 px list and a 300 px cell with bottom 900 give
                        // offset = 500 + 150 = 650. The list scrolls 250 px and the cell ends at
                        // 650, centred on 500.
                        val offset = height / 2 + targetHeight / 2
                        recyclerView.smoothScrollBy(0, target.bottom - offset)
                    } finally {
                        // Because this is in finally, the task that receives the list and both
                        // blockers is posted on each return after the blockers were added,
                        // including the early returns above.
                        HandlerHook.viewPost(
                            recyclerView,
                            ARunnableS1S0300000_2(recyclerView, touchBlocker, scrollBlocker, 3)
                        )
                    }
                    return
                }
                return
            }
            position++
        }
    }

    /**
     * Only a GridLayoutManager passes (GridLayoutManager extends LinearLayoutManager). The result
     * is whether LLIIILLIL is at least maxColumnCount × columnSpan = 30, which is ten rows of
     * three.
     */
    fun hasScrolledPastThreshold(recyclerView: RecyclerView): Boolean {
        val layout = recyclerView.getLayoutManager()
        val layoutManager = if (layout is GridLayoutManager) layout as LinearLayoutManager else null
        if (layoutManager == null) return false
        return layoutManager.LLIIILLIL() >= maxColumnCount * columnSpan
    }

    /**
     * Marks the target aweme as seen by scrolling. It needs an enabled, unfinished locate with a
     * target id, a visible locate button, the aweme in the view model and a bound view holder at
     * its index. Seen means the cell's bottom lies within the visible list height.
     */
    fun checkLocateExposure(recyclerView: RecyclerView, scrollY: Int, maxScrollY: Int) {
        val awemeId = getAwemeViewModel()?.getLocateState()?.targetAwemeId
        val state = getAwemeViewModel()?.getLocateState()
        if (state == null || state.locateDisabled || awemeId == null || awemeId.length == 0) return
        val state1 = getAwemeViewModel()?.getLocateState()
        if (state1 == null || state1.locateDone) return
        val button = loadingView
        if (button == null || button.visibility != 0) return
        val aweme = getAwemeViewModel()?.findAweme(awemeId) ?: return
        val model = getAwemeViewModel() ?: return
        val holder = recyclerView.findViewHolderForAdapterPosition(model.indexOfAweme(aweme)) ?: return
        val itemView = holder.itemView ?: return
        val bottom = itemView.bottom
        val scrollView = profileScrollView
        // Visible list height, minus the part still covered by the header.
        val visibleHeight = if (scrollView != null && scrollView.isHeaderCollapsed()) {
            recyclerView.height
        } else {
            recyclerView.height - (maxScrollY - scrollY)
        }
        // For example, a 1200 px list with maxScrollY 500 and scrollY 200 leaves 900 px. A cell
        // bottom of 850 counts as seen, which resets the button state to 0 and reports "swipe"
        // once, guarded by locateReported.
        if (bottom <= visibleHeight) {
            getAwemeViewModel()?.getLocateState()?.locateButtonState?.emit(0)
            val state2 = getAwemeViewModel()?.getLocateState()
            if (state2 != null && !state2.locateReported) {
                getAwemeViewModel()?.getLocateState()?.locateReported = true
                reportTabEvent("swipe", false)
            }
        }
    }

    /**
     * Called last in bindProfileParams with the new groupId, or "" when there is none.
     */
    open fun onTabChanged(groupId: String) {
    }

    /**
     * Applies only to the shown profile: uid must equal the user's uid or, failing that, the
     * params uid. Blocking and audience control both hide the bio and the title click, but only
     * blocking shows the tip and hides the tabs.
     */
    fun updateBlockState(uid: String?, blocked: Boolean) {
        if (uid != user?.getUid()) {
            if (uid != profileParams?.uid) return
        }
        val controlled = user?.isAudienceControlEnabledForVisitor() == true
        val hidden = blocked || controlled
        showBlockTip(blocked)
        updateBlockedLayout(blocked)
        updateBioVisibility(uid, hidden)
        updateTitleClick(hidden)
    }

    /**
     * Fills the page from whatever user is available. With isRefresh it first resets the counts,
     * bio and block layout and jumps to the top, with upward scrolling off. It then may take a
     * user from UserCache, binds its fields or queues loads, applies counts and block or empty
     * states, sets the header binder's user and token, and clears isNeedRefresh.
     */
    open fun refreshProfile(isRefresh: Boolean) {
        if (isRefresh) {
            // With AsyncProfileFlag, the reset of counts and signature is queued on the scheduler
            // instead of run at once.
            if (AsyncProfileFlag.isEnabled()) {
                ProfileTasks.scheduler.enqueue(FragmentAction(this, 174))
            } else {
                setupDefaultCounts()
                setSignatureText("")
            }
            val uid = profileParams?.uid ?: ""
            showBlockTip(false)
            updateBlockedLayout(false)
            updateBioVisibility(uid, false)
            updateTitleClick(false)
            val scrollView = profileScrollView
            if (scrollView != null && scrollView.currentScrollY != 0) {
                scrollView.scrollTo(0, 0)
            }
            profileScrollView?.setCanScrollUp(false)
            // Clearing the avatar tag makes bindAvatar load the next avatar instead of treating
            // the old one as already shown.
            profileTopView?.setTag(null)
            bioTextView?.text = null
            bioBinder?.setVisibility(View.GONE)
        }

        // Show a cached copy of the user while the real one is loading.
        var fromCache = false
        val params = profileParams
        val cachedUid = params?.uid
        // The cache is used only when no user is set and the params carry a valid uid. A hit
        // becomes the user for both the page and the view model. Hit or miss is logged with its
        // CacheInfo, whose description is also shown in a short toast when DebugFlag is on.
        if (user == null && params != null && cachedUid != null && StringChecker.isValid(cachedUid)) {
            val pair = UserCache.get(cachedUid)
            val cachedUser = pair.first
            if (cachedUser != null) {
                val newUser = cachedUser as User
                user = newUser
                userProfileViewModel?.user = newUser
                if (DebugFlag.isEnabled()) {
                    Toast.makeText(
                        requireContext(),
                        "Use Cache User Info: " + (pair.second as CacheInfo).description,
                        0
                    ).show()
                }
                fromCache = true
            }
            val enterFrom = getMobData("enter_from")
            val hit = pair.first != null
            val info = pair.second as CacheInfo
            TaskRunner.call(ACallableS1S1110000_3(info, enterFrom, hit, 1), EventLogger.executor(), null)
        }

        val currentUser = user
        // With no user, five DeferredAction steps for the params are queued in order on
        // ProfileTasks.scheduler.
        if (currentUser == null) {
            val currentParams = profileParams
            if (currentParams != null) {
                val scheduler = ProfileTasks.scheduler
                scheduler.enqueue(DeferredAction(this, currentParams, 73))
                scheduler.enqueue(DeferredAction(this, currentParams, 74))
                scheduler.enqueue(DeferredAction(this, currentParams, 75))
                scheduler.enqueue(DeferredAction(this, currentParams, 76))
                scheduler.enqueue(DeferredAction(this, currentParams, 77))
            }
        } else {
            // With a user present, the username prefers uniqueId and falls back to shortId when
            // that is empty. The nickname, avatar, signature, follow status and live entry follow.
            setUsername(if (TextUtils.isEmpty(currentUser.uniqueId)) currentUser.shortId else currentUser.uniqueId)
            setNickname(currentUser.nickname)
            bindAvatar(this, currentUser.avatarThumb)
            setSignatureText(currentUser.signature)
            bindFollowStatus(currentUser.getFollowStatus(), currentUser.followerStatus)
            onUserInfoUpdated(currentUser)
        }

        val boundUser = user
        if (boundUser != null) {
            // Counts are hidden as -1, which shows "-", for a partial cached user or under
            // audience control; otherwise the user's own counts are shown.
            if (fromCache && UserCache.isPartial(boundUser) || boundUser.isAudienceControlEnabledForVisitor()) {
                setFollowingCount(-1)
                setFollowerCount(-1)
                setLikesCount(-1L)
            } else {
                setFollowingCount(boundUser.followingCount)
                setFollowerCount(boundUser.followerCount)
                setLikesCount(boundUser.totalFavorited)
            }
            if (RecommendFlag.isEnabled()) {
                recommendSection?.update()
            }
            // The bio state is stored on the view model and bound only while the view is valid.
            if (isStatusViewValid) {
                val bioState = ProfileBioState(false, boundUser.signature, boundUser.bioUrl, boundUser.bioSecureUrl)
                userProfileViewModel?.bioState?.set(bioState)
                bioBinder?.bind(bioState)
            }
            setUsername(if (TextUtils.isEmpty(boundUser.uniqueId)) boundUser.shortId else boundUser.uniqueId)
            setNickname(boundUser.nickname)
            onUserInfoUpdated(boundUser)
            profileScrollView?.setCanScrollUp(true)
            // For a visible, unblocked user, an empty list gets the empty-page texts. Blocked or
            // audience-controlled users get an info from createBlockedInfo or
            // createAudienceControlInfo, posted only when it is not null.
            val model = getAwemeViewModel()
            if (model != null) {
                val context = model.getAppContext()
                if (!boundUser.isBlocked && boundUser.isAudienceControlEnabledForVisitor() != true) {
                    if (model.isEmptyForUser(boundUser)) {
                        val message = context.getString(R.string.emb)
                        val title = context.getString(R.string.drq)
                        LiveDataUtil.post(model.listState, EmptyPageInfo(title, message))
                    }
                } else {
                    val emptyInfo = if (boundUser.isBlocked) {
                        model.createBlockedInfo(boundUser)
                    } else {
                        com.ss.android.ugc.aweme.profile.tab.BaseProfileViewModel.createAudienceControlInfo(context, boundUser)
                    }
                    if (emptyInfo != null) {
                        LiveDataUtil.post(model.listState, emptyInfo)
                    }
                }
            }
            // isBlock or isBlocked both count as blocked, and blocking implies hidden. The same
            // four calls as in updateBlockState then run.
            val uid = boundUser.getUid()
            val isBlocked = if (!boundUser.isBlock) boundUser.isBlocked else true
            var hidden = boundUser.isAudienceControlEnabledForVisitor()
            if (isBlocked) {
                hidden = true
            }
            showBlockTip(isBlocked)
            updateBlockedLayout(isBlocked)
            updateBioVisibility(uid, hidden)
            updateTitleClick(hidden)
        }

        onUserBound(user, isRefresh)
        // The more/message view is hidden on the viewer's own profile and when fpBlockByType is 2.
        if (UserToastHelper.isMe(user)) {
            messageView?.visibility = View.GONE
        } else {
            val more = messageView
            if (more != null) {
                val shownUser = user
                more.visibility = if (shownUser == null || shownUser.fpBlockByType != 2) View.VISIBLE else View.GONE
            }
        }
        profileHeaderBinder?.user = user
        // Audience control releases the promo helper; otherwise its tracker and listener are
        // registered and a DeferredAction with the user is posted to the main thread.
        val promoUser = user
        if (promoUser != null) {
            if (promoUser.isAudienceControlEnabledForVisitor()) {
                promoHelper?.release()
            } else {
                val helper = promoHelper
                if (helper != null) {
                    PromoTracker.INSTANCE.register(helper.tracker)
                    PromoServiceProvider.get()?.attach(helper.listener)
                    MainThreadHelper.post(DeferredAction(helper, promoUser, 64))
                }
            }
        }
        profileHeaderBinder?.sourceToken = profileParams?.sourceToken
        isNeedRefresh = false
    }

    /**
     * Works only with locate on. Hidden removes the title click, resets the locate button to state
     * 0 and hides back-to-top. Otherwise an enabled, unfinished locate clears pendingLocate, and
     * the title becomes a back-to-top control when scrollTargetCount is 0 and the back-to-top
     * title is allowed.
     */
    fun updateTitleClick(hidden: Boolean) {
        if (!ExperimentFlags.isLocateEnabled()) return
        if (hidden) {
            nickNameView?.setOnClickListener(null)
            getAwemeViewModel()?.getLocateState()?.locateButtonState?.emit(0)
            if (ExperimentFlags.isBackToTopIconEnabled()) {
                getAwemeViewModel()?.getLocateState()?.backToTopVisible?.emit(false)
            }
        } else {
            val state = getAwemeViewModel()?.getLocateState()
            if (state != null && !state.locateDisabled) {
                val state1 = getAwemeViewModel()?.getLocateState()
                if (state1 != null && !state1.locateDone) {
                    getAwemeViewModel()?.getLocateState()?.pendingLocate = false
                }
            }
            if (scrollTargetCount == 0 && ExperimentFlags.isBackToTopEnabled() &&
                !ExperimentFlags.isBackToTopTitleDisabled()
            ) {
                nickNameView?.setOnClickListener(this)
            }
        }
    }

    /**
     * Entry point for a new or repeated profile request. It records mob params, handles a repeat
     * for the same uid, then replaces the params, clears the old user, sets up locating, loads the
     * first tab, and refreshes the page or leaves that to initData.
     */
    fun bindProfileParams(params: ProfileParams?) {
        addMobParam("request_id", params?.requestId ?: "")
        addMobParam("group_id", params?.groupId ?: "")
        addMobParam("previous_page", params?.previousPage ?: "")
        val relationType = params?.relationType
        if (relationType != null && relationType.length != 0) {
            addMobParam("relation_type", relationType)
        }

        val extraParams = params?.extraMobParams
        if (extraParams != null) {
            // Only String, JSONObject and Uri values are recorded; values of other types are
            // skipped.
            for ((key, value) in extraParams) {
                when (value) {
                    is String -> addMobParam(key, value)
                    is JSONObject -> addMobParam(key, value)
                    is Uri -> addMobParam(key, value)
                }
            }
        }

        // Same user opened again: only move to the newly requested aweme.
        if (profileParams?.uid == params?.uid) {
            // A repeat with locate off, or with the same groupId, returns here and keeps the
            // current page. A new groupId with a valid view resets the tab and scroll, points the
            // locate state at it and posts a task with the new and previous awemes, with errors
            // swallowed. Execution then goes on into the full rebind below.
            if (!ExperimentFlags.isLocateEnabled()) return
            if (ExperimentFlags.isLocateEnabled() && profileParams?.groupId == params?.groupId) return
            if (ExperimentFlags.isLocateEnabled() &&
                profileParams?.groupId != params?.groupId && isStatusViewValid
            ) {
                try {
                    tabLayout?.setSelectedPos(0)
                    resetProfileScroll()
                    val viewModel = ProfileViewModels.awemeViewModelOf(this)
                    if (viewModel != null) {
                        getAwemeViewModel()?.getLocateState()?.setup(
                            params?.groupId,
                            identity.uid,
                            false
                        )
                        val previousAweme = viewModel.findAweme(profileParams?.groupId)
                        val targetAweme = viewModel.findAweme(params?.groupId)
                        val recyclerView = getRecyclerView()
                        if (recyclerView != null) {
                            HandlerHook.viewPost(
                                recyclerView,
                                ARunnableS2S0200000_3(targetAweme, previousAweme, 27)
                            )
                        }
                    }
                } catch (ignored: Throwable) {
                }
            }
        }

        // From here the previous profile is dropped: the params are replaced, the user is cleared,
        // the session is told the user changed and the visit is recorded.
        profileParams = params
        clearProfile()
        ProfileSession.INSTANCE.dispatch(ProfileSessionEvent.USER_CHANGED)
        ProfileVisitRecorder.record(params?.uid ?: "", false)
        // The locate state gets the new groupId and uid, and locates only when the params ask for
        // it.
        if (ExperimentFlags.isLocateEnabled()) {
            getAwemeViewModel()?.getLocateState()?.setup(
                params?.groupId,
                identity.uid,
                params != null && params.shouldLocateAweme
            )
        }

        SystemClock.elapsedRealtimeNanos()
        // Loading the first tab needs an attached activity and both ids non-empty. With
        // AsyncProfileFlag the load is queued, which requires this fragment to be an
        // OtherProfileFragment or the cast throws. Otherwise the tab view model is reset only when
        // its identity differs, and is then asked to load.
        if (activity != null) {
            val id = identity
            if (id.uid.length != 0 && id.secUid.length != 0) {
                if (AsyncProfileFlag.isEnabled()) {
                    val scheduler = ProfileTasks.scheduler
                    val fragment = this as OtherProfileFragment
                    scheduler.enqueue(DeferredAction(fragment, id, 72))
                } else {
                    val model = ProfileViewModels.tabViewModelOf(0, this)
                    val uid = id.uid
                    val secUid = id.secUid
                    // The same identity keeps the existing data. For example, reopening uid A with
                    // secUid B skips the reset and posts no RESET state, but loadData still runs.
                    if (uid != model.identity.uid || secUid != model.identity.secUid) {
                        model.identity = ProfileIdentity(uid, secUid)
                        model.resetData()
                        LiveDataUtil.post(model.listState, ListRefreshState.RESET)
                    }
                    model.loadData()
                }
                SystemClock.elapsedRealtimeNanos()
            }
        }
        // Refreshes now if the view exists; otherwise initData picks the refresh up through
        // isNeedRefresh.
        if (isStatusViewValid) {
            refreshProfile(true)
            refreshProfileDetail()
        } else {
            isNeedRefresh = true
        }
        ProfileTasks.scheduler.frameDelay = 17L
        onTabChanged(params?.groupId ?: "")
    }

    companion object {

        /**
         * Puts the header and the list at the top: the scroll view to 0, upward scrolling on, the
         * first tab's list to position 0, scrollEvent 0, and the back-to-top icon hidden when that
         * flag is on.
         */
        @JvmStatic
        fun resetScrollState(fragment: BaseUserProfileFragment) {
            val scrollView = fragment.profileScrollView
            if (scrollView != null && scrollView.currentScrollY != 0) {
                scrollView.scrollTo(0, 0)
            }
            fragment.profileScrollView?.setCanScrollUp(true)
            fragment.getRecyclerView()?.scrollToPosition(0)
            fragment.getAwemeViewModel()?.getLocateState()?.scrollEvent?.emit(0)
            if (ExperimentFlags.isBackToTopIconEnabled()) {
                fragment.getAwemeViewModel()?.getLocateState()?.backToTopVisible?.emit(false)
            }
        }

        /**
         * Audience control shows the fixed drawable and, with PrivacyFlag, clears the tag.
         * Otherwise a model is loaded unless the tag already holds a UrlModel whose first url is
         * non-empty; a null model changes nothing. The loaded model is stored in the tag for that
         * check.
         */
        @JvmStatic
        fun bindAvatar(fragment: BaseUserProfileFragment, model: UrlModel?) {
            if (!fragment.isStatusViewValid) return
            val controlled = fragment.user?.isAudienceControlEnabledForVisitor() == true
            if (controlled) {
                ImageLoader.loadResource(fragment.profileTopView, R.drawable.u0, false)
                if (PrivacyFlag.isEnabled()) {
                    fragment.profileTopView?.setTag(null)
                }
            } else if (model != null) {
                // Skip reloading when an avatar with a valid url is already shown.
                val current = fragment.profileTopView?.getTag()
                if (current is UrlModel) {
                    val urlList = current.urlList
                    if (urlList != null && urlList.size > 0 && !TextUtils.isEmpty(urlList[0])) {
                        return
                    }
                }
                AvatarLogger.record(model, "others_homepage_avatar")
                ImageLoader.loadUrl(fragment.profileTopView, model, -1, -1)
                fragment.profileTopView?.setTag(model)
            }
        }

        /**
         * Ends a locate: clears isLocating, stops the spinner and sets locateDone. With the tab
         * visible and the button showing, the button is hidden with its animator; otherwise state
         * 0 is emitted. The time since startTime is then reported as a success.
         */
        @JvmStatic
        fun onAwemeLoadSuccess(fragment: BaseUserProfileFragment, startTime: Long) {
            fragment.getAwemeViewModel()?.getLocateState()?.isLocating = false
            fragment.loadingView?.let {
                it.loadingAnimator.cancel()
                it.iconView?.clearAnimation()
            }
            fragment.getAwemeViewModel()?.getLocateState()?.locateDone = true
            if (fragment.isTabVisible()) {
                val button = fragment.loadingView
                if (button != null && button.visibility == 0) {
                    button.loadingAnimator.cancel()
                    button.iconView?.clearAnimation()
                    button.hideAnimator.start()
                }
            } else {
                fragment.getAwemeViewModel()?.getLocateState()?.locateButtonState?.emit(0)
            }
            fragment.reportLoadingTime(System.currentTimeMillis() - startTime, true)
        }

        /**
         * Error code 2053 shows its own toast and then takes the success path, so it counts as
         * done and is reported as a success. Any other code stops the spinner, restores the icon
         * at the button's iconSize, turned 180 degrees when isFlipped, and reports a failure;
         * locateDone is left unchanged, so another tap can start a new locate.
         */
        @JvmStatic
        fun onAwemeLoadFailed(fragment: BaseUserProfileFragment, startTime: Long, error: Int) {
            if (error == 2053) {
                UserToastHelper.showToast(R.string.cjx)
                onAwemeLoadSuccess(fragment, startTime)
                return
            }
            fragment.getAwemeViewModel()?.getLocateState()?.isLocating = false
            fragment.loadingView?.let {
                it.loadingAnimator.cancel()
                it.iconView?.clearAnimation()
            }
            UserToastHelper.showToast(R.string.anf)
            fragment.loadingView?.let {
                it.iconView?.let { icon ->
                    icon.rotation = 0f
                    icon.setIconRes(2131100466)
                    icon.setIconHeight(it.iconSize)
                    icon.setIconWidth(it.iconSize)
                }
                if (it.isFlipped) {
                    it.iconView?.rotation = 180f
                }
            }
            fragment.reportLoadingTime(System.currentTimeMillis() - startTime, false)
        }

        /**
         * Returns whether the aweme is already in the view model. It scrolls only while isLocating
         * is set, collapsing the header first when the tab is visible; a found aweme still returns
         * true when no locate is running.
         */
        @JvmStatic
        fun tryScrollToAweme(fragment: BaseUserProfileFragment, awemeId: String?): Boolean {
            val targetAweme = fragment.getAwemeViewModel()?.findAweme(awemeId)
            if (targetAweme != null) {
                val state = fragment.getAwemeViewModel()?.getLocateState()
                if (state != null && state.isLocating) {
                    if (fragment.isTabVisible()) {
                        fragment.profileScrollView?.let { it.scrollTo(0, it.maxScrollY) }
                    }
                    fragment.scrollToAweme(targetAweme)
                }
                return true
            }
            return false
        }

        /**
         * Gets the social tool when its flag is on and asks the live service to preload. It
         * returns false in every case.
         */
        @JvmStatic
        fun checkLiveRoom(user: User?): Boolean {
            if (SocialToolFlag.isEnabled()) {
                SocialServiceHub.INSTANCE.service.getSocialTool()
            }
            LiveServiceProvider.get().preload()
            return false
        }

        /**
         * With the tab visible, the button is shown or hidden and state 1 is emitted; otherwise
         * only state 2 is emitted.
         */
        @JvmStatic
        fun updateLoadingButton(fragment: OtherProfileFragment, show: Boolean) {
            if (fragment.isTabVisible()) {
                fragment.loadingView?.show(show)
                fragment.getAwemeViewModel()?.getLocateState()?.locateButtonState?.emit(1)
            } else {
                fragment.getAwemeViewModel()?.getLocateState()?.locateButtonState?.emit(2)
            }
        }
    }
}
