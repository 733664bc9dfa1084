/*
 * Listens for three events and turns them into preload scene operations, each passed through
 * postOrRun so it runs at once or waits in pendingTasks until TRIGGER_DELAYED_IO_PRELOAD.
 * playListCache keeps the last play list for each scene key, which decides whether a new list is
 * an append or needs a full refresh. onStart creates the scene once per instance and makes it
 * current on every start, and onDestroy posts its destruction.
 */
package app.core

import android.text.TextUtils
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideo
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel
import java.util.ArrayList
import java.util.Collections

class PreloadSceneStrategy(sceneContext: StrategyContext) : BasePreloadStrategy(sceneContext) {
    /**
     * Makes sure createScene is posted only once for each instance.
     */
    var created = false
    /**
     * Loaded on the first play event and reused after that.
     */
    var playTimeConfig: PlayTimeConfig? = null
    val sceneContext: StrategyContext = sceneContext
    val playListCache: PlayerContext = PlayerContext(this)
    /**
     * Tasks run in insertion order and are cleared on TRIGGER_DELAYED_IO_PRELOAD, and the label is
     * not used when they run.
     */
    val pendingTasks: MutableList<Pair<String, () -> Unit>> =
        Collections.synchronizedList(ArrayList())

    override fun getEventNames(): List<String> {
        return ListUtil.of(
            arrayOf(
                "SimKitPlayer_PLAY",
                "StrategyScene_SET_PLAY_LIST",
                "TRIGGER_DELAYED_IO_PRELOAD"
            )
        )
    }

    override fun handleEvent(event: Any?, eventName: String?) {
        when (eventName) {
            "SimKitPlayer_PLAY" -> {
                if (event == null) throw NullPointerException("")
                if (playTimeConfig == null) {
                    playTimeConfig = PlayTimeManager.getInstance().getConfig("playtime_ml")
                }
                playTimeConfig?.let { config ->
                    if (config.isEnabled()) {
                        config.getResult()?.let { item ->
                            if (!TextUtils.isEmpty(item.label)) {
                                postOrRun("smartPreloadBusinessEvent", SmartPreloadEvent(item))
                            }
                        }
                    }
                }
            }

            "StrategyScene_SET_PLAY_LIST" -> {
                @Suppress("UNCHECKED_CAST")
                val list = event as List<PlayerVideoInfo>?
                val sceneKey = this.sceneContext.playerContext.sceneKey
                // An empty scene key or an empty list is ignored and leaves the cache unchanged.
                if (TextUtils.isEmpty(sceneKey) || list == null || list.isEmpty()) return

                val cached = this.playListCache.get(sceneKey) as List<PlayerVideoInfo>?
                var forceRefresh = true

                // forceRefresh stays true unless a cached list exists with the same first key.
                // Example: cached [A,B] with new [A,B,C] gives false, and new [X,Y] gives true.
                if (list.isNotEmpty() && cached != null && cached.isNotEmpty()) {
                    forceRefresh = !TextUtils.equals(list[0].key, cached[0].key)
                }

                if (this.playListCache.get(sceneKey) == null) {
                    this.playListCache.put(sceneKey, ArrayList<Any>())
                }

                val existingList = this.playListCache.get(sceneKey) as List<PlayerVideoInfo>?
                val isAppend = BooleanHolder()
                isAppend.element = false

                // An append needs a longer list that starts with the same key as the cached one.
                if (existingList != null && existingList.isNotEmpty() && list.isNotEmpty() && list.size > existingList.size) {
                    isAppend.element = TextUtils.equals(list[0].key, existingList[0].key)
                }

                // On an append, only the new tail of the list is turned into url models
                val trimmedList: List<PlayerVideoInfo> = if (isAppend.element) {
                    val existing = this.playListCache.get(sceneKey) as List<PlayerVideoInfo>
                    val delta = list.size - existing.size
                    // Only the tail is kept when the item before it matches the cached last item.
                    // Example: cached [A,B] with new [A,B,C,D] gives delta 2, list[1] is B, so the
                    // tail is [C,D], while [A,Z,C,D] stays whole.
                    if (delta > 0 && list.size > delta && list[list.size - delta - 1].key == existing[existing.size - 1].key) {
                        ArrayList<PlayerVideoInfo>(ListUtils4.takeLast(delta, list))
                    } else {
                        list
                    }
                } else {
                    list
                }

                // When nothing was trimmed, the whole list goes out as a replacement, not an
                // append.
                if (trimmedList.size == list.size) {
                    isAppend.element = false
                }

                val simVideoUrlModels = ArrayList<SimVideoUrlModel>()
                for (videoInfo in trimmedList) {
                    val simVideo: SimVideo = PlayRequestUtils.toSimVideo(videoInfo)
                    val modelType = PlayerConfigDelegate.delegate.getPlayerType()
                    val urlModel = PlayMonitorHolder.holder.get().buildUrlModel(simVideo, modelType)
                    // Videos with no url model are dropped without notice.
                    if (urlModel != null) {
                        simVideoUrlModels.add(urlModel)
                    }
                }

                for (model in simVideoUrlModels) {
                    val sourceId = model.sourceId
                    val preloadFlag = AppContext3.instance.services.getFlags().lookup(sourceId)
                    // Only models whose source id has a non-empty flag get the cacheState change.
                    if (!TextUtils.isEmpty(preloadFlag)) {
                        model.cacheState = 1
                    }
                }

                this.postOrRun("addMedias", AddMediasEvent(simVideoUrlModels, isAppend, forceRefresh, sceneKey))

                // The cache is replaced with the full new list right away, even when addMedias is
                // still queued, so the next list is compared against this one.
                this.playListCache.get(sceneKey)?.let { (it as MutableList<PlayerVideoInfo>).clear() }
                this.playListCache.get(sceneKey)?.let { (it as MutableList<PlayerVideoInfo>).addAll(list) }
            }

            "TRIGGER_DELAYED_IO_PRELOAD" -> {
                // Queued tasks run in the order they were added, then the queue is emptied.
                for (task in this.pendingTasks) {
                    val runnable = task.second
                    runnable.invoke()
                }
                this.pendingTasks.clear()
            }
        }
    }

    override fun isReady(): Boolean {
        return AppContext3.instance.services.getSceneSettings().isEnabled()
    }

    override fun onDestroy() {
        postOrRun("destroyScene", DestroySceneEvent(this@PreloadSceneStrategy))
    }

    override fun onStart() {
        super.onStart()
        if (!created) {
            val config = PreloadConfigHolder.getInstance().getConfig()
            postOrRun("createScene", CreateSceneEvent(this@PreloadSceneStrategy, config))
            created = true
        }
        // makeCurrentScene is posted on every start, after createScene on the first one.
        this.postOrRun("makeCurrentScene", MakeCurrentSceneEvent(this@PreloadSceneStrategy))
    }

    override fun getName(): String {
        return "PreloadInSceneStrategy-MB"
    }

    /**
     * Runs the task now, or queues it until TRIGGER_DELAYED_IO_PRELOAD
     * while delayed IO preload is switched on.
     */
    fun postOrRun(label: String, function: () -> Unit) {
        // Tasks are queued only while delayed IO preload is on and no preload is running, and
        // otherwise they run at once on the caller's thread.
        if (PlayerFlags.delayedIoPreload.value as Boolean && !PreloadState.isPreloading) {
            this.pendingTasks.add(Pair(label, function))
        } else {
            function()
        }
    }
}
