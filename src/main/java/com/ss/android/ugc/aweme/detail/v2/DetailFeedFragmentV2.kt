/*
 * Hosts a detail-page feed. On view creation it parses the fragment arguments into DetailParams
 * and builds a model config and data model for the page type through reflection. It then builds a
 * DetailPage for that type and connects a DataObserver between the model and this fragment. Many
 * feed callbacks from FeedFragment run the parent's handling first and then pass to the
 * DetailPage, so the page sees load, refresh, show and hide events in that order. Loading goes
 * through dataObserver, which must be assigned before the first loadWithType call.
 * ExperimentSwitch only changes when the observer is built and when the page's own onViewCreated
 * runs.
 */
package com.ss.android.ugc.aweme.detail.v2

import X.Ability
import X.AbilityBase
import X.AbilityHost2
import X.AbilityOwner
import X.AbilityRegistry
import X.ActivityResolver
import X.ActivityWrapper
import X.AdCallback
import X.AdapterHelper
import X.AnalyticsHelper
import X.ArgumentsParser
import X.AwemeAdChecker
import X.AwemeChangedEvent
import X.AwemeExtractor
import X.CallbackEvent
import X.ContextHelper
import X.DataObserver
import X.DefaultDetailPage
import X.DetailAbilityBase
import X.DetailAbilityImpl
import X.DetailDataModel
import X.DetailFeedListener
import X.DetailModelBuilder
import X.DetailPage
import X.DetailPageAbilityImpl
import X.DetailPageFactory
import X.DetailParams
import X.DetailRefreshListener
import X.DetailScrollListener
import X.EnterFromBuilder
import X.EnterFromModel
import X.EventBus3
import X.AppLogEventLogger
import X.ExperimentSwitch
import X.FeatureFlag
import X.FeedAbility
import X.FeedAbilityImpl
import X.FeedPageAbilityKey
import X.FragmentWrapper
import X.ItemHolder
import X.LoadEvent
import X.LoadGate
import X.MiniDramaDataModel
import X.ModelConfig
import X.ModelConfigRegistry
import X.MonitorReporter2
import X.NoopAdHook
import X.PageHostProvider
import X.PageHostWrapper
import X.PageTypeRegistry
import X.PlayCodeReporter
import X.PlayerAbility2
import X.PlayerAbilityKey
import X.PlayerEvent
import X.RecentIdCache
import X.SavedCallback
import X.SavedListener
import X.ScopeRegistry
import X.SecLinkExecutor
import X.ServiceRegistry
import X.ServiceScope
import X.StartIndexSetting
import X.TrackerAbilityKey
import X.ViewBinder

import Y.DelayedTask

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.ss.android.ugc.aweme.detail.detailmodel.feedItem.FeedItemListModelConfig
import com.ss.android.ugc.aweme.detail.detailmodel.miniDrama.MiniDramaModelConfig
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.friends.fragment.FriendsFeedFragment
import com.ss.android.ugc.aweme.local.test.LocalTestApi
import com.ss.android.ugc.aweme.main.homepage.fragment.FeedFragment
import com.ss.android.ugc.aweme.minidrama.common.component.ad.DetailFeedFragmentScope
import com.ss.android.ugc.aweme.search.service.ISearchService
import com.tiktok.lite.go.R

import java.lang.reflect.InvocationTargetException
import java.util.concurrent.TimeUnit

class DetailFeedFragmentV2 : FeedFragment(), AbilityOwner, AbilityHost2 {
    /**
     * Filled at the start of onViewCreated; any method that reads it before then throws, because
     * it is lateinit.
     */
    lateinit var detailParams: DetailParams
    /**
     * Either the registered page for the page type or DefaultDetailPage when building that page
     * throws.
     */
    lateinit var detailPage: DetailPage
    var dataModel: DetailDataModel<*, *>? = null
    /**
     * Assigned in onViewCreated before loadWithType(2, ...) runs in either ExperimentSwitch
     * branch; load calls made before that point would throw.
     */
    lateinit var dataObserver: DataObserver
    /**
     * Holds the first refreshed list only; later refreshes do not replace it.
     */
    var awemeList: List<Aweme>? = null
    /**
     * Memo for findCurrentIndex; once set, this class never clears it, so later list changes do
     * not move the computed start index.
     */
    var cachedIndex: Int? = null
    var pageSavedTime: Long = 0
    var pageKey: String? = null
    /**
     * The feed ability's original ad hook, saved while a search ad has its hook swapped out.
     */
    var savedListener: SavedListener? = null
    var savedCallback: SavedCallback? = null
    /**
     * True while config.adHook and adCallback hold the swapped-in values, so the originals are
     * saved only once across consecutive search ads.
     */
    var adHookApplied: Boolean = false
    var playerAbility: PlayerAbility2? = null
    var feedAbility: FeedAbilityImpl? = null
    val scrollListener = DetailScrollListener(this)
    /**
     * Resolved on first access of value, not at construction.
     */
    val pageAbilityLazy = lazy { getAbility(FeedAbility::class.java) }
    val feedPageAbility = DetailPageAbilityImpl(this)
    val detailAbility = DetailAbilityImpl(this)
    val detailAbilityBase = DetailAbilityBase()

    /**
     * Only acts in debug builds. Any exception is swallowed, so a missing debug service cannot
     * break view setup or resume.
     */
    fun setupDebugView(v: View?) {
        if (FeatureFlag.IS_DEBUG && v != null) {
            try {
                val container = v.findViewById<FrameLayout>(R.id.ckg)
                if (container != null) {
                    val api = ServiceRegistry.getService(LocalTestApi::class.java, false)
                    api.setFeedDebugView(
                        context?.let { ContextHelper.findActivity(it) }, container
                    )
                    return
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Runs the parent's handling, then the page's, then the shown-item analytics. It reports an
     * empty feed to the FeedAbility when the adapter has no items.
     */
    override fun showFeedItem(aweme: Aweme?, index: Int) {
        super.showFeedItem(aweme, index)
        detailPage.showFeedItem(aweme, index)
        aweme?.let {
            AnalyticsHelper.trackAwemeShown(it, detailParams.sourceName)
        }
        if (adapter.count() == 0) {
            getAbility(FeedAbility::class.java)?.onFeedEmpty()
        }
    }

    /**
     * Display goes through the observer's model rather than the adapter, so the model stays the
     * single source of the shown item.
     */
    override fun showAweme(aweme: Aweme) {
        dataObserver.model.display(aweme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Everything below depends on these parsed params, so this must stay the first step.
        detailParams = ArgumentsParser.parse(arguments)
        // An unregistered page type falls back to the feed-item list config. The chosen class must
        // have a constructor taking DetailParams, or the reflective call below throws.
        val configCls = ModelConfigRegistry.configClasses[detailParams.pageType]
            ?: FeedItemListModelConfig::class.java
        val config = configCls.getDeclaredConstructor(
            DetailParams::class.java
        ).newInstance(detailParams) as ModelConfig
        // A mini-drama config gets a dedicated model built from the drama fields. Every other
        // config gets an EnterFromModel, with an empty enter_from when the raw params lack it.
        val model: DetailDataModel<*, *> = if (config is MiniDramaModelConfig) {
            val builder = DetailModelBuilder()
            builder.configure(
                detailParams.index,
                detailParams.pageType,
                detailParams.dramaId,
                detailParams.sourceName,
                detailParams.dramaExtra,
                detailParams.dramaLogExtra,
                detailParams.continuousPlay,
            )
            MiniDramaDataModel(builder.build())
        } else {
            EnterFromModel(
                detailParams.rawParams.optString("enter_from") ?: "",
                detailParams,
                config,
            )
        }
        dataModel = model
        // With the experiment on, the observer is attached here, before the page exists. With it
        // off, the same wiring happens after super.onViewCreated.
        if (ExperimentSwitch.isEnabled()) {
            val obs = DataObserver()
            obs.model = model as DetailDataModel<Any, ItemHolder<Any>>
            model.registerObserver(obs)
            obs.hostFragment = this
            obs.feedListener = this
            dataObserver = obs
        }

        val pageConfig = dataModel?.pageConfig()
        // Only InvocationTargetException, meaning the page constructor or setup itself threw, is
        // caught. Other reflection failures propagate. The fallback DefaultDetailPage is returned
        // without setup being called.
        detailPage = try {
            val pageType = detailParams.pageType
            val pageCls = PageTypeRegistry.pageClasses[pageType]
                ?: DefaultDetailPage::class.java
            val page: DetailPage = if (!ExperimentSwitch.isEnabled()) {
                pageCls.getDeclaredConstructor().newInstance()
            } else {
                // Under the experiment, constructors are cached per page class so repeated opens
                // skip the reflective lookup.
                val ct = DetailPageFactory.constructorCache.getOrPut(pageCls) {
                    pageCls.getDeclaredConstructor()
                }
                ct.newInstance() as DetailPage
            }
            page.setup(detailParams, pageConfig)
            page
        } catch (e: InvocationTargetException) {
            val cause = e.cause
            System.err.println("DetailPageFactory：" + cause?.javaClass?.name)
            System.err.println("DetailPageFactory：" + cause?.message)
            cause?.printStackTrace()
            DefaultDetailPage()
        }
        // Context and model are attached before buildParams, so the page can use both when
        // producing its mob params.
        detailPage.setLiteContext(liteContext)
        detailPage.attachModel(dataModel)

        val initParams = detailPage.buildParams(arguments)
        initParams.forEach { (k, v) -> addMobParam(k, v) }
        // The parent's view setup runs only after the mob params are added. The adapter and
        // refreshLayout used below are read after this call.
        super.onViewCreated(view, savedInstanceState)
        ViewBinder.bind(view)
        detailPage.bindAdapter(adapter)
        detailPage.attachFragment(this)
        detailPage.setFeedListener(DetailFeedListener(this))
        // The page's onViewCreated runs here when the experiment is off. Otherwise it is deferred
        // until after the initial load is requested.
        if (!ExperimentSwitch.isEnabled()) {
            detailPage.onViewCreated(view, savedInstanceState)
        }
        addListener(scrollListener)
        // Pull-to-refresh starts disabled. The refresh callbacks below enable it only for pages
        // that support refresh.
        refreshLayout.isEnabled = false
        if (detailPage.supportsRefresh()) {
            refreshLayout.refreshListener = DetailRefreshListener(this)
        }
        if (!ExperimentSwitch.isEnabled()) {
            val obs = DataObserver()
            obs.model = model as DetailDataModel<Any, ItemHolder<Any>>
            model.registerObserver(obs)
            obs.hostFragment = this
            obs.feedListener = this
            dataObserver = obs
        }
        // The vv_code 300 and 310 reports bracket the initial load request, so the two codes mark
        // before and after loadWithType.
        MonitorReporter2.report(
            mapOf(
                "monitor_scene" to "scene_feed_ui",
                "vv_code" to 300,
                "ui_page_type" to "detail",
                "ui_page" to detailParams.pageType,
                "ui_enter_from" to getEnterFromValue(),
            ),
            false
        )
        // Because ENTER_DETAIL is not LOAD_LATEST, this reaches dataObserver.load(1, 1).
        loadWithType(2, LoadEvent.ENTER_DETAIL.eventName)
        MonitorReporter2.report(
            mapOf(
                "monitor_scene" to "scene_feed_ui",
                "vv_code" to 310,
            ),
            false
        )
        if (ExperimentSwitch.isEnabled()) {
            detailPage.onViewCreated(view, savedInstanceState)
        }
        setupDebugView(view)
    }

    /**
     * Returns without scheduling when context is null. The task is always scheduled 3000 ms ahead,
     * while delay is only handed to DelayedTask.
     */
    override fun scheduleDelayedTask(delay: Int, context: Context?, params: List<Aweme>?) {
        context ?: return
        SecLinkExecutor.scheduler().schedule(
            DelayedTask(delay, context, params, 3),
            3000,
            TimeUnit.MILLISECONDS
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // If the static hook intercepts the call, the method returns before super runs, so no
        // visibility change or events happen.
        if (HeliosApiHook().preInvoke(
                10502,
                "com/ss/android/ugc/aweme/detail/v2/DetailFeedFragmentV2",
                "setUserVisibleHint",
                this,
                arrayOf<Any?>(isVisibleToUser),
                "void",
                ExtraInfo(false, "(Z)V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KO6td57H0HxwynZEXSFj9H/y8VlFjcdLp1eBoWvxBg==")
            ).intercept
        ) return

        super.setUserVisibleHint(isVisibleToUser)
        // When the page becomes visible, it posts aweme_changed with the aweme taken from the
        // activity, then back_to_mainpage with none, in that order.
        if (isVisibleToUser) {
            EventBus3.get().post(
                AwemeChangedEvent(
                    "aweme_changed",
                    activity?.let { AwemeExtractor.extract(it) },
                )
            )
            EventBus3.get().post(AwemeChangedEvent("back_to_mainpage", null))
        }
    }

    override fun findAwemePosition(aweme: Aweme?): Int? = detailPage.findAwemePosition(aweme)

    override fun onItemShown(position: Int, item: Any?) {
        showFeedItem(item as Aweme?, position)
    }

    /**
     * A pending switch is turned into a loaded page. The pending flag is cleared in every case.
     */
    override fun resetLoadState() {
        val vp = viewPager
        if (vp.pendingSwitch) {
            vp.pageLoaded = true
        }
        vp.pendingSwitch = false
    }

    /**
     * Logs video_play_finish only when not muted. The page's params are merged with the
     * action-type params, which depend on whether the aweme is cached.
     */
    override fun onAwemeUpdated(aweme: Aweme, event: String) {
        if (!isMuted) {
            val params = detailPage.buildEventParams(
                event,
                aweme,
                resolveAwemeId(aweme.aid)
            )
            val shown = FeedFragment.isAwemeCached(aweme)
            params.putAll(
                paramBuilder.setActionType(aweme.aid, playerManager, shown, false)
            )
            AppLogEventLogger.logEvent("video_play_finish", params)
        }
    }

    /**
     * The video_play event is skipped when muted, but the play code is reported either way
     * whenever one exists.
     */
    override fun onAwemePlay(aweme: Aweme) {
        if (!isMuted) {
            val params = LinkedHashMap<String, String>()
            params.putAll(detailPage.buildPlayParams(aweme, resolveAwemeId(aweme.aid)))
            FeedFragment.appendPlayParams(aweme, params)
            params["is_detail_page"] = "1"
            AppLogEventLogger.logEvent("video_play", params)
        }
        val playCode = getPlayCode()
        if (playCode != null) {
            PlayCodeReporter.report(playCode, getEnterFromValue())
        }
    }

    override fun onRefreshError(e: Exception) {
        super.onRefreshError(e)
        detailPage.onRefreshError(e)
    }

    override fun onLoadSuccess(list: List<Aweme>?, hasMore: Boolean) {
        super.onLoadSuccess(list, hasMore)
        detailPage.onLoadSuccess(list, hasMore)
    }

    /**
     * On the first refresh only, the list is kept, and, if the setting is on, the pager starts at
     * the index found for the requested aweme.
     */
    override fun onRefreshSuccess(list: List<Aweme>?, hasMore: Boolean) {
        if (awemeList == null) {
            awemeList = list
            if (StartIndexSetting.enabled.value) {
                viewPager.startIndex = findCurrentIndex()
            }
        }
        super.onRefreshSuccess(list, hasMore)
        // Returns with no page update when no host resolves.
        val host = ActivityResolver.resolve(this) ?: return
        // Skip page updates once the hosting screen is finishing or destroyed
        val inactive = when (host) {
            is ActivityWrapper -> host.activity.isFinishing || host.activity.isDestroyed
            is FragmentWrapper -> (host.fragment as PageHostProvider).providePageHost()?.destroyed == true
            is PageHostWrapper -> host.pageHost.destroyed
        }
        if (inactive) return
        // An empty result on a refreshable page stops the spinner and enables pull-to-refresh, so
        // the user can retry.
        if (detailPage.supportsRefresh() && dataModel?.isEmptyResult() == true) {
            refreshLayout.isRefreshing = false
            refreshLayout.isEnabled = true
        }
        detailPage.onRefreshSuccess(list, hasMore)
    }

    /**
     * Pages without refresh support ignore this error entirely, including the page callback.
     */
    override fun onRefreshError2(e: Exception) {
        if (detailPage.supportsRefresh()) {
            refreshLayout.isRefreshing = false
            headerView?.setHeaderVisible((this as Any) !is FriendsFeedFragment)
            detailPage.onRefreshError2(e)
        }
    }

    /**
     * For refreshable pages, the list goes into the adapter and the pager jumps past the items the
     * page counts as new. For example, 3 new items scroll to index 3 without animation. The page
     * callback runs for all pages.
     */
    override fun onRefreshCompleted(list: List<Aweme>?, hasMore: Boolean) {
        if (detailPage.supportsRefresh()) {
            refreshLayout.isRefreshing = false
            // Refresh stays enabled only while more data exists.
            refreshLayout.isEnabled = hasMore
            updateList(list)
            adapter.setItems(list)
            val offset = detailPage.countNewItems(list)
            if (offset > 0) {
                viewPager.scrollToItem(offset, false)
            }
        }
        detailPage.onRefreshCompleted(list, hasMore)
    }

    override fun onLoadError(e: Exception) {
        super.onLoadError(e)
        detailPage.onLoadError(e)
    }

    /**
     * Returns 0 when there is no model or the model yields no index.
     */
    override fun getAwemeIndex(awemeId: String?): Int = dataModel?.indexOfAweme(awemeId) ?: 0

    /**
     * Prefers the requested index when it holds the requested aweme. Otherwise it searches by id
     * and falls back to the requested index. For example, with index 2 and ids [a, b, c], id c
     * gives 2, id a gives 0, and id z gives 2.
     */
    fun findCurrentIndex(): Int {
        cachedIndex?.let { return it }

        val id = detailParams.awemeId
        // Without an id or a list there is nothing to match, so the result is not cached and later
        // calls retry.
        if (id.isNullOrEmpty()) return detailParams.index
        val list = awemeList
        if (list.isNullOrEmpty()) return detailParams.index
        val size = list?.size ?: return detailParams.index
        if (detailParams.index in 0 until size) {
            if (list[detailParams.index].aid == detailParams.awemeId) {
                cachedIndex = detailParams.index
                return detailParams.index
            }
        }

        var idx = list.indexOfFirst { it.aid == detailParams.awemeId }
        if (idx == -1) {
            idx = detailParams.index
        }
        cachedIndex = idx
        return idx
    }

    /**
     * Returns an empty string when there is no model or no match.
     */
    override fun resolveAwemeId(aid: String?): String =
        dataModel?.findAwemeId(aid) ?: ""

    override fun onPageChanged(position: Int) {
        detailPage.notifyPageChanged(position)
    }

    override fun getFeedName(): String = "detail_page"

    override fun getAwemeCount(): Int = findCurrentIndex()

    /**
     * Handling is skipped when aweme is null. The ad swap only happens when the FeedAbility has an
     * ad config.
     */
    override fun handleAwemeChanged(aweme: Aweme?) {
        super.handleAwemeChanged(aweme)
        aweme ?: return
        detailPage.handleAwemeChanged(aweme)
        getAbility(FeedAbility::class.java)?.let { fc ->
            fc.adConfig?.let { config ->
                val pageType = detailParams.pageType
                val rawAd = aweme.awemeRawAd
                // Because && binds tighter than ||, the final parenthesis is one group. It passes
                // for an interactive non-banner ad, a splash ad, a missing raw ad, an empty web
                // URL, a banner ad, or a blocked raw ad. Every earlier check must also hold,
                // starting with a search page type.
                val isSearchAd = ISearchService.isSearchId(pageType)
                        && !aweme.is3rdAd
                        && AwemeAdChecker.isFeedAd(aweme)
                        && AwemeAdChecker.isDetailAdEligible(aweme)
                        && !AwemeAdChecker.isLiveAd(aweme)
                        && !AwemeAdChecker.isCommerce(aweme)
                        && (!AwemeAdChecker.isBannerAd(aweme) && AwemeAdChecker.isInteractiveAd(aweme)
                        || AwemeAdChecker.isSplashAd(aweme)
                        || rawAd == null
                        || TextUtils.isEmpty(rawAd.webUrl)
                        || AwemeAdChecker.isBannerAd(aweme)
                        || AwemeAdChecker.isRawAdBlocked(rawAd))
                if (isSearchAd) {
                    // Originals are saved only on the first swap, so consecutive search ads do not
                    // overwrite them with the no-op hook.
                    if (!adHookApplied) {
                        savedListener = config.adHook.also { savedListener = it }
                        savedCallback = config.adCallback.also { savedCallback = it }
                    }
                    config.adHook = NoopAdHook()
                    config.adCallback = AdCallback(this, aweme)
                    adHookApplied = true
                } else if (adHookApplied) {
                    savedListener?.let { config.adHook = it }
                    config.adCallback = savedCallback
                    adHookApplied = false
                    savedCallback = null
                    savedListener = null
                }
            }
        }
    }

    /**
     * The scroll listener added in onViewCreated is removed before the parent tears down the view.
     */
    override fun onDestroyView() {
        removeListener(scrollListener)
        super.onDestroyView()
        detailPage.onDestroyView()
    }

    override fun onPlayerEvent(event: PlayerEvent?) {}

    override fun isSearchDetail(): Boolean = ISearchService.isSearchId(detailParams.pageType)

    override fun checkParentScope() {
        ScopeRegistry.register(this, DetailFeedFragmentScope::class.java)
    }

    /**
     * Only PlayerAbility2 and FeedAbilityImpl keys are kept locally, for findAbility. Every key is
     * still bound in AbilityRegistry.
     */
    override fun setAbility(abilityKey: Class<out Ability?>, ability: Ability?) {
        when (abilityKey) {
            PlayerAbility2::class.java -> playerAbility = ability as PlayerAbility2?
            FeedAbilityImpl::class.java -> feedAbility = ability as FeedAbilityImpl?
        }
        AbilityRegistry.bind(abilityKey, this, ability)
    }

    override fun getEnterFromValue(): String =
        EnterFromBuilder.build(detailParams.pageType, detailParams.sourceId)

    override fun shouldSkipVisibility(): Boolean = true

    override fun buildMobParams(aweme: Aweme): MutableMap<String, String> =
        super.buildMobParams(aweme).apply { putAll(detailPage.buildDragParams(aweme)) }

    /**
     * loadMode is not used. Only the LOAD_LATEST event selects load(2, 3); any other event,
     * including null, selects load(1, 1).
     */
    override fun loadWithType(loadMode: Int, eventName: String?) {
        val isRefresh = eventName == LoadEvent.LOAD_LATEST.eventName
        if (isRefresh) dataObserver.load(2, 3) else dataObserver.load(1, 1)
    }

    /**
     * These entries are added over the parent's map, so they replace any parent entry with the
     * same key.
     */
    override fun supplyAbilities(): Map<Class<out Ability?>, Ability> {
        val map = super.supplyAbilities().toMutableMap()
        map[FeedPageAbilityKey::class.java] = feedPageAbility
        map[PlayerAbilityKey::class.java] = detailAbility
        map[TrackerAbilityKey::class.java] = detailAbilityBase
        return map
    }

    /**
     * Scroll progress only matters when the page reports a load point, which then triggers the
     * prefetch check in onFeedInit.
     */
    override fun onScrollProgress(position: Int, offset: Float, scrollState: Int) {
        if (detailPage.checkScroll(position, offset)) {
            onFeedInit()
        }
    }

    override fun createAdapter(): AbilityBase? = AdapterHelper(liteContext, detailParams.autoPlay)

    /**
     * Both visibility hooks act only when a feed host exists and reports ready.
     */
    override fun onUserVisibleStart() {
        val host = getFeedHost()
        if (host != null && host.isReady()) onAwemeRefresh()
    }

    override fun onUserVisibleEnd() {
        val host = getFeedHost()
        if (host != null && host.isReady()) tryResumePlayback()
    }

    /**
     * Order matters: resume analytics first, then the current aweme's resume, then the page-hidden
     * check, then the debug view is attached again.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsHelper.trackResume(getEnterFromValue())
        onResumeAweme()
        onPageHidden2()
        setupDebugView(view)
    }

    /**
     * The id is not used. Every call requests load(4, 2), the load-more path onFeedInit relies on.
     */
    override fun onAwemeIdChanged(awemeId: String?) {
        dataObserver.load(4, 2)
    }

    override fun onCallbackEvent(event: CallbackEvent?) {
        // no-op
    }

    override fun onResumeAweme() {
        super.onResumeAweme()

        val aweme = getCurrentAweme() ?: return
        detailPage.onAwemeResume(aweme)
    }

    /**
     * With no current aweme it returns early. Otherwise, while attached to an activity, it forces
     * the lazy FeedAbility lookup.
     */
    override fun onPageHidden2() {
        getCurrentAweme() ?: return
        if (activity != null) pageAbilityLazy.value
    }

    override fun onMessage(message: AwemeChangedEvent) {
        super.onMessage(message)
    }

    /**
     * Only when the activity is finishing is pageSavedTime recorded under pageKey. The lock on
     * RecentIdCache keeps writes to its shared map serialized.
     */
    override fun onPageHide() {
        super.onPageHide()
        detailPage.onPageHide()
        if (activity?.isFinishing == true) {
            val key = pageKey
            if (key != null) {
                synchronized(RecentIdCache) {
                    RecentIdCache.recentIds[key] = pageSavedTime
                }
            }
        }
    }

    override fun onPageShow() {
        super.onPageShow()
        detailPage.onPageShow()
    }

    override fun getScopeClasses(): MutableList<Class<out ServiceScope?>?> {
        return mutableListOf<Class<out ServiceScope?>?>(DetailFeedFragmentScope::class.java)
    }

    /**
     * Loads more when the current item is third from the end, or in the last two when the adapter
     * has at most 3 items. For example, count 10 at index 7 loads, and count 3 at index 1 loads.
     */
    override fun onFeedInit() {
        if (currentIndex == adapter.count() - 3 ||
            (currentIndex >= adapter.count() - 2 && adapter.count() <= 3)
        ) {
            // Skipped while a load is running or when the model has no more data. The gate is
            // opened before the load request.
            if (!dataObserver.model.isLoading && dataModel?.isHasMore == true) {
                LoadGate.isBlocked = false
                onAwemeIdChanged("")
            }
        }
    }

    override fun getParentScopes(): MutableList<Class<out ServiceScope?>?> {
        return mutableListOf<Class<out ServiceScope?>?>(DetailFeedFragmentScope::class.java)
    }

    /**
     * Hides the pull-to-refresh header before the page reacts to the feed being shown.
     */
    override fun onFeedShown() {
        headerView?.visibility = View.GONE
        detailPage.onFeedShown()
    }

    override fun onFeedReleased() {
        detailPage.releaseFeed()
    }

    override fun bindFeedData() { detailPage.bindData() }

    /**
     * Clears the same two local fields setAbility fills and unbinds every key from
     * AbilityRegistry.
     */
    override fun clearAbility(abilityKey: Class<out Ability?>, ability: Ability?) {
        when (abilityKey) {
            PlayerAbility2::class.java -> playerAbility = null
            FeedAbilityImpl::class.java -> feedAbility = null
        }
        AbilityRegistry.unbind(abilityKey, this, ability)
    }

    /**
     * Only the two locally kept keys resolve; any other key returns null here, even if it is bound
     * in AbilityRegistry.
     */
    override fun findAbility(abilityKey: Class<out Ability?>): Ability? = when (abilityKey) {
        PlayerAbility2::class.java -> playerAbility
        FeedAbilityImpl::class.java -> feedAbility
        else -> null
    }

}
