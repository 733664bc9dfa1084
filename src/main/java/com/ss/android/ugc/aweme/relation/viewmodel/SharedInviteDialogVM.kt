/*
 * Tracks follow state for the shared-invite dialog as a FollowCallback. onFollowStatusChanged
 * copies a new status onto the aweme's sharer, and onto the author when they share a uid, then
 * broadcasts the change on two event buses. handleError clears the view model and reports the
 * failure. mutableResult and result are the same LiveData object.
 */
package com.ss.android.ugc.aweme.relation.viewmodel

import X.AwemeChangedEvent
import X.BaseViewModel
import X.BusEvent
import X.EventBus
import X.EventBus3
import common.DefaultRelationRepository
import common.ErrorToast
import common.FollowApiException
import common.FollowCallback
import common.FollowStateUpdater
import common.InviteDataSource
import common.RelationRepository
import common.ShareConfig
import common.SharedInviteAction
import androidx.lifecycle.MutableLiveData
import com.bytedance.ies.ugc.appcontext.ActivityStack
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import kotlin.Pair

class SharedInviteDialogVM(dummy: Int = 0) : BaseViewModel(), FollowCallback {

    var dataSource: InviteDataSource? = null
    var shareConfig: ShareConfig? = null

    val repository: RelationRepository = DefaultRelationRepository()
    var aweme: Aweme? = null

    override fun handleError(e: Exception) {
        // onCleared runs first. A non-FollowApiException also resets the sharer through
        // FollowStateUpdater with false, and the toast appears only if a top activity exists.
        onCleared()
        var activity = ActivityStack.getTopActivity()
        if (e !is FollowApiException) {
            aweme?.sharer?.let {
                FollowStateUpdater.update(it, false, "link_sharer_dialog")
            }
        }
        activity?.let { ErrorToast.show(it, e) }
    }

    val mutableResult = MutableLiveData<Pair<SharedInviteAction, Aweme>>()
    val result = mutableResult

    override fun onFollowStatusChanged(followStatus: FollowStatus) {
        // Without an aweme or a sharer nothing is updated or posted.
        val sharer = aweme?.sharer ?: return
        sharer.followStatus = followStatus.followStatus
        // For example, an author whose uid equals the sharer's gets the same status, while a
        // different author keeps its own.
        if (aweme != null && aweme!!.author != null && aweme!!.author.uid == sharer.uid) {
            aweme!!.author.followStatus = followStatus.followStatus
        }
        EventBus3.get().post(AwemeChangedEvent("follow_author", aweme))
        EventBus.post(
            BusEvent(
                "follow_profile",
                mapOf(Pair("uid", sharer.uid), Pair("status", sharer.followStatus))
            )
        )
    }
}
