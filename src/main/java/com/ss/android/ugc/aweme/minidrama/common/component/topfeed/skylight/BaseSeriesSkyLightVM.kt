/*
 * An abstract view model for a skylight panel of series cards. It fetches card blocks from a
 * subclass-supplied source, maps them into typed cards in SkylightState, and switches the panel's
 * visibility. handleEvent is the single dispatcher: for swipes it returns a Boolean that says
 * whether the panel claims the gesture, and for every other event it updates state, logs, or
 * routes, then returns Unit. attachSkylight registers a listener and subscribes to pageActive, so
 * reportStage can make the first show once the stage tracker allows it and cards exist. onCleared
 * removes that listener and resets the tracker and flags.
 */
package com.ss.android.ugc.aweme.minidrama.common.component.topfeed.skylight

import shared.AllSeriesDefaultCard
import shared.AllSeriesDetailCard
import shared.AppSchedulers
import shared.AttachSkylightEvent
import shared.BooleanFlag
import shared.BubbleClickEvent
import shared.CallableObservable
import shared.CardClickEvent
import shared.CardShowEvent
import shared.CardType
import shared.EventLogHelper
import shared.HistoryDefaultCard
import shared.HistoryDetailCard
import shared.HistoryItem
import shared.HistoryListCard
import shared.ListItemClickEvent
import shared.SeriesRouter
import shared.SeriesTabReporter
import shared.ShowSkylightEvent
import shared.ShowTrigger
import shared.SkylightCardSource
import shared.SkylightErrorConsumer
import shared.SkylightEvent
import shared.SkylightListener
import shared.SkylightNavigator
import shared.SkylightResponseMapper
import shared.SkylightStageLog
import shared.SkylightStageTracker
import shared.SkylightState
import shared.SwipeDirection
import shared.SwipeEvent
import shared.TrendingDefaultCard
import shared.TrendingDetailCard
import shared.TrendingItem
import shared.TrendingListCard
import android.os.Looper
import android.os.SystemClock
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.minidrama.common.component.topfeed.common.model.SkylightBlocks
import com.ss.android.ugc.aweme.series.feed.model.SeriesCenterSceneEnum
import com.ss.android.ugc.aweme.service.MiniDramaETInjectService
import handler.MainThreadHandler
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.Unit
import org.json.JSONObject

/**
 * Subclasses provide the card source and prepareContent. defaultState and onCleared are final, so
 * subclasses cannot change the initial state or the teardown.
 */
abstract class BaseSeriesSkyLightVM : AssemViewModel<SkylightState>() {

    /**
     * Used by ListItemClickEvent to open a single series from a list row.
     */
    val cardNavigator = SkylightNavigator()
    /**
     * Its canShow gates the first show in reportStage. waitFirstOpen is cleared after that attempt
     * and set back to true in onCleared.
     */
    val showStageTracker = SkylightStageTracker()
    /**
     * Held atomically; the shown code only resets it to null in onCleared.
     */
    val coverUrl = AtomicReference<UrlModel>(null)

    /**
     * When true, a downward swipe is not claimed even if cards exist and the panel is hidden, but
     * only while shouldHandleSwipe is true.
     */
    var swipeDownBlocked = false
    var attachedSkylight: AttachSkylightEvent? = null
    /**
     * Tri-state, but swipe handling checks it with == true, so null and false act the same.
     */
    var shouldHandleSwipe: Boolean? = null
    var skylightListener: SkylightListener? = null
    /**
     * Filled by runWhenReady while the panel is hidden; emptied in onCleared.
     */
    val pendingRunnables = ArrayList<Runnable>()
    /**
     * Gate for ShowSkylightEvent: it is false for 500 ms after a request is accepted.
     */
    var firstShowPending = true
    var skylightBlocks: SkylightBlocks? = null

    final override fun defaultState() = SkylightState(0)

    abstract fun createCardSource(): SkylightCardSource
    abstract fun prepareContent()

    /**
     * Returns Boolean for SwipeEvent and Unit otherwise. BubbleClickEvent and reportStage call it
     * again with a ShowSkylightEvent.
     */
    fun handleEvent(event: SkylightEvent): Any {
        return when (event) {
            is AttachSkylightEvent -> {
                attachSkylight(event)
                Unit
            }

            is SwipeEvent -> {
                val currentSwipe = event.direction
                when (currentSwipe) {
                    SwipeDirection.SWIPE_DOWN -> {
                        // With shouldHandleSwipe true, the panel hidden, cards present and not
                        // blocked, the result is true; if the panel is already visible it is
                        // false. When shouldHandleSwipe is not true, the result just mirrors
                        // visibility.
                        val previousCanScroll = shouldHandleSwipe == true
                        val prevState = state
                        val isSkyLightVisible = prevState.visibility?.visible == true
                        val hasBlocks = prevState.cards != null
                        if (previousCanScroll) {
                            !isSkyLightVisible && hasBlocks && !swipeDownBlocked
                        } else {
                            isSkyLightVisible
                        }
                    }

                    // Horizontal swipes are never claimed.
                    SwipeDirection.SWIPE_LEFT, SwipeDirection.SWIPE_RIGHT -> false

                    else -> {
                        // Any other direction is claimed only while the panel is visible.
                        val prevState = state
                        val isSkyLightVisible = prevState.visibility?.visible == true
                        isSkyLightVisible
                    }
                }
            }

            is BubbleClickEvent -> {
                SeriesTabReporter.reportBubbleClick()
                // The bubble's show goes through the same 500 ms gate as every other show request.
                handleEvent(ShowSkylightEvent(true, ShowTrigger.CLICK_BUBBLE))
                Unit
            }

            is ShowSkylightEvent -> {
                // event.show can be false, so this also hides the panel. If visibility is null,
                // the safe call keeps it null and nothing changes.
                val run = {
                    setStateImmediate { copy(visibility = visibility?.copy(visible = event.show)) }
                }

                // Repeated show requests are ignored until the delayed reset runs.
                if (firstShowPending) {
                    // The gate drops hide requests as well. For example, a show at 0 ms is
                    // applied, a hide at 200 ms is dropped, and a request at 500 ms or later is
                    // accepted again.
                    firstShowPending = false
                    // Posted to the main looper, so the reset always runs on the main thread.
                    MainThreadHandler(Looper.getMainLooper()).postDelayed({
                        firstShowPending = true
                    }, 500L)
                    run()
                }
                Unit
            }

            is CardShowEvent -> {
                val card = event.card
                val cardName = card.cardType.cardName
                // Card rank is the card's 0-based block index, so the first block is reported as
                // rank_num 1.
                val rank = card.rank() + 1
                // Only list cards carry series ids; every other card yields null here. org.json
                // drops a key when it is put with a null value.
                val showCollectionList = when (card) {
                    is TrendingListCard -> card.items.map { it.seriesId }
                    is HistoryListCard -> card.items.map { it.seriesId }
                    else -> null
                }
                val params = JSONObject()
                params.put("enter_from", "homepage_series")
                params.put("previous_page", SeriesTabReporter.previousPage)
                params.put("series_tab_location", SeriesTabReporter.tabLocation())
                params.put("card_name", cardName)
                params.put("rank_num", rank)
                params.put("show_collection_list", showCollectionList)
                EventLogHelper.onEvent("series_tab_card_show", params)
                Unit
            }

            is CardClickEvent -> {
                when (event.card.cardType) {
                    CardType.ALL_SERIES_DEFAULT,
                    CardType.ALL_SERIES_DETAIL -> {
                        // All-series cards open the drama center with the ALL scene, trending
                        // cards with the TREND scene, and history cards open the user's list.
                        SeriesRouter.open(
                            "aweme://paidcontent/drama/center",
                            mapOf(
                                "scene" to SeriesCenterSceneEnum.ALL.value,
                                "enter_from" to "homepage_series",
                            )
                        )
                    }

                    CardType.TRENDING_LIST,
                    CardType.TRENDING_DEFAULT,
                    CardType.TRENDING_DETAIL -> {
                        SeriesRouter.open(
                            "aweme://paidcontent/drama/center",
                            mapOf(
                                "scene" to SeriesCenterSceneEnum.TREND.value,
                                "enter_from" to "homepage_series",
                            )
                        )
                    }

                    CardType.HISTORY_DEFAULT,
                    CardType.HISTORY_DETAIL,
                    CardType.HISTORY_LIST -> {
                        SeriesRouter.open(
                            "aweme://paidcontent/drama/mylist",
                            mapOf("enter_from" to "homepage_series")
                        )
                    }
                }
                // This is a card-level click, so no series id is reported.
                SeriesTabReporter.reportCardClick(event.card.cardType.cardName, event.card.rank() + 1, null)
                Unit
            }

            is ListItemClickEvent -> {
                // Any other item type is ignored and nothing is reported.
                when (val item = event.item) {
                    is HistoryItem -> {
                        // item.rank is the index of the enclosing block, not the row position, so
                        // every row of one list reports the same rank_num.
                        cardNavigator.openSeries(event.context, item.seriesId, item.authorId, item.isRestrictedFree, "history_list")
                        SeriesTabReporter.reportCardClick(item.type.cardName, item.rank + 1, item.seriesId)
                    }

                    is TrendingItem -> {
                        cardNavigator.openSeries(event.context, item.seriesId, item.authorId, item.isRestrictedFree, "trending_list")
                        SeriesTabReporter.reportCardClick(item.type.cardName, item.rank + 1, item.seriesId)
                    }

                    else -> {}
                }
                Unit
            }
        }
    }

    /**
     * True for every trigger except FIRST_SHOW.
     */
    open fun isNonFirstShowEvent(event: ShowSkylightEvent): Boolean {
        return event.trigger != ShowTrigger.FIRST_SHOW
    }

    open fun attachSkylight(skylight: AttachSkylightEvent) {
        // The listener is kept so onCleared can remove it from the same controller.
        skylight.controller.addListener(SkylightListener(this).also { skylightListener = it })
        attachedSkylight = skylight
        // Each pageActive change calls reportStage, which may perform the first show.
        selectSubscribe(SkylightState::pageActive) { _: Boolean -> reportStage("pageActive") }
    }

    /**
     * The fetch runs through CallableObservable, is mapped, and is delivered on the main thread,
     * and the subscription is disposed on clear. callback runs only after a successful update;
     * errors go to SkylightErrorConsumer and the callback is skipped.
     */
    fun requestBlocks(callback: () -> Unit) {
        disposeOnClear(
            CallableObservable { createCardSource().fetchBlocks() }
                .map(SkylightResponseMapper)
                .observeOn(AppSchedulers.mainThread)
                .subscribe({ blocks ->
                    updateBlocks(blocks)
                    callback()
                }, SkylightErrorConsumer)
        )
    }

    /**
     * While the panel is visible the runnable runs immediately, on the caller's thread.
     */
    fun runWhenReady(runnable: Runnable) {
        if (state.visibility?.visible == true) {
            runnable.run()
        } else {
            pendingRunnables.add(runnable)
        }
    }

    /**
     * First logs a trigger stage unless SkylightStageLog is finished. Then, if the tracker allows
     * showing and cards exist, it requests the first show.
     */
    fun reportStage(by: String) {
        val tracker = showStageTracker
        if (!SkylightStageLog.finished) {
            val service = MiniDramaETInjectService.get()
            if (service != null) {
                service.reportEvent(
                    "skylight_stage_event",
                    linkedMapOf(
                        "stage" to "trigger",
                        "by" to by,
                        "first_frame" to (tracker.firstFrame?.let { BooleanFlag.toFlag(it) } ?: "-1"),
                        "guide_finish" to (tracker.guideFinish?.let { BooleanFlag.toFlag(it) } ?: "-1"),
                        "wait_first_open" to BooleanFlag.toFlag(tracker.waitFirstOpen),
                    )
                )
            }
        }

        if (showStageTracker.canShow()) {
            if (!SkylightStageLog.finished) {
                // canShowTime is overwritten on every call that passes canShow while the log is
                // unfinished.
                SkylightStageLog.canShowTime = SystemClock.elapsedRealtime()
                MiniDramaETInjectService.get()?.reportEvent(
                    "skylight_stage_event",
                    linkedMapOf(
                        "stage" to "canShow",
                        "pageHide" to SkylightStageLog.pageHidden.toString(),
                    )
                )
            }
            val prevState = state
            // Without cards nothing is shown and waitFirstOpen stays true, so a later call can try
            // again.
            prevState.cards?.let {
                if (!SkylightStageLog.finished) {
                    MiniDramaETInjectService.get()?.reportEvent(
                        "skylight_stage_event",
                        linkedMapOf(
                            "stage" to "readyShow",
                            "pageHide" to SkylightStageLog.pageHidden.toString(),
                        )
                    )
                }
                handleEvent(ShowSkylightEvent(true, ShowTrigger.FIRST_SHOW))
                // This runs even if the 500 ms gate dropped the show request just above.
                this.showStageTracker.waitFirstOpen = false
            }
        }
    }

    /**
     * Each block is mapped to a card by matching cardStyle. Null blocks, unknown styles and list
     * cards without a list are skipped. The index counts the original positions, so blocks [null,
     * history list] give a card of rank 1, reported as rank_num 2.
     */
    fun updateBlocks(blocks: SkylightBlocks?) {
        // The raw blocks are stored even when no card is produced.
        skylightBlocks = blocks
        val multiCardList = blocks?.blocks?.mapIndexedNotNull { index, blockInfo ->
            if (blockInfo == null) return@mapIndexedNotNull null
            val type = CardType.values().firstOrNull { it.style == blockInfo.cardStyle }
                ?: return@mapIndexedNotNull null
            when (type) {
                CardType.HISTORY_LIST -> {
                    val list = blockInfo.historyList?.map {
                        HistoryItem(
                            rank = index,
                            type = type,
                            seriesId = it.collectionId?.toLong() ?: 0L,
                            authorId = it.category?.toLong() ?: 0L,
                            isRestrictedFree = it.isLimitedFree == true,
                            coverUrl = it.urlModel?.urlList?.firstOrNull(),
                            title = it.title.orEmpty(),
                            epInfo = "EP.${it.watchedEpisodes} / EP.${it.totalEpisodes}",
                        )
                    }
                    // A missing list drops the card; an empty list still builds a card with no
                    // rows.
                    HistoryListCard(index, type, list ?: return@mapIndexedNotNull null)
                }

                CardType.TRENDING_LIST -> {
                    val list = blockInfo.trendingList?.map {
                        TrendingItem(
                            rank = index,
                            type = type,
                            seriesId = it.collectionId?.toLong() ?: 0L,
                            authorId = it.category?.toLong() ?: 0L,
                            isRestrictedFree = it.isLimitedFree == true,
                            coverUrl = it.urlModel?.urlList?.firstOrNull(),
                            title = it.title.orEmpty(),
                        )
                    }
                    TrendingListCard(index, type, list ?: return@mapIndexedNotNull null)
                }

                CardType.HISTORY_DEFAULT -> {
                    HistoryDefaultCard(index, type)
                }

                CardType.HISTORY_DETAIL -> {
                    // Uses the first history entry's first cover URL and its title; both are null
                    // when the history list is absent.
                    HistoryDetailCard(
                        index,
                        type,
                        blockInfo.historyList?.firstOrNull()?.urlModel?.urlList?.firstOrNull(),
                        blockInfo.historyList?.firstOrNull()?.title
                    )
                }

                CardType.TRENDING_DEFAULT -> {
                    TrendingDefaultCard(index, type)
                }

                CardType.TRENDING_DETAIL -> {
                    TrendingDetailCard(index, type)
                }

                CardType.ALL_SERIES_DEFAULT -> {
                    AllSeriesDefaultCard(index, type)
                }

                CardType.ALL_SERIES_DETAIL -> {
                    AllSeriesDetailCard(index, type)
                }
            }
        }.orEmpty()
        // An empty result keeps the previous cards in state, so an empty response never clears the
        // panel.
        if (multiCardList.isNotEmpty()) {
            setStateImmediate { copy(cards = multiCardList) }
        }
    }

    final override fun onCleared() {
        // Removes the listener from the controller it was attached to before that reference is
        // dropped below.
        skylightListener?.let { listener ->
            attachedSkylight?.controller?.removeListener(listener)
        }
        pendingRunnables.clear()
        // The tracker goes back to its initial values, with waitFirstOpen true and both stage
        // flags unknown.
        showStageTracker.waitFirstOpen = true
        showStageTracker.firstFrame = null
        showStageTracker.guideFinish = null
        firstShowPending = true
        coverUrl.set(null)
        shouldHandleSwipe = null
        attachedSkylight = null
        // The base cleanup runs last, after the local state is reset.
        super.onCleared()
    }

}
