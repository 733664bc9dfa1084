/*
 * Fans playlist and scene events out to the registered PlaylistListener objects, and opens the
 * playlist panel for a fragment. Event notifications reach every listener in turn. resolveSceneKey
 * and getCollectionDetail instead stop at the first listener that returns non-null. onSceneChanged
 * clears the shared SceneCache under its lock before it notifies anyone. launchPlaylist turns a
 * possibly null request into a PlaylistSource, stores it for the fragment's owner, and then
 * dispatches a dialog callback.
 */
package com.ss.android.ugc.aweme.minidrama.common.component.impl

import X.CollectionInitRequest
import X.FollowDialogCallback
import X.PlaylistListener
import X.PlaylistSource
import X.SceneCache
import X.SceneEvent
import X.SourceStore
import X.StoreOwners
import X.UiDispatcher
import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.feed.model.SeriesCategory
import com.ss.android.ugc.aweme.minidrama.common.component.api.MiniDramaPlayListService
import com.ss.android.ugc.aweme.model.CollectionDetailModel
import java.util.concurrent.CopyOnWriteArraySet

class MiniDramaPlaylistServiceImpl : MiniDramaPlayListService {
    /**
     * Iteration over this set walks a snapshot, so listeners may add or remove themselves during a
     * callback. A listener added twice is kept only once.
     */
    val listeners = CopyOnWriteArraySet<PlaylistListener>()

    override fun onSceneChanged(sceneKey: String?, event: SceneEvent?) {
        // The cache is reset before any listener is notified, so listeners never see the old
        // cached value.
        synchronized(SceneCache.lock) {
            if (SceneCache.cached != null) {
                SceneCache.cached = null
            }
        }
        listeners.forEach { it.onSceneChanged(sceneKey, event) }
    }

    override fun onPlaylistUpdated(playlistId: String?, newPlaylistId: String?, clearVideoId: String?) {
        listeners.forEach { it.onPlaylistUpdated(playlistId, newPlaylistId, clearVideoId) }
    }

    override fun resolveSceneKey(cid: String?): Pair<String?, String?>? {
        // Listeners are asked in the order they were added, and the first non-null pair is
        // returned. If the first listener returns null and the second returns a pair, the second
        // listener's pair is used.
        listeners.forEach { listener -> listener.resolveSceneKey(cid)?.let { return it } }
        return null
    }

    override fun getCollectionDetail(collectionId: String): CollectionDetailModel? {
        listeners.forEach { listener ->
            listener.getCollectionDetail(collectionId)?.let { return it }
        }
        return null
    }

    override fun launchPlaylist(container: Fragment, request: CollectionInitRequest?) {
        // Each field falls back to an empty string, 0, false, SeriesCategory.DEFAULT or null, so a
        // null request still produces a complete source.
        val source = PlaylistSource(
            request?.seriesTitle ?: "",
            request?.currentEpisodeTitle ?: "",
            request?.hasUserPanels ?: false,
            request?.isSeriesPage ?: false,
            request?.userPanelPreviewPic,
            request?.collectionId ?: 0L,
            request?.isSeeding ?: false,
            request?.totalEpisode ?: 0,
            request?.seriesCategory ?: SeriesCategory.DEFAULT,
            request?.isFastVideo ?: false,
            request?.firstVideoId ?: "",
            request?.isEnterTeenageHomepage ?: false,
            request?.isAutoOpen ?: false,
            request?.isChallengePanel ?: false,
            request?.panelLayout,
            request?.enableFollowGuide ?: false,
            request?.isForwardSeries == true,
            request?.followAuthorId,
            request?.followDramaInfo,
            request?.itemRoot,
            request?.followExtraParams,
            request?.aweme
        )
        // The source is stored before the callback is dispatched, and the same object is also
        // passed to that callback.
        SourceStore.put(StoreOwners.ownerOf(container), source, PlaylistSource::class.java, "source_default_key")
        UiDispatcher.dispatch(container, FollowDialogCallback(container, source, 7))
    }

    override fun observeScene(sceneKey: String?) {
        // 空实现：遍历监听方但不做任何通知
        for (listener in listeners) {
        }
    }

    /**
     * Adding a listener that is already registered has no effect, and removing one that is absent
     * does nothing.
     */
    override fun addListener(listener: PlaylistListener) { listeners.add(listener) }
    override fun removeListener(listener: PlaylistListener) { listeners.remove(listener) }
}
