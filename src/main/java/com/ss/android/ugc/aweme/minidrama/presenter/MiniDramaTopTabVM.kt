/*
 * Turns incoming tab events into dispatcher states and message-bus posts for the series top tab.
 * handleEvent is the single entry point and checks the event type in a fixed order. A TabInitEvent
 * must come first: it registers the observers through initObservers. Later events update the watch
 * timer, pop-ups, clear-mode state, skylight panel, current Aweme and drama config. The fields
 * skylightPanelEnabled, currentAweme and pendingEvent carry state between events, and onCleared
 * marks the instance destroyed and unregisters the state observer.
 */
package com.ss.android.ugc.aweme.minidrama.presenter

import common.AwemeChangeEvent
import common.AwemeState
import common.BusMessage
import common.ClearModeState
import common.FeedIdleEvent
import common.FeedMessageEvent
import common.IndexedAction
import common.MessageBus
import common.PendingTabEvent
import common.PlayStartState
import common.PlayStateEvent
import common.PopUpQueryEvent
import common.PopUpState
import app.layout.ScreenMode
import app.layout.ScreenModeManager
import common.SeriesInfoEvent
import common.ServiceRegistryHolder
import common.SkylightConfigState
import common.SkylightDismissState
import common.SkylightResetEvent
import common.TabEvent
import common.TabEventObserver
import common.TabInitEvent
import common.TabStateObserver
import common.WatchFinishedEvent
import common.WatchStatusEvent
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesLimitedFreeService
import java.util.concurrent.atomic.AtomicBoolean

class MiniDramaTopTabVM : BaseSeriesTopTabVM() {

    // skylight 面板开关
    var skylightPanelEnabled = false
    // 最近收到的 Aweme
    var currentAweme: com.ss.android.ugc.aweme.minilite.feed.model.Aweme? = null
    var resultCallback: ((Boolean) -> Unit)? = null

    override fun getTabId(): String {
        return "homepage_series"
    }

    val isLoading = AtomicBoolean(false)
    var pendingRunnable: TabStateObserver? = null
    val isDestroyed = AtomicBoolean(false)
    var eventObserver: TabEventObserver? = null
    var pendingEvent: PendingTabEvent? = null

    /**
     * Any Throwable from the registry lookup is swallowed, so callers get null instead of an
     * exception and must handle a missing service.
     */
    override fun getLimitedFreeService(): ISeriesLimitedFreeService? {
        val service = try {
            ServiceRegistryHolder.instance.getService(ISeriesLimitedFreeService::class.java, false)
        } catch (e: Throwable) {
            null
        }
        return service as ISeriesLimitedFreeService?
    }

    /**
     * Left empty, so a reload request on this tab does nothing.
     */
    override fun reload() {
    }

    /**
     * Both old observers are removed before new ones are created, so a repeated TabInitEvent
     * replaces them instead of registering duplicates. isDestroyed is reset here because onCleared
     * sets it to true.
     */
    fun initObservers(event: TabInitEvent) {
        // Register Event Observer
        eventObserver?.let { dispatcher.removeObserver(it) }
        pendingRunnable?.let { dispatcher.removeObserver(it) }
        eventObserver = TabEventObserver(this@MiniDramaTopTabVM)
        dispatcher.observe(eventObserver!!)
        isDestroyed.set(false)

        // Register Tab State Observer
        pendingRunnable = TabStateObserver(this@MiniDramaTopTabVM)
        val runnable = pendingRunnable
        if (runnable != null) {
            dispatcher.observe(runnable)
        }
    }

    /**
     * The type checks run top to bottom and the first match wins. Only PopUpQueryEvent returns a
     * Boolean. Every other event, including an unmatched FeedMessageEvent key, ends with null.
     */
    fun handleEvent(event: TabEvent): Any? {
        // Handle Init
        if (event is TabInitEvent) {
            initObservers(event)
            return null
        }

        // Handle Pending Interaction -> Store it
        if (event is PendingTabEvent) {
            // Only the latest pending event is kept, and each new one overwrites the previous one.
            pendingEvent = event
            return null
        }

        // Handle Watch Status
        if (event is WatchStatusEvent) {
            // A WatchStatusEvent with isWatching false is ignored. Finishing is handled by
            // WatchFinishedEvent or a non-playing PlayStateEvent.
            if (event.isWatching) {
                watchStartTime = System.currentTimeMillis()
                if (popUpEnabled) {
                    showPopUp(IndexedAction(this@MiniDramaTopTabVM, 335))
                }
                dispatcher.dispatch(PlayStartState(true), true)

                if (skylightPanelEnabled) {
                    MessageBus.getInstance().post(BusMessage(null, "show_drama_skylight_panel"))
                }
            }
            return null
        }

        // Handle Watch Finished
        if (event == WatchFinishedEvent) {
            finishWatching()
            return null
        }

        // Handle Play State Change
        if (event is PlayStateEvent) {
            // Playing but not visible does nothing. Not playing always calls finishWatching,
            // whatever the visibility.
            if (event.isPlaying) {
                if (event.isVisible) {
                    watchStartTime = System.currentTimeMillis()
                    if (popUpEnabled) {
                       showPopUp(IndexedAction(this@MiniDramaTopTabVM, 335))
                    }
                    dispatcher.dispatch(PlayStartState(true), true)
                    if (skylightPanelEnabled) {
                        MessageBus.getInstance().post(BusMessage(null, "show_drama_skylight_panel"))
                    }
                }
            } else {
                finishWatching()
            }
            return null
        }

        // Handle Pop Up Query
        if (event is PopUpQueryEvent) {
            // echo protection: if already showing skylight, don't trigger popup
            if (skylightState?.isShowing == true) return false
            // Reached only when the skylight is not showing. The caller gets true after PopUpState
            // is dispatched, and false when it is suppressed.
            dispatcher.dispatch(PopUpState(), true)
            return true
        }

        // Handle panel / dialog state messages
        if (event is FeedMessageEvent) {
            // The show, hide and clear key sets do not overlap, so at most one branch below runs.
            // For example, "show_comment_panel" dispatches ClearModeState(true).
            val isShow = event.message.key == "show_long_press_dialog"
                || event.message.key == "show_drama_skylight_panel"
                || event.message.key == "drag_progress_enter_clear_mode"
                || event.message.key == "show_comment_panel"


            val isClear = event.message.key == "clear_mode"

            val isHide = event.message.key == "dismiss_drama_skylight_panel"
                || event.message.key == "dismiss_long_press_dialog"
                || event.message.key == "drag_progress_quit_clear_mode"
                || event.message.key == "dismiss_comment_panel"

            if (isShow) {
                // 显示弹窗、面板或进入清屏时同步状态
                dispatcher.dispatch(ClearModeState(true), false)
                return null
            }

            // When a panel closes while the screen is still in a non-CLOSE mode, no state is sent,
            // so the earlier ClearModeState(true) stays in effect.
            if (isHide) {
                // 关闭弹窗、面板或退出清屏时，仅在屏幕模式为 CLOSE 时同步状态
                if (ScreenModeManager.mode == ScreenMode.CLOSE) {
                    dispatcher.dispatch(ClearModeState(false), false)
                }
                return null
            }

            // 处理清屏模式切换
            if (isClear) {
                // clear_mode 消息的 payload 为屏幕模式
                val payload = event.message.payload
                // A payload that is not a ScreenMode is ignored. CLOSE maps to
                // ClearModeState(false), and any other mode maps to true.
                if (payload is ScreenMode) {
                    dispatcher.dispatch(ClearModeState(payload != ScreenMode.CLOSE), false)
                }
                return null
            }
        }

        // Handle Skylight Reset
        if (event is SkylightResetEvent) {
             if (skylightPanelEnabled) {
                 MessageBus.getInstance().post(BusMessage(null, "show_drama_skylight_panel"))
             }
             // The dismiss state is dispatched whether or not the panel is enabled.
             dispatcher.dispatch(SkylightDismissState, false)
             return null
        }

        // Nothing to do
        if (event is FeedIdleEvent) {
            return null
        }

        // Handle Aweme Update
        if (event is AwemeChangeEvent) {
            return handleTabSelection(event)
        }

        // Handle Drama Limit Config
        if (event is SeriesInfoEvent) {
            handleDramaConfig(event)
            return null
        }

        return null
    }

    /**
     * A negative index such as -1 is sent as 0. The extraParams flag is written as "1" or "0" from
     * skylightPanelEnabled before AwemeState is dispatched. Both exits return null.
     */
    private fun handleTabSelection(event: AwemeChangeEvent): Any? {
        // 更新当前影视剧信息
        currentAweme = event.aweme
        // 动态数据字典更新
        currentAweme?.extraParams?.put("show_drama_skylight_panel", if (skylightPanelEnabled) "1" else "0")

        // Sync current aweme and index
        val subtabIndex = if (event.index >= 0) event.index else 0
        dispatcher.dispatch(AwemeState(event.aweme, subtabIndex), false)

        if (skylightPanelEnabled) {
            MessageBus.getInstance().post(BusMessage(null, "show_drama_skylight_panel"))
            return null
        }

        return null
    }

    /**
     * `showLimitedFreePop == true` turns a null value into false, so the config state always gets
     * a non-null Boolean.
     */
    private fun handleDramaConfig(event: SeriesInfoEvent): Any? {
        // Handle Drama Limit Config / Skylight Blocks

        dispatcher.dispatch(SkylightConfigState(
            event.info.skylightBlocks,
            event.info.showLimitedFreePop == true,
            event.info.limitedFreePopConfig
        ), false)
        return null
    }

    /**
     * isDestroyed is set before the state observer is removed and before the base class clears
     * itself.
     */
    override fun onCleared() {
        isDestroyed.set(true)
        pendingRunnable?.let { task ->
             // 移除已注册的观察者
             dispatcher.removeObserver(task)
        }
        super.onCleared()
    }
}
