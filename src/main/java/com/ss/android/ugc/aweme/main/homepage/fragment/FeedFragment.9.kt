package com.ss.android.ugc.aweme.main.homepage.fragment

import common.Ability
import common.AbilityBase
import common.AppContextHolder
import common.ChunkHelper
import common.ChunkInfo
import common.CommentAbility
import common.CommentAbilityHolder
import common.FeedConfig
import common.FeedDataOwner
import common.FeedFragmentAbility
import common.FeedItem
import common.FeedPageAbility
import common.FeedPresenter
import common.FeedStateAbility
import common.FeedStatusView
import common.FeedSubAbility
import common.FeedSubAbilityHolder
import common.FeedSwitchConfig
import common.FeedType
import common.FeedView
import common.FollowAbility
import common.FollowAbilityHolder
import common.LayoutAbilityHolder
import common.LikeAbility
import common.LikeAbilityHolder
import common.ListDataProvider
import common.MusicAbility
import common.MusicAbilityHolder
import common.PageVisibilityListener
import common.PlayAbility
import common.PlayAbilityHolder
import common.PrefetchManager
import common.PresenterHolder
import common.PreloadConfigHolder
import common.ProfileAbility
import common.ProfileAbilityHolder
import common.ProfileAbilityImpl
import common.RefreshAbility
import common.RefreshAbilityHolder
import common.SearchAbility
import common.SearchAbilityHolder
import common.SearchAbilityImpl
import common.ShareAbility
import common.ShareAbilityHolder
import common.StatusBarAbility
import common.StatusBarOwner
import common.StatusView
import common.VideoAbility
import common.VideoAbilityHolder

import converter.FeedItemConverter
import android.net.Uri
import android.view.View
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.friends.fragment.FriendsFeedFragment
import com.ss.android.ugc.aweme.photomode.ab.ImagePreloadConfig
import com.tiktok.lite.go.R
import java.util.concurrent.CopyOnWriteArrayList

abstract class FeedFragment : BaseFragment(), FeedDataOwner<Aweme>, ListDataProvider<Aweme>, PageVisibilityListener, StatusBarOwner {
    var adapter: AbilityBase? = null
    var feedItems: List<FeedItem?>? = null
    var pendingRequests: Int = 0
    var active: Boolean = false
    var startPosition: Int = 0
    var statusView: FeedStatusView? = null
    var presenterHolder: PresenterHolder<FeedView>? = null
    var feedType: FeedType? = null
    val videoAbilityHolder = VideoAbilityHolder()
    val commentAbilityHolder = CommentAbilityHolder()
    val shareAbilityHolder = ShareAbilityHolder()
    val playAbilityHolder = PlayAbilityHolder()
    val likeAbilityHolder = LikeAbilityHolder()
    val followAbilityHolder = FollowAbilityHolder()
    val feedSubAbilityHolder = FeedSubAbilityHolder()
    val musicAbilityHolder = MusicAbilityHolder()
    val profileAbilityHolder = ProfileAbilityHolder()
    val searchAbilityHolder = SearchAbilityHolder()
    val refreshAbilityHolder = RefreshAbilityHolder()
    val layoutAbilityHolder = LayoutAbilityHolder()

    fun updateFeedItems(feeds: List<Aweme>?) {
        // Any exception here is swallowed. The presenter update and the pendingRequests reset
        // below still run, with feedItems left at its previous value if the failure came before it
        // was reassigned.
        try {
            if (feedType == FeedType.RECOMMEND_FEED) {
                val time = System.currentTimeMillis()
                if (feeds != null) {
                    for (aweme in feeds) {
                        var chunkInfo = aweme.chunkInfo
                        if (chunkInfo == null) {
                            // Items without chunk info get a fresh ChunkInfo(0) so the receive
                            // time has somewhere to be stored.
                            chunkInfo = ChunkInfo(0)
                            aweme.chunkInfo = chunkInfo
                        }
                        val receiveTime = chunkInfo.receiveTime
                        // A receiveTime of -1 means unset. Only those items get this call's
                        // timestamp, and earlier stamps are kept. Every item in one call shares
                        // the same time.
                        chunkInfo.receiveTime = if (receiveTime != -1L) receiveTime else time
                    }
                }
                // This runs only for the recommend feed, after stamping, and may be passed null.
                ChunkHelper.handleChunks(feeds)
            }

            val items = ArrayList<FeedItem?>()
            if (feeds != null) {
                // The loop runs over a copy of the list taken at this point.
                for (aweme in ArrayList<Aweme>(feeds)) {
                    // Awemes of type 9999 are not turned into feed items.
                    if (aweme.awemeType != 9999) {
                        items.add(FeedItemConverter.toFeedItem(aweme, buildExtraParams(aweme), null))
                    }
                }
            }
            this.feedItems = items

            // The cast throws if the value is not a Boolean. That exception is caught by the
            // surrounding try.
            if (FeedSwitchConfig.enableCdnOptimization.value as Boolean) {
                val domainList = ArrayList<String>()
                for (item in items) {
                    if (item != null && item.mediaSources() != null) {
                        for (video in item.mediaSources()) {
                            for (url in video.urls()) {
                                val uri = Uri.parse(url)
                                // Hosts are deduplicated by their string form, so each appears
                                // once.
                                if (uri != null && !domainList.contains("${uri.host}")) {
                                    domainList.add("${uri.host}")
                                }
                            }
                        }
                    }
                }
                if (domainList.isNotEmpty()) {
                    val fragmentContext = context
                    if (fragmentContext != null && fragmentContext.applicationContext != null) {
                        // The collected hosts are not handed on; only the arguments are evaluated.
                        PrefetchManager.getInstance()
                        context?.applicationContext
                        domainList.toTypedArray()
                    }
                }
            }
        } catch (e: Exception) {
        }

        val holder = presenterHolder
        if (holder != null) {
            val presenter = holder.presenter() as FeedPresenter?
            if (presenter != null) {
                getEventLabel()
                presenter.setItems(feedItems)
            }
        }
        // This is reset after every update, including one whose conversion failed.
        pendingRequests = 0
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // When the hook intercepts, the super call is skipped and the visibility hint is not
        // applied.
        if (HeliosApiHook().preInvoke(10502, "com/ss/android/ugc/aweme/main/homepage/fragment/FeedFragment", "setUserVisibleHint", this, arrayOf<Any>(isVisibleToUser), "void", ExtraInfo(false, "(Z)V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOepapGA1D2uHixzf4/2/eF4ePVa5xI7/flOxvyWPJ1qzw3u")).intercept) return
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun supplyAbilities(): Map<Class<out Ability>, Ability> {
        // A LinkedHashMap keeps the registration order. The state and page abilities are new
        // instances on each call, while the others are the shared holder fields.
        val abilities = LinkedHashMap<Class<out Ability>, Ability>()
        abilities[PlayAbility::class.java] = playAbilityHolder
        abilities[LikeAbility::class.java] = likeAbilityHolder
        abilities[FollowAbility::class.java] = followAbilityHolder
        abilities[FeedSubAbility::class.java] = feedSubAbilityHolder
        abilities[MusicAbility::class.java] = musicAbilityHolder
        abilities[ProfileAbility::class.java] = profileAbilityHolder
        abilities[SearchAbility::class.java] = searchAbilityHolder
        abilities[VideoAbility::class.java] = videoAbilityHolder
        abilities[ShareAbility::class.java] = shareAbilityHolder
        abilities[CommentAbility::class.java] = commentAbilityHolder
        abilities[FeedFragmentAbility::class.java] = layoutAbilityHolder
        abilities[FeedStateAbility::class.java] = ProfileAbilityImpl(this)
        abilities[FeedPageAbility::class.java] = SearchAbilityImpl(this)
        abilities[RefreshAbility::class.java] = refreshAbilityHolder
        return abilities
    }

    /**
     * This is final and empty, so subclasses cannot react to it here.
     */
    final override fun onShow() {}

    override fun getTabName(): String {
        return ""
    }

    open fun enableSubTabLike(): Boolean {
        return FeedConfig.isEnabled()
    }

    open fun onFragmentShow() {}

    open fun isNeedLogin(): Boolean {
        return false
    }

    fun setStatusBarTextStyle() {
        // The non-true status view only gets its background color. The true one is made visible
        // with status 1.
        findStatusView(false)?.setBackgroundColor(AppContextHolder.context.resources.getColor(R.color.f7))
        findStatusView(true)?.also {
            it.visibility = View.VISIBLE
            it.setStatus(1)
        }
    }

    final override fun updateStatusBarDarkMode() {
        super.updateStatusBarDarkMode()
        // This runs after the base update and does nothing when no StatusBarAbility is registered.
        getAbility(StatusBarAbility::class.java)?.updateStatusBar(1, 1)
    }

    open fun disableAutoPreload(): Boolean {
        // This is true for every subclass except FriendsFeedFragment, the inverse of
        // isFriendsPage.
        return this !is FriendsFeedFragment
    }

    open fun isFriendsPage(): Boolean {
        return this is FriendsFeedFragment
    }

    open fun onFragmentHide() {}

    fun isHotPage(): Boolean {
        // feedType must be set before this is called, or it throws.
        return "homepage_hot" == feedType!!.id
    }

    fun tryPreloadImages() {
        if (!(PreloadConfigHolder.imagePreloadConfig.value as ImagePreloadConfig).enable) {
            return
        }
        // When image preload is enabled, adapter must already be set. Preloading starts from
        // startPosition.
        val list: CopyOnWriteArrayList<Aweme>? = adapter!!.dataSource.items
        if (list != null) {
            preloadImages(startPosition, context, list)
        }
    }

    open fun isActive(): Boolean {
        return active
    }

    // Status 1 and 2 of the status view count as showing.
    fun isShowingStatus(): Boolean {
        val view: StatusView? = statusView
        return view != null && (view.currentStatus == 1 || view.currentStatus == 2)
    }

    open fun onHide() {}
}
