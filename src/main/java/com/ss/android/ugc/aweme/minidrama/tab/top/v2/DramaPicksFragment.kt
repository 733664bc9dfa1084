/*
 * Drama top-tab feed fragment that lazily resolves its main and host abilities from the enclosing
 * DramaTopTabMainFragmentScope and relays feed, tab, back and playback events to them. onCreate
 * installs it in ScopeRegistry before the base class runs. setupViews wires it into the top-tab
 * view model as host and callback, and onViewCreated finds the nearest ContentHostView ancestor to
 * attach listeners. Aweme changes recompute topOffset, copy skylight panel state into the aweme's
 * extraParams, and post a relayout.
 */
package com.ss.android.ugc.aweme.minidrama.tab.top.v2

import X.AbilityHost
import X.AbilityOwner
import X.AbilityScope
import X.AdaptationLocator
import X.AwemeIdEvent
import X.BackPressStats
import X.ClearMode
import X.ClearModeState
import X.DimenResolver
import X.DimensionUtils
import X.DramaListState
import X.DramaScopeListener
import X.DramaTabItem
import X.EventDispatcher
import X.ExecutorProvider
import X.HostContentListener
import X.IDramaTopTabHostAbility
import X.IDramaTopTabMainAbility
import X.MessageBus
import X.ParentScopeProvider
import X.ScopeRegistry
import X.SkylightAttachListener
import X.SkylightUtils
import X.TabLifecycleOwner
import X.TopTabDimens
import X.AwemeChangedEvent
import X.ContentHostView
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.minidrama.tab.top.BaseDramaTopTabFragment
import com.ss.android.ugc.aweme.minidrama.tab.v2.DramaTopTabMainFragmentScope
import android.os.Bundle
import android.view.View
import kotlin.math.abs

class DramaPicksFragment : BaseDramaTopTabFragment(), DramaScopeListener, TabLifecycleOwner,
    ParentScopeProvider, AbilityHost {

    companion object {
    }

    @JvmField
    var skylightPanelShown: Boolean? = null

    @Volatile
    @JvmField
    var mainAbility: IDramaTopTabMainAbility? = null

    @Volatile
    @JvmField
    var hostAbility: IDramaTopTabHostAbility? = null

    @JvmField
    var scopeParent: AbilityScope? = null

    @JvmField
    var scope: AbilityOwner? = null

    @JvmField
    val self: DramaPicksFragment = this

    /**
     * Defaults to 82 dp; handleAwemeChanged replaces it with the absolute crop height, or restores
     * this default when that lookup throws.
     */
    @JvmField
    var topOffset: Float = DimensionUtils.toFloat(DimenResolver.dp(82))

    /**
     * Cleared on the first onAwemeShown, so getMainAbility()?.onShown() fires at most once per
     * instance.
     */
    @JvmField
    var shouldNotifyShown: Boolean = true

    @JvmField
    var firstLoadPending: Boolean = true

    /**
     * Gives the view model a fresh tab item with empty list state and shares the view model's
     * pageConfig with it. It also registers this fragment as both tab host and callback.
     */
    override fun setupViews() {
        val vm = getTopTabVM()
        val item = DramaTabItem(true, DramaListState())
        vm.tabItem = item
        item.pageConfig = vm.pageConfig
        vm.tabHost = this
        vm.tabCallback = this
    }

    override fun onPrepare() { }

    override fun onFeedCreated() {
        val isDark = getMainAbility()?.isDarkMode() == true
        // A missing main ability counts as not dark, so setStatusBarDarkMode receives true.
        setStatusBarDarkMode(!isDark)
        getHostAbility()?.setTopOffset(DimensionUtils.toFloat(DimenResolver.dp(TopTabDimens.topOffsetRes)))
    }

    override fun isFirstLoadPending(): Boolean {
        return firstLoadPending
    }

    override fun markFirstLoadDone() {
        firstLoadPending = false
    }

    fun getScope(): AbilityOwner? {
        if (scope != null) return scope
        // The parent scope is cached only when found; a null from either lookup is retried on the
        // next call, because both checks test for null.
        val parentScope = scopeParent ?: ScopeRegistry.findScope(this).also { scopeParent = it }
        return ScopeRegistry.findOwner(parentScope, arrayOf(DramaTopTabMainFragmentScope::class.java)).also { scope = it }
    }

    fun getHostAbility(): IDramaTopTabHostAbility? {
        if (hostAbility == null) {
            synchronized(this) {
                if (hostAbility == null) {
                    hostAbility = getScope()?.getAbility(IDramaTopTabHostAbility::class.java) as IDramaTopTabHostAbility?
                }
            }
        }
        return hostAbility
    }

    override fun handleAwemeChanged(aweme: Aweme?) {
        super.handleAwemeChanged(aweme)
        aweme ?: return
        // Any exception from the service falls back to 82 dp. For example, a crop height of -40
        // becomes a topOffset of 40f.
        val cropHeight = runCatching {
            abs(AdaptationLocator.getService().getCropHeight(aweme).toFloat())
        }
        cropHeight.fold(
            onSuccess = { topOffset = it },
            onFailure = { topOffset = DimensionUtils.toFloat(DimenResolver.dp(82)) }
        )
        getMainAbility()?.isPanelShown()
        // A null main ability records false in extraParams.
        val hasSkylight = getMainAbility()?.isPanelShown() == true
        aweme.extraParams?.put("show_drama_skylight_panel", hasSkylight)
        // Posting defers requestLayout until after the current pass, so layout picks up the new
        // topOffset.
        mView?.let { view -> view.post { view.requestLayout() } }
        // Only an aweme with a non-null aid dispatches its id event on the current executor.
        aweme.aid?.let { EventDispatcher.dispatch(ExecutorProvider.current(), AwemeIdEvent(it, true)) }
    }

    override fun onBackIntercepted(): Boolean {
        // Returns false to leave back handling to the default when canSwitchTabOnBack is false.
        // Otherwise it counts the press, switches to tab 1 using the host's tab key (or an empty
        // string when there is none), and consumes the event.
        return canSwitchTabOnBack.let { allow ->
            if (!allow) return@let false
            BackPressStats.backCount++
            onTabChanged(1, getHostAbility()?.getTabKey() ?: "")
            return true
        }
    }

    override fun getValidAwemeState(): Boolean {
        // A null aweme or status counts as not deleted, so validity then depends only on the load
        // result.
        return isLoadSuccess() && getCurrentAweme()?.status?.isDelete != true
    }

    override fun attachScopeListener(scope: AbilityScope) {
        // Registers under the DramaScopeListener key in the parent scope's registry;
        // detachScopeListener must remove this same self instance.
        ScopeRegistry.parentRegistry(
            scope,
            arrayOf(DramaTopTabMainFragmentScope::class.java)
        ).register(
            DramaScopeListener::class.java,
            self,
        )
    }

    fun getMainAbility(): IDramaTopTabMainAbility? {
        if (mainAbility == null) {
            synchronized(this) {
                if (mainAbility == null) {
                    mainAbility = getScope()?.getAbility(IDramaTopTabMainAbility::class.java) as IDramaTopTabMainAbility?
                }
            }
        }
        return mainAbility
    }

    fun setSkylightPanelVisible(visible: Boolean) {
        // Skipping repeated values keeps the host, extraParams and message bus from being notified
        // twice.
        if (visible == skylightPanelShown) return
        skylightPanelShown = visible
        getHostAbility()?.setSkylightVisible(visible)
        getCurrentAweme()?.extraParams?.put("show_drama_skylight_panel", visible)
        MessageBus.get().post(AwemeChangedEvent(if (visible) "show_drama_skylight_panel" else "dismiss_drama_skylight_panel", null))
    }

    override fun onAwemeShown(aweme: Aweme?) {
        super.onAwemeShown(aweme)
        if (shouldNotifyShown) {
            shouldNotifyShown = false
            getMainAbility()?.onShown()
        }
    }

    override fun onHidden() { }

    override fun onTabChanged(tabId: Int, tabKey: String) {
        // The host hears about the selection before the base class handles the tab change.
        val scopeHostAge = getHostAbility()
        if (scopeHostAge != null) {
            scopeHostAge.onTabSelected(tabKey)
        }
        super.onTabChanged(tabId, tabKey)
    }

    override fun checkParentScope() {
        ScopeRegistry.checkParentScope(this, arrayOf(DramaTopTabMainFragmentScope::class.java))
    }

    override fun customImmersionDarkFont(): Boolean? {
        return false
    }

    override fun getParentScopes(): List<Class<*>> {
        return arrayListOf(DramaTopTabMainFragmentScope::class.java)
    }

    override fun detachScopeListener(scope: AbilityScope) {
        ScopeRegistry.parentRegistry(
            scope,
            arrayOf(DramaTopTabMainFragmentScope::class.java)
        ).unregister(
            DramaScopeListener::class.java,
            self,
        )
    }

    override fun onPlaybackSpeedChanged(clearMode: ClearMode) {
        super.onPlaybackSpeedChanged(clearMode)
        // Speed mode and clear mode always hide the skylight. Any other mode shows it only when
        // the current aweme has one.
        if (clearMode == ClearMode.SPEED || ClearModeState.isClearMode(clearMode)) {
            getHostAbility()?.setSkylightVisible(false)
        } else {
            getHostAbility()?.setSkylightVisible(getCurrentAweme()?.let { SkylightUtils.hasSkylight(it) } == true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installing before super.onCreate makes the scope available during base-class creation.
        ScopeRegistry.install(this)
        super.onCreate(savedInstanceState)
        // Announces creation on the bus, using the class name as the event key.
        MessageBus.get().post(AwemeChangedEvent(DramaPicksFragment::class.java.name, null))
    }

    override fun onMessage(message: AwemeChangedEvent) {
        // The base handler sees every key except "main_tab_refresh", which is swallowed.
        when (message.key) {
            "main_tab_refresh" -> { }
            else -> super.onMessage(message)
        }
    }

    override fun onPageShow() {
        super.onPageShow()
        getFeedHost()?.setPageVisible(true)
    }

    override fun onResume() {
        super.onResume()
        // Defers relayout until after resume finishes.
        mView?.let { view -> view.post { view.requestLayout() } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var v: View? = view
        // Stops at the first ContentHostView, or when a parent is not a View, leaving v null.
        while (v != null && v !is ContentHostView) {
            v = (v.parent as? View)
        }
        (v as? ContentHostView)?.let { contentView ->
            getMainAbility()?.addAttachListener(SkylightAttachListener(view, this))
            contentView.contentListener = HostContentListener(this)
        }
        // Repeats the walk starting from mView, which can differ from the view parameter, and
        // posts a relayout on any host found.
        v = mView
        while (v != null && v !is ContentHostView) {
            v = (v.parent as? View)
        }
        (v as? ContentHostView)?.let { contentView ->
            contentView.post { contentView.requestLayout() }
        }
    }
}
