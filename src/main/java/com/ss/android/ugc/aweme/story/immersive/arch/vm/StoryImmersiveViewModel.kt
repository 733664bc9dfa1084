/*
 * Holds the immersive story screen's observable state (story items, load state and cells) and
 * answers StoryListener callbacks by submitting work to shared executors. Position callbacks feed
 * loadMore, which keys each paging request by collection key and cursor and submits it only when
 * no task is stored under that key. Like and view callbacks first change the aweme or the current
 * StoryManager's viewed set, then submit tracking only for a logged-in user. updateLoadState
 * publishes every load state but logs only invalid, error and success outcomes.
 */
package com.ss.android.ugc.aweme.story.immersive.arch.vm

import X.ActionHandler
import X.AuthorIdUtils
import X.AwemeChangedEvent
import X.BaseViewModel
import X.DiggEvent
import X.EmptyList
import X.AppLogEventLogger
import X.EventTracker2
import X.ExecutorProvider
import X.HomeActionEvent
import X.ItemFlags
import X.LoadMoreTask
import X.LoadState
import X.LoadStateError
import X.LoadStateIdle
import X.LoadStateInvalid
import X.LoadStateLoading
import X.LoadStateSuccess
import X.LoginStateHolder
import X.NamedEventAction
import X.ParamsEventAction
import X.ParamsProvider
import X.PreloadConfig
import X.StateData
import X.StoryBus
import X.StoryCell
import X.StoryHelper
import X.StoryItem
import X.StoryListener
import X.StoryManager
import X.StoryViewState
import X.StoryViewTracker
import X.TaskExecutor2

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.story.aweme.StoryCollection
import com.ss.android.ugc.aweme.story.aweme.StoryPlaceholder

import java.util.concurrent.ConcurrentHashMap

class StoryImmersiveViewModel : BaseViewModel(), StoryListener {
    /**
     * init sets storyItems and storyItemsState to the same StateData instance, so a value set
     * through either is seen through both; loadState/loadStateData and cells/cellsState pair up
     * the same way.
     */
    val storyItems: StateData<List<StoryItem>>
    val loadState: StateData<LoadState>
    val cells: StateData<List<StoryCell>>
    /**
     * Paging tasks keyed by collection key plus cursor; loadMore submits nothing for a key already
     * stored here.
     */
    val loadingTasks: ConcurrentHashMap<String, TaskExecutor2<*>> = ConcurrentHashMap()
    var storyHelper: StoryHelper? = null
    val storyItemsState: StateData<List<StoryItem>>
    var paramsProvider: ParamsProvider? = null
    val loadStateData: StateData<LoadState>
    val cellsState: StateData<List<StoryCell>>

    init {
        val storyItems = StateData<List<StoryItem>>(EmptyList.INSTANCE)
        this.storyItemsState = storyItems
        this.storyItems = storyItems
        val loadState = StateData<LoadState>(LoadStateIdle.instance)
        this.loadStateData = loadState
        this.loadState = loadState
        val cells = StateData<List<StoryCell>>(EmptyList.INSTANCE)
        this.cellsState = cells
        this.cells = cells
    }

    /**
     * Skips the reload while a load is running, so repeated calls during loading submit nothing;
     * any other state, including error, submits a new action.
     */
    override fun reloadIfNeeded() {
        val lastReload = loadStateData.value
        if (lastReload is LoadStateLoading) return
        EventTracker2.submit(ExecutorProvider.executor(), ActionHandler(this, 304))
    }

    override fun onDiggChanged(aweme: Aweme, userDigg: Boolean) {
        // The flag is written onto the aweme regardless of login, so the local like state changes
        // even when no event is sent.
        aweme.userDigg = if (userDigg) 1 else 0
        val aid = aweme.aid
        val loginState = LoginStateHolder.instance
        if (loginState.isLogin()) {
            EventTracker2.submit(ExecutorProvider.executor(), DiggEvent(aid, userDigg))
        }
    }

    override fun onPositionChanged(collection: StoryCollection, i: Int) {
        val config = PreloadConfig.threshold.value as Number
        val threshold = config.toInt()
        // Nothing is paged once every item is loaded. Example with threshold 3 and a loaded window
        // 10..30: position 12 is below 13 and requests older items, position 28 is above 27 and
        // requests newer ones; in a window narrower than twice the threshold both calls fire.
        if (collection.getLoadedCount() >= collection.getTotalCount()) return
        if (i < (collection.getLoadedStartIndex() + threshold)) loadMore(collection, true)
        if (i > (collection.getLoadedEndIndex() - threshold)) loadMore(collection, false)
    }

    override fun onStoryViewed(aweme: Aweme) {
        if (StoryPlaceholder.isPlaceholder(aweme)) return
        val whenCurrent = StoryManager.current()
        // Only a first view counts: a null manager, or an aweme it already has as viewed, sends
        // nothing; placeholders were excluded above.
        if (whenCurrent != null && whenCurrent.hasViewed(aweme) == false) {
            val current = StoryManager.current()
            if (current != null) current.markViewed(aweme)
            val aid = aweme.aid
            val loginState = LoginStateHolder.instance
            if (loginState.isLogin()) {
                EventTracker2.submit(ExecutorProvider.executor(), HomeActionEvent(aid, 6))
            }
        }
    }

    fun getItems(): List<StoryItem> = this.storyItemsState.value

    fun loadMore(collection: StoryCollection, older: Boolean) {
        val userStory = collection.userStory ?: return
        // Older pages continue from minCursor and newer ones from maxCursor, so the two directions
        // produce different task keys for one collection.
        val common = if (older) userStory.minCursor else userStory.maxCursor
        val taskKey = AuthorIdUtils.collectionKey(collection) + "-" + common
        if (!collection.couldLoadMore(older)) return
        if (this.loadingTasks.get(taskKey) == null) {
            val engine = EventTracker2.submit(ExecutorProvider.executor(), LoadMoreTask(collection, this, common, older, taskKey))
            this.loadingTasks.putIfAbsent(taskKey, engine)
        }
    }

    /**
     * Rebuilds the cell list without any cell whose ItemFlags pending is set, then appends x,
     * which stays even if it is pending itself; every existing cell must cast to ItemFlags.
     */
    fun appendFiltered(x: StoryCell) {
        val cells = this.cellsState.value
        val grouped = ArrayList<StoryCell>()
        for (obj in cells) {
            if (!(obj as ItemFlags).pending) grouped.add(obj)
        }
        val filtered = ArrayList(grouped)
        filtered.add(x)
        this.cellsState.setValue(filtered)
    }

    /**
     * The state is published before logging; idle, loading and any other state return after
     * publishing without an event.
     */
    fun updateLoadState(zj: LoadState) {
        this.loadStateData.setValue(zj)
        val name: String
        name = when (zj) {
            is LoadStateInvalid -> "invalid"
            is LoadStateError -> "error"
            is LoadStateSuccess -> "success"
            else -> return
        }
        val event = ParamsEventAction(this.paramsProvider, name, 11)
        EventTracker2.submit(AppLogEventLogger.logger(), NamedEventAction(event, "story_terminal_load_result", 24))
    }

    override fun onCollectionShown(collection: StoryCollection) {
        // Throws if paramsProvider was not set before a collection is shown.
        val scene = this.paramsProvider!!.param("story_scene")
        // Only the "302" scene, and only when the tracker has a session after refresh, posts a
        // view state update carrying the scene and collection key.
        if (scene == "302") {
            val instance = StoryViewTracker.instance
            instance.refresh()
            if (instance.session != null) {
                val collectionKey = AuthorIdUtils.collectionKey(collection)
                StoryBus.post(ActionHandler(
                        AwemeChangedEvent("story_view_state_update",
                                StoryViewState(scene, collectionKey)),
                        333
                ))
            }
        }
    }
}
