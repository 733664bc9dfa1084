/*
 * Implements the hybrid-kit service: it hands out reusable init and config tasks, routes URLs to
 * pages, and manages registered tasks and cached search views. tryOpenUrl is the main path. It may
 * rewrite the URL, resolves an OpenRequest, opens http and webview targets through openPage, and
 * for pages flagged use_spark builds a SparkContext with createSparkContext. It then attaches
 * route, tracker, search and preload pieces before starting a SparkInitializer. The returned
 * Boolean says whether this class handled the open, and false hands the resolved request back to
 * the caller. Shared state lives in the registries used here, and getInstance prefers a registered
 * service over one lazily created shared instance.
 */
package com.ss.android.ugc.aweme.hybridkit

import X.ContextBinder
import X.ContextInjector
import X.ConversationRoute
import X.FetchHook
import X.KitModeProvider
import X.CacheableKitView as KitView
import X.LegoTask
import X.LoadingState
import X.LynxTrackerHolder
import X.MapFactory
import X.MessageRequestRoute
import X.MessageRoute
import X.OpenRequest
import X.PageFeatures
import X.PageKey
import X.PageName
import X.PageNameKey
import X.PageUrlBuilder
import X.ParamsInjector
import X.PendingEnqueue
import X.PendingInitList
import X.PreloadHook
import X.PreloadViewCache
import X.ProfileQrCodeRoute
import X.ReportMessageRoute
import X.RegisteredTask
import X.RouteSpec
import X.RouterRegistry
import X.SchemaRegistrar
import X.SearchParams
import X.SearchParamsWrapper
import X.SearchRouteConfig
import X.SearchSessionIdProvider
import X.ServiceRegistry
import X.SessionIdTag
import X.SessionUrlBuilder
import X.SparkContextSettings
import X.SparkInitializer
import X.SparkPageType
import X.TaskCallback
import X.TaskRegistry
import X.ThreadHop
import X.TrackerConsumer
import X.TrackerEngine
import X.TrackerHook
import X.TrackerWrapper
import X.UrlParamsInjector
import X.UrlUtils
import X.BaseTask
import X.DispatchFlush
import X.DispatchQueue

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.bytedance.hybrid.spark.SparkContext
import com.ss.android.ugc.aweme.api.AbsUltharLynxTracker
import com.ss.android.ugc.aweme.api.IUltharLynxTracker
import com.ss.android.ugc.aweme.api.IUltharTrackerService
import com.ss.android.ugc.aweme.hybridkit.task.HybridKitConfigTask
import com.ss.android.ugc.aweme.hybridkit.task.HybridKitInitTask
import com.ss.android.ugc.aweme.hybridkit.task.InitWebViewHookTask
import com.ss.android.ugc.aweme.incentive.IIncentiveService
import com.ss.android.ugc.aweme.spark.api.IHybridKitService
import com.ss.android.ugc.aweme.spark.api.ILynxPrefetchService

import java.net.URLEncoder

class HybridKitTaskImpl : IHybridKitService {

    /**
     * Set on the first getInitTask call and reused afterward.
     */
    @JvmField
    @Volatile
    var initTaskCache: HybridKitInitTask? = null

    @JvmField
    @Volatile
    var configTaskCache: HybridKitConfigTask? = null

    override fun getInitTask(): LegoTask {
        var t = initTaskCache
        if (t == null) {
            t = HybridKitInitTask()
            initTaskCache = t
        }
        return t
    }

    /**
     * Only the first call's flag counts. Example: a first call with true and a later call with
     * false both get the task built with true.
     */
    override fun getConfigTask(asyncRuntimePrepare: Boolean): LegoTask {
        var t = configTaskCache
        if (t == null) {
            t = HybridKitConfigTask(asyncRuntimePrepare)
            configTaskCache = t
        }
        return t
    }

    /**
     * Builds a new instance on every call, unlike the two cached tasks.
     */
    override fun createWebViewHookTask(): InitWebViewHookTask = InitWebViewHookTask()

    override fun tryOpenUrl(
        context: Context,
        url: String,
        stableBid: String
    ): Pair<Boolean, OpenRequest> {
        var actualUrl = url
        var actualBid = stableBid

        // echybrid URLs are tracked, and the bid becomes the registered redirect, or stays
        // stableBid when none exists. Only other URLs reach the incentive check.
        if (actualUrl.contains("aweme://echybrid", false)) {
            LynxTrackerHolder.get().trackRoute(actualUrl)
            actualBid = RouterRegistry.getRedirect(actualUrl) ?: stableBid
        } else {
            val incentiveService = IIncentiveService.getInstance()
            // When a reward is ready the URL is rewritten. If the popup then shows, the request is
            // resolved with the original stableBid and reported as handled without opening a page.
            if (incentiveService.isRewardReady(actualUrl)) {
                actualUrl = incentiveService.resolveUrl(actualUrl)
                if (incentiveService.tryShowPopup(context, actualUrl)) {
                    val req = PendingInitList.resolve(actualUrl, stableBid)
                    return Pair(true, req)
                }
            }
        }

        val req = PendingInitList.resolve(actualUrl, actualBid)
        val isHttp = actualUrl.startsWith("http")
        // http or https URLs, and bids starting with "//webview", open through openPage with no
        // bundle.
        if (isHttp || actualBid.startsWith("//webview")) {
            openPage(context, req, null)
            return Pair(true, req)
        }

        System.currentTimeMillis()
        val resolvedUrl = req.url
        val pageKey = req.pageName
        val params = RouterRegistry.getParams(resolvedUrl)

        // Example: use_spark=1 with fun_page_type=in_app_push gives false, so (false, req) is
        // returned and the caller opens the page itself.
        val shouldUseSpark = params["use_spark"] == "1"
                && params["fun_page_type"] != "in_app_push"
                && params["fun_page_type"] != "open_custom_dialog"

        if (!shouldUseSpark) {
            return Pair(false, req)
        }

        if (req.needsPreload) {
            UrlUtils.markPreload(pageKey)
        }

        // The tracker is null when the service or its tracker is missing, which is why every
        // tracker step below is guarded.
        val locator = ServiceRegistry.getService(
            IUltharTrackerService::class.java, false, 14
        )
        val tracker: AbsUltharLynxTracker? = locator?.createTracker(
            TrackerEngine.SPARK, pageKey
        )
        if (tracker != null) {
            tracker.markLoadStart(System.currentTimeMillis())
        }

        if (pageKey == "search_home") {
            SearchSessionIdProvider.instance.updateParams(params)
        }

        // The built URL is stamped with the current time. This sessionUrl feeds the context, the
        // search query parsing and the prefetch.
        val builtUrl = PageUrlBuilder.build(resolvedUrl, pageKey, 4)
        val sessionUrl = SessionUrlBuilder.withTimestamp(System.currentTimeMillis(), builtUrl)
        val sparkContext = createSparkContext(sessionUrl, params)

        // Example: an surl containing dm_conversations with is_message_request=1 maps to
        // MessageRequestRoute and gets page type "conversation". Without that flag it maps to
        // ConversationRoute, whose route is stored but gets no page type here.
        val messageRoute = resolveMessageRoute(params)
        if (messageRoute != null) {
            sparkContext.LFLL(RouteSpec::class.java, messageRoute)
            val targetClass = messageRoute.targetClass
            when (targetClass) {
                MessageRoute::class.java -> {
                    sparkContext.LIILZLLZLZ("keyboard_adjust", "0")
                    sparkContext.LIIZI(SparkPageType("message"))
                }
                ReportMessageRoute::class.java -> {
                    sparkContext.LIIZI(SparkPageType("message"))
                }
                else -> {
                    if (targetClass == MessageRequestRoute::class.java) {
                        sparkContext.LIIZI(SparkPageType("conversation"))
                    }
                }
            }
        }

        sparkContext.LIILLZZLZ(UrlParamsInjector(this, params, pageKey))
        sparkContext.LFLL(LoadingState::class.java, LoadingState())

        val sessionId = sparkContext.L
        ContextInjector.inject(sparkContext, SessionIdTag(sessionId))
        sparkContext.LFLL(PageNameKey::class.java, PageName(pageKey))
        ContextInjector.injectFlag(sparkContext, req.deferred)

        val isSearchHome = pageKey == PageKey.SEARCH_HOME.path
        // Runs only for the search home page when the flag equals 1, and absent query parameters
        // become "". A "searchTransfer" destination skips the injection, and a parse exception
        // also sets LILZZLLZ to false.
        if (isSearchHome && (SearchRouteConfig.flag.value as Number).toInt() == 1) {
            try {
                val uri = Uri.parse(sessionUrl)
                val firstKeyword = uri.getQueryParameter("firstKeyword") ?: ""
                val destination = uri.getQueryParameter("destination") ?: ""
                val enterMethod = uri.getQueryParameter("enter_method") ?: ""
                val enterFrom = uri.getQueryParameter("enter_from") ?: ""
                val searchParams = SearchParams(
                    firstKeyword, destination, enterMethod, enterFrom, null
                )
                if (destination != "searchTransfer") {
                    ContextInjector.inject(
                        sparkContext,
                        SearchParamsWrapper(searchParams)
                    )
                    sparkContext.LIILLZZLZ(searchParams)
                    sparkContext.LILZZLLZ = false
                }
            } catch (e: Exception) {
                sparkContext.LILZZLLZ = false
                e.printStackTrace()
            }
        }

        if (tracker != null) {
            tracker.setPageName(pageKey)
            ContextInjector.inject(
                sparkContext,
                TrackerHook(TrackerWrapper(tracker))
            )
            // Deferred requests wrap the consumer in ThreadHop and pass it to LIIIII, others pass
            // it straight to LIILLZZLZ. The fetch hook below follows the same split.
            if (req.deferred) {
                sparkContext.LIIIII(ThreadHop(TrackerConsumer(tracker)))
            } else {
                sparkContext.LIILLZZLZ(TrackerConsumer(tracker))
            }
            sparkContext.LFLL(IUltharLynxTracker::class.java, tracker)
        }

        if (PageFeatures.needsFix(pageKey)) {
            ContextInjector.inject(
                sparkContext,
                PreloadHook(sparkContext, pageKey)
            )
        }

        if (req.needsPreload) {
            val fetchConsumer = FetchHook(this, req)
            if (req.deferred) {
                sparkContext.LIIIII(ThreadHop(fetchConsumer))
            } else {
                sparkContext.LIILLZZLZ(fetchConsumer)
            }
        }

        // Deferred requests get settings with cache and preload on and with lazy load and strict
        // mode off.
        if (req.deferred) {
            val settings = SparkContextSettings()
            settings.cacheEnabled = true
            settings.preloadEnabled = true
            settings.lazyLoad = false
            settings.strictMode = false
            sparkContext.LILLLJL = settings
        }

        val initializer = SparkInitializer(context, sparkContext)
        if (tracker != null) {
            // The end mark comes after the context and initializer are built but before prefetch
            // and start, so the measured span covers the context assembly.
            tracker.markLoadEnd(System.currentTimeMillis())
        }

        val prefetchService = ServiceRegistry.getService(
            ILynxPrefetchService::class.java,
            false,
            14
        )
        if (prefetchService != null) {
            prefetchService.prefetch(Uri.parse(sessionUrl))
        }

        initializer.start()
        return Pair(true, req)
    }

    /**
     * Unlike the Spark path, this adds no tracker, route or search pieces. A given bundle is set
     * on the context together with LILZL = false.
     */
    override fun openPage(context: Context, request: OpenRequest, data: Bundle?) {
        val pageUrl = request.url
        val params = RouterRegistry.getParams(pageUrl)
        val sparkContext = createSparkContext(pageUrl, params)
        if (data != null) {
            sparkContext.LILZIL = data
            sparkContext.LILZL = false
        }
        val initializer = SparkInitializer(context, sparkContext)
        initializer.start()
    }

    override fun preloadSearch(url: String) {
        PreloadViewCache.preload(url, "search")
    }

    override fun registerTask(key: String, registered: RegisteredTask) {
        val tasks = TaskRegistry.tasks
        // The first registration for a key wins, and later ones with the same key are ignored.
        if (!tasks.containsKey(key)) {
            registered.holder = TaskRegistry.placeholder
            tasks[key] = registered
            PreloadViewCache.put(registered, false)
        }
    }

    override fun enqueueTask(
        key: String,
        url: String,
        callback: TaskCallback
    ) {
        // In modes 3 and 4 the task is queued and a flush is posted with zero delay, so it runs
        // later on the handler. Other modes dispatch it at once.
        if (KitModeProvider.mode() == 3 || KitModeProvider.mode() == 4) {
            DispatchQueue.queue.add(PendingEnqueue(key, url, callback))
            DispatchQueue.handler.postDelayed(DispatchFlush.runnable, 0L)
        } else {
            TaskRegistry.dispatch(key, url, callback, true)
        }
    }

    override fun registerSchemas(branches: Map<String, Class<out BaseTask>>) {
        SchemaRegistrar.register(branches)
    }

    /**
     * Pushes props into every cached search view, skipping refs whose get() returns null. Nothing
     * happens when no cache or snapshot exists.
     */
    override fun updateSearchProps(props: Map<String, String>) {
        val handle = PreloadViewCache.get("search")
        if (handle != null) {
            val entries = handle.cache.snapshot()
            if (entries != null) {
                for (bucket in entries.values) {
                    for (ref in bucket) {
                        val view = ref.get()
                        view?.updateGlobalPropsByIncrement(props)
                    }
                }
            }
        }
    }

    fun createSparkContext(url: String, params: Map<String, String>): SparkContext {
        val sparkContext = SparkContext()
        var targetUrl = url
        if (targetUrl.startsWith("http") || targetUrl.startsWith("https")) {
            targetUrl = "aweme://webview/?url=" + URLEncoder.encode(targetUrl, "UTF-8")
        }
        sparkContext.LIJ(targetUrl)
        sparkContext.LIILZ(ParamsInjector(this, params))
        sparkContext.LIIZI(ContextBinder(sparkContext))
        return sparkContext
    }

    companion object {

        @JvmStatic
        fun getInstance(): IHybridKitService {
            val service = ServiceRegistry.getService(
                IHybridKitService::class.java,
                false
            )
            if (service != null) {
                return service as IHybridKitService
            }
            // Lazily creates a shared instance when none is registered.
            if (ServiceRegistry.hybridKitService == null) {
                // Double-checked on the interface class, so concurrent first callers share one
                // instance.
                synchronized(IHybridKitService::class.java) {
                    if (ServiceRegistry.hybridKitService == null) {
                        ServiceRegistry.hybridKitService = HybridKitTaskImpl()
                    }
                }
            }
            return ServiceRegistry.hybridKitService
        }

        @JvmStatic
        fun updateCacheProp(view: KitView, url: String) {
            val cache = UrlUtils.getCacheParam(url)
            // A null or empty cache parameter leaves the view unchanged, otherwise it receives a
            // single "cache" prop.
            if (!cache.isNullOrEmpty()) {
                view.updateGlobalPropsByIncrement(
                    MapFactory.of(Pair("cache", cache))
                )
            }
        }

        @JvmStatic
        fun resolveMessageRoute(params: Map<String, String>): RouteSpec? {
            // Without an surl there is no route. Checks run in order (conversations, messages,
            // profile QR code), the first case-sensitive match wins, and no match gives null.
            val surl = params["surl"] ?: return null
            return when {
                surl.contains("dm_conversations", false) -> {
                    if (params["is_message_request"] == "1") {
                        RouteSpec(MessageRequestRoute::class.java)
                    } else {
                        RouteSpec(ConversationRoute::class.java)
                    }
                }
                surl.contains("dm_messages", false) -> {
                    if (params["is_report"] == "1") {
                        RouteSpec(ReportMessageRoute::class.java)
                    } else {
                        RouteSpec(MessageRoute::class.java)
                    }
                }
                surl.contains(PageKey.PROFILE_QRCODE.path, false) -> {
                    RouteSpec(ProfileQrCodeRoute::class.java)
                }
                else -> null
            }
        }
    }
}
