/*
 * Declares the repost operations as a Kotlin interface. Aweme arguments are non-null everywhere
 * except addRepostQueryParams, whose aweme may be null. Publish and delete results arrive through
 * callbacks. getRepostStatus returns an Int looked up by video id, with a reason string for
 * logging.
 */
package com.ss.android.ugc.aweme.repost

import X.RepostDeleteCallback
import X.RepostPanelType
import X.RepostPublishCallback
import android.net.Uri
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme

/**
 * Reposting a video to the user's followers, and the repost state of the video on screen.
 */
interface IRepostService {
    fun init()

    fun addRepostQueryParams(builder: Uri.Builder, panelType: RepostPanelType, aweme: Aweme?): Uri.Builder

    fun setCurrentAweme(aweme: Aweme)

    fun publishRepost(awemeId: String, callback: RepostPublishCallback)

    fun canRepost(aweme: Aweme): Boolean

    fun deleteRepost2(awemeId: String, callback: RepostDeleteCallback, ignoreComment: Boolean)

    fun getRepostStatus(awemeId: String, logReason: String): Int

    fun onPause()

    fun onResume()
}
