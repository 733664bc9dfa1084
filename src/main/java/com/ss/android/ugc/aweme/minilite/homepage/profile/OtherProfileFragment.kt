/*
 * Shows another user's profile: a header bound from a User, and a two-page ViewPager holding a
 * posts tab fragment and a likes tab fragment. The profile to show comes from the author of aweme
 * in refreshProfile, or from a key restored out of saved state. The view model's userLiveData then
 * delivers loaded users to userLoadedCallback, and bindUser fills the header views. profileKey
 * ties the pieces together: it names the feed cache keys, it is handed to the active tab in
 * updateTabs, and it is saved and restored along with enterSource. onViewCreated must run before
 * the other methods, because it finds every view and wires the listeners; onDestroyView drops
 * those view references, and onDestroy releases the feed caches kept for the current user.
 */
package com.ss.android.ugc.aweme.minilite.homepage.profile

import app.core.AnalyticsSession
import app.core.AvatarClickListener
import app.core.BackClickListener
import app.core.BaseActivity
import app.core.ChatHost
import androidx.core.content.ContextCompat as ColorUtils
import app.core.CopyUsernameClickListener
import app.core.CountFormatter
import app.core.DimenConverter
import app.core.LayoutUtils
import app.core.ModuleState
import app.core.DraweeViewBase
import app.core.FeedManagerRegistry
import app.core.FloatingView
import app.core.InitState
import app.core.UiUtils
import app.core.FollowClickListener
import app.core.FollowersClickListener
import app.core.FollowingsClickListener
import app.core.FirstTabClickListener
import app.core.ImageRequestUtils
import app.core.InstallMode
import app.core.LikesClickListener
import app.core.ManualTrackClickListener
import app.core.MiniLoginConfig
import app.core.ModuleInstallManager
import app.core.OpaqueTouchBlocker
import app.core.OtherProfileFeedKeyProvider
import app.core.OtherProfileViewModelFactory
import app.core.ProfilePageChangeListener
import app.core.ProfilePagerAdapter
import app.core.ProfileEventLogger
import app.core.ProfileFragmentCallbacks
import app.core.ProfileLifecycleObserver
import app.core.ProfileScrollListener
import app.core.FollowButtonState
import app.core.ScrollToCurrentPageRunnable
import app.core.ScrollToTopRunnable
import app.core.ScrollableTabsLayout
import app.core.SecondTabClickListener
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import app.core.TabFadeState
import app.core.TabSource
import app.core.TabsLayoutListener
import app.core.TabsScrollListener
import app.core.UnloginUserHelper
import app.core.UserId
import app.core.UserLoadedCallback
import app.core.ProfileResultCallback

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.bytedance.bpea.transmit.hook.HandlerHook
import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment
import com.ss.android.ugc.aweme.main.IntentWrapper
import com.ss.android.ugc.aweme.minilite.base.model.UrlModel
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.minilite.profile.model.User
import com.tiktok.lite.go.R

/** 其他用户主页 Fragment，含两个 Tab 的 ViewPager 与缓存/切换处理。 */
class OtherProfileFragment : BaseFragment(), ChatHost {
    /**
     * Cleared to false each time onPageShow runs.
     */
    @JvmField var isLoading = false
    var pendingRefresh = false
    var lastEnterFrom: String? = null
    /** 缓存用户键。 */
    var profileKey: UserId? = null
    /**
     * The item whose author refreshProfile shows, and which reportEnterEvent passes to the enter
     * event; when it is null, refreshProfile does nothing.
     */
    @JvmField var aweme: Aweme? = null
    /**
     * The user last passed to bindUser; onDestroyView clears it together with the views.
     */
    @JvmField var user: User? = null
    /**
     * Saved and restored across recreation; when it is MAIN_ROOT, refreshProfile switches the
     * pager back to the first tab for each new user.
     */
    var enterSource = TabSource.MAIN_ROOT
    /**
     * Only bindUser changes this, and only while MiniLoginConfig.isCacheEnabled();
     * updateFollowButton reads it to pick the button's look.
     */
    @JvmField var followButtonState = FollowButtonState.FOLLOW
    /** The tab change's enter method ("click" from the tab entries); the next page selection logs it. */
    @JvmField var enterMethod: String? = null
    @JvmField var backClicked = false
    /** The profile-exit event was logged (system back or a slide back to the feed). */
    @JvmField var exitLogged = false

    @JvmField var tabsLayout: ScrollableTabsLayout? = null
    @JvmField var floatingView: FloatingView? = null
    var avatarView: DraweeViewBase? = null
    var titleView: TextView? = null
    var nameView: TextView? = null
    var uniqueIdView: TextView? = null
    var verifyIcon: ImageView? = null
    var followingCountView: TextView? = null
    var followerCountView: TextView? = null
    var likesCountView: TextView? = null
    var signatureView: TextView? = null
    var followButton: TextView? = null

    @JvmField var tabFadeState: TabFadeState? = null

    var firstTabEntry: View? = null
    var followerEntry: View? = null
    var gridIcon: ImageView? = null
    var listIcon: ImageView? = null
    var leftTabIndicator: View? = null
    var rightTabIndicator: View? = null

    /**
     * Holds the two tab fragments as page 0 (posts) and page 1 (likes); the tabIndex arguments
     * elsewhere use the same numbering.
     */
    @JvmField var contentPager: ViewPager? = null
    /**
     * Created on first use by getPostsTabFragment; after recreation, onViewCreated reassigns it
     * from the fragment that the child FragmentManager restored.
     */
    @JvmField var postsTabFragment: OtherProfileTabFragment? = null
    @JvmField var likesTabFragment: OtherProfileTabFragment? = null

    /**
     * The launcher is registered while the fragment is being constructed, because the Activity
     * Result API allows registration only before the fragment is created; results go to
     * ProfileResultCallback.
     */
    val feedDetailLauncher = registerForActivityResult(
        StartActivityContract(),
        ProfileResultCallback(this),
    )

    /**
     * Computed once, on first use, by OtherProfileFeedKeyProvider; buildCacheKey puts it at the
     * front of every feed cache key.
     */
    private val cacheKeyPrefix: String by lazy(LazyThreadSafetyMode.NONE, OtherProfileFeedKeyProvider(this))

    val viewModel: OtherProfileViewModel by lazy(LazyThreadSafetyMode.NONE, OtherProfileViewModelFactory())

    private val userLoadedCallback = UserLoadedCallback(this)

    @JvmField val scrollListener = ProfileScrollListener(this)

    private val lifecycleObserver = ProfileLifecycleObserver(this)

    private val childFragmentCallbacks = ProfileFragmentCallbacks(this)

    /**
     * True only when a user has been loaded and that user reports isAccuratePrivateAccount().
     */
    override fun isReady(): Boolean {
            val user = viewModel.userLiveData.value
            return user != null && user.isAccuratePrivateAccount()
        }

    override fun resolveText(userId: String, tabType: Boolean): String {
        // Builds the same posts or likes cache key that cancelPreload removes.
        return buildCacheKey(userId, tabType)
    }

    override fun loadUser(userId: UserId) {
        viewModel.loadUser(userId)
    }

    override fun getUserId(): String? = viewModel.userLiveData.value?.nickname

    override fun isLoggedIn(): Boolean {
        val user = viewModel.userLiveData.value
        return user != null && user.showFavoriteList
    }

    /** 打开作品详情页，从指定位置开始播放。 */
    override fun openFeedDetail(
        startPosition: Int,
        dataManagerKey: String?,
        userId: String?,
        secUserId: String?,
        startAid: String?,
        isPostsTab: Boolean,
    ) {
        // Starts the feed detail activity, named by its class string, through feedDetailLauncher
        // so that its result comes back to ProfileResultCallback. The extras carry the cache key,
        // both user ids, the tab, and the start item and position.
        val context = requireContext()
        val wrapper = IntentWrapper()
        wrapper.setClassName(context, "com.talnenia.musically.go.feed.detail.FeedDetailActivity")
        wrapper.putExtra("extra_data_manager_key", dataManagerKey)
        wrapper.putExtra("extra_user_id", userId)
        wrapper.putExtra("extra_sec_user_id", secUserId)
        wrapper.putExtra("extra_is_posts_tab", isPostsTab)
        wrapper.putExtra("extra_start_aid", startAid)
        wrapper.putExtra("extra_start_position", startPosition)
        wrapper.putExtra("extra_from_other_profile", true)
        feedDetailLauncher.launch(wrapper)
    }

    override fun onPageShow() {
        pageShown = true
        isLoading = false
        // On API level 35 and above, the window's decor view background is also set to the page
        // color; below that level only the toolbar is configured.
        if (Build.VERSION.SDK_INT >= 35) {
            (context as? Activity)?.window?.decorView?.setBackgroundResource(R.color.re)
        }
        (activity as? BaseActivity)?.configureToolbar(R.color.re, true, true)
        // The floating view's visibility is checked again each time the page is shown, because the
        // install and guide state it depends on can change while the page is hidden.
        updateHeaderVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the child FragmentManager brings back the tab fragments on its own.
        // Keeping references to them stops getPostsTabFragment and getLikesTabFragment from
        // building second, unattached copies.
        if (savedInstanceState != null) {
            val children = childFragmentManager.fragments.filterIsInstance<OtherProfileTabFragment>()
            for (fragment in children) {
                if (fragment.isPostsTab()) {
                    postsTabFragment = fragment
                } else {
                    likesTabFragment = fragment
                }
            }
        }

        // Bound to the view lifecycle, so loaded users reach userLoadedCallback only while the
        // view exists.
        viewModel.userLiveData.observe(viewLifecycleOwner, userLoadedCallback)

        val statusBar = view.findViewById<View>(R.id.dmz)
        if (statusBar != null) {
            val layoutParams = statusBar.layoutParams
            if (layoutParams != null) {
                // The spacer view takes the status bar's height; when there is no context, the
                // height falls to 0.
                layoutParams.height = context?.let { UiUtils.getStatusBarHeight(it) } ?: 0
            }
            statusBar.requestLayout()
        }

        floatingView = view.findViewById<FloatingView>(R.id.dm1)?.apply {
            setOnClickListener(ManualTrackClickListener(this@OtherProfileFragment))
        }
        getPageService()?.addListener(scrollListener)
        // Starts the floating view's progress from the session's current and total values, if the
        // session has a progress range.
        getPageService()?.progressRange?.let { (current, total) ->
            floatingView?.setProgress(current.toFloat(), total.toFloat())
        }
        updateHeaderVisibility()
        viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        tabsLayout = view.findViewById(R.id.dm0)
        avatarView = view.findViewById(R.id.dlo)
        titleView = view.findViewById(R.id.dng)
        nameView = view.findViewById(R.id.dnk)
        uniqueIdView = view.findViewById(R.id.dnr)
        tabFadeState = TabFadeState().apply {
            rootView = view.findViewById(R.id.dmz)

            val parent = view.findViewById<ViewGroup>(R.id.dl4)
            if (parent != null) {
                this.parent = parent
                // One ColorDrawable, starting fully transparent (alpha 0), is both the fade
                // state's background and the action bar parent's background. Changing the alpha
                // through the fade state therefore tints the parent directly.
                val bgColor = ColorDrawable(ColorUtils.getColor(parent.context, R.color.s9))
                bgColor.alpha = 0
                background = bgColor
                parent.background = bgColor
                parent.setOnTouchListener(OpaqueTouchBlocker(this))
            }

            view.findViewById<TextView>(R.id.dng)?.let {
                fadeView = it
                // The top title starts hidden; the fade state decides when it appears.
                it.visibility = View.GONE
            }

            view.findViewById<ScrollableTabsLayout>(R.id.dm0)?.let {
                tabs = it
            }

            view.findViewById<TextView>(R.id.dnk)?.let {
                titleView = it
            }

            val actionBar = parent
            val title = titleView
            val metaRoot = rootView
            // The layout listener is added only when the parent, title and root views were all
            // found.
            if (actionBar != null && title != null && metaRoot != null) {
                actionBar.viewTreeObserver.addOnGlobalLayoutListener(
                    TabsLayoutListener(metaRoot, actionBar, title, this),
                )
            }

            // The fade starts hidden, with one animator built for each direction.
            visible = false
            showAnimator = createFadeAnimator(false)
            hideAnimator = createFadeAnimator(true)
        }

        verifyIcon = view.findViewById(R.id.dlu)
        followingCountView = view.findViewById(R.id.dne)
        followerCountView = view.findViewById(R.id.dnc)
        likesCountView = view.findViewById(R.id.dnh)
        followButton = view.findViewById(R.id.dl2)
        signatureView = view.findViewById(R.id.dn8)
        firstTabEntry = view.findViewById(R.id.dlh)
        followerEntry = view.findViewById(R.id.dlg)
        gridIcon = view.findViewById(R.id.dlt)
        listIcon = view.findViewById(R.id.dls)
        leftTabIndicator = view.findViewById(R.id.dnu)
        rightTabIndicator = view.findViewById(R.id.dnt)

        view.findViewById<View>(R.id.dlp)?.let { backView ->
            if (backView.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                backView.scaleX = -1f
            }
        }

        contentPager = view.findViewById<ViewPager>(R.id.dny)?.apply {
            adapter = ProfilePagerAdapter(this@OtherProfileFragment, childFragmentManager)
            // With two pages and a limit of 1, both tab fragments stay alive while the user
            // switches between them.
            offscreenPageLimit = 1
            addOnPageChangeListener(ProfilePageChangeListener(this@OtherProfileFragment))
        }
        // Passing true also reports lifecycle events for fragments nested below the tab fragments.
        // onDestroyView unregisters the callbacks.
        childFragmentManager.registerFragmentLifecycleCallbacks(childFragmentCallbacks, true)

        firstTabEntry?.setOnClickListener(FirstTabClickListener(this))
        followerEntry?.setOnClickListener(SecondTabClickListener(this))
        // Colors the tab icons and indicators for the posts tab before any user is known.
        updateTabs(0, 1)
        view.findViewById<View>(R.id.dlp)?.setOnClickListener(BackClickListener(this))
        avatarView?.setOnClickListener(AvatarClickListener(this))
        uniqueIdView?.setOnClickListener(CopyUsernameClickListener(this))
        followingCountView?.setOnClickListener(FollowingsClickListener.INSTANCE)
        followerCountView?.setOnClickListener(FollowersClickListener.INSTANCE)
        likesCountView?.setOnClickListener(LikesClickListener.INSTANCE)
        followButton?.setOnClickListener(FollowClickListener(this))
        tabsLayout?.setOnScrollListener(TabsScrollListener(this))

        contentPager?.let {
            // Posted to the pager so that it runs after the next layout pass.
            HandlerHook.viewPost(it, ScrollToCurrentPageRunnable(this))
        }

        // A restore rebuilds the key from the bundle only when no key is already held. If neither
        // the user id nor the sec user id was saved, the method returns without loading anything;
        // if a key is already held, control falls through to refreshProfile.
        if (savedInstanceState != null && profileKey == null) {
            val storedKey = UserId(
                savedInstanceState.getString(KEY_USER_ID),
                savedInstanceState.getString(KEY_SEC_USER_ID),
                savedInstanceState.getString(KEY_UNIQUE_ID),
            )
            if (!storedKey.userId.isNullOrEmpty() || !storedKey.secUserId.isNullOrEmpty()) {
                val sourceName = savedInstanceState.getString(KEY_ENTER_SOURCE)
                if (sourceName != null) {
                    // valueOf throws for a name that is not a TabSource constant, so an unknown
                    // saved name leaves enterSource unchanged.
                    val parsedSource = runCatching { TabSource.valueOf(sourceName) }.getOrNull()
                    if (parsedSource != null) {
                        enterSource = parsedSource
                    }
                }
                profileKey = storedKey
                viewModel.loadUser(storedKey)
                return
            }
            return
        }
        refreshProfile()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        profileKey?.let {
            outState.putString(KEY_USER_ID, it.userId)
            outState.putString(KEY_SEC_USER_ID, it.secUserId)
            outState.putString(KEY_UNIQUE_ID, it.uniqueId)
        }
        // enterSource is written even when there is no profileKey, so the restore path can read it
        // back without a key.
        outState.putString(KEY_ENTER_SOURCE, enterSource.name)
    }

    override fun onDestroyView() {
        // Unregistered before super.onDestroyView, which removes the child views and fragments.
        childFragmentManager.unregisterFragmentLifecycleCallbacks(childFragmentCallbacks)
        super.onDestroyView()
        // The avatar tag holds the UrlModel that bindUser used to decide whether to fetch again,
        // so it is cleared here together with the view.
        avatarView?.tag = null
        avatarView = null
        titleView = null
        nameView = null
        uniqueIdView = null
        tabFadeState?.let { fadeState ->
            fadeState.showAnimator?.cancel()
            fadeState.hideAnimator?.cancel()
            fadeState.showAnimator = null
            fadeState.hideAnimator = null
        }
        tabFadeState = null
        verifyIcon = null
        followingCountView = null
        followerCountView = null
        likesCountView = null
        followButton = null
        signatureView = null
        user = null
        floatingView = null
        firstTabEntry = null
        followerEntry = null
        gridIcon = null
        listIcon = null
        leftTabIndicator = null
        rightTabIndicator = null
        tabsLayout = null
        contentPager = null
        // The observer was bound to viewLifecycleOwner and LiveData removes it when the view is
        // destroyed; this call removes it at once.
        viewModel.userLiveData.removeObserver(userLoadedCallback)
    }

    override fun onDestroy() {
        // Frees the posts and likes feed caches of the user shown last. No key, or an empty user
        // id, makes this a no-op.
        cancelPreload(profileKey?.userId)
        super.onDestroy()
    }

    fun reportEnterEvent(tabType: String) {
        ProfileEventLogger.logEnterPersonalDetail(
            aweme,
            contextHolder.getMobData("enter_from").ifEmpty { "homepage_hot" },
            tabType,
        )
    }

    fun cancelPreload(userId: String?) {
        // A null or empty id returns before any key is built.
        if (userId.isNullOrEmpty()) {
            return
        }
        // Posts and likes are released in different ways. The posts feed is removed from
        // FeedManagerRegistry.feeds while holding the registry instance's lock, and its items are
        // cleared. The likes feed is handed to release().
        val postsKey = buildCacheKey(userId, true)
        synchronized(FeedManagerRegistry.INSTANCE) {
            FeedManagerRegistry.feeds.remove(postsKey)?.clearItems()
        }
        FeedManagerRegistry.INSTANCE.release(buildCacheKey(userId, false))
    }

    fun buildCacheKey(userId: String, posts: Boolean): String {
        // For example, with a prefix "p" and userId "42", posts give "p-post-42" and likes give
        // "p-like-42".
        return "$cacheKeyPrefix-${if (posts) "post" else "like"}-$userId"
    }

    fun updateHeaderVisibility() {
        val hasPendingFeed = getPageService()?.shouldShowGuide() == true
        val hasCachedData = getPageService()?.isIdle() == true
        // The floating view is shown only when there is no install in progress, the session either
        // wants the guide or is not idle, InitState is initialized, and the edit filter module is
        // not installing silently. For example, isInstalling false, shouldShowGuide false and
        // isIdle true give false, so the view is hidden. A missing session leaves the install and
        // guide checks false and the idle check false, so those three checks allow showing.
        val shouldShow = getPageService()?.isInstalling() != true &&
            (hasPendingFeed || !hasCachedData) &&
            InitState.initialized &&
            !isEditFilterInstallingSilently()
        floatingView?.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    fun refreshProfile() {
        if (view == null) {
            return
        }
        // Nothing happens until the view exists and aweme has an author.
        val author = aweme?.author ?: return
        // Empty ids become null, so that they compare equal to an absent id in the stored key.
        val newUserId = author.getUid().takeUnless { TextUtils.isEmpty(it) }
        val newSecUserId = author.secUid.takeUnless { TextUtils.isEmpty(it) }
        val uniqueId = author.uniqueId
        val isSameUser = TextUtils.equals(profileKey?.userId, newUserId) &&
            TextUtils.equals(profileKey?.secUserId, newSecUserId) &&
            TextUtils.equals(profileKey?.uniqueId, uniqueId)
        // The same uid, secUid and uniqueId as the current key make this a no-op, so showing the
        // same author again keeps the loaded data and the scroll position.
        if (isSameUser) {
            return
        }

        // Order matters here. The old user's caches are freed while profileKey still names that
        // user, and only then is the key replaced.
        cancelPreload(profileKey?.userId)
        view?.let { HandlerHook.viewPost(it, ScrollToTopRunnable(this)) }
        profileKey = UserId(newUserId, newSecUserId, author.uniqueId)
        // Clearing the LiveData first means that userLoadedCallback never sees the previous user
        // while the new one loads. bindUser then fills the header from the author with a
        // placeholder avatar.
        viewModel.userLiveData.value = null
        bindUser(author, true)
        viewModel.loadUser(profileKey!!)
        // The tab fragments are reset only when there is a uid. A profile known only by secUid
        // still loads the user but leaves the tabs alone.
        if (!newUserId.isNullOrEmpty()) {
            getPostsTabFragment().resetForTabUser(profileKey!!)
            getLikesTabFragment().resetForTabUser(profileKey!!)
        }
        if (enterSource == TabSource.MAIN_ROOT) {
            // Jumps to the first tab without animation and points the tabs layout's scrolling at
            // that tab's list.
            contentPager?.setCurrentItem(0, false)
            bindScrollView(0)
            updateTabs(0, 1)
        } else {
            updateTabs(contentPager?.currentItem ?: 0, 1)
        }
    }

    fun updateTabs(tabIndex: Int, force: Int) {
        val isPosts = tabIndex == 0
        // Tab 0 marks the posts side as active; any other index marks the likes side as active.
        val activeColor = ColorUtils.getColor(requireContext(), R.color.se)
        val inactiveColor = ColorUtils.getColor(requireContext(), R.color.s8)
        gridIcon?.setColorFilter(if (isPosts) activeColor else inactiveColor)
        listIcon?.setColorFilter(if (isPosts) inactiveColor else activeColor)
        leftTabIndicator?.setBackgroundColor(if (isPosts) activeColor else Color.TRANSPARENT)
        rightTabIndicator?.setBackgroundColor(if (isPosts) Color.TRANSPARENT else activeColor)

        // The colors change even when there is no key. The active tab is told about the user only
        // when a key with a non-empty user id exists, and force is passed through unchanged.
        val key = profileKey ?: return
        if (key.userId.isNullOrEmpty()) {
            return
        }
        if (isPosts) {
            getPostsTabFragment().updateTabUser(key, force)
        } else {
            getLikesTabFragment().updateTabUser(key, force)
        }
    }

    fun bindUser(user: User, showLoading: Boolean) {
        val avatar = avatarView
        // A loading bind shows a placeholder drawable and clears the tag, so the next bind that is
        // not a loading bind fetches the real avatar.
        if (showLoading) {
            if (avatar != null) {
                avatar.tag = null
                // The image request's source URI is the URI it is built from (the fork's
                // ImageRequestBuilder is not in this build).
                val placeholderUri = Uri.Builder().scheme("res").path(R.drawable.aao.toString()).build()
                avatar.setImageURI(placeholderUri)
            }
        } else {
            val avatarThumb = user.avatarThumb
            if (avatarThumb != null && avatar != null) {
                val currentThumb = avatar.tag as? UrlModel
                val urlList = currentThumb?.urlList
                // Fetches only when the tag holds no usable UrlModel, that is, no URL list or an
                // empty first URL. It then stores the thumb in the tag, and later binds that are
                // not loading binds keep the image already shown until a loading bind clears the
                // tag.
                if (currentThumb == null || urlList == null || urlList.isEmpty() || TextUtils.isEmpty(urlList[0])) {
                    ImageRequestUtils.prefetch(avatar, avatarThumb, -1, -1)
                    avatar.tag = avatarThumb
                }
            }
        }

        this.user = user
        // When cached login is enabled, a user found by UnloginUserHelper.hasInteracted gets the
        // MESSAGE button and every other user gets FOLLOW.
        if (MiniLoginConfig.isCacheEnabled()) {
            followButtonState = if (UnloginUserHelper.hasInteracted(user.getUid())) {
                FollowButtonState.MESSAGE
            } else {
                FollowButtonState.FOLLOW
            }
            updateFollowButton()
        }

        val nickname = user.nickname
        nameView?.text = nickname
        titleView?.text = nickname
        listIcon?.setImageResource(
            if (user.showFavoriteList) R.drawable.ab3 else R.drawable.ab4,
        )

        val likesFragment = getLikesTabFragment()
        // A ready parent makes the likes tab show its private account state and mark its data as
        // loaded. Otherwise the likes tab shows the error state only when it is not the posts tab,
        // its lastPosition is 2 and its adapter is empty.
        if (likesFragment.isParentReady()) {
            likesFragment.hasLoadedData = true
            likesFragment.showPrivateAccountState()
        } else if (!likesFragment.isPostsTab() &&
            likesFragment.lastPosition == 2 &&
            likesFragment.feedAdapter.getItemCount() == 0
        ) {
            likesFragment.showErrorState()
        }

        // The handle is the uniqueId, or the shortId when the uniqueId is empty. A null shortId
        // leaves just "@".
        val handle = if (TextUtils.isEmpty(user.uniqueId)) user.shortId else user.uniqueId
        uniqueIdView?.text = "@${handle ?: ""}"

        // A negative count displays "-"; any other count goes through CountFormatter.
        followingCountView?.text = if (user.followingCount < 0) {
            "-"
        } else {
            CountFormatter.format(user.followingCount.toLong())
        }
        followerCountView?.text = if (user.followerCount < 0) {
            "-"
        } else {
            CountFormatter.format(user.followerCount.toLong())
        }
        likesCountView?.text = if (user.totalFavorited < 0L) {
            "-"
        } else {
            CountFormatter.format(user.totalFavorited)
        }

        signatureView?.apply {
            if (!TextUtils.isEmpty(user.signature)) {
                text = user.signature
                visibility = View.VISIBLE
            } else {
                text = ""
                visibility = View.GONE
            }
        }

        // The verify icon appears if either a custom verify text or an enterprise verify reason is
        // present.
        verifyIcon?.visibility = if (TextUtils.isEmpty(user.customVerify) && TextUtils.isEmpty(user.enterpriseVerifyReason)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun updateFollowButton() {
        followButton?.apply {
            when (followButtonState) {
                FollowButtonState.FOLLOW -> {
                    setText(R.string.hbm)
                    setBackgroundResource(R.drawable.aae)
                    setTextColor(ColorUtils.getColor(context, R.color.sc))
                    // FOLLOW removes any icon left over from the MESSAGE state, together with its
                    // padding.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    compoundDrawablePadding = 0
                }

                FollowButtonState.MESSAGE -> {
                    setText(R.string.i4a)
                    setBackgroundResource(R.drawable.aa_)
                    setTextColor(ColorUtils.getColor(context, R.color.se))
                    val icon = ColorUtils.getDrawable(context, R.drawable.aaw)
                    // setCompoundDrawablesRelative uses the bounds the drawable already has, so
                    // the icon is sized to 20 dp on each side first.
                    icon?.setBounds(
                        0,
                        0,
                        DimenConverter.toPx(LayoutUtils.toDp(20)),
                        DimenConverter.toPx(LayoutUtils.toDp(20)),
                    )
                    setCompoundDrawablesRelative(icon, null, null, null)
                    compoundDrawablePadding = DimenConverter.toPx(LayoutUtils.toDp(6))
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated against the container but not attached to it; the FragmentManager
        // attaches the returned view.
        return LayoutInflater.from(context).inflate(R.layout.aew, container, false)
    }

    fun getPageService(): AnalyticsSession? {
        // Returns null when the context holder has no AnalyticsSession component, and every caller
        // handles that case.
        return contextHolder.getComponent(AnalyticsSession::class.java)
    }

    fun getPostsTabFragment(): OtherProfileTabFragment {
        // Creates the fragment on first call, with "tab" set to 0, and caches it so that later
        // calls return the same instance.
        return postsTabFragment ?: OtherProfileTabFragment().apply {
            postsTabFragment = this
            arguments = Bundle().apply {
                putInt("tab", 0)
            }
        }
    }

    fun getLikesTabFragment(): OtherProfileTabFragment {
        // Same as the posts tab, but with "tab" set to 1.
        return likesTabFragment ?: OtherProfileTabFragment().apply {
            likesTabFragment = this
            arguments = Bundle().apply {
                putInt("tab", 1)
            }
        }
    }

    fun bindScrollView(tabIndex: Int) {
        val fragment = if (tabIndex == 0) getPostsTabFragment() else getLikesTabFragment()
        // Gives the tabs layout the selected tab's recycler view as its current scrollable view.
        tabsLayout?.currentScrollableView = fragment.recyclerView
    }

    /** 编辑滤镜模块是否正在静默安装。 */
    private fun isEditFilterInstallingSilently(): Boolean {
        // lastOrNull means that, if the module appears more than once, the last entry in the list
        // decides. The answer is true only for INSTALLING state combined with a SILENT install
        // mode.
        val snapshot = ModuleInstallManager.installingModules
        val module = snapshot.lastOrNull { it.getName() == "df_edit_filter" }
        val retryInfo = module?.retryInfo
        return module?.state == ModuleState.INSTALLING &&
            retryInfo?.installMode == InstallMode.SILENT
    }

    companion object {
        /**
         * Bundle keys written by onSaveInstanceState and read back by the restore branch in
         * onViewCreated.
         */
        private const val KEY_USER_ID = "state_user_id"
        private const val KEY_SEC_USER_ID = "state_sec_user_id"
        private const val KEY_UNIQUE_ID = "state_unique_id"
        private const val KEY_ENTER_SOURCE = "state_enter_source"
    }
}
