package com.ss.android.ugc.aweme.relation.viewmodel

import common.AwemeEvent
import common.AwemeEventBus
import common.BaseViewModel
import common.DefaultRelationRepository
import common.ErrorToast
import common.EventCenter
import common.EventMessage
import common.FollowApiException
import common.FollowCallback
import common.FollowStateUpdater
import common.InviteDataSource
import common.ObservableValue
import common.ParamMaps
import common.RelationRepository
import common.ShareConfig
import common.SharedInviteAction
import com.bytedance.ies.ugc.appcontext.ActivityStack
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import kotlin.Pair

class SharedInviteDialogVM(dummy: Int = 0) : BaseViewModel(), FollowCallback {

    var dataSource: InviteDataSource? = null
    var shareConfig: ShareConfig? = null

    val repository: RelationRepository = DefaultRelationRepository()
    var aweme: Aweme? = null

    /**
     * onCleared runs before anything else. For any error other than FollowApiException, the
     * sharer's follow state is set back to false. A toast is shown only if a top activity exists.
     */
    override fun handleError(e: Exception) {
        onCleared()
        var activity = ActivityStack.getTopActivity()
        if (e !is FollowApiException) {
            aweme?.sharer?.let {
                FollowStateUpdater.update(it, false, "link_sharer_dialog")
            }
        }
        activity?.let { ErrorToast.show(it, e) }
    }

    val mutableResult = ObservableValue<Pair<SharedInviteAction, Aweme>>()
    /**
     * result is the same object as mutableResult, not a read-only copy.
     */
    val result = mutableResult

    override fun onFollowStatusChanged(followStatus: FollowStatus) {
        // Does nothing when there is no aweme or no sharer.
        val sharer = aweme?.sharer ?: return
        sharer.followStatus = followStatus.followStatus
        // The author's status is synced only when the author is the sharer, so the two copies stay
        // in agreement.
        if (aweme != null && aweme!!.author != null && aweme!!.author.uid == sharer.uid) {
            aweme!!.author.followStatus = followStatus.followStatus
        }
        AwemeEventBus.getInstance().post(AwemeEvent("follow_author", aweme))
        // Sends the sharer's uid together with the status that was just applied.
        EventCenter.send(
            EventMessage.create(
                "follow_profile",
                ParamMaps.of(Pair("uid", sharer.uid), Pair("status", sharer.followStatus))
            )
        )
    }
}
