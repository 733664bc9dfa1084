/*
 * Hosts the creative tool flow as an activity that runs in one of two navigation modes, picked by
 * the lazy navigationSceneEnabled flag: a scene mode driven through rootComponent's navigation
 * scene, and a legacy mode driven by FragmentNavigator hosts and their fragment stack. onCreate
 * prepares the window and layout, then passes the launch intent to handleIntentWhenReady, which
 * checks a permission gate before handleIntent reads the CreationContext extra. handleIntent then
 * either starts the legacy root host or builds the scene holder and fills PageConfigRegistry with
 * per-page launch modes and animations. Activity results go first to the resultListeners registry,
 * back presses, new intents and enter-animation events go to whichever mode is active, and
 * onDestroy resets shared singletons, home slots and the page registry.
 */
package com.ss.android.ugc.aweme.creativetool

import X.FeatureGate
import X.SavedStateHelper
import X.StemFeedViewFactory
import X.AppContextHolder
import X.FragmentNavigator
import X.LaunchMode
import X.ScopeType
import X.TraceHolder
import X.ServiceHolder
import X.ReuseViewChecker
import X.EnterAnimationAware
import X.ToastHelper
import X.BackgroundTasks
import X.FragmentHost
import X.CreativeFragmentScene
import X.CreativeSceneMarker
import X.SceneLogger
import X.NavigationScene
import X.ActiveCounter
import X.PermissionChecker
import X.PermissionUtils
import X.EventLogger
import X.CreationCleaner
import X.ActivityFinisher
import X.ClearCache
import X.ReleaseUtils
import X.PreferenceHolder
import X.EnterPage
import X.CreationRootComponent
import X.SequencePublishScheduler
import X.GsonHolder2
import X.PageConfigRegistry
import X.NewIntentDispatcher
import X.PrefCheck
import X.FlagChecker
import X.MusicFlags
import X.PageConfig
import X.AnimConfig
import X.ResultListener
import X.ResultListenerHost
import X.ActivityTaskFactory
import X.EditLogger
import X.ContextWrapperHelper
import X.ConfigFlags
import X.SplitCompatSwitch
import X.PermissionCallback
import X.NavigationHost
import X.DefaultTraceRecorder
import X.DefaultServiceRecorder
import X.DefaultSceneLogger
import X.BaseActivity
import X.DraftHelper
import X.StorageStatus
import X.StorageChecker
import X.ParamBuilder
import X.IntLambda
import X.IntFactory
import X.MediaActionListener
import X.TagPredicate
import X.FetchCallbackWrapper
import X.LazyFactoryLambda
import X.HomeState
import X.SlotHolder
import X.ActivityResultHelper
import X.DebugFlags
import X.ViewBinder

import Y.CallableAdapter
import Y.ObserverAdapter

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.google.android.play.core.splitcompat.SplitCompat
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.creativetool.common.CreationContext
import com.ss.android.ugc.aweme.creativetool.edit.api.SaveDeviceManager
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams
import com.ss.android.ugc.aweme.lego.Lego
import com.tiktok.lite.go.R

import java.util.concurrent.CopyOnWriteArrayList

import ls0.c

class CreationActivity : BaseActivity(), NavigationHost, ResultListenerHost {

    /**
     * Set in onCreate, and true only when the bundle extra carries AVBaseMobParams that
     * DraftHelper.isDraft accepts; canHandleBack reads it, so before onCreate finishes it is
     * false.
     */
    var hasDraft = false

    /**
     * Built with this activity; scene lookups, the scene holder and the finish call on a missing
     * CreationContext all go through it.
     */
    val rootComponent = CreationRootComponent(this)

    /** 是否启用新版导航方案 */
    val navigationSceneEnabled: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, ParamBuilder.getArr(162))

    /**
     * 统一结果监听器注册表
     * 支持多个组件同时监听结果
     */
    val resultListeners = CopyOnWriteArrayList<ResultListener>()

    /**
     * Created on first access; the IntLambda branch builds the value from this activity, while the
     * LazyFactoryLambda branch uses the Shared scope.
     */
    val sharedViewModel: Lazy<Any?> = if ((this as Any) is Fragment) {
        lazy(LazyFactoryLambda((this as Any) as Fragment, ScopeType.Shared, 15))
    } else {
        lazy(IntLambda(this, 77))
    }

    /** 设备存储管理器 */
    val saveDeviceManager: Lazy<Any?> = lazy(ParamBuilder.getArr(163))

    /**
     * Offers the result to listeners in registration order and stops at the first one that returns
     * true. It returns false when none accept it, including when the list is empty, which lets
     * onActivityResult fall back to super. Iteration over a CopyOnWriteArrayList walks a snapshot,
     * so a listener may unregister itself inside handleResult without breaking the loop.
     */
    override fun dispatchActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ): Boolean {
        for (listener in resultListeners) {
            if (listener.handleResult(requestCode, resultCode, intent)) {
                EditLogger.info(TAG, "Result delivered and handled by: ${listener.javaClass.simpleName}")
                return true
            }
        }

        EditLogger.warn(TAG, "No listener handled result for requestCode: $requestCode")
        return false
    }

    /**
     * contains uses equals, so an equal listener is never added twice and receives each result at
     * most once; a repeat call only logs a warning.
     */
    override fun registerListener(listener: ResultListener) {
        if (!resultListeners.contains(listener)) {
            resultListeners.add(listener)
            EditLogger.info(
                TAG,
                "Registered listener: ${listener.javaClass.simpleName}, total: ${resultListeners.size}"
            )
        } else {
            EditLogger.warn(
                TAG,
                "Listener already registered: ${listener.javaClass.simpleName}, total: ${resultListeners.size}"
            )
        }
    }

    /**
     * remove returns false for a listener that was never registered; that case only logs and does
     * not throw.
     */
    override fun unregisterListener(listener: ResultListener) {
        if (resultListeners.remove(listener)) {
            EditLogger.info(
                TAG,
                "Unregistered listener: ${listener.javaClass.simpleName}, remaining: ${resultListeners.size}"
            )
        } else {
            EditLogger.warn(
                TAG,
                "Listener not found for unregistration: ${listener.javaClass.simpleName}"
            )
        }
    }

    override fun getNavigationScene(): NavigationScene {
        return rootComponent.navigationScene()
    }

    /**
     * With the gate off this always reports false. With it on, it is the inverse of hasDraft: a
     * launch from a draft gives false, any other launch gives true.
     */
    override fun canHandleBack(): Boolean {
        return if (FeatureGate.isEnabled()) {
            !hasDraft
        } else {
            false
        }
    }

    /**
     * 处理 Intent，但会先检查权限
     * 如果没有权限，先请求权限后再处理 Intent
     *
     * @param intent 要处理的 Intent
     */
    fun handleIntentWhenReady(intent: Intent) {
        // When not granted, the intent travels with a PermissionCallback into the request, and
        // handleIntent is not called here; when granted, the intent is handled right away.
        if (!PermissionChecker.instance.checker.isGranted(this)) {
            val callback = PermissionCallback(this, intent)
            PermissionChecker.instance.checker.request(this, callback)
        } else {
            handleIntent(intent)
        }
    }

    /**
     * 根据 tag 或 class 查找可用的 Fragment。
     *
     * @param clazz Fragment 类型
     * @param tag Fragment 的 tag 标识
     * @return 找到的 Fragment，若不存在返回 null
     */
    fun findFragment(clazz: Class<out Fragment?>?, tag: String?): Fragment? {
        // In scene mode each scene is mapped through TagPredicate and nulls are dropped. The first
        // fragment wins whose tag equals tag or whose class is exactly clazz, so subclasses do not
        // match. In legacy mode the keys of the fragment stack of this activity's host are scanned
        // in stack order, and the winning key is looked up once more. A missing host or stack
        // gives null.
        return if (isNavigationSceneEnabled()) {
            // 新导航模式：通过页面中的 fragment 匹配 tag 或 class
            rootComponent.navigationScene().sceneList()
                .asSequence()
                .map(TagPredicate(tag, 11))
                .filterNotNull()
                .firstOrNull { fragment ->
                    fragment.tag == tag || fragment.javaClass == clazz
                }
        } else {
            // 旧模式：通过 FragmentNavigator 的 FragmentStack 查找匹配 tag 或 class 的 Fragment
            FragmentNavigator.findHost(this)?.fragmentStack()?.keys()?.firstOrNull { key ->
                val f = FragmentNavigator.findHost(this@CreationActivity)?.findFragment(key)
                // A null tag matches any fragment that has no tag, so findFragment(null, null)
                // returns the first untagged fragment.
                f != null && (f.tag == tag || f.javaClass == clazz)
            }?.let { key ->
                FragmentNavigator.findHost(this@CreationActivity)?.findFragment(key)
            }
        }
    }

    /**
     * The cast throws if the lazy value is null or not a Boolean; every mode check in this class
     * goes through here.
     */
    fun isNavigationSceneEnabled(): Boolean {
        return navigationSceneEnabled.value as Boolean
    }

    /**
     * 获取当前 Fragment Host
     */
    fun getCurrentHost(): FragmentHost? {
        // Scene mode maps the current scene to its host, and no current scene gives null; legacy
        // mode returns the top host of the fragment stack.
        return if (isNavigationSceneEnabled()) {
            val currentScene = rootComponent.navigationScene().currentScene()
            if (currentScene != null) {
                FragmentNavigator.hostOf(currentScene)
            } else {
                null
            }
        } else {
            FragmentNavigator.findHost(this)?.fragmentStack()?.topHost()
        }
    }

    fun handleIntent(intent: Intent) {
        // ConfigFlags.update(true) runs only when PrefCheck says not ready, and before either
        // mode's setup.
        if (!PrefCheck.isReady()) {
            ConfigFlags.update(true)
        }

        if (!isNavigationSceneEnabled()) {
            // Installed into container R.id.bfe before the CreationContext check, so it still
            // happens when the activity then finishes.
            FragmentNavigator.install(this, R.id.bfe, IntFactory(2))

            val creationContext = intent.getParcelableExtra<CreationContext>(KEY_CREATION_CONTEXT)
            // A missing context reports creation_context_null and finishes, and no host is
            // started; the MusicFlags observer at the end is still registered.
            if (creationContext == null) {
                EditLogger.error("$TAG, CreationContext is null")
                EventLogger.report("", "creation_context_null", 3)
                finish()
            } else {
                // A MediaActionListener is created only when the context has a launchMode;
                // otherwise the callback gets null.
                val mediaActionListener = if (creationContext.launchMode != null) {
                    MediaActionListener(creationContext, 268)
                } else {
                    null
                }

                // A missing bundle extra becomes an empty Bundle, so the start callback never
                // receives a null path.
                val path = intent.getParcelableExtra<Bundle>(KEY_BUNDLE) ?: Bundle()

                if (!isNavigationSceneEnabled()) {
                    FragmentNavigator.rootHost(this)?.start(
                        FetchCallbackWrapper(creationContext, mediaActionListener, path, 14)
                    )
                }
            }
        } else {
            val creationContext = intent.getParcelableExtra<CreationContext>(KEY_CREATION_CONTEXT)
            if (creationContext == null) {
                EditLogger.error("$TAG, CreationContext is null")
                EventLogger.report("", "creation_context_null", 3)
                rootComponent.activity.finish()
            } else {
                // onEnterAnimationComplete later reads the navigation scene from this holder, so
                // it must be set before the enter animation ends.
                rootComponent.sceneHolder = ActivityTaskFactory.create(
                    rootComponent.activity,
                    intent,
                    creationContext.enterPage,
                    true
                )
                // The global scene logger is replaced on each scene-mode handleIntent call.
                SceneLogger.instance.logger = DefaultSceneLogger()

                // 注册各页面的启动模式与转场动画
                val recordConfig = PageConfig(
                    LaunchMode.SINGLE_TASK,
                    false,
                    AnimConfig(R.anim.b9, R.anim.dm, R.anim.b_, R.anim.dn)
                )
                // Record, Edit and ImageEdit share one SINGLE_TASK config instance with the same
                // four animations.
                for (page in arrayOf(EnterPage.Record, EnterPage.Edit, EnterPage.ImageEdit)) {
                    PageConfigRegistry.configs[page] = recordConfig
                }

                val publishConfig = PageConfig(
                    LaunchMode.SINGLE_TASK,
                    false,
                    AnimConfig(R.anim.ba, R.anim.b5, R.anim.b6, R.anim.b5)
                )
                // ImagePreview and Publish share a SINGLE_TASK config that uses the second
                // animation set.
                for (page in arrayOf(EnterPage.ImagePreview, EnterPage.Publish)) {
                    PageConfigRegistry.configs[page] = publishConfig
                }

                val previewConfig = PageConfig(
                    LaunchMode.STANDARD,
                    false,
                    AnimConfig(R.anim.ba, R.anim.b5, R.anim.b6, R.anim.b5)
                )
                // Preview and Tcm use STANDARD launch mode with the same animations as Publish.
                for (page in arrayOf(EnterPage.Preview, EnterPage.Tcm)) {
                    PageConfigRegistry.configs[page] = previewConfig
                }

                // Media gets its own STANDARD config instance with the Preview animations, and
                // Music below takes the Record animations. These are writes into a global map that
                // onDestroy clears.
                PageConfigRegistry.configs[EnterPage.Media] = PageConfig(
                    LaunchMode.STANDARD,
                    false,
                    AnimConfig(R.anim.ba, R.anim.b5, R.anim.b6, R.anim.b5)
                )
                PageConfigRegistry.configs[EnterPage.Music] = PageConfig(
                    LaunchMode.STANDARD,
                    false,
                    AnimConfig(R.anim.b9, R.anim.dm, R.anim.b_, R.anim.dn)
                )
            }
        }

        // Reached in both modes, including after the missing-context finish above.
        if (MusicFlags.isEnabled()) {
            (saveDeviceManager.value as SaveDeviceManager).state
                .observe(this, ObserverAdapter(this, 299))
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // When the home page service says to skip, the base context is attached unwrapped and the
        // SplitCompat and Lego steps are skipped. An exception from that check is swallowed, and
        // the wrapped path runs instead.
        try {
            if (HomePageServiceImpl.instance().skipsContextWrap(this)) {
                super.attachBaseContext(newBase)
                return
            }
        } catch (e: Throwable) {
        }

        val wrappedContext = ContextWrapperHelper.wrap(newBase)
        super.attachBaseContext(wrappedContext)
        // With the switch on, installActivity errors are swallowed; with it off, errors from
        // install propagate out of attachBaseContext.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(wrappedContext)
            } catch (e: Throwable) {
            }
        } else {
            SplitCompat.install(wrappedContext)
        }

        // Runs last, after the wrapped context is attached and split install has run.
        Lego.DelayTransaction.INSTANCE.commit()
    }

    /**
     * super.finish runs first; the ActivityFinisher hook follows only when the flag is on.
     */
    override fun finish() {
        super.finish()
        if (FlagChecker.isEnabled()) {
            ActivityFinisher.onFinish(this)
        }
    }


    /**
     * Request code 19 goes to ActivityResultHelper first and is still offered to the listeners;
     * super runs only when no listener handled it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            19 -> ActivityResultHelper.handleResult(resultCode)
        }
        if (!dispatchActivityResult(requestCode, resultCode, intent)) {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onBackPressed() {
        EditLogger.info(TAG, "onBackPressed")
        // In scene mode, dispatchBack alone decides, and super runs only when it reports the back
        // press as unhandled.
        if (isNavigationSceneEnabled()) {
            val handled = rootComponent.navigationScene().dispatchBack(null)
            if (handled) {
                EditLogger.info(TAG, "onBackPressed, navigation scene onBackPressed")
            } else {
                EditLogger.info(TAG, "onBackPressed, super onBackPressed")
                super.onBackPressed()
            }

            return
        }
        // With no legacy host the activity finishes without calling super; a root host whose
        // handleBack returns true consumes the press.
        if (FragmentNavigator.findHost(this) == null) {
            finish()
        } else if (!isNavigationSceneEnabled() && FragmentNavigator.rootHost(this)?.handleBack() == true) {
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Split install runs before super, and the context wrapper is refreshed after super has
        // applied the new configuration.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this)
            } catch (e: Throwable) {
            }
        } else {
            SplitCompat.install(this)
        }

        super.onConfigurationChanged(newConfig)
        ContextWrapperHelper.refresh(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(savedInstanceState)
        }
        SavedStateHelper.restore(savedInstanceState)
        super.onCreate(savedInstanceState)
        // Low storage only shows a toast and logs; creation continues.
        val status = StorageChecker.check()
        if (status != StorageStatus.OK) {
            EditLogger.log("Show storage toast, creation flow dist opt is enabled")
            ToastHelper.makeText(
                AppContextHolder.application,
                R.string.eu2
            ).show()
            EditLogger.debug("Capture on low storage")
        }

        // Runs after super.onCreate, where the fragment manager restores saved fragments, and
        // before handleIntentWhenReady starts new ones.
        supportFragmentManager.let {
            // This record goes to whatever recorder was set before, because TraceHolder.recorder
            // is replaced further down this method.
            TraceHolder.recorder.record("rigger_fragment_ext", "removeAll start")
            SavedStateHelper.removeAll(it, "rigger_fragment_ext")
        }

        // Keeps the screen on for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(StemFeedViewFactory.inflate(this, R.layout.o5, null, false))
        ViewBinder.bind(findViewById<View>(android.R.id.content))
        // When permission is missing, the intent may still be unhandled when the reporting below
        // runs.
        handleIntentWhenReady(intent)

        val creationContext = getIntent().getParcelableExtra<CreationContext>(KEY_CREATION_CONTEXT)

        var baseMobParams: AVBaseMobParams? = null
        // Unparcelling can throw; on failure the params stay null, so from and shootWay are
        // reported as null.
        try {
            baseMobParams = getIntent().getParcelableExtra<Bundle>(KEY_BUNDLE)
                ?.getParcelable(KEY_BASE_MOB_PARAMS)
        } catch (e: Exception) {
            EditLogger.warn("CreationActivity", "get AVBaseMobParams failed: $e")
        }
        val from = baseMobParams?.enterFrom
        val shootWay = baseMobParams?.shootWay
        val clickedAt = creationContext?.enterPage?.name

        // Reported values: 0 means not granted and 1 means granted; "camera".uppercase() gives
        // "CAMERA".
        val cameraGranted = if (PermissionUtils.hasCameraPermission(this)) 1 else 0
        val audioGranted = if (PermissionUtils.hasAudioPermission(this)) 1 else 0
        val storageGranted = PermissionUtils.hasStoragePermission(this)
        val storageFullAccess = PermissionUtils.hasFullStorageAccess(this)
        PermissionUtils.reportPermission("camera".uppercase(), cameraGranted, from, shootWay, clickedAt)
        PermissionUtils.reportPermission("RECORD_AUDIO", audioGranted, from, shootWay, clickedAt)
        // Storage uses three levels: 0 not granted, 1 granted, 2 granted with full access.
        PermissionUtils.reportPermission(
            "READ_EXTERNAL_STORAGE",
            if (storageGranted) (if (storageFullAccess) 2 else 1) else 0,
            from,
            shootWay,
            clickedAt
        )

        val bundle = getIntent().getParcelableExtra<Bundle>(KEY_BUNDLE)
        val baseMobParams2 = bundle?.getParcelable<AVBaseMobParams>(KEY_BASE_MOB_PARAMS)
        // Both the bundle and its params must be present; for example, a bundle without
        // AVBaseMobParams gives hasDraft false.
        hasDraft = bundle != null && baseMobParams2 != null && DraftHelper.isDraft(baseMobParams2)

        // Replaced on every onCreate, after the earlier record call above.
        TraceHolder.recorder = DefaultTraceRecorder()
        ServiceHolder.recorder = DefaultServiceRecorder()
        PreferenceHolder.keva
            .storeBoolean("key_showed_edit_page_media", false)

        BackgroundTasks.runAsync(CallableAdapter(this, 21))

        // Only when entering at Record, and only logs the scheduler's current task; nothing here
        // changes it.
        if (getIntent().getParcelableExtra<CreationContext>(KEY_CREATION_CONTEXT)?.enterPage == EnterPage.Record) {
            val scheduler = SequencePublishScheduler.get()
            val currentTask = scheduler.currentTask
            if (currentTask != null) {
                val bizType = currentTask.info.request.config.bizType()
                EditLogger.info(
                    "SequencePublishScheduler",
                    "stop, currentTask id: ${scheduler.currentTask?.info?.id}, status: ${currentTask.info.status}, bizType: $bizType"
                )
            }
        }

        // Refreshed again once the layout, intent handling and recorders are set up.
        ContextWrapperHelper.refresh(this)
    }

    /**
     * An IllegalStateException from super.onDestroy is handed to c.LBL, and the cleanup below
     * still runs.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
        } catch (t: IllegalStateException) {
            c.LBL(t)
        }

        // In single-slot mode, the current slot is released and cleared only when its name is
        // CREATION. Otherwise, the current home entry is restored only when the registry's
        // CREATION slot is active.
        if (HomeState.singleSlotMode) {
            if (TextUtils.equals("CREATION", SlotHolder.current?.name)) {
                SlotHolder.current?.let { SlotHolder.release(it) }
                SlotHolder.current = null
            }
        } else {
            val slot = HomeState.registry?.find("CREATION")?.slot
            if (slot != null && slot.active) {
                HomeState.currentEntry()?.let { HomeState.restore(it) }
            }
        }

        // These resets run on every destroy in both modes. ActiveCounter is set to 0, not
        // decremented.
        ClearCache.clear()
        GsonHolder2.get().reset()
        PermissionChecker.instance.pendingCallbacks.reset()
        ActiveCounter.count.set(0)
        ReuseViewChecker.release("creation")

        CreationCleaner.clean(this)
        SequencePublishScheduler.get().release()
        ReleaseUtils.release()

        // 清理新导航方案相关资源
        if (isNavigationSceneEnabled()) {
            EditLogger.verbose("CreationPageConfigRegistry", "clear")
            // The registry is cleared only in scene mode, the only mode in which this class fills
            // it; resultListeners are cleared only here as well.
            PageConfigRegistry.configs.clear()
            resultListeners.clear()
        }
    }

    /**
     * The enter-animation end is forwarded only in scene mode, and only to the fragment of a
     * CreativeSceneMarker scene that is EnterAnimationAware. This method reads the scene from
     * sceneHolder, not from rootComponent.navigationScene.
     */
    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        if (isNavigationSceneEnabled()) {
            val navigationScene = rootComponent.sceneHolder?.navigationScene()
            if (navigationScene != null) {
                val currentScene = navigationScene.currentScene()
                if (currentScene is CreativeSceneMarker) {
                    val fragment = (currentScene as CreativeFragmentScene).fragment
                    if (fragment is EnterAnimationAware) {
                        fragment.onEnterAnimationEnd()
                    }
                    EditLogger.info("CreationRootComponent", "onEnterAnimationComplete forwarded to current scene")
                    return
                }
                EditLogger.warn(
                    "CreationRootComponent",
                    "onEnterAnimationComplete skipped, currentScene is not CreativeFragmentScene: " + navigationScene.currentScene()
                )
                return
            }
            EditLogger.warn("CreationRootComponent", "onEnterAnimationComplete skipped, navigationScene is null")
        }
    }

    /**
     * In scene mode, the intent is dispatched only when the activity is not finishing, the intent
     * carries a CreationContext, and extra_from_scene is non-empty; in every other case it is
     * ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        EditLogger.info(
            TAG,
            "shooting_first_frame, CreationActivity, onNewIntent, enableNavigationScene=${isNavigationSceneEnabled()}, intent=$intent"
        )
        if (isNavigationSceneEnabled()) {
            if (!rootComponent.activity.isFinishing && intent != null) {
                val creationContext = intent.getParcelableExtra<CreationContext>(KEY_CREATION_CONTEXT)
                if (creationContext != null) {
                    val fromScene = creationContext.extras.getString("extra_from_scene")
                    EditLogger.info(
                        "CreationRootComponent",
                        "dispatchOnNewIntent, use navigation scene, fromScene=$fromScene"
                    )
                    if (!fromScene.isNullOrEmpty()) {
                        NewIntentDispatcher.get().dispatch(rootComponent.activity, creationContext)
                    }
                }
            }
        } else {
            EditLogger.info(TAG, "onNewIntent, online logic")
            // A null intent returns early; otherwise the legacy path repeats the permission gate
            // and handleIntent.
            handleIntentWhenReady(intent ?: return)
        }
    }

    /**
     * An IllegalStateException from super is handed to c.LBL instead of being thrown.
     */
    override fun onPause() {
        try {
            super.onPause()
        } catch (t: IllegalStateException) {
            c.LBL(t)
        }
    }

    /**
     * Same handling as onPause for an IllegalStateException from super.onStart.
     */
    override fun onStart() {
        try {
            super.onStart()
        } catch (t: IllegalStateException) {
            c.LBL(t)
        }
    }

    override fun onStop() {
        try {
            super.onStop()
        } catch (t: IllegalStateException) {
            c.LBL(t)
        }
        // When EnterTransitionCrashOptimizer.sContext is set, a pre-draw pass is forced on the
        // decor view after super.onStop, and any error is swallowed.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                window?.decorView?.viewTreeObserver?.dispatchOnPreDraw()
            } catch (e: Throwable) {
            }
        }
    }

    companion object {
        private const val TAG = "CreationActivity"
        /**
         * KEY_CREATION_CONTEXT and KEY_BUNDLE are intent extra keys; KEY_BASE_MOB_PARAMS is a key
         * inside the bundle extra, not an intent key.
         */
        private const val KEY_CREATION_CONTEXT = "@creation.context"
        private const val KEY_BUNDLE = "@creation.bundle"
        private const val KEY_BASE_MOB_PARAMS = "key_base_mob_params"
    }
}
