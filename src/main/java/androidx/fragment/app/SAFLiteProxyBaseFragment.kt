/*
 * Hosts a scene root inside a fragment: it holds the root scene and a navigator, keeps a
 * per-fragment config in SceneConfigStore, and relays fragment lifecycle steps to registered
 * listeners. updateSceneConfig reads the stored builder, lets the caller edit it, then reacts to
 * what changed. A new tab action is dispatched; otherwise changed animations are mapped to
 * transition pairs through the IActivityTransition service. A translucency flip is queued on the
 * root's navigation manager before the builder is stored back. Each perform and on override calls
 * the listeners' before hooks, then super, and most also call after hooks, while most scene
 * callbacks are empty and final.
 */
package androidx.fragment.app

import X.ActivityResolver
import X.ActivityResolver2
import X.ActivityTransitionHost
import X.DefaultSceneConfig
import X.DefaultStateProvider
import X.EmptyTransitionPair
import X.FeatureFlags4
import X.HostContainer
import X.IllegalEngineException
import X.LifecycleState
import X.NavigationAction
import X.NavigatorConfig
import X.PopSceneRequest
import X.PushSceneRequest
import X.ReplaceSceneRequest
import X.SceneConfigBuilder
import X.SceneConfigHolder
import X.SceneConfigStore
import X.SceneFinisher
import X.SceneLifecycleListener
import X.SceneLogger
import X.SceneNavigator
import X.ServiceRegistry
import X.StateProvider
import X.TabChangeAction
import X.ThreadChecker
import X.TranslucentChangeTask
import X.TranslucentMode
import X.NavigationSceneFactory

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.bytedance.scene.navigation.Record
import com.ss.android.ugc.aweme.SAFFragmentRootScene
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.base.activity.IActivityTransition

import java.util.Objects
import java.util.concurrent.CopyOnWriteArraySet

open class SAFLiteProxyBaseFragment : BaseFragment(), HostContainer {
    /**
     * Null until assigned outside this class; while it is null, finish throws, and
     * updateSceneConfig skips pop and translucency work.
     */
    final override var rootScene: SAFFragmentRootScene? = null
    final override val sceneNavigator: SceneNavigator = SceneNavigator(NavigatorConfig())
    /**
     * A copy-on-write set, so a listener added twice is kept once, and each hook loop iterates
     * over a snapshot, so adding a listener during a callback does not disturb the running loop.
     */
    val lifecycleListeners: CopyOnWriteArraySet<SceneLifecycleListener> =
        CopyOnWriteArraySet<SceneLifecycleListener>()

    init {
        // Runs during construction after sceneNavigator is built but while rootScene is still
        // null, so a push made here reaches the navigator, while pop and translucency changes only
        // update the stored config.
        updateSceneConfig(DefaultSceneConfig())
    }

    final override fun onPreAttach() {
    }

    /**
     * The caller edits the builder in place, and the values captured before the call are the
     * baseline that decides which follow-up step runs. Example: with tabAction unchanged,
     * enterAnimation 0 before and 5 after triggers the enter-pair lookup for 5, and the exit
     * lookup runs only if its own rule holds.
     */
    fun updateSceneConfig(updateFun: (SceneConfigBuilder) -> Unit) {
        val configBuilder: SceneConfigBuilder =
            SceneConfigStore.getConfig(this) as? SceneConfigBuilder ?: SceneConfigBuilder(0)
        val originActivityEnterTransitionAnimation: Int =
            configBuilder.enterAnimation
        val originActivityExitTransitionAnimation: Int =
            configBuilder.exitAnimation
        val beginAction: TabChangeAction? = configBuilder.tabAction
        val originIsTranslucent: Boolean = configBuilder.translucent
        updateFun.invoke(configBuilder)

        // Only a tab action that is non-null and unequal to the one before the edit is acted on.
        // Clearing it to null or leaving it unchanged falls through to the animation branch, so a
        // call that sets a new tab action does not also recompute transitions.
        if (configBuilder.tabAction != null && configBuilder.tabAction != beginAction) {
            //更新跳转动作
            val tabAction: TabChangeAction? = configBuilder.tabAction
            val scene = this.rootScene
            val sceneNavigator: SceneNavigator = this.sceneNavigator
            if (tabAction is PushSceneRequest) {
                // A push is handed straight to this fragment's navigator, wrapped in a
                // NavigationAction.
                sceneNavigator.navigate(NavigationAction(tabAction))
            } else if (tabAction is PopSceneRequest) {
                scene?.let {
                    val sceneNavigation = NavigationSceneFactory.find(it)
                    if (sceneNavigation != null) {
                        ThreadChecker.checkMainThread()
                        // A destroyed root is skipped; otherwise its record, if still on the
                        // stack, has its pending result cleared.
                        if (it.lifecycle.currentState != LifecycleState.DESTROYED) {
                            val record: Record? = sceneNavigation.sceneManager.recordStack.findRecord(it)
                            if (record != null) {
                                record.pendingResult = null
                            }
                        }
                    }
                }
            } else if (tabAction is ReplaceSceneRequest) {
                // Nothing to update for a replace request.
            } else {
                // Any other non-null action type is rejected, so a new request type needs its own
                // branch here.
                throw IllegalEngineException()
            }
        } else {
            //更新切换动画
            val activityEnterTransitionAnimation: Int =
                configBuilder.enterAnimation
            val activityExitTransitionAnimation: Int =
                configBuilder.exitAnimation
            // The enter pair is recomputed when the animation id changed or when the stored pair
            // still equals DEFAULT_TRANSITION, so the first call fills it even if the id is
            // unchanged.
            if (activityEnterTransitionAnimation != originActivityEnterTransitionAnimation ||
                configBuilder.enterTransition == SceneConfigHolder.DEFAULT_TRANSITION
            ) {
                // Passing true asks for the enter pair, and the exit lookup passes false. A
                // missing service or a null result stores EmptyTransitionPair.VALUE.
                val activityEnter2: Pair<Int, Int>? =
                    (ServiceRegistry.getService(IActivityTransition::class.java, false, 14) as IActivityTransition?)?.getTransitionPair(
                        activityEnterTransitionAnimation, true
                    )
                configBuilder.enterTransition =
                    if (activityEnter2 == null) EmptyTransitionPair.VALUE else activityEnter2
            }
            // Exit is checked independently of enter, so both lookups can run in one call.
            if (activityExitTransitionAnimation != originActivityExitTransitionAnimation ||
                configBuilder.exitTransition == SceneConfigHolder.DEFAULT_TRANSITION
            ) {
                val activityExit2: Pair<Int, Int>? =
                    (ServiceRegistry.getService(IActivityTransition::class.java, false, 14) as IActivityTransition?)?.getTransitionPair(
                        activityExitTransitionAnimation, false
                    )
                configBuilder.exitTransition =
                    if (activityExit2 == null) EmptyTransitionPair.VALUE else activityExit2
            }
        }
        val isTranslucent: Boolean = configBuilder.translucent
        // Checked after either branch, so a translucency change applies whether or not a tab
        // action ran.
        if (isTranslucent != originIsTranslucent) {
            val root = this.rootScene
            val translucentMode = if (isTranslucent) TranslucentMode.TO_TRANSLUCENT else TranslucentMode.FROM_TRANSLUCENT

            root?.let {
                val sceneNavigation = NavigationSceneFactory.find(root)
                if (sceneNavigation != null) {
                    ThreadChecker.checkMainThread()
                    // The root must already be a record in its navigation's stack; otherwise
                    // IllegalArgumentException is thrown before the config is stored.
                    if (sceneNavigation.sceneManager.recordStack.findRecord(root) == null) {
                        Objects.toString(root)
                        throw IllegalArgumentException("")
                    }
                    val sceneManager = sceneNavigation.sceneManager
                    val toTranslucent = translucentMode == TranslucentMode.TO_TRANSLUCENT
                    SceneLogger.DEFAULT.log("NavigationSceneManager", "changeTranslucent $root")
                    // The change is queued as a TranslucentChangeTask on the manager instead of
                    // being applied here.
                    sceneManager.executeOperation(TranslucentChangeTask(sceneManager, root, toTranslucent), false, false)
                }
            }
        }
        // Stored last, so if the builder was newly created and an earlier step throws, it is never
        // stored.
        SceneConfigStore.putConfig(this, configBuilder)
    }

    final override fun onPreCreate() {
    }

    final override fun onSceneReady() {
    }

    /**
     * Open, unlike most hooks here, so a subclass can report itself as an overlay; the default is
     * false.
     */
    open override fun isOverlay(): Boolean {
        return false
    }

    final override fun onSceneHidden() {
    }

    override fun onRestoreSceneState(savedInstanceState: Bundle?) {
    }

    override fun onSaveSceneState(outState: Bundle?) {
    }

    /**
     * Always false, so no activity result is claimed here.
     */
    final override fun onSceneActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        return false
    }

    final override fun onSceneCreate(savedInstanceState: Bundle?) {
    }

    final override fun onSceneViewCreated() {
    }

    final override fun onSceneViewDestroyed() {
    }

    final override fun addLifecycleListener(listener: SceneLifecycleListener) {
        lifecycleListeners.add(listener)
    }

    /**
     * Each call returns a new DefaultStateProvider.
     */
    final override fun createStateProvider(): StateProvider {
        return DefaultStateProvider()
    }

    final override fun onSceneDestroy() {
    }

    final override fun onSceneFirstFrame() {
    }

    final override fun onSceneBackPressed() {
    }

    final override fun onSceneEnter() {
    }

    // 直接打包给 BaseFragment
    final override fun getTranslucentOverride(): Boolean? {
        return null
    }

    /**
     * Listeners get onBeforeCreate before super.onCreate; there is no after hook for this step.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        for (listener in lifecycleListeners) {
            listener.onBeforeCreate(this, savedInstanceState)
        }
        super.onCreate(savedInstanceState)
        val hostOwner = ActivityResolver2.resolve(this)
        val hostContext = context
        // The activity is found from the context, so with no context it is null and the
        // host-fragment search is skipped.
        val hostActivity: Activity? = if (hostContext != null) ActivityResolver.findActivity(hostContext) else null
        var hostFragment: Fragment? = null
        // With FeatureFlags4 enabled, any ActivityTransitionHost activity qualifies; with it
        // disabled, the activity must also report isTransitionEnabled.
        if (if (FeatureFlags4.isEnabled()) hostActivity is ActivityTransitionHost else hostActivity is ActivityTransitionHost && hostActivity.isTransitionEnabled()) {
            var current: Fragment? = this
            // Walks up the parent fragments to the nearest HostContainer. This class is itself a
            // HostContainer, so the walk stops at this fragment on its first check.
            while (current != null && current !is HostContainer) {
                current = current.mParentFragment
            }
            hostFragment = current
        }
        val fragmentActivity = activity
        val activityHost: HostContainer? =
            if (fragmentActivity != null) ActivityResolver.findHostContainer(fragmentActivity) else null
        // The resolved hosts are only turned into strings here.
        Objects.toString(hostOwner)
        Objects.toString(hostOwner?.resolveTarget())
        Objects.toString(hostFragment)
        Objects.toString(activityHost)
    }

    /**
     * Before hooks run ahead of super and after hooks follow it, so listeners bracket the base
     * work; the other perform overrides use the same order.
     */
    final override fun performCreate(savedInstanceState: Bundle?) {
        for (listener in lifecycleListeners) {
            listener.onBeforePerformCreate(this, savedInstanceState)
        }
        super.performCreate(savedInstanceState)
        for (listener in lifecycleListeners) {
            listener.onAfterPerformCreate(this, savedInstanceState)
        }
    }

    final override fun performDestroy() {
        for (listener in lifecycleListeners) {
            listener.onBeforePerformDestroy(this)
        }
        super.performDestroy()
        for (listener in lifecycleListeners) {
            listener.onAfterPerformDestroy(this)
        }
    }

    final override fun performPause() {
        for (listener in lifecycleListeners) {
            listener.onBeforePerformPause(this)
        }
        super.performPause()
        for (listener in lifecycleListeners) {
            listener.onAfterPerformPause(this)
        }
    }

    final override fun performResume() {
        for (listener in lifecycleListeners) {
            listener.onBeforePerformResume(this)
        }
        super.performResume()
        for (listener in lifecycleListeners) {
            listener.onAfterPerformResume(this)
        }
    }

    /**
     * Only before hooks run here; onSaveInstanceState below adds the after hooks.
     */
    final override fun performSaveInstanceState(outState: Bundle) {
        for (listener in lifecycleListeners) {
            listener.onBeforePerformSaveInstanceState(this, outState)
        }
        super.performSaveInstanceState(outState)
    }

    final override fun performStart() {
        for (listener in lifecycleListeners) {
            listener.onBeforePerformStart(this)
        }
        super.performStart()
        for (listener in lifecycleListeners) {
            listener.onAfterPerformStart(this)
        }
    }

    final override fun performStop() {
        for (listener in lifecycleListeners) {
            listener.onBeforePerformStop(this)
        }
        super.performStop()
        for (listener in lifecycleListeners) {
            listener.onAfterPerformStop(this)
        }
    }

    /**
     * Throws IllegalArgumentException when no root scene is set; otherwise the root is handed to
     * SceneFinisher.
     */
    override fun finish() {
        val scene = rootScene
        if (scene == null) {
            throw IllegalArgumentException("")
        }
        SceneFinisher.finish(scene)
    }

    final override fun onSceneDetached() {
    }

    override fun onDestroy() {
        for (sceneLifecycleListener in lifecycleListeners) {
            sceneLifecycleListener.onBeforeDestroy(this)
        }
        super.onDestroy()
    }

    override fun onPause() {
        for (sceneLifecycleListener in lifecycleListeners) {
            sceneLifecycleListener.onBeforePause(this)
        }
        super.onPause()
    }

    override fun onResume() {
        for (sceneLifecycleListener in lifecycleListeners) {
            sceneLifecycleListener.onBeforeResume(this)
        }
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        for (sceneLifecycleListener in lifecycleListeners) {
            sceneLifecycleListener.onBeforeSaveInstanceState(this, outState)
        }
        super.onSaveInstanceState(outState)
        for (sceneLifecycleListener in lifecycleListeners) {
            sceneLifecycleListener.onAfterSaveInstanceState(this, outState)
        }
    }

    /**
     * Final, unlike the other on overrides here, so subclasses cannot change start handling.
     */
    final override fun onStart() {
        for (sceneLifecycleListener in lifecycleListeners) {
            sceneLifecycleListener.onBeforeStart(this)
        }
        super.onStart()
    }

    override fun onStop() {
        for (sceneLifecycleListener in lifecycleListeners) {
            sceneLifecycleListener.onBeforeStop(this)
        }
        super.onStop()
    }

    /**
     * Focus changes are ignored.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
    }


}
