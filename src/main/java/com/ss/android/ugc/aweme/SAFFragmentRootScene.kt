/*
 * Hosts a single root fragment inside a scene and drives an embedded fragment manager from the
 * scene's lifecycle callbacks. onCreate restores any saved fragment state and picks the root
 * fragment: it reuses a fragment tagged root_fragment when its config has supportRestore, and
 * otherwise builds one from fragmentFactory or from the fragmentClass argument. It then applies
 * the config's soft input mode, theme and status bar colour and adds the fragment. Later callbacks
 * forward each scene event both to the host fragment manager and to lifecycleRegistry, and onStop
 * and onSaveInstanceState first push started fragments down to CREATED. onSaveInstanceState and
 * prepareRestore share bundle keys so the root fragment's saved arguments can stand in for scene
 * arguments. Most methods need rootFragment to be set by onCreate first and throw
 * IllegalArgumentException otherwise.
 */
package com.ss.android.ugc.aweme

import common.ActivityCheckSwitch
import common.ChildFragmentTransaction
import common.ConfigCacheMode
import common.DialogKeyHandler
import common.DispatchCreatedSwitch
import common.FragmentLifecycleListener
import common.FragmentSceneHost
import common.FragmentTaskRegistry
import common.LegacyFragmentTaskRegistry
import common.LifecycleEvent
import common.LifecycleState
import common.NavigationSceneFinder
import common.PageTransition
import common.PendingRestoreAction
import common.PreloadReleaseConfig
import common.PreloadReleaseSwitch
import common.RemoveStaleFragmentSwitch
import common.RootSceneCallback
import common.SaveReasons
import common.SceneActivity
import common.SceneAnimation
import common.SceneAnimations
import common.SceneBase
import common.SceneCallbackHelper
import common.SceneConfig
import common.SceneConfigProvider
import common.SceneConfigStore
import common.SceneContainerView
import common.SceneContextWrapper
import common.SceneDelegate
import common.SceneEntry
import common.SceneFinisher
import common.SceneFragment
import common.SceneLifecycleRegistry
import common.SceneMode
import common.SceneOwner
import common.SceneProvider
import common.SceneRegistry
import common.SceneValidator
import common.SharedProviders
import common.ThreadChecker
import runnables.SceneRunnable

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.tiktok.lite.go.R

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

import logging.Logger

/**
 * Serves both as the fragment host and as a SceneProvider whose getScene returns this same
 * instance.
 */
class SAFFragmentRootScene : SceneBase(), FragmentSceneHost, SceneProvider {

    /**
     * Root fragment chosen in onCreate. It is null before that and, in cached config mode, null
     * again after onDestroy. Most callers read it through requireRootFragment, which throws when
     * it is null.
     */
    @JvmField
    var rootFragment: SceneFragment? = null

    /**
     * Consulted in onCreate only when no reusable tagged root exists. A null result falls back to
     * instantiating the class named by the fragmentClass argument.
     */
    @JvmField
    var fragmentFactory: (() -> SceneFragment?)? = null

    /**
     * Config read from the root fragment during onCreate. getRootSceneConfig returns it instead of
     * a fresh lookup when ConfigCacheMode is CACHED.
     */
    @JvmField
    var cachedConfig: SceneConfig? = null

    /**
     * Set in onDetach; once it is true, shouldReuseView returns false.
     */
    @JvmField
    var detached = false

    /**
     * Set at the start of onCreate; in this class it is read only by the onWindowFocusChanged log.
     */
    @JvmField
    var created = false

    /**
     * Set by onViewStateRestored when the fragment has not yet reached CREATED, and invoked at the
     * end of onStart.
     */
    @JvmField
    var pendingStartAction: PendingRestoreAction? = null

    /**
     * Read as a Boolean. When true, getSceneLayoutInflater clones the activity inflater into the
     * scene context, and getSceneContext returns themedContext.
     */
    @JvmField
    val unifyInflater = lazy(DialogKeyHandler(this, 62))

    /**
     * Read as SAFContextThemeConfig; its enableUnifyFragmentContextAndInflater flag on its own is
     * also enough to switch getSceneContext to themedContext.
     */
    @JvmField
    val themeConfig = lazy(DialogKeyHandler(this, 60))

    /**
     * Read as a Boolean. When true, onCreateView returns the root fragment's own view and onCreate
     * adds the fragment through ChildFragmentTransaction. When false, onCreateView creates a
     * SceneContainerView with id R.id.cle, and the fragment is added into that container.
     */
    @JvmField
    val useFragmentView = lazy(DialogKeyHandler(this, 64))

    /**
     * When true, onSaveInstanceState may drop the saved scene arguments and set the flag that
     * prepareRestore uses to rebuild them.
     */
    @JvmField
    val keepSceneArguments = lazy(DialogKeyHandler(this, 63))

    @JvmField
    val extraFlag = lazy(DialogKeyHandler(this, 61))

    @JvmField
    val lifecycleHelper = SceneCallbackHelper(SceneRunnable(this, 31))

    /**
     * Receives lifecycle events that mirror the scene callbacks, each sent after the matching
     * super call; onSaveInstanceState also sends ON_STOP.
     */
    @JvmField
    val lifecycleRegistry = SceneLifecycleRegistry(this)

    @JvmField
    val abSettings = lazy(SharedProviders.get(45))

    @JvmField
    val pendingRequestKey = lazy(DialogKeyHandler(this, 67))

    /**
     * Cast to SceneDelegate by getDelegate; the fragment manager of its host is the one every
     * dispatch call in this class drives.
     */
    @JvmField
    val sceneDelegate = lazy(DialogKeyHandler(this, 65))

    /**
     * Returned by getSceneFragmentManager, which is used for finding, adding and removing
     * fragments and for registering lifecycle callbacks.
     */
    @JvmField
    val hostFragmentManager = lazy(DialogKeyHandler(this, 66))

    /**
     * Context returned by getSceneContext when either unify flag is on.
     */
    @JvmField
    val themedContext = lazy(DialogKeyHandler(this, 68))

    /**
     * Maps each registered listener to its recursive flag, so that a listener is registered with
     * the fragment manager at most once.
     */
    @JvmField
    val lifecycleCallbacks = ConcurrentHashMap<FragmentLifecycleListener, Boolean>()

    override fun onAttachHost(bundle: Bundle?) {
        val mode = SceneMode.DEFAULT
        // Throws IllegalArgumentException if called before onCreate has set rootFragment.
        val fragment = rootFragment ?: throw IllegalArgumentException("")
        fragment.applySceneMode(mode)
    }

    override fun onBackPressed(): Boolean {
        // The back press is handled entirely by the root fragment; this throws if there is none.
        return requireRootFragment().handleBackPressed()
    }

    override fun addFragmentLifecycleListener(callbacks: FragmentLifecycleListener, recursive: Boolean) {
        // A listener that is already present is ignored, even if recursive differs from its first
        // registration.
        if (lifecycleCallbacks.containsKey(callbacks)) {
            return
        }
        lifecycleCallbacks[callbacks] = recursive
        getSceneFragmentManager().registerFragmentLifecycleCallbacks(callbacks, recursive)
    }

    override fun removeFragmentLifecycleListener(callbacks: FragmentLifecycleListener) {
        // Unregistering is attempted even when the listener was never added.
        lifecycleCallbacks.remove(callbacks)
        getSceneFragmentManager().unregisterFragmentLifecycleCallbacks(callbacks)
    }

    override fun getSceneFragmentManager(): FragmentManager {
        return hostFragmentManager.value as FragmentManager
    }

    override fun getHostFragment(): SceneFragment? {
        return rootFragment
    }

    override fun onHostReady() {
    }

    override fun isFragmentHost(): Boolean {
        return true
    }

    override fun putArguments(bundle: Bundle?) {
        sceneArguments = bundle
    }

    override fun isSceneOpaque(): Boolean {
        // The scene counts as opaque only when a root fragment exists and its config is not
        // translucent; a missing fragment or missing config counts as not opaque.
        val fragment = rootFragment
        if (fragment != null) {
            val config = SceneConfigStore.get(fragment)
            if (config != null) {
                return !config.translucent
            }
        }
        return false
    }

    // Promotes the saved root fragment arguments to scene arguments when requested.
    override fun prepareRestore(bundle: Bundle?) {
        // Runs only when no scene argument was saved but onSaveInstanceState set the flag saying
        // the fragment's arguments can stand in for them.
        if (bundle != null && !bundle.getBoolean("bd-scene-nav:scene_argument_has")
            && bundle.getBoolean("scene:support:use_fragment_arguments_as_scene_arguments_flag", false)
        ) {
            val fragmentStates = bundle.getParcelable<Parcelable>("scene:support:fragments") as? Bundle
            var fragmentState: Bundle? = null
            if (fragmentStates != null) {
                val keys = fragmentStates.keySet()
                if (keys != null) {
                    // If several keys start with fragment_, the last one in iteration order wins.
                    for (key in keys) {
                        if (key.startsWith("fragment_")) {
                            fragmentState = fragmentStates.getBundle(key)
                        }
                    }
                    if (fragmentState != null) {
                        val arguments = fragmentState.getBundle("arguments")
                        if (arguments != null) {
                            // Writes the keys as if the scene arguments had been saved directly;
                            // this happens before super.prepareRestore, so the super call receives
                            // the rebuilt keys.
                            bundle.putBoolean("bd-scene-nav:scene_argument_has", true)
                            bundle.putBundle("bd-scene-nav:scene_argument", arguments)
                        }
                    }
                }
            }
        }
        super.prepareRestore(bundle)
    }

    override fun onDestroyView() {
        // The root fragment is told first. The view is detached from its parent only when
        // shouldReuseView is true, which leaves it free to be added to another parent.
        rootFragment?.onSceneViewDestroyed()
        if (shouldReuseView()) {
            val view = sceneView
            val parent = view?.parent
            if (parent is ViewGroup) {
                parent.removeView(sceneView)
            }
        }
    }

    override fun dispatchCreateScene(bundle: Bundle?, container: ViewGroup?) {
        super.dispatchCreateScene(bundle, container)
        // Runs only when the scene builds its own container view and the switch is on; with
        // useFragmentView, onCreateView dispatches the state change instead.
        if (!(useFragmentView.value as Boolean) && DispatchCreatedSwitch.isEnabled()) {
            getDelegate().host.fragmentManager.dispatchStateChange(2)
        }
    }

    override fun dispatchViewCreated(bundle: Bundle?) {
        // The saved-state marker is cleared before the root fragment receives its view callback.
        getDelegate().noteStateNotSaved()
        requireRootFragment().onSceneViewCreated(bundle)
    }

    override fun onActivityKeyUp(keyCode: Int, event: KeyEvent?): Boolean? {
        // The root fragment is required only for its null check; the key event is not handled, and
        // null is returned.
        requireRootFragment()
        return null
    }

    override fun onActivityKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean? {
        // Same as key up: the null check runs, and the event is passed on unhandled.
        requireRootFragment()
        return null
    }

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent?): Boolean? {
        val message = "onActivityKeyDown Start ($this)"
        Logger.info("SAFFragmentRootScene", message)
        println("SAFFragmentRootScene: $message")
        // After logging, the root fragment is checked for null only, and the key down is left
        // unhandled.
        requireRootFragment()
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Without a root fragment, the result is reported as unhandled.
        val fragment = rootFragment
        if (fragment != null) {
            return fragment.handleActivityResult(requestCode, resultCode, data)
        }
        return false
    }

    override fun getTransitionConfig(): PageTransition {
        // Lets the root fragment prepare before the config is read. With no config, the transition
        // has no animation and is not immersive. The two boolean literals are passed as they are.
        requireRootFragment().prepareTransition()
        val config = getRootSceneConfig()
        val immersive = config != null && config.immersive
        var animation: SceneAnimation? = null
        if (config != null) {
            val created = SceneAnimations.create(config, requireActivity(), false)
            if (created != null) {
                animation = created
            }
        }
        return PageTransition(animation, true, false, immersive)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        val message = "onActivityCreated Start ($this)"
        Logger.info("SAFFragmentRootScene", message)
        println("SAFFragmentRootScene: $message")
        // The embedded fragment manager hears onActivityCreated before the scene's own super call.
        getDelegate().host.fragmentManager.dispatchActivityCreated()
        super.onActivityCreated(bundle)
        val activity = requireActivity()
        val supported: Boolean
        // With the switch on, an activity that is not a SceneActivity only fails the check below.
        // With it off, such an activity throws at once, and supportsScene() decides otherwise.
        // Either way, an unsupported activity ends in IllegalStateException.
        if (ActivityCheckSwitch.isEnabled()) {
            supported = activity is SceneActivity
        } else {
            if (activity !is SceneActivity) {
                throw IllegalStateException("")
            }
            supported = activity.supportsScene()
        }
        if (supported) {
            // Registers a RootSceneCallback with the nearest navigation scene, if one is found.
            NavigationSceneFinder.find(this)?.addCallback(this, RootSceneCallback(this))
            return
        }
        throw IllegalStateException("")
    }

    override fun onCreate(bundle: Bundle?) {
        val message = "onCreate Start ($this)"
        Logger.info("SAFFragmentRootScene", message)
        println("SAFFragmentRootScene: $message")
        created = true
        val host = getDelegate().host
        // The host is attached as controller before any restore, so the manager can rebuild the
        // saved fragments against it.
        host.fragmentManager.attachController(host, host, null)
        if (bundle != null) {
            // Saved fragment state is restored only when the host is a SceneOwner; any other host
            // makes creation fail.
            val parcelable = bundle.getParcelable<Parcelable>("scene:support:fragments")
            val restoreHost = getDelegate().host
            if (restoreHost !is SceneOwner) {
                throw IllegalStateException("")
            }
            restoreHost.fragmentManager.restoreSaveState(parcelable)
        }
        // A fragment tagged root_fragment can already exist after a restore; it is reused only if
        // its config has supportRestore.
        val existing = getSceneFragmentManager().findFragmentByTag("root_fragment")
        val existingRoot: SceneFragment?
        val reusable: Boolean
        if (existing is SceneFragment) {
            existingRoot = existing
            val config = SceneConfigStore.get(existingRoot)
            reusable = config != null && config.supportRestore
        } else {
            existingRoot = null
            reusable = false
        }
        val beforeMessage = "onCreate before get Fragment:$this, $existingRoot, $reusable, $fragmentFactory, " +
            "${sceneArguments != null}, ${sceneArguments?.getString("fragmentClass")} ($this)"
        Logger.info("SAFFragmentRootScene", beforeMessage)
        println("SAFFragmentRootScene: $beforeMessage")
        val root: SceneFragment
        // Example: a restored root without supportRestore gets replaced by a new fragment from
        // fragmentFactory, or else by reflection on the fragmentClass argument, which needs a
        // public no-arg constructor. A missing class name throws.
        if (existingRoot == null || !reusable) {
            val factoryRoot = fragmentFactory?.invoke()
            if (factoryRoot == null) {
                val className = sceneArguments?.getString("fragmentClass") ?: throw IllegalArgumentException("")
                root = Class.forName(className).newInstance() as SceneFragment
            } else {
                root = factoryRoot
            }
        } else {
            root = existingRoot
        }
        rootFragment = root
        root.attachScene(this)
        val currentRoot = rootFragment
        if (currentRoot != null) {
            // The config is cached, and the fragment is stored only through a WeakReference, so
            // the context wrapper does not keep the fragment alive.
            cachedConfig = SceneConfigStore.get(currentRoot)
            val context = getSceneContext()
            if (context is SceneContextWrapper) {
                context.rootFragmentRef = WeakReference(currentRoot)
            }
        }
        val fragment = requireFragment()
        val arguments = sceneArguments
        if (arguments != null) {
            // Scene arguments replace the fragment's arguments. With no scene arguments, the
            // fragment keeps whatever arguments it already had.
            fragment.arguments = arguments
        }
        val fragmentMessage = "onCreate get Fragment: $fragment ($this)"
        Logger.info("SAFFragmentRootScene", fragmentMessage)
        println("SAFFragmentRootScene: $fragmentMessage")
        val config = getRootSceneConfig()
        obtainContext()
        val sceneThemedContext = obtainContext()
        sceneThemedContext?.theme
        if (config != null) {
            // A soft input mode from the config is applied straight to the host window.
            val softInputMode = config.softInputMode
            if (softInputMode != null) {
                hostActivity?.window?.setSoftInputMode(softInputMode)
            }
            val themeId = config.themeId
            if (themeId != null) {
                // The theme may change only before the scene view exists; changing it afterwards
                // throws.
                if (sceneView != null) {
                    throw IllegalStateException("")
                }
                // The theme is applied to the existing theme wrapper. When no wrapper exists yet
                // but an activity is attached, it is applied to the context that obtainContext
                // builds.
                if (themeResId != themeId) {
                    themeResId = themeId
                    val context = contextThemeWrapper
                    if (context == null) {
                        if (hostActivity != null) {
                            obtainContext()?.setTheme(themeResId)
                        }
                    } else {
                        context.setTheme(themeResId)
                    }
                }
            }
            // A value of -1 means no colour. The colour is stored in a per-scene SceneEntry kept
            // in SceneRegistry. Setting it a second time for the same scene throws, and so does a
            // scene that fails SceneValidator.
            if (config.statusBarColor != -1) {
                SceneConfigProvider(config, 13)
                val color = config.statusBarColor
                if (color != -1) {
                    if (!SceneValidator.isValid(this)) {
                        throw IllegalArgumentException("")
                    }
                    ThreadChecker.check()
                    var entry = SceneRegistry.byScene[this]
                    if (entry == null) {
                        entry = SceneEntry()
                        SceneRegistry.byScene[this] = entry
                    }
                    if (entry.statusBarColor != null) {
                        throw IllegalArgumentException("")
                    }
                    if (color != -1) {
                        entry.statusBarColor = color
                    }
                }
            }
        }
        val activity = hostActivity
        if (activity is SceneActivity) {
            // The activity's create listener is told before super.onCreate and before the fragment
            // is added.
            activity.getSceneCreateListener()?.onSceneCreate()
        }
        super.onCreate(bundle)
        lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_CREATE)
        getDelegate().host.fragmentManager.dispatchCreate()
        // With the switch on, a non-reusable stale root is removed and the new one added, while a
        // reusable root is kept and nothing is added. With the switch off, any existing tagged
        // fragment stops the add.
        if (RemoveStaleFragmentSwitch.enabled.value as Boolean) {
            if (existingRoot != null) {
                if (reusable) {
                    return
                }
                val transaction = getSceneFragmentManager().beginTransaction()
                transaction.remove(existingRoot as Fragment)
                transaction.commitNowAllowingStateLoss()
            }
        } else if (existingRoot != null) {
            return
        }
        if (!(useFragmentView.value as Boolean)) {
            // Added into the R.id.cle container that onCreateView creates; the commit happens at
            // once, so the fragment exists when the view callbacks follow.
            val transaction = getSceneFragmentManager().beginTransaction()
            transaction.add(R.id.cle, fragment, "root_fragment")
            transaction.commitNowAllowingStateLoss()
            return
        }
        val transaction = getSceneFragmentManager().beginTransaction()
        // With useFragmentView there is no container id; the fragment is added without one, and
        // its view becomes the scene view.
        ChildFragmentTransaction.addWithPageMonitor(transaction, fragment, "root_fragment")
        transaction.commitNowAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val view: View
        if (useFragmentView.value as Boolean) {
            // The manager is moved on first so the fragment has built its view before requireView,
            // which throws if the fragment has none.
            getDelegate().host.fragmentManager.dispatchStateChange(2)
            view = requireFragment().requireView()
        } else {
            val context = inflater.context
            view = SceneContainerView(context)
            view.id = R.id.cle
        }
        return view
    }

    override fun onDestroy() {
        val message = "onDestroy Start ($this)"
        Logger.info("SAFFragmentRootScene", message)
        println("SAFFragmentRootScene: $message")
        super.onDestroy()
        val activity = hostActivity
        var releaseTasks = false
        // The recycler is released only when the activity is really going away, not when it is
        // changing configuration.
        if (activity != null && !activity.isChangingConfigurations) {
            findRecycler()?.release()
        }
        // Every fragment view, nested ones included, is marked as transitioning before the manager
        // destroys the fragments, so each view stays drawn until its transition ends.
        for (fragment in getSceneFragmentManager().fragments) {
            startViewTransitions(fragment)
        }
        getDelegate().host.fragmentManager.dispatchDestroy()
        lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_DESTROY)
        // Tasks registered for the root fragment are taken out of the registry. They are released
        // only when the threshold is above zero and the config is missing or has releaseOnDestroy;
        // otherwise each task is cancelled.
        if (PreloadReleaseSwitch.isEnabled()) {
            val fragment = rootFragment
            if (fragment != null) {
                val tasks = FragmentTaskRegistry.tasksByFragment.remove(fragment)
                if (tasks != null) {
                    if ((PreloadReleaseConfig.threshold.value as Number).toInt() > 0) {
                        val config = SceneConfigStore.get(fragment)
                        if (config == null || config.releaseOnDestroy) {
                            releaseTasks = true
                        }
                    }
                    for (task in tasks) {
                        if (releaseTasks) {
                            task.release()
                            continue
                        }
                        task.cancel()
                    }
                }
            }
        } else {
            val fragment = rootFragment
            val map = LegacyFragmentTaskRegistry.tasksByFragment
            // Legacy path: under the registry's lock, the fragment's tasks are removed from both
            // collections without being cancelled.
            synchronized(map) {
                if (fragment != null) {
                    val tasks = map.remove(fragment)
                    if (tasks != null) {
                        for (task in tasks) {
                            LegacyFragmentTaskRegistry.activeTasks.remove(task)
                        }
                    }
                }
            }
        }
        if (ConfigCacheMode.mode.value == ConfigCacheMode.CACHED) {
            // In cached mode the fragment reference is cleared; getRootSceneConfig then keeps
            // returning cachedConfig.
            rootFragment = null
        }
    }

    override fun onDetach() {
        super.onDetach()
        detached = true
    }

    override fun getSceneLayoutInflater(): LayoutInflater {
        if (unifyInflater.value as Boolean) {
            // Cloning binds the inflater to getSceneContext; otherwise the activity's own inflater
            // is used.
            return requireActivity().layoutInflater.cloneInContext(getSceneContext())
        }
        return requireActivity().layoutInflater
    }

    override fun getSceneContext(): Context {
        // Either flag selects themedContext; with both flags off, the activity itself is the
        // context.
        if (!(themeConfig.value as SAFContextThemeConfig).enableUnifyFragmentContextAndInflater
            && !(unifyInflater.value as Boolean)
        ) {
            return requireActivity()
        }
        return themedContext.value as Context
    }

    override fun onPause() {
        val message = "onPause Start ($this)"
        Logger.info("SAFFragmentRootScene", message)
        println("SAFFragmentRootScene: $message")
        rootFragment?.onScenePause()
        super.onPause()
        // The embedded fragments are paused after the scene's own super.onPause.
        getDelegate().host.fragmentManager.dispatchStateChange(5)
        lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE)
        rootFragment?.onScenePause()
    }

    override fun dispatchSaveState(bundle: Bundle?) {
        // Scene arguments are written straight into the fragment's arguments field before the root
        // fragment saves, so the saved fragment state carries them.
        requireFragment().mArguments = sceneArguments
        rootFragment?.onSaveSceneState(bundle)
    }

    override fun shouldReuseView(): Boolean {
        val detachedNow = detached
        // Reuse requires that the scene is not detached and that arg_navigate_with_reuse is set;
        // missing arguments mean no reuse.
        var reuse = false
        if (!detachedNow) {
            val arguments = sceneArguments
            if (arguments != null && arguments.getBoolean("arg_navigate_with_reuse")) {
                reuse = true
            }
        }
        return reuse
    }

    override fun onResume() {
        val message = "onResume Start ($this)"
        Logger.info("SAFFragmentRootScene", message)
        println("SAFFragmentRootScene: $message")
        // Order: the state is marked not saved, then super runs, then pending fragment actions,
        // then ON_RESUME is sent to the registry, and the fragments are resumed last.
        getDelegate().noteStateNotSaved()
        super.onResume()
        getDelegate().execPendingActions()
        lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_RESUME)
        getDelegate().host.fragmentManager.dispatchResume()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        val message = "onSaveInstanceState Start ($this)"
        Logger.info("SAFFragmentRootScene", message)
        println("SAFFragmentRootScene: $message")
        // Repeats until a pass finds no fragment, at any depth, at STARTED or above, so that all
        // fragments are at CREATED before their state is saved.
        while (moveFragmentsToState(getSceneFragmentManager(), LifecycleState.CREATED)) {
        }
        lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP)
        val config = getRootSceneConfig()
        // Fragment state is saved unless the root config turns off supportRestore; a missing
        // config counts as supported.
        if (config == null || config.supportRestore) {
            val state = getDelegate().host.fragmentManager.saveAllState()
            if (state != null) {
                bundle.putParcelable("scene:support:fragments", state)
                // When the saved scene arguments equal the root fragment's saved arguments, the
                // duplicate is dropped and a flag is set instead, so that prepareRestore rebuilds
                // the arguments from the fragment state.
                if ((keepSceneArguments.value as Boolean) && bundle.getBoolean("bd-scene-nav:scene_argument_has")) {
                    val fragmentStates = bundle.getParcelable<Parcelable>("scene:support:fragments") as? Bundle
                    var fragmentState: Bundle? = null
                    if (fragmentStates != null) {
                        val keys = fragmentStates.keySet()
                        if (keys != null) {
                            for (key in keys) {
                                if (key.startsWith("fragment_")) {
                                    fragmentState = fragmentStates.getBundle(key)
                                }
                            }
                            if (fragmentState != null) {
                                val arguments = fragmentState.getBundle("arguments")
                                if (arguments != null
                                    && arguments == bundle.getBundle("bd-scene-nav:scene_argument")
                                ) {
                                    bundle.remove("bd-scene-nav:scene_argument_has")
                                    bundle.remove("bd-scene-nav:scene_argument")
                                    bundle.putBoolean(
                                        "scene:support:use_fragment_arguments_as_scene_arguments_flag",
                                        true
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val reasonTracker = SaveReasons.tracker
        bundle.getInt("bd-scene:scene_save_instance_state_reason", 0)
    }

    override fun onStart() {
        val message = "onStart Start ($this)"
        Logger.info("SAFFragmentRootScene", message)
        println("SAFFragmentRootScene: $message")
        getDelegate().noteStateNotSaved()
        super.onStart()
        getDelegate().execPendingActions()
        lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_START)
        getDelegate().host.fragmentManager.dispatchStart()
        // Runs a restore that onViewStateRestored deferred, once the fragments have been started.
        pendingStartAction?.invoke()
    }

    override fun onStop() {
        val message = "onStop Start ($this)"
        Logger.info("SAFFragmentRootScene", message)
        println("SAFFragmentRootScene: $message")
        super.onStop()
        // Fragments are forced down to CREATED before the manager's own stop dispatch.
        while (moveFragmentsToState(getSceneFragmentManager(), LifecycleState.CREATED)) {
        }
        getDelegate().host.fragmentManager.dispatchStop()
        lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        val message = "onViewStateRestored Start ($this)"
        Logger.info("SAFFragmentRootScene", message)
        println("SAFFragmentRootScene: $message")
        // The view state is restored now only if the fragment is at least CREATED.
        if (requireFragment().lifecycle.currentState.isAtLeast(LifecycleState.CREATED)) {
            requireRootFragment().restoreViewState(bundle)
            return
        }
        // The fragment is not created yet, so the restore runs on the next start.
        pendingStartAction = PendingRestoreAction(this, bundle, 4)
    }

    // In cache mode the config captured during creation is returned.
    fun getRootSceneConfig(): SceneConfig? {
        // Outside cache mode, the config is looked up fresh from the current root fragment, and is
        // null without one.
        if (ConfigCacheMode.mode.value == ConfigCacheMode.CACHED) {
            return cachedConfig
        }
        val fragment = rootFragment
        if (fragment != null) {
            return SceneConfigStore.get(fragment)
        }
        return null
    }

    fun getDelegate(): SceneDelegate {
        return sceneDelegate.value as SceneDelegate
    }

    // Moves started fragments, including nested ones, down to the given state; returns whether any moved.
    fun moveFragmentsToState(manager: FragmentManager, state: LifecycleState): Boolean {
        var moved = false
        for (fragment in manager.fragments) {
            if (fragment != null) {
                // Children are handled first, and only for fragments attached to a host. Example:
                // a started parent with one started child counts two moves and returns true. The
                // cast requires each fragment lifecycle to be a SceneLifecycleRegistry.
                if (fragment.host != null) {
                    moved = moved or moveFragmentsToState(fragment.childFragmentManager, state)
                }
                if (fragment.lifecycle.currentState.isAtLeast(LifecycleState.STARTED)) {
                    (fragment.lifecycle as SceneLifecycleRegistry).setCurrentState(state)
                    moved = true
                }
            }
        }
        return moved
    }

    fun requireFragment(): Fragment {
        // Same null check as requireRootFragment, but the result is typed as a plain Fragment.
        val fragment = rootFragment ?: throw IllegalArgumentException("")
        return fragment as Fragment
    }

    fun requireRootFragment(): SceneFragment {
        return rootFragment ?: throw IllegalArgumentException("")
    }

    override fun finish() {
        // Finishing is handed entirely to SceneFinisher.
        SceneFinisher.finish(this)
    }

    override fun getScene(): SAFFragmentRootScene {
        return this
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        val message = "onConfigurationChanged Start ($this)"
        Logger.info("SAFFragmentRootScene", message)
        println("SAFFragmentRootScene: $message")
        getDelegate().noteStateNotSaved()
        // Only the embedded fragment manager is told about the new configuration; no super call is
        // made here.
        getDelegate().host.fragmentManager.dispatchConfigurationChanged(true, configuration)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val message = "onWindowFocusChanged: ${sceneArguments?.getString("fragmentClass")}, " +
            "$rootFragment, $created ($this)"
        Logger.info("SAFFragmentRootScene", message)
        println("SAFFragmentRootScene: $message")
        // Throws if focus changes before onCreate has set the root fragment.
        requireRootFragment().onWindowFocusChanged(hasFocus)
    }

    companion object {
        // Marks each fragment view as transitioning so its removal from the parent is deferred.
        @JvmStatic
        fun startViewTransitions(fragment: Fragment) {
            // Reads the fragment's view field directly; a fragment without a view still has its
            // child fragments walked.
            val view = fragment.mView
            val parent = view?.parent
            if (parent is ViewGroup) {
                parent.startViewTransition(view)
            }
            // Recurses through child fragment managers, so nested fragments at any depth are
            // marked too.
            for (child in fragment.childFragmentManager.fragments) {
                startViewTransitions(child)
            }
        }
    }
}
