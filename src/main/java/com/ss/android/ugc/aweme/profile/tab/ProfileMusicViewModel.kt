/*
 * Provides a profile tab view model whose list items are Music objects, backed by a data source
 * built from the profiled user's uid and secUid. At construction it registers a listener under
 * "collect" on the event bus and removes it in onCleared. Collect-status updates change the
 * matching list item, then notify every listener in the shared registry.
 */
package com.ss.android.ugc.aweme.profile.tab

import X.ADr
import X.CollectListenerRegistry
import X.EmptyInfo
import X.ErrorResult
import X.EventBus
import X.ListResult
import X.MusicProfileDataSource
import X.NotLoggedInState
import X.ProfileDataSource
import X.ProfileState
import com.ss.android.ugc.aweme.music.model.Music
import com.tiktok.lite.go.R

class ProfileMusicViewModel : BaseProfileViewModel<Music>(3) {

    val collectListener = ADr(this, 17)

    init {
        // The same listener instance must be passed to the unregister call in onCleared, under the
        // same key.
        EventBus.register("collect", collectListener)
    }

    fun updateCollectStatus(collectStatus: Int, musicId: String?) {
        if (musicId == null || musicId.length == 0) {
            return
        }
        val list = getCurrentList() ?: return
        // Matches by comparing the id's string form with musicId, and only the first match is
        // updated.
        val music = list.find {
            it.id.toString() == musicId
        }
        if (music != null) {
            music.collectStatus = collectStatus
            val rawId = music.id
            val listeners = CollectListenerRegistry.listeners
            // Holds the shared collection's monitor while iterating, so writers that lock the same
            // object can't change it mid-loop.
            synchronized(listeners) {
                val iterator = listeners.iterator()
                while (iterator.hasNext()) {
                    val listener = iterator.next()
                    listener.onCollectChanged(collectStatus, rawId)
                }
            }
        }
    }

    override fun createDataSource(): ProfileDataSource<*, *, *, Music> {
        val uid = userInfo.uid
        val secUid = userInfo.secUid
        isSelf()
        return MusicProfileDataSource(uid, secUid)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.unregister("collect", collectListener)
    }

    override fun createSuccessState(listResult: ListResult<Music>?): ProfileState {
        val context = getSafeContext()
        if (BaseProfileViewModel.isUserBlocked(this)) {
            return buildEmptyInfo(getCurrentUser())
        }
        // A null current user or uniqueId makes append write "null", giving "@null".
        val sb = StringBuilder("@")
        sb.append(getCurrentUser()?.uniqueId)
        val uniqueId = sb.toString()
        return EmptyInfo(
            context.getString(R.string.dbs, uniqueId),
            context.getString(R.string.dbt)
        )
    }

    override fun createErrorState(errorResult: ErrorResult): ProfileState {
        val context = getSafeContext()
        return NotLoggedInState(context.getString(R.string.ct2), errorResult)
    }
}
