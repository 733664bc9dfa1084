/*
 * Hosts one hybrid page inside a Fragment, either as a web-style SparkWebView, a KitView in
 * kit-view mode, or a SparkCustomView when the custom-layout constructor is used. The SparkContext
 * is looked up in SparkContextRegistry by the "SparkContextContainerId" argument in onCreateView,
 * or handed in earlier through preload. createRootView takes a matching preloaded view first, then
 * a reusable one, and builds a new view only when neither fits, then runs the load callbacks.
 * onCreateView places that view into a root layout and may start loading. release, reached from
 * onDestroy, tears everything down once and clears the references.
 */
package com.bytedance.hybrid.spark.page

import X.BottomContainerFactory
import X.ContainerInitTracker
import X.ContainerType
import X.ContainerViewsProvider
import X.DefaultRootViewProvider
import X.KitView
import X.KitViewFactory
import X.LiteKitView
import X.LiteStatusViewFactory
import X.LiteStatusViewProvider
import X.LiteStatusViewWrapper
import X.LoadCallback
import X.LoadStatus
import X.OptimizationChecker
import X.PopUpHelper
import X.PopUpHost
import X.PreloadCallback
import X.PreloadViewCache
import X.PreloadableKitView
import X.ReuseViewCache
import X.ReuseViewChecker
import X.RootViewProvider
import X.SparkCacheCleaner
import X.SparkContextConfigurer
import X.SparkContextManager
import X.SparkContextRegistry
import X.SparkContextReleaser
import X.SparkContextSettings
import X.SparkCustomView
import X.SparkFeatureFlags
import X.SparkGlobalHolder
import X.SparkGlobalPropsUpdater
import X.SparkInitializer
import X.SparkLogger
import X.SparkPage
import X.SparkThemeMode
import X.SparkTimingEvent
import X.SparkTimingTracker
import X.SparkViewContainerFactory
import X.SparkViewListener
import X.SparkWebView
import X.AbsLoadCallback
import X.StatusViewProvider
import X.ThemedContext
import X.ThemedContextWrapper
import X.TopContainerFactory
import X.ViewLoadInfo
import X.CacheableKitView

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.bytedance.hybrid.spark.SparkContext
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import com.bytedance.lynx.hybrid.settings.HybridSettings
import com.bytedance.lynx.hybrid.utils.markSparkTiming
import com.bytedance.lynx.spark.schema.model.SparkSchemaParam

import org.json.JSONObject

open class SparkFragment() : Fragment(), SparkPage, PopUpHost {

    private var useSparkViewCustomLayout: Boolean = false

    /**
     * When true, createKitView builds a SparkCustomView, createRootView skips both view caches,
     * and onCreateView uses the custom view as the root when no provider is registered. Android
     * recreates fragments through the no-argument constructor, so after recreation this flag is
     * false again.
     */
    constructor(useSparkViewCustomLayout: Boolean) : this() {
        this.useSparkViewCustomLayout = useSparkViewCustomLayout
    }

    /**
     * Runs for every instance, including ones the framework recreates, so initialization happens
     * before any other member is used.
     */
    init {
        // 必须有一个无参构造方法
        SparkInitializer.instance.initialize()
    }

    companion object {
        const val _pnsPageId =
            "KyohZy0qPCAoKCEwLWskMC0hISFiOjHELIOS8yOi5iOS40LWsfOS4hIwM+KCg+LSs4"

        /**
         * Read once per process from HybridSettings when the class loads. A missing config, a
         * missing "enable" key or any thrown error all give the default true. When true, onDestroy
         * may call finish() for hosts other than SparkActivity and SparkPopup.
         */
        @JvmField
        val optimizeSparkFragmentMemoryLeak = try {
            HybridSettings.getConfig("optimize_spark_fragment_memory_leak")?.getBoolean("enable")
        } catch (t: Throwable) {
            null
        } ?: true

        /**
         * Same lookup pattern with default false. It chooses where the auto-load decision runs: at
         * the end of onCreateView when true, in onViewCreated when false. Since the value is fixed
         * for the process, only one of the two paths ever runs.
         */
        @JvmField
        val optimizeSparkFragmentLoadTiming = try {
            HybridSettings.getConfig("optimize_spark_fragment_load_timing")?.getBoolean("enable")
        } catch (t: Throwable) {
            null
        } ?: false

        /**
         * Same lookup pattern with default true; any error reading the config yields true.
         */
        @JvmField
        val disableForceReleaseContextWhenDestroyed = try {
            HybridSettings.getConfig("disable_spark_fragment_force_release")?.getBoolean("enable")
        } catch (t: Throwable) {
            null
        } ?: true
    }

    /**
     * Set in kit-view mode or by the custom layout. createRootView returns early while this or
     * sparkView is non-null, so a view is built at most once until release clears both.
     */
    private var kitView: KitView? = null

    var sparkView: SparkWebView? = null
        private set

    /**
     * Either the registered RootViewProvider or, when only a ContainerViewsProvider exists, a
     * DefaultRootViewProvider chosen in onCreateView.
     */
    private var rootViewProvider: RootViewProvider? = null

    private var topView: View? = null

    private var bottomView: View? = null

    private var statusView: View? = null

    /**
     * Each container is resolved lazily on its first access. onCreateView makes that first access
     * only after rootView has been assigned.
     */
    private val topContainerDelegate: Lazy<ViewGroup?> = lazy(TopContainerFactory(this))

    private val bottomContainerDelegate: Lazy<ViewGroup?> =
        lazy(BottomContainerFactory(this))

    private val sparkViewContainerDelegate: Lazy<ViewGroup?> =
        lazy(SparkViewContainerFactory(this))

    /**
     * Recomputed in createRootView as "the given SparkContext has no host". It gates timing marks,
     * page attachment, and the show and hide calls from onResume and onPause.
     */
    private var isRootContainer = false
    /**
     * Makes release run at most once per instance.
     */
    private var hasReleased = false
    /**
     * Passed to release and then to destroyWithBack or the context manager. It becomes true
     * through finish() or when the host Activity is finishing.
     */
    private var isFinishManually = false
    private var hasExecutedFinish = false
    /**
     * Filled by release with the container id just before sparkContext is nulled, so the id stays
     * readable afterwards. It is empty if there was no context.
     */
    var sparkContextCid: String = ""
    var schemaParams: SparkSchemaParam? = null
    var sparkContext: SparkContext? = null
    var sparkCustomView: SparkCustomView? = null
    private var loadCallback: LoadCallback? = null
    private var absLoadCallback: AbsLoadCallback? = null
    var rootView: View? = null
    /**
     * True when the view came from the preload or reuse cache. Such a view is auto-loaded only if
     * autoLoadCachedView or needAutoContinueLoad allows it.
     */
    var useCacheView = false
    private var hasLoad: Boolean = false
    /**
     * Set only by preload(), which loads right away. The later load decision then treats the page
     * as already loaded and does not load a second time.
     */
    private var hasPreload: Boolean = false
    /**
     * Starts at 0, which equals Configuration.ORIENTATION_UNDEFINED, and is only tracked in
     * kit-view mode.
     */
    private var lastOrientation: Int = 0
    /**
     * Cleared in createRootView when a preloaded view was taken. Otherwise it keeps whatever a
     * caller set, and lets a cached view auto-load even when the schema's autoLoadCachedView is
     * false.
     */
    var needAutoContinueLoad: Boolean = false


    // Re-applies the current screen size from the kit view's global props
    private fun correctScreenWidthAndHeight() {
        // Writes the screen size already held in the kit view's global props back as an
        // incremental update. A missing entry or a non-Int value is sent as 0. Without global
        // props nothing is sent.
        getKitView()?.let {
            val globalProps = it.globalProps ?: return
            val screenWidth = globalProps["screenWidth"] as? Int ?: 0
            val screenHeight = globalProps["screenHeight"] as? Int ?: 0
            it.updateGlobalPropsByIncrement(
                mapOf(
                    Pair("screenWidth", screenWidth),
                    Pair("screenHeight", screenHeight)
                )
            )
        }
    }

    private var mDestroyTime = 0L
    private fun createKitView(context: Context, sparkContext: SparkContext?) {
        SparkLogger.log(sparkContext, "SparkFragment", "Create a new SparkView")
        // The orientation is recorded only in kit-view mode, because onConfigurationChanged only
        // compares against it there. Reading resources throws while the fragment is not attached
        // to a context, and that case records 0.
        if(schemaParams?.isKitViewMode == true){
            lastOrientation = try {
                resources.configuration.orientation
            } catch (t: Throwable) {
                0
            }
        }
        val mutableContextWrapper = (schemaParams?.useMutableContext) == true
        var themeResId: Int? = null
        // A theme resource is picked only when the feature flag is on, a theme config exists, and
        // the app mode differs from the container mode. Example: app DARK and container LIGHT
        // gives sparkContext.getThemeResId. With no sparkContext the container mode counts as
        // LIGHT, but the resource id stays null.
        if (SparkFeatureFlags.themeEnabled) {
            val themeConfig = SparkGlobalHolder.environment?.getThemeConfig()
            if (themeConfig != null) {
                val appThemeMode = themeConfig.getThemeMode(context)
                val containerThemeMode = sparkContext?.getThemeMode(context) ?: SparkThemeMode.LIGHT
                if (appThemeMode != containerThemeMode) {
                    themeResId = sparkContext?.getThemeResId(context)
                }
            }
        }
        // Apply the container theme when it differs from the app theme
        val realContext: Context = when {
            // Four cases. Theme plus mutable gives a ThemedContextWrapper. Theme only gives a
            // ThemedContext. Mutable only gives a plain MutableContextWrapper. Neither uses the
            // passed context unchanged. release later relies on the mutable wrapper to decide
            // whether a kit view may be kept for reuse.
            themeResId != null && mutableContextWrapper -> ThemedContextWrapper(context, themeResId)
            themeResId != null -> ThemedContext(context, themeResId)
            mutableContextWrapper -> MutableContextWrapper(context)
            else -> context
        }
        if (useSparkViewCustomLayout) {
            // This branch is built on the passed context, not realContext, so the theme and
            // mutable-wrapper choice above does not apply to it. It takes both sparkView and
            // kitView from the custom view.
            sparkCustomView = SparkCustomView(context)
            sparkContext?.let {
                sparkCustomView?.sparkContext = it
                sparkCustomView?.preload(it)
            }
            sparkView = sparkCustomView?.sparkView
            kitView = sparkCustomView?.kitView
        } else if (schemaParams?.isKitViewMode == true) {
            (sparkContext ?: SparkContext()).apply {
                SparkContextConfigurer.apply(
                    this,
                    sparkContext?.settings ?: SparkContextSettings(),
                    this@SparkFragment.schemaParams
                )
            }.let {
                kitView = KitViewFactory.create(
                    it.paramHolder?.param ?: HybridSchemaParam(ContainerType.LYNX),
                    it,
                    realContext,
                    null
                )
            }
        } else {
            // The current time is passed to the web view at creation. prepare runs only when a
            // context exists.
            sparkView = SparkWebView(realContext, null, 0, System.currentTimeMillis(), 0, false)
            sparkContext?.let {
                sparkView?.prepare(it)
            }
        }
    }

    /**
     * @param context  外部传入的 context
     * @param sparkContext 外部传入的 SparkContext
     */

    private fun createRootView(context: Context, sparkContext: SparkContext?) {

        // Makes the method idempotent. A view already built by preload(), or still held before
        // release, is kept, and nothing below runs again.
        if (sparkView != null || kitView != null) {
            return
        }
        // A context already held, for example from preload(), is never replaced by the one passed
        // in.
        if (sparkContext != null && this.sparkContext == null) {
            this.sparkContext = sparkContext
        }

        /**
         * 如果外部传入的 sparkContext.host != null，说明外部传入的 sparkContext 属于其他 SparkContext，
         * 当前容器的 sparkContext 是子容器 sparkContext
         */
        isRootContainer = sparkContext?.host == null
        // 只有根容器做打点
        if (isRootContainer) {
            // Only the root container prepares the popup context, marks CREATE_SPARK_START,
            // attaches itself as the page, and starts timing tracking. A child container skips all
            // of these.
            PopUpHelper.prepareContext(sparkContext)
            if (sparkContext != null) {
                sparkContext.markSparkTiming(SparkTimingEvent.CREATE_SPARK_START)
                // 如果是根容器记录打点信息
                sparkContext.attachPage(this)
                SparkTimingTracker.track(
                    SparkInitializer.instance,
                    sparkContext,
                    context
                )
            }
        }
        // Root and child containers ask the context for their schema params with different
        // arguments. With no context, schemaParams becomes null, which later means "not kit-view
        // mode".
        schemaParams = if (isRootContainer) {
            // 如果当前容器是根容器，以 sparkContext 为准获取 schemaParams
            sparkContext?.getSchemaParam(3)
        } else {
            // 如果当前容器是子容器，以 sparkContext 为准获取 schemaParams
            sparkContext?.getSchemaParam(-1)
        }

        var usedPreloadView = false
        var usedReuseView = false
        SparkLogger.log(sparkContext, "SparkFragment", "onCreateView")
        if (!useSparkViewCustomLayout) {
            /**
             * This takes precedence over reuse views.
             */
            val preloadKey = PopUpHelper.preloadKey(schemaParams, sparkContext)
            val cid = sparkContext?.cid ?: ""
            if (preloadKey != null) {
                // A preload hit consumes its handle. The hit counts as a preload only when
                // OptimizationChecker.check rejects the view's optimization value; otherwise it is
                // reported as a reuse. If the cached object is neither a KitView nor a
                // SparkWebView, both casts yield null, both flags are reset, and the code falls
                // through to the reuse cache.
                val view = PreloadViewCache.get(
                    context,
                    cid,
                    preloadKey,
                    null,
                    sparkContext
                ) as PreloadableKitView?

                val handle = PreloadViewCache.getHandle(preloadKey)
                if (view != null) {
                    handle?.consume()

                    SparkLogger.log(sparkContext, "SparkFragment", "Find matched preload view")
                    if (schemaParams?.isKitViewMode == true) {
                        kitView = view as? KitView
                        val processedView = (kitView as? PreloadableKitView) as CacheableKitView?
                        sparkContext?.apply {
                            SparkContextConfigurer.applyCached(
                                this,
                                this.settings
                            )
                        }
                        processedView?.processAfterUseCached(sparkContext)
                        usedPreloadView =
                                !OptimizationChecker.check(processedView?.optimization)
                    } else {
                        sparkView = view as? SparkWebView
                        sparkView?.processAfterUseCached(schemaParams, sparkContext)
                        usedPreloadView =
                                !OptimizationChecker.check(sparkView?.optimization)
                    }
                    usedReuseView = !usedPreloadView
                    if (sparkView != null || kitView != null) {
                        useCacheView = true
                    } else {
                        usedPreloadView = false
                        usedReuseView = false
                    }
                }
            }

            if (sparkView == null && kitView == null) {
                val reuseKey = PopUpHelper.reuseKey(schemaParams, sparkContext)
                if (reuseKey != null) {
                    // Reached only when the preload cache gave nothing usable. A reuse hit is
                    // adopted the same way, with the context's cached settings applied and
                    // processAfterUseCached called. It always reports isReUse and never isPreload.
                    val view = ReuseViewCache.get(context, cid, reuseKey)
                    if (view != null) {
                        SparkLogger.log(
                            sparkContext,
                            "SparkFragment",
                            "Find matched reuse view"
                        )
                        if (schemaParams?.isKitViewMode == true) {
                            kitView = view as? KitView
                            val processedView = (kitView as? PreloadableKitView) as CacheableKitView?
                            sparkContext?.apply {
                                SparkContextConfigurer.applyCached(
                                    this,
                                    this.settings
                                )
                            }
                            processedView?.processAfterUseCached(sparkContext)
                        } else {
                            sparkView = view as? SparkWebView
                            sparkView?.processAfterUseCached(
                                schemaParams,
                                sparkContext
                            )
                        }
                        useCacheView = true
                        usedReuseView = true
                    }
                }
            } else {
                needAutoContinueLoad = false
            }
        }

        if (sparkView == null && kitView == null) {
            // A newly created view reports no mount to SparkViewListener. Only views taken from a
            // cache are announced here as mounted.
            createKitView(context, sparkContext)
        } else {
            sparkView?.let {
                sparkContext?.getService(SparkViewListener::class.java)
                    ?.onViewMounted(it)
            }
            kitView?.let { kView ->
                sparkContext?.getService(SparkViewListener::class.java)?.onViewMounted(kView.view)
            }
        }
        notifyMonitorHybridViewOpened()
        // For a LiteKitView, a LiteStatusViewProvider is registered first; it is null when no
        // status view provider exists. The load info then carries the lite view. Otherwise it
        // carries sparkView and its optimization, which defaults to 0 when there is no web view.
        val loadInfo = if (kitView is LiteKitView) {
            val liteKitView = kitView as LiteKitView
            sparkContext?.putService(
                LiteStatusViewProvider::class.java,
                getLiteStatusViewProvider(LiteStatusViewFactory(this))
            )
            ViewLoadInfo(
                null,
                liteKitView.optimization,
                liteKitView
            )
        } else {
            ViewLoadInfo(
                sparkView,
                sparkView?.optimization ?: 0,
                null
            )
        }

        // A single LoadCallback and an AbsLoadCallback chain linked through next are both
        // notified. The do-while loops call the head even when it is null, where the safe call
        // does nothing.
        loadCallback = sparkContext?.getService(LoadCallback::class.java)
        absLoadCallback = sparkContext?.getService(AbsLoadCallback::class.java)

        loadCallback?.onPreLoad(sparkContext)
        var absLoadCallbackNextDelegate = absLoadCallback
        do {
            absLoadCallbackNextDelegate?.onPreLoad(sparkContext)
            absLoadCallbackNextDelegate = absLoadCallbackNextDelegate?.next
        } while (absLoadCallbackNextDelegate != null)
        // When a cached web view was built with a different SparkContext, that original context's
        // callbacks also get onPreLoad, and later onLoad. With no sparkView the original context
        // is null, so this block runs but every call in it is a no-op. All onPreLoad calls finish
        // before any onLoad.
        if (sparkContext != sparkView?.originalSparkContext) {
            val originalLoadCallbackDelegate =
                sparkView?.originalSparkContext?.getService(LoadCallback::class.java)
            var originalAbsLoadCallbackDelegate =
                sparkView?.originalSparkContext?.getService(AbsLoadCallback::class.java)

            originalLoadCallbackDelegate?.onPreLoad(sparkView?.originalSparkContext)
            do {
                originalAbsLoadCallbackDelegate?.onPreLoad(sparkView?.originalSparkContext)
                originalAbsLoadCallbackDelegate = originalAbsLoadCallbackDelegate?.next
            } while (originalAbsLoadCallbackDelegate != null)
        }
        loadCallback?.onLoad(sparkContext, loadInfo)
        absLoadCallbackNextDelegate = absLoadCallback
        do {
            absLoadCallbackNextDelegate?.onLoad(sparkContext, loadInfo)
            absLoadCallbackNextDelegate = absLoadCallbackNextDelegate?.next
        } while (absLoadCallbackNextDelegate != null)

        if (sparkContext != sparkView?.originalSparkContext) {
            val originalLoadCallbackDelegate =
                sparkView?.originalSparkContext?.getService(LoadCallback::class.java)
            var originalAbsLoadCallbackDelegate =
                sparkView?.originalSparkContext?.getService(AbsLoadCallback::class.java)

            originalLoadCallbackDelegate?.onLoad(sparkView?.originalSparkContext, loadInfo)

            do {
                originalAbsLoadCallbackDelegate?.onLoad(sparkView?.originalSparkContext, loadInfo)
                originalAbsLoadCallbackDelegate = originalAbsLoadCallbackDelegate?.next
            } while (originalAbsLoadCallbackDelegate != null)
        }
        // The event values are the strings "1" and "0", not booleans. It is sent to whichever kit
        // view getKitView resolves.
        getKitView()?.also { view ->
            val event = JSONObject()
            event.put("isPreload", if (usedPreloadView) "1" else "0")
            event.put("isReUse", if (usedReuseView) "1" else "0")
            view.sendEvent("sparkViewMounted", event)
        }
        if (isRootContainer) {
            val currentTime = System.currentTimeMillis()
            // Only the root container marks CONTAINER_INIT_END, stamped with the time taken just
            // above.
            sparkContext?.markSparkTiming(SparkTimingEvent.CONTAINER_INIT_END, currentTime)
            sparkContext?.getService(ContainerInitTracker::class.java)
        }
    }

    private fun getLiteStatusViewProvider(statusView: () -> ViewGroup): LiteStatusViewProvider? {
        // Returns null when neither the context nor the global environment supplies a
        // StatusViewProvider, so no lite status provider gets registered in that case.
        val statusViewProvider = getStatusViewProvider() ?: return null
        return LiteStatusViewWrapper(statusView, statusViewProvider)
    }

    private fun getBottomContainer(): ViewGroup? {
        return bottomContainerDelegate.value
    }

    private fun getSparkViewContainer(): ViewGroup? {
        return sparkViewContainerDelegate.value
    }

    private fun getStatusViewProvider(): StatusViewProvider? {
        // A provider registered on the SparkContext wins over the one from the global environment.
        return sparkContext?.getService(StatusViewProvider::class.java)
            ?: SparkGlobalHolder.environment?.getStatusViewProvider()
    }

    private fun getTopContainer(): ViewGroup? {
        return topContainerDelegate.value
    }

    open fun close(shouldBack2Top: Boolean){
    }

    override fun close() {
        try {
            // Removes this fragment without state-loss checks. A missing fragmentManager does
            // nothing, and any thrown error is ignored, so close() never fails the caller.
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        } catch (t: Throwable) {
            // ignore
        }
    }

    fun finish() {
        // Runs once. It marks the finish as manual, so a later release passes true, and it drops
        // the context from SparkContextRegistry by container id, or by the argument id when no
        // context is held.
        if (hasExecutedFinish) return
        hasExecutedFinish = true
        isFinishManually = true
        val cid = sparkContext?.containerId ?: arguments?.getString("SparkContextContainerId")
        SparkContextRegistry.remove(cid)
    }

    /**
     * Open so subclasses can decide. The default follows the schema flag and is false without
     * schema params. onDestroy consults it only when optimizeSparkFragmentMemoryLeak is on.
     */
    open fun forceReleaseContextWhenDestroyed(): Boolean {
        return schemaParams?.forceReleaseContextWhenDestroyed == true
    }

    fun getKitView(): KitView? {
        // The direct kitView wins, then the web view's delegate, then the custom view's web view
        // delegate. Many calls, such as onHide and sendEvent, go through this order.
        return kitView ?: sparkView?.kitViewDelegate ?: sparkCustomView?.sparkView?.kitViewDelegate
    }

    fun getLoadStatus(): LoadStatus {
        return if (schemaParams?.isKitViewMode == true) {
            // In kit-view mode, a kit view that is not a LiteKitView, or a missing one, reports
            // INIT.
            kitView.let { it as? LiteKitView }?.loadStatus ?: LoadStatus.INIT
        } else {
            sparkView?.loadStatus ?: LoadStatus.INIT
        }
    }

    fun getUrl(): String? {
        return if (schemaParams?.isKitViewMode == true) {
            kitView?.schema
        } else {
            sparkView?.url
        }
    }

    fun goBack(): Boolean {
        // Kit-view mode never consumes back navigation, so the caller handles it.
        return if (schemaParams?.isKitViewMode == true) {
            false
        } else
            sparkView?.goBack() ?: false
    }

    fun loadUrl() {
        if (schemaParams?.isKitViewMode == true) {
            kitView?.load()
        } else
            sparkView?.loadUrl()
    }

    fun reload(schema: String?) {
        if (schemaParams?.isKitViewMode == true) {
            // In kit-view mode only a LiteKitView can reload; other kit views ignore the call.
            kitView?.let { it as? LiteKitView }?.reload(schema, null)
        } else
            sparkView?.reload(schema)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if(schemaParams?.isKitViewMode == true) {
            // Only kit-view mode reacts, and only to a real change. The stored width and height
            // are sent swapped, because rotation exchanges them. Example: screenWidth 1080 and
            // screenHeight 2400 are pushed as screenWidth 2400 and screenHeight 1080. An undefined
            // orientation is stored but sends nothing.
            if (newConfig.orientation != lastOrientation) {
                lastOrientation = newConfig.orientation
                if (lastOrientation != Configuration.ORIENTATION_UNDEFINED) {
                    kitView?.globalProps?.let { globalProps ->
                        val screenWidth = globalProps["screenWidth"] as? Int ?: 0
                        val screenHeight = globalProps["screenHeight"] as? Int ?: 0
                        val props = mapOf(
                            Pair("screenWidth", screenHeight),
                            Pair("screenHeight", screenWidth)
                        )
                        val cid = sparkContext?.containerId
                        if (cid != null) {
                            // The update goes through SparkGlobalPropsUpdater keyed by container
                            // id, not to the kit view directly, and is skipped when the context
                            // has no id.
                            SparkGlobalPropsUpdater.getInstance().updateProps(cid, props)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A first guess from any context already held, for example from preload(). createRootView
        // recomputes it from the registry context. Without an attached context nothing is built,
        // and the current rootView, possibly null, is returned.
        isRootContainer = sparkContext?.host == null
        context?.let {
            val cid = arguments?.getString("SparkContextContainerId")
            val realSparkContext = SparkContextRegistry.get(cid)
            createRootView(it, realSparkContext)
            if (isRootContainer) {
                realSparkContext.markSparkTiming(SparkTimingEvent.CREATE_SPARK_END)
            }
            rootViewProvider = realSparkContext?.getService(RootViewProvider::class.java)
            val containerViewsProvider = realSparkContext?.getService(ContainerViewsProvider::class.java)
            containerViewsProvider?.let {
                topView = containerViewsProvider.getTopView()
                bottomView = containerViewsProvider.getBottomView()
                statusView = containerViewsProvider.getStatusView()
            }
            // With no provider, the root is picked directly. The custom view comes first. Without
            // schema params the web view is used. Otherwise the kit view or web view is used,
            // wrapped in a new FrameLayout when wrapWithFrameLayout is set.
            if (rootViewProvider == null && containerViewsProvider == null) {
                val params = schemaParams
                rootView = if (useSparkViewCustomLayout) {
                    sparkCustomView
                } else if (params == null) {
                    sparkView
                } else if (params.isKitViewMode) {
                    if (params.wrapWithFrameLayout) {
                        kitView?.view?.let { kView ->
                            FrameLayout(it).apply { addView(kView) }
                        }
                    } else {
                        kitView?.view
                    }
                } else if (params.wrapWithFrameLayout) {
                    FrameLayout(it).apply { addView(sparkView) }
                } else {
                    sparkView
                }
            } else {
                // A ContainerViewsProvider alone also leads here, using DefaultRootViewProvider.
                // The inflater is cloned only when a theme from a non-blank themeName produced a
                // different context; the identity check avoids an extra clone.
                val realRootViewProvider = rootViewProvider ?: DefaultRootViewProvider()
                rootViewProvider = realRootViewProvider
                val themeResId =
                    if (realSparkContext != null && !realSparkContext.getSchemaParam(-1)?.themeName.isNullOrBlank())
                        realSparkContext.getThemeResId(null)
                    else null
                val realContext = if (themeResId != null) ThemedContext(it, themeResId) else it
                rootView =
                    realRootViewProvider.createView(
                        if (realContext !== it) inflater.cloneInContext(realContext) else inflater,
                        container
                    )
                // Each view is detached from any previous parent before it is added, because
                // Android throws when a child view that already has a parent is added again. This
                // matters for cached views that are still attached elsewhere.
                getSparkViewContainer()?.let { svc ->
                    svc.removeAllViews()
                    if (schemaParams?.isKitViewMode == true) {
                        val realView = kitView?.view
                        (realView?.parent as? ViewGroup)?.removeView(realView)
                        svc.addView(realView)
                    } else {
                        (sparkView?.parent as? ViewGroup)?.removeView(sparkView)
                        svc.addView(sparkView)
                    }
                }
                // Containers are cleared before the top and bottom views are added again, so a
                // repeated onCreateView does not stack duplicates.
                getTopContainer()?.removeAllViews()
                topView?.let { tv ->
                    PopUpHelper.prepareView(tv)
                    getTopContainer()?.addView(tv)
                }
                getBottomContainer()?.removeAllViews()
                bottomView?.let { bv ->
                    PopUpHelper.prepareView(bv)
                    getBottomContainer()?.addView(bv)
                }
            }
        }
        // A view counts as loaded when its load status is not INIT. The elvis branch runs only
        // when there is no sparkView. Loading starts only when the context has autoLoad and
        // nothing was preloaded. Example: a reused view in INIT with autoLoad true,
        // autoLoadCachedView false and needAutoContinueLoad false is not loaded.
        if (optimizeSparkFragmentLoadTiming) {
            correctScreenWidthAndHeight()
            sparkView?.let {
                if (it.loadStatus != null)
                    hasLoad = it.loadStatus != LoadStatus.INIT
            } ?: let {
                if (kitView is LiteKitView) {
                    (kitView as LiteKitView).loadStatus?.let { status ->
                        hasLoad = status != LoadStatus.INIT
                    }
                }
            }
            hasLoad = if (!hasPreload) hasLoad else true
            if (!hasLoad && sparkContext?.autoLoad == true) {
                if (useCacheView) {
                    if (schemaParams?.autoLoadCachedView == true || needAutoContinueLoad)
                        loadUrl()
                } else {
                    loadUrl()
                }
            }
        }
        return rootView
    }

    override fun onDestroy() {
        // Records the destroy time before the superclass call runs.
        mDestroyTime = System.currentTimeMillis()
        super.onDestroy()
        val host = sparkContext?.host
        // Under the memory-leak setting, a fragment hosted outside SparkActivity and SparkPopup
        // calls finish() when forced release is wanted. That finish() marks the release as manual.
        if (optimizeSparkFragmentMemoryLeak && host !is SparkActivity && host !is SparkPopup) {
            if (forceReleaseContextWhenDestroyed()) {
                finish()
            }
        }

        // A finishing host Activity also makes the release manual. This value is passed on so the
        // view and context can be torn down accordingly.
        isFinishManually = isFinishManually || (host as? Activity)?.isFinishing == true
        release(isFinishManually)
    }

    fun onFragmentHide() {
        // In kit-view mode only the direct kitView is hidden. In other modes the getKitView
        // fallback order is used.
        if (schemaParams?.isKitViewMode == true) {
            kitView?.onHide()
        } else {
            getKitView()?.onHide()
        }
    }

    fun onFragmentShow() {
        if (schemaParams?.isKitViewMode == true) {
            kitView?.onShow()
        } else {
            getKitView()?.onShow()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the root container hides and shows its page with the fragment lifecycle. Child
        // containers get no automatic calls from here.
        if (isRootContainer) {
            onFragmentHide()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isRootContainer) {
            onFragmentShow()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the same load decision as at the end of onCreateView. It runs here only when
        // optimizeSparkFragmentLoadTiming is off, so at most one of the two places loads.
        if (!optimizeSparkFragmentLoadTiming) {
            correctScreenWidthAndHeight()
            sparkView?.let {
                if (it.loadStatus != null)
                    hasLoad = it.loadStatus != LoadStatus.INIT
            } ?: let {
                if (kitView is LiteKitView) {
                    (kitView as LiteKitView).loadStatus?.let { status ->
                        hasLoad = status != LoadStatus.INIT
                    }
                }
            }
            hasLoad = if (!hasPreload) hasLoad else true
            if (!hasLoad && sparkContext?.autoLoad == true) {
                if (useCacheView) {
                    if (schemaParams?.autoLoadCachedView == true || needAutoContinueLoad)
                        loadUrl()
                } else {
                    loadUrl()
                }
            }
        }
    }

    fun preload(context: Context, sparkContext: SparkContext, preloadCallback: PreloadCallback?) {
        // The order matters. hasPreload stops the later auto-load, the context set here is kept by
        // createRootView, and the callback is registered before the views and callbacks are
        // created. The page is then loaded at once, before any onCreateView.
        hasPreload = true
        this.sparkContext = sparkContext
        sparkContext.putService(PreloadCallback::class.java, preloadCallback)
        createRootView(context, sparkContext)
        loadUrl()
    }

    override fun refresh() {
        // Loads the current page again through the same path as loadUrl.
        SparkLogger.log(sparkContext, "SparkFragment", "refresh")
        loadUrl()
    }

    fun release(finishManually: Boolean) {
        // Idempotent, because every reference is nulled at the end. A second call, for example
        // after an external release, returns at once.
        if (hasReleased) {
            return
        }
        val cid = sparkContext?.containerId ?: arguments?.getString("SparkContextContainerId")
        if (cid != null) {
            // Caches for the container are always cleaned. The context manager is told directly
            // only when no view exists, for example when onCreateView never built one. Otherwise
            // the view teardown below handles it.
            SparkCacheCleaner.clean(cid)

            if (sparkView == null && kitView == null) {
                SparkContextManager.getInstance().release(cid, finishManually)
            }
        }

        if (schemaParams?.isKitViewMode == true) {
            // A kit view built on a MutableContextWrapper that ReuseViewChecker accepts is only
            // detached from its parent, and its context released. return@run then skips
            // destroy(true). Every other kit view is destroyed.
            run {
                schemaParams?.schemaUrl?.let { sUrl ->
                    kitView?.view?.context?.let {
                        if (it is MutableContextWrapper) {
                            // 可复用的视图只从父布局移除，不销毁
                            val reuseCid = sparkContext?.cid ?: ""
                            (kitView as? PreloadableKitView)?.let { reusableView ->
                                if (ReuseViewChecker.canReuse(
                                        reuseCid,
                                        sUrl,
                                        reusableView
                                    )
                                ) {
                                    if ((kitView?.view?.parent != null) && kitView?.view?.parent is ViewGroup) {
                                        (kitView?.view?.parent as ViewGroup).removeView(kitView?.view)
                                    }
                                    SparkContextReleaser.release(sparkContext)
                                    return@run
                                }
                            }
                        }
                    }
                }
                kitView?.destroy(true)
            }
        } else {
            sparkView?.destroyWithBack(finishManually)
        }

        // Release callbacks run before the references are cleared, so they still see the
        // SparkContext. The AbsLoadCallback chain is walked the same way as in createRootView.
        loadCallback?.onRelease(sparkContext)
        var absLoadCallbackDelegate = absLoadCallback
        do {
            absLoadCallbackDelegate?.onRelease(sparkContext)
            absLoadCallbackDelegate = absLoadCallbackDelegate?.next
        } while (absLoadCallbackDelegate != null)

        // The id is saved before sparkContext is nulled, and hasReleased is set last.
        sparkContextCid = sparkContext?.containerId ?: ""
        loadCallback = null
        absLoadCallback = null
        rootViewProvider = null
        sparkContext = null
        sparkView = null
        kitView = null
        hasReleased = true
    }

    private fun notifyMonitorHybridViewOpened() {
        // For a LiteKitView the monitor gets a lite marker and the view-opened report, then
        // returns. Any error thrown there is swallowed and falls through to the general report.
        // The general report is sent only when this context differs from the web view's original
        // context. The original container id is sent as empty when there is none.
        sparkContext?.let {
            try {
                if (kitView is LiteKitView) {
                    it.hybridProps.setProperty(
                        "spark_lynx_is_lite",
                        true
                    )

                    it.hybridProps
                        .onHybridViewOpened(
                            kitView?.view,
                            sparkView?.originalSparkContext?.containerId ?: ""
                        )
                    return
                }
            } catch (e: Throwable) {
            }

            if (it != sparkView?.originalSparkContext) {
                it.hybridProps.onHybridViewOpened(
                    this.getKitView()?.view,
                    sparkView?.originalSparkContext?.containerId ?: ""
                )
            }
        }
    }
}
