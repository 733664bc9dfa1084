/*
 * Routes the series top tab's events and actions into dispatcher state changes. handleEvent works
 * in two passes: the first handles lifecycle and UI events (init, ready, panel, back, dialog,
 * load), and the second handles TabAction subtypes, each of which becomes a dispatched state such
 * as AwemeSelectedState, SkylightPanelState, ClosePanelState or ClearModeChange. onInitEvent
 * subscribes an InitStateListener and a SeriesObserver to the dispatcher. onCleared sets isCleared
 * and unsubscribes that observer. Several branches share the showSkylightPanel flag: when it is
 * true they post an AwemeChangedEvent on EventBus3.
 */
package com.ss.android.ugc.aweme.minidrama.tab.top

import X.SeriesTopTabTask
import X.ClearModeState
import X.ClearMode
import X.TabEvent
import X.EventBus3
import X.AwemeChangedEvent
import X.AwemeSelectedState
import X.ClearModeChange
import X.SkylightState
import X.EmptyStateChange
import X.SkylightPanelState
import X.ClosePanelState
import X.InitStateListener
import X.BackEvent
import X.PanelEvent
import X.DialogEvent
import X.InitEvent
import X.LoadEvent2
import X.ReadyEvent
import X.SeriesObserver
import X.TabAction
import X.ModeAction
import X.CloseAction
import X.AwemeAction
import X.SkylightAction
import X.InitialState
import X.ViewState
import X.IllegalEngineException

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesLimitedFreeService
import com.ss.android.ugc.aweme.minidrama.common.component.topfeed.BaseSeriesTopTabVM

import java.util.concurrent.atomic.AtomicBoolean

class MiniDramaTopTabVM : BaseSeriesTopTabVM() {
    /**
     * Set by onInitEvent and unsubscribed in onCleared; null until the first InitEvent arrives.
     */
    @JvmField
    var seriesObserver: SeriesObserver? = null
    /**
     * Last item received through an AwemeAction, stored even when that payload is null.
     */
    @JvmField
    var currentAweme: Aweme? = null
    /**
     * Read through getLimitedFreeService, which casts the held value to ISeriesLimitedFreeService.
     */
    @JvmField
    val limitedFreeServiceLazy: Lazy<*> = LazyFactory.create { get<ISeriesLimitedFreeService>(ISeriesLimitedFreeService::class) }

    /**
     * Reset to false by each onInitEvent and set to true by onCleared, so it shows whether the VM
     * was cleared after its last init.
     */
    @JvmField
    val isCleared = AtomicBoolean(false)

    override fun onPageSelected() {
    }

    override fun getTabName(): String {
        return "homepage_series"
    }

    override fun getLimitedFreeService(): ISeriesLimitedFreeService {
        return limitedFreeServiceLazy.value as ISeriesLimitedFreeService
    }

    /**
     * Defaults to false; AwemeAction also writes this value into the selected item's extraParams,
     * under the same key string that the posted AwemeChangedEvent carries.
     */
    @JvmField
    var showSkylightPanel: Boolean = false

    override fun defaultState(): ViewState {
        return InitialState(null)
    }

    /**
     * Also run by handleEvent for an InitEvent. Each call replaces the listener and observer with
     * new instances.
     */
    fun onInitEvent(event: InitEvent) {
        // Unsubscribing the previous instances first means a repeated InitEvent does not leave two
        // listeners or two observers on the dispatcher.
        initStateListener?.let { dispatcher.unsubscribe(it) }
        seriesObserver?.let { dispatcher.unsubscribe(it) }
        initStateListener = InitStateListener(this)
        dispatcher.subscribe(initStateListener!!)
        // Resetting the flag here means it already reads false when the new observer is
        // subscribed.
        isCleared.set(false)
        seriesObserver = SeriesObserver(this)
        dispatcher.subscribe(seriesObserver!!)
    }

    /**
     * Only LoadEvent2 returns a value: true when the empty state was dispatched, false otherwise.
     * Every other path returns null. Events handled by the first when also reach the second, which
     * acts only on TabAction subtypes and throws IllegalEngineException for one it does not match.
     */
    fun handleEvent(event: TabEvent): Any? {
        when (event) {
            is InitEvent -> {
                onInitEvent(event)
            }

            is ReadyEvent -> {
                // Only stored; no state is dispatched for this event.
                this.readyEvent = event
            }

            is PanelEvent -> {
                // A hidden panel event does nothing. On show, the time goes into showEmptyState, a
                // SeriesTopTabTask runs only if needsPreload is set, and SkylightState(true) is
                // dispatched.
                if (event.isShow) {
                    this.showEmptyState = System.currentTimeMillis()
                    if (this.needsPreload) {
                        this.runAction(SeriesTopTabTask(this, 22))
                    }
                    this.dispatcher.dispatch(SkylightState(true), true)
                    if (showSkylightPanel) {
                        EventBus3.get().post(AwemeChangedEvent("show_drama_skylight_panel", null))
                    }
                }
            }

            // Handled the same way as a hidden dialog.
            BackEvent -> {
                onTabBackPressed()
            }

            is DialogEvent -> {
                // A shown dialog repeats the panel-show steps only when isForce is set. An
                // unforced shown dialog does nothing, and a hidden one counts as a back press.
                if (event.isShow) {
                    if (event.isForce) {
                        this.showEmptyState = System.currentTimeMillis()
                        if (this.needsPreload) {
                            this.runAction(SeriesTopTabTask(this, 22))
                        }
                        this.dispatcher.dispatch(SkylightState(true), true)
                        if (showSkylightPanel) {
                            EventBus3.get().post(AwemeChangedEvent("show_drama_skylight_panel", null))
                        }
                    }
                } else {
                    onTabBackPressed()
                }
            }

            is LoadEvent2 -> {
                // A null loadState counts as not loaded, so it also dispatches EmptyStateChange
                // and returns true.
                if (this.loadState?.loaded != true) {
                    this.dispatcher.dispatch(EmptyStateChange(), true)
                    return true
                }
                return false
            }
        }
        // Reached by every event except LoadEvent2; events that are not a TabAction pass through
        // untouched.
        when (event) {
            is TabAction -> {
                when (event) {
                    is SkylightAction -> {
                        val skylightBlocks = event.payload.skylightBlocks
                        // Comparing with true turns a null flag into false.
                        val showLimitedFreePop = event.payload.showLimitedFreePop == true
                        val limitedFreePopConfig = event.payload.limitedFreePopConfig
                        dispatcher.dispatch(
                            SkylightPanelState(
                                skylightBlocks,
                                showLimitedFreePop,
                                limitedFreePopConfig
                            ),
                            false
                        )
                    }

                    is AwemeAction -> {
                        val aweme = event.payload
                        // Stored before dispatching. The extraParams write below is skipped when
                        // the item or its extraParams is null.
                        currentAweme = aweme
                        aweme?.extraParams?.put("show_drama_skylight_panel", showSkylightPanel)
                        // A negative index is clamped to 0: for example, -1 becomes 0 while 3
                        // stays 3.
                        val showEventIndex = if (event.index >= 0) {
                            event.index
                        } else {
                            0
                        }
                        dispatcher.dispatch(AwemeSelectedState(event.payload, showEventIndex), false)
                        if (showSkylightPanel) {
                            EventBus3.get().post(AwemeChangedEvent("show_drama_skylight_panel", null))
                        }
                    }

                    is CloseAction -> {
                        // The bus event is posted before ClosePanelState is dispatched.
                        if (showSkylightPanel) {
                            EventBus3.get().post(AwemeChangedEvent("show_drama_skylight_panel", null))
                        }
                        dispatcher.dispatch(ClosePanelState, false)
                    }

                    is ModeAction -> {
                        // Show and enter names always dispatch ClearModeChange(true). The dismiss
                        // and quit names dispatch ClearModeChange(false) only while
                        // ClearModeState.navigationState is CLOSE, and otherwise dispatch nothing.
                        // Names not listed are ignored.
                        when (event.payload.name) {
                            "show_long_press_dialog" -> {
                                dispatcher.dispatch(ClearModeChange(true), false)
                            }

                            "dismiss_long_press_dialog" -> {
                                if (ClearModeState.navigationState == ClearMode.CLOSE) {
                                    dispatcher.dispatch(ClearModeChange(false), false)
                                }
                            }

                            "clear_mode" -> {
                                val value = event.payload.value
                                // A value that is not a ClearMode is ignored. CLOSE gives
                                // ClearModeChange(false), and any other mode gives true.
                                if (value is ClearMode) {
                                    dispatcher.dispatch(ClearModeChange(value != ClearMode.CLOSE), false)
                                }
                            }

                            "drag_progress_enter_clear_mode" -> {
                                dispatcher.dispatch(ClearModeChange(true), false)
                            }

                            "drag_progress_quit_clear_mode" -> {
                                if (ClearModeState.navigationState == ClearMode.CLOSE) {
                                    dispatcher.dispatch(ClearModeChange(false), false)
                                }
                            }

                            "show_comment_panel" -> {
                                dispatcher.dispatch(ClearModeChange(true), false)
                            }

                            "dismiss_comment_panel" -> {
                                if (ClearModeState.navigationState == ClearMode.CLOSE) {
                                    dispatcher.dispatch(ClearModeChange(false), false)
                                }
                            }

                            "show_drama_skylight_panel" -> {
                                dispatcher.dispatch(ClearModeChange(true), false)
                            }
                            "dismiss_drama_skylight_panel" -> {
                                if (ClearModeState.navigationState == ClearMode.CLOSE) {
                                    dispatcher.dispatch(ClearModeChange(false), false)
                                }
                            }
                        }
                    }

                    else -> {
                        // Any TabAction subtype not matched above ends here.
                        throw IllegalEngineException()
                    }
                }
            }
        }
        return null
    }


    /**
     * Sets the flag and unsubscribes the observer before handing off to the base class's
     * onCleared.
     */
    override fun onCleared() {
        isCleared.set(true)
        seriesObserver?.let { dispatcher.unsubscribe(it) }
        super.onCleared()
    }
}
